/*
 * Stand-in for the app's back-end (test support, not shipped): the in-memory store of the stand-in
 * server and the behaviour of every /api/rest/ endpoint the app calls, as read from the app's
 * callers (shared/gaps/server-api.md). Seeded from one plain JSON file; what one call changes the
 * next call shows. StubServer calls it under one lock.
 */
package cn.dorvetia.wawoapp.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Parses the seed text once into a settings map and one list of row maps per table, and turns the
 * listed time fields into epoch milliseconds. Later state lives in those lists and in in-memory
 * maps of sessions, SMS codes and uploads. `handle` picks a handler by route. Many handlers find
 * the caller through the `sid` session and accept each field under several alternative request
 * keys. They change rows in place and answer with a code, message and data map built by `ok`,
 * `fail` or `expired`. Rows refer to users, products, orders and coupons only through their
 * numeric id fields.
 */
final class Store {

  static final String OK = "000000";
  /** Expired or unknown session: JsonReqHandler treats an empty code as "log in again". */
  static final String EXPIRED = "";
  static final String WRONG_LOGIN = "020007";
  static final String WRONG_SMS = "020003";
  static final String IN_CART = "020035";
  static final String FAIL = "020001";

  private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
  private static final Set<String> TIME_KEYS = new HashSet<String>(Arrays.asList("start_time", "end_time",
      "create_time", "createTime", "startTime", "endTime", "date", "lastPayTime", "time"));
  /** Order states in which the products count as bought (userOrderProductStatus 2). */
  private static final Set<String> BOUGHT = new HashSet<String>(Arrays.asList("completePayment", "useCode",
      "success", "refunding", "refundFailure"));

  private final Map<String, Object> settings;
  final List<Map<String, Object>> users;
  final List<Map<String, Object>> products;
  private final List<Map<String, Object>> tags;
  private final List<Map<String, Object>> columns;
  private final List<Map<String, Object>> specials;
  final List<Map<String, Object>> comments;
  private final List<Map<String, Object>> likes;
  final List<Map<String, Object>> favorites;
  final List<Map<String, Object>> history;
  final List<Map<String, Object>> messages;
  final List<Map<String, Object>> cart;
  final List<Map<String, Object>> coupons;
  private final List<Map<String, Object>> cards;
  final List<Map<String, Object>> orders;
  final List<Map<String, Object>> payRecords;
  final List<Map<String, Object>> feedback;

  private final Map<String, Integer> sessions = new HashMap<String, Integer>();
  private final Map<String, String> smsCodes = new HashMap<String, String>();
  final Map<String, String> lastSms = new HashMap<String, String>();
  final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
  private final Random random = new Random();
  private final String assetBase;

  Store(String seedText) {
    Map<String, Object> root = map(Json.parse(seedText));
    convertTimes(root);
    settings = map(root.get("settings"));
    users = table(root, "users");
    products = table(root, "products");
    tags = table(root, "tags");
    columns = table(root, "columns");
    specials = table(root, "specials");
    comments = table(root, "comments");
    likes = table(root, "likes");
    favorites = table(root, "favorites");
    history = table(root, "browseHistory");
    messages = table(root, "messages");
    cart = table(root, "cart");
    coupons = table(root, "coupons");
    cards = table(root, "cards");
    orders = table(root, "orders");
    payRecords = table(root, "payRecords");
    feedback = table(root, "feedback");
    String base = (String) settings.get("asset_base");
    assetBase = base == null ? "http://img.wawo.example" : base;
  }

  // ------------------------------------------------------------------ dispatch

  Map<String, Object> handle(String route, Map<String, Object> q) {
    switch (route) {
      case "client/init": return init();
      case "service/sendSMS": return sendSms(q);
      case "service/feedback": return feedback(q);
      case "user/login": return login(q);
      case "user/logout": return logout(q);
      case "user/register": return register(q);
      case "user/findPwd": return findPwd(q);
      case "user/changeMobileNo": return changeMobile(q);
      case "user/getUserBySelf": return userBySelf(q);
      case "user/updateUserById": return updateUser(q);
      case "user/uploadIcon": return uploadIcon(q);
      case "user/useCard": return useCard(q);
      case "content/getColumnById": return columnById(q);
      case "content/getCurriculumList": return curriculumList(q);
      case "content/getCurriculumById": return curriculumById(q);
      case "content/getChapterByCurriculumId": return chapters(q);
      case "content/getSpecialList": return specialList(q);
      case "content/getSpecialById": return specialById(q);
      case "content/getTeachersBySpecialId": return teachersBySpecial(q);
      case "content/getTeacherList": return teacherList(q);
      case "content/getUserById": return userById(q);
      case "content/search": return search(q);
      case "content/getComment": return getComment(q);
      case "content/getDiscount": return discounts(q);
      case "user/postComment": return postComment(q);
      case "user/like": return like(q);
      case "user/favorite": return favorite(q);
      case "user/getfavoritestatus": return favoriteStatus(q);
      case "user/getFavorite": return getFavorite(q);
      case "user/removeFavorite": return removeFavorite(q);
      case "user/getBrowseHistory": return getHistory(q);
      case "user/delBrowseHistory": return delHistory(q);
      case "user/getMessageList": return messageList(q);
      case "user/updateMessageState": return messageState(q);
      case "user/removeMessageList": return removeMessages(q);
      case "cart/addCart": return addCart(q);
      case "cart/getList": return cartList(q);
      case "cart/delCart": return delCart(q);
      case "order/queryPay": return queryPay(q);
      case "order/placeOrder": return placeOrder(q);
      case "order/payment": return payment(q);
      case "order/cancelOrder": return cancelOrder(q);
      case "order/getOrderList": return orderList(q);
      case "order/getOrderInfo": return orderInfo(q);
      case "order/payRecord": return payRecordList(q);
      case "order/notify": return notifyPayment(q);
      case "user/refund": return refund(q);
      default: return fail("020404", "未知接口: " + route);
    }
  }

  // ------------------------------------------------------------------ client, service

  private Map<String, Object> init() {
    Map<String, Object> d = new LinkedHashMap<String, Object>();
    d.put("force_update", i(settings.get("force_update")));
    d.put("internal_version", i(settings.get("internal_version")));
    d.put("md5", str(settings.get("md5")));
    d.put("url", str(settings.get("url")));
    d.put("searchinfo", list(settings.get("searchinfo")));
    d.put("columns", columnTree(columns));
    return ok(d);
  }

  private List<Object> columnTree(List<Map<String, Object>> cols) {
    List<Object> out = new ArrayList<Object>();
    for (Map<String, Object> c : cols) {
      Map<String, Object> m = new LinkedHashMap<String, Object>();
      m.put("id", i(c.get("id")));
      m.put("name", c.get("name"));
      m.put("child", columnTree(maps(c.get("child"))));
      out.add(m);
    }
    return out;
  }

  void setUpdate(int internalVersion, int forceUpdate) {
    settings.put("internal_version", (long) internalVersion);
    settings.put("force_update", (long) forceUpdate);
  }

  private Map<String, Object> sendSms(Map<String, Object> q) {
    String mobile = rs(q, "mobile_no", "mobile", "keyword", "phone", "mobileNo", "tel");
    String type = rs(q, "type", "sms_type", "smsType");
    if (blank(mobile)) {
      return fail(FAIL, "手机号不能为空");
    }
    type = type == null ? "" : type;
    if ("reg".equals(type) && userByMobile(mobile) != null) {
      return fail(WRONG_LOGIN, "该手机号已注册");
    }
    if ("findpwd".equals(type) && userByMobile(mobile) == null) {
      return fail(FAIL, "该手机号未注册");
    }
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(mobile + "|" + type, code);
    lastSms.put(mobile, code);
    System.out.println("[stub-server] SMS to " + mobile + " (" + type + "): " + code);
    return ok(null);
  }

  /** True when code is the one last sent to mobile for type; a good code is used up. */
  private boolean takeSms(String mobile, String type, String code) {
    String key = mobile + "|" + type;
    if (code == null || !code.equals(smsCodes.get(key))) {
      return false;
    }
    smsCodes.remove(key);
    return true;
  }

  private Map<String, Object> feedback(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String content = rs(q, "feedback_content", "content");
    if (blank(content)) {
      return fail(FAIL, "内容不能为空");
    }
    Map<String, Object> f = row("id", nextId(feedback, "id"), "userId", id(u), "keyword", rs(q, "keyword"),
        "content", content, "time", now());
    feedback.add(f);
    return ok(null);
  }

  // ------------------------------------------------------------------ account

  private Map<String, Object> login(Map<String, Object> q) {
    String mobile = rs(q, "keyword", "mobile_no", "mobile", "username", "user_name", "userName", "phone");
    String pwd = rs(q, "password", "pwd", "passwd");
    Map<String, Object> u = userByMobile(mobile);
    if (u == null || pwd == null || !pwd.equals(u.get("password"))) {
      return fail(WRONG_LOGIN, "用户名或密码错误");
    }
    String sid = openSession(u);
    Map<String, Object> d = new LinkedHashMap<String, Object>();
    d.put("sid", sid);
    d.put("role", str(u.get("role")));
    d.put("userInfo", userSimple(u));
    return ok(d);
  }

  String openSession(Map<String, Object> u) {
    String sid = UUID.randomUUID().toString().replace("-", "");
    sessions.put(sid, id(u));
    return sid;
  }

  private Map<String, Object> logout(Map<String, Object> q) {
    String sid = rs(q, "sid");
    if (sid != null) {
      sessions.remove(sid);
    }
    return ok(null);
  }

  private Map<String, Object> register(Map<String, Object> q) {
    String mobile = rs(q, "keyword", "mobile_no", "mobile", "phone");
    String pwd = rs(q, "password", "pwd");
    String code = rs(q, "auth_code", "vcode", "code", "sms_code", "smsCode", "authCode");
    if (blank(mobile) || blank(pwd)) {
      return fail(FAIL, "手机号和密码不能为空");
    }
    if (userByMobile(mobile) != null) {
      return fail(WRONG_LOGIN, "该手机号已注册");
    }
    if (!takeSms(mobile, "reg", code)) {
      return fail(WRONG_SMS, "短信验证码错误");
    }
    int uid = nextId(users, "id");
    Map<String, Object> u = row("id", uid, "type", "Student", "roleId", 1, "role", "学员", "mobile", mobile,
        "password", pwd, "name", mobile, "vc", BigDecimal.ZERO, "sm_pic", "", "big_pic", "", "pic", "",
        "graded", 0, "properties", new LinkedHashMap<String, Object>());
    users.add(u);
    addMessage(uid, "欢迎加入", "欢迎注册成为我们的学员，祝您学习愉快！");
    return ok(null);
  }

  private Map<String, Object> findPwd(Map<String, Object> q) {
    String mobile = rs(q, "keyword", "mobile_no", "mobile", "phone");
    String code = rs(q, "auth_code", "vcode", "code", "sms_code", "smsCode", "authCode");
    String pwd = rs(q, "password", "pwd", "new_password", "newPwd");
    String re = rs(q, "re_password", "re_pwd", "rePwd", "repassword");
    Map<String, Object> u = userByMobile(mobile);
    if (u == null) {
      return fail(FAIL, "该手机号未注册");
    }
    if (!takeSms(mobile, "findpwd", code)) {
      return fail(WRONG_SMS, "短信验证码错误");
    }
    if (blank(pwd) || (re != null && !re.equals(pwd))) {
      return fail(FAIL, "两次密码不一致");
    }
    u.put("password", pwd);
    return ok(null);
  }

  private Map<String, Object> changeMobile(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String newMobile = rs(q, "mobile_no", "mobile", "new_mobile");
    String old = str(u.get("mobile"));
    if (blank(newMobile)) {
      return fail(FAIL, "新手机号不能为空");
    }
    if (userByMobile(newMobile) != null) {
      return fail(WRONG_LOGIN, "该手机号已注册");
    }
    String oldKey = old + "|change";
    String newKey = newMobile + "|change";
    String oldCode = rs(q, "auth_code_old");
    String newCode = rs(q, "auth_code_new");
    if (oldCode == null || !oldCode.equals(smsCodes.get(oldKey)) || newCode == null
        || !newCode.equals(smsCodes.get(newKey))) {
      return fail(WRONG_SMS, "短信验证码错误");
    }
    smsCodes.remove(oldKey);
    smsCodes.remove(newKey);
    u.put("mobile", newMobile);
    if (old.equals(u.get("name"))) {
      u.put("name", newMobile);
    }
    sessions.values().removeAll(Collections.singleton(id(u)));
    return ok(null);
  }

  private Map<String, Object> userBySelf(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    // the properties that the profile reads and writes for the role, empty where none is set
    Map<String, Object> props = props(u);
    for (Object pid : list(map(settings.get("roleProperties")).get(str(u.get("roleId"))))) {
      props.putIfAbsent(str(pid), "");
    }
    return ok(row("info", userSimple(u)));
  }

  private Map<String, Object> updateUser(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    int target = ri(q, "user_id", "userId", "id");
    if (target != 0 && target != id(u)) {
      return fail(FAIL, "只能修改自己的资料");
    }
    String name = rs(q, "name");
    if (name != null) {
      if (!str(u.get("mobile")).equals(u.get("name"))) {
        return fail(FAIL, "姓名只能修改一次");
      }
      u.put("name", name);
    }
    Map<String, Object> props = props(u);
    for (Map<String, Object> p : maps(q.get("info"))) {
      int pid = ri(p, "propertiesId", "id");
      if (pid != 0) {
        props.put(String.valueOf(pid), str(p.get("value")));
      }
    }
    return ok(null);
  }

  private Map<String, Object> uploadIcon(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String b64 = rs(q, "icon", "image", "img", "file", "bytes", "data", "pic", "header", "headIcon");
    if (b64 == null) {
      for (Map.Entry<String, Object> e : q.entrySet()) {
        if (!"sid".equals(e.getKey()) && e.getValue() instanceof String && ((String) e.getValue()).length() > 64) {
          b64 = (String) e.getValue();
        }
      }
    }
    byte[] bytes;
    try {
      bytes = b64 == null ? null : Base64.getMimeDecoder().decode(b64);
    } catch (IllegalArgumentException e) {
      bytes = null;
    }
    if (bytes == null || bytes.length == 0) {
      return fail(FAIL, "上传失败,请重试");
    }
    String path = "/upload/icon/" + id(u) + "-" + (uploads.size() + 1) + ".jpg";
    uploads.put(path, bytes);
    String url = assetBase + path;
    u.put("sm_pic", url);
    u.put("big_pic", url);
    u.put("pic", url);
    return ok(row("path", url, "sm_pic", url, "big_pic", url));
  }

  private Map<String, Object> useCard(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String no = rs(q, "card_no");
    String pwd = rs(q, "pwd", "password");
    Map<String, Object> card = null;
    for (Map<String, Object> c : cards) {
      if (str(c.get("card_no")).equals(no)) {
        card = c;
      }
    }
    if (card == null || !str(card.get("pwd")).equals(pwd)) {
      return fail(FAIL, "卡号或密码错误");
    }
    if (Boolean.TRUE.equals(card.get("used"))) {
      return fail(FAIL, "该卡已被使用");
    }
    BigDecimal value = dec(card.get("vc"));
    card.put("used", Boolean.TRUE);
    card.put("userId", (long) id(u));
    BigDecimal balance = dec(u.get("vc")).add(value);
    u.put("vc", balance);
    addPayRecord(id(u), "学币卡充值", value, 0, "in", balance, 1);
    addMessage(id(u), "学币到账", "您的学币卡 " + no + " 已激活，" + value.toPlainString() + " 学币已到账。");
    return ok(null);
  }

  // ------------------------------------------------------------------ content

  private Map<String, Object> columnById(Map<String, Object> q) {
    int cid = ri(q, "id", "column_id", "columnId");
    Map<String, Object> viewer = viewer(q);
    Map<String, Object> col = findColumn(columns, cid);
    List<Object> items = new ArrayList<Object>();
    if (col != null) {
      for (Object it : list(col.get("items"))) {
        Object v = columnItem(it, viewer);
        if (v != null) {
          items.add(v);
        }
      }
    }
    Map<String, Object> d = page(items, q, 10, null);
    List<Object> slice = list(d.remove("rows"));
    d.put("id", cid);
    d.put("column", row("id", cid, "name", col == null ? "" : col.get("name"), "data", slice));
    return ok(d);
  }

  private Map<String, Object> findColumn(List<Map<String, Object>> cols, int cid) {
    for (Map<String, Object> c : cols) {
      if (i(c.get("id")) == cid) {
        return c;
      }
      Map<String, Object> f = findColumn(maps(c.get("child")), cid);
      if (f != null) {
        return f;
      }
    }
    return null;
  }

  private Object columnItem(Object it, Map<String, Object> viewer) {
    if (it instanceof Number) {
      Map<String, Object> p = product(i(it));
      return p == null ? null : classDetail(p, viewer);
    }
    if (!(it instanceof Map)) {
      return null;
    }
    Map<String, Object> m = new LinkedHashMap<String, Object>(map(it));
    if (m.get("href1") instanceof Map) {
      m.put("href1", Json.write(m.get("href1")));
    }
    if (m.containsKey("data")) {
      List<Object> data = new ArrayList<Object>();
      for (Object o : list(m.get("data"))) {
        Object v = columnItem(o, viewer);
        if (v != null) {
          data.add(v);
        }
      }
      m.put("data", data);
    }
    if (m.get("pic_url") != null && !m.containsKey("pic")) {
      m.put("pic", m.get("pic_url"));
    }
    if (!m.containsKey("memo")) {
      m.put("memo", m.get("name"));
    }
    return m;
  }

  private Map<String, Object> curriculumList(Map<String, Object> q) {
    List<Integer> types = ints(q.get("product_type"));
    List<Integer> tagIds = ints(q.get("tag_id"));
    Map<String, Object> viewer = viewer(q);
    List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> p : products) {
      if (!types.isEmpty() && !types.contains(i(p.get("curriculumType")))) {
        continue;
      }
      if (!tagIds.isEmpty() && Collections.disjoint(tagIds, ints(p.get("tags")))) {
        continue;
      }
      found.add(p);
    }
    sortDesc(found, "create_time");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> p : found) {
      rows.add(classDetail(p, viewer));
    }
    return ok(page(rows, q, 10, "list"));
  }

  private Map<String, Object> curriculumById(Map<String, Object> q) {
    Map<String, Object> p = product(ri(q, "id", "curriculum_id", "curriculumId"));
    if (p == null) {
      return fail("020010", "课程不存在");
    }
    Map<String, Object> viewer = viewer(q);
    p.put("click_count", (long) i(p.get("click_count")) + 1);
    if (viewer != null) {
      Map<String, Object> h = null;
      for (Map<String, Object> r : history) {
        if (i(r.get("userId")) == id(viewer) && i(r.get("productId")) == id(p)) {
          h = r;
        }
      }
      if (h == null) {
        h = row("id", nextId(history, "id"), "userId", id(viewer), "productId", id(p));
        history.add(h);
      }
      h.put("createTime", now());
    }
    return ok(classDetail(p, viewer));
  }

  private Map<String, Object> chapters(Map<String, Object> q) {
    Map<String, Object> p = product(ri(q, "id", "curriculum_id", "curriculumId", "curriculumid"));
    List<Object> list = new ArrayList<Object>();
    if (p != null) {
      for (Map<String, Object> c : maps(p.get("chapters"))) {
        Map<String, Object> m = new LinkedHashMap<String, Object>(c);
        m.put("time_length", str(c.get("time_length")));
        list.add(m);
      }
    }
    return ok(row("list", list));
  }

  private Map<String, Object> specialList(Map<String, Object> q) {
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> s : specials) {
      rows.add(row("id", i(s.get("id")), "name", s.get("name"), "pic", s.get("pic")));
    }
    return ok(page(rows, q, 10, "list"));
  }

  private Map<String, Object> specialById(Map<String, Object> q) {
    Map<String, Object> s = byId(specials, ri(q, "id", "special_id", "specialId"));
    if (s == null) {
      return fail("020010", "专题不存在");
    }
    Map<String, Object> viewer = viewer(q);
    List<Object> data = new ArrayList<Object>();
    for (Integer pid : ints(s.get("curricula"))) {
      Map<String, Object> p = product(pid);
      if (p != null) {
        data.add(classDetail(p, viewer));
      }
    }
    return ok(row("id", i(s.get("id")), "name", s.get("name"), "pic", s.get("pic"), "desc", str(s.get("desc")),
        "data", data));
  }

  private Map<String, Object> teachersBySpecial(Map<String, Object> q) {
    Map<String, Object> s = byId(specials, ri(q, "id", "special_id", "specialId"));
    if (s == null) {
      return fail("020010", "专题不存在");
    }
    Set<Integer> ids = new LinkedHashSet<Integer>();
    for (Integer pid : ints(s.get("curricula"))) {
      Map<String, Object> p = product(pid);
      if (p != null) {
        ids.addAll(ints(p.get("teachers")));
      }
    }
    List<Object> list = new ArrayList<Object>();
    for (Integer tid : ids) {
      Map<String, Object> t = user(tid);
      if (t != null) {
        list.add(teacherVo(t));
      }
    }
    return ok(row("list", list));
  }

  private Map<String, Object> teacherList(Map<String, Object> q) {
    Map<String, Object> viewer = viewer(q);
    int num = ri(q, "product_num");
    num = num <= 0 ? 3 : num;
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> t : users) {
      if (!"Teacher".equals(t.get("type"))) {
        continue;
      }
      List<Object> cur = new ArrayList<Object>();
      for (Map<String, Object> p : products) {
        if (cur.size() < num && i(p.get("curriculumType")) == 3 && ints(p.get("teachers")).contains(id(t))) {
          cur.add(classDetail(p, viewer));
        }
      }
      boolean followed = viewer != null && favoriteOf(id(viewer), "Teacher", id(t)) != null;
      rows.add(row("id", id(t), "userInfo", userDetail(t), "curriculum", cur, "attention", followed ? 0 : -1,
          "level", userPropValue(t, 96)));
    }
    return ok(page(rows, q, 10, "list"));
  }

  private Map<String, Object> userById(Map<String, Object> q) {
    Map<String, Object> u = user(ri(q, "id", "user_id", "userId"));
    if (u == null) {
      return fail("020010", "用户不存在");
    }
    return ok(row("info", userSimple(u)));
  }

  private Map<String, Object> search(Map<String, Object> q) {
    String kw = rs(q, "keyword");
    String k = kw == null ? "" : kw.trim().toLowerCase(Locale.ROOT);
    Map<String, Object> viewer = viewer(q);
    List<Object> cList = new ArrayList<Object>();
    List<Object> tList = new ArrayList<Object>();
    List<Object> oList = new ArrayList<Object>();
    List<Object> news = new ArrayList<Object>();
    List<Object> schemes = new ArrayList<Object>();
    List<Object> projects = new ArrayList<Object>();
    if (!k.isEmpty()) {
      for (Map<String, Object> p : products) {
        if (!matches(k, p.get("name"), p.get("desc"), props(p).values())) {
          continue;
        }
        String type = productType(p);
        Map<String, Object> r = row("id", id(p), "type", type, "name", p.get("name"), "product", productVo(p),
            "userOrderProductStatus", bought(viewer, id(p)) ? 2 : 0);
        if ("Curriculum".equals(type)) {
          cList.add(r);
        } else if ("News".equals(type)) {
          news.add(r);
        } else if ("Scheme".equals(type)) {
          schemes.add(r);
        } else if ("Project".equals(type)) {
          projects.add(r);
        }
      }
      for (Map<String, Object> u : users) {
        String type = str(u.get("type"));
        if (!("Teacher".equals(type) || "Organization".equals(type)) || !matches(k, u.get("name"), props(u).values())) {
          continue;
        }
        Map<String, Object> r = row("id", id(u), "type", type, "name", u.get("name"), "userInfo", userDetail(u));
        ("Teacher".equals(type) ? tList : oList).add(r);
      }
    }
    int total = cList.size() + tList.size() + oList.size() + news.size() + schemes.size() + projects.size();
    Map<String, Object> d = new LinkedHashMap<String, Object>();
    d.put("total", total);
    d.put("page", 1);
    d.put("pagecount", 1);
    d.put("itemcount", total);
    d.put("currPageSize", total);
    d.put("cList", cList);
    d.put("sList", new ArrayList<Object>());
    d.put("tList", tList);
    d.put("oList", oList);
    d.put("newsList", news);
    d.put("schameList", schemes);
    d.put("projectList", projects);
    return ok(d);
  }

  private static boolean matches(String k, Object... fields) {
    for (Object f : fields) {
      if (f instanceof Collection) {
        for (Object o : (Collection<?>) f) {
          if (matches(k, o)) {
            return true;
          }
        }
      } else if (f != null && f.toString().toLowerCase(Locale.ROOT).contains(k)) {
        return true;
      }
    }
    return false;
  }

  // ------------------------------------------------------------------ comments, likes, favourites, history

  private Map<String, Object> getComment(Map<String, Object> q) {
    int resId = ri(q, "res_id");
    String resType = resType(q);
    if (ri(q, "type2") == 14) {
      Map<String, Object> r = row("id", 0, "content", "", "date", now(), "grade", 0,
          "like_count", likeCount(resId, resType), "userInfo", row("name", "", "sm_pic", ""));
      List<Object> one = new ArrayList<Object>();
      one.add(r);
      return ok(row("page", 1, "pagecount", 1, "total", 1, "list", one));
    }
    List<Map<String, Object>> found = commentsOf(resId, resType);
    sortDesc(found, "date");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> c : found) {
      Map<String, Object> author = user(i(c.get("userId")));
      rows.add(row("id", i(c.get("id")), "content", c.get("content"), "date", l(c.get("date")),
          "grade", dec(c.get("grade")), "like_count", i(c.get("like_count")),
          "userInfo", author == null ? row("name", "", "sm_pic", "") : userDetail(author)));
    }
    return ok(page(rows, q, 20, "list"));
  }

  private List<Map<String, Object>> commentsOf(int resId, String resType) {
    List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> c : comments) {
      if (i(c.get("res_id")) == resId && resType.equals(str(c.get("res_type"), "1"))) {
        out.add(c);
      }
    }
    return out;
  }

  private Map<String, Object> postComment(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String content = rs(q, "content");
    int resId = ri(q, "res_id");
    String resType = resType(q);
    if (blank(content)) {
      return fail(FAIL, "请先输入内容");
    }
    if ("1".equals(resType) && product(resId) == null) {
      return fail("020010", "课程不存在");
    }
    for (Map<String, Object> c : commentsOf(resId, resType)) {
      if (i(c.get("userId")) == id(u) && content.equals(c.get("content")) && now() - l(c.get("date")) < 10000) {
        return ok(null);
      }
    }
    comments.add(row("id", nextId(comments, "id"), "userId", id(u), "res_id", resId, "res_type", resType,
        "content", content, "date", now(), "grade", 5, "like_count", 0));
    return ok(null);
  }

  private Map<String, Object> like(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    int resId = ri(q, "res_id");
    String resType = resType(q);
    for (Map<String, Object> k : likes) {
      if (i(k.get("userId")) == id(u) && i(k.get("res_id")) == resId && resType.equals(str(k.get("res_type"), "1"))) {
        return fail(FAIL, "您已经赞过了");
      }
    }
    likes.add(row("userId", id(u), "res_id", resId, "res_type", resType));
    return ok(row("all_count", likeCount(resId, resType)));
  }

  private int likeCount(int resId, String resType) {
    int n = 0;
    for (Map<String, Object> k : likes) {
      if (i(k.get("res_id")) == resId && resType.equals(str(k.get("res_type"), "1"))) {
        n++;
      }
    }
    return n;
  }

  private Map<String, Object> favorite(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    int resId = ri(q, "res_id");
    String resType = rs(q, "res_type");
    if (resId == 0 || blank(resType)) {
      return fail(FAIL, "收藏对象不存在");
    }
    Map<String, Object> f = favoriteOf(id(u), resType, resId);
    if (f == null) {
      f = row("id", nextId(favorites, "id"), "userId", id(u), "res_type", resType, "res_id", resId,
          "res_name", rs(q, "res_name"), "create_time", now());
      favorites.add(f);
    }
    return ok(row("id", i(f.get("id")), "res_id", resId, "is_star", 1));
  }

  private Map<String, Object> favoriteOf(int userId, String resType, int resId) {
    for (Map<String, Object> f : favorites) {
      if (i(f.get("userId")) == userId && i(f.get("res_id")) == resId
          && (resType == null || resType.equals(f.get("res_type")))) {
        return f;
      }
    }
    return null;
  }

  private Map<String, Object> favoriteStatus(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    // ClassPlayActivity asks without a sid too: an anonymous visitor has no favourites
    if (u == null && !blank(rs(q, "sid"))) {
      return expired();
    }
    String resType = rs(q, "res_type");
    List<Object> status = new ArrayList<Object>();
    for (Integer rid : ints(q.get("res_id"))) {
      Map<String, Object> f = u == null ? null : favoriteOf(id(u), blank(resType) ? null : resType, rid);
      status.add(f == null ? 0 : i(f.get("id")));
    }
    return ok(row("status", status));
  }

  private Map<String, Object> getFavorite(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String resType = rs(q, "res_type");
    List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> f : favorites) {
      if (i(f.get("userId")) == id(u) && (blank(resType) || resType.equals(f.get("res_type")))) {
        found.add(f);
      }
    }
    sortDesc(found, "create_time");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> f : found) {
      int rid = i(f.get("res_id"));
      Object data;
      if ("Teacher".equals(f.get("res_type")) || "Organization".equals(f.get("res_type"))) {
        Map<String, Object> t = user(rid);
        data = t == null ? row("id", rid) : row("id", rid, "userInfo", userDetail(t), "curriculum", new ArrayList<Object>());
      } else {
        Map<String, Object> p = product(rid);
        data = p == null ? row("id", rid) : classDetail(p, u);
      }
      rows.add(row("id", i(f.get("id")), "res_type", f.get("res_type"), "res_id", rid, "data", data));
    }
    return ok(page(rows, q, 20, "favorite"));
  }

  private Map<String, Object> removeFavorite(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    removeOwn(favorites, "id", ints(q.get("ids")), id(u));
    return ok(null);
  }

  private Map<String, Object> getHistory(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    List<Map<String, Object>> found = rowsOf(history, id(u));
    sortDesc(found, "createTime");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> h : found) {
      Map<String, Object> p = product(i(h.get("productId")));
      if (p == null) {
        continue;
      }
      Map<String, Object> object = row("id", id(p), "name", p.get("name"), "type", productType(p),
          "product", productVo(p));
      rows.add(row("id", i(h.get("id")), "name", p.get("name"), "createTime", l(h.get("createTime")),
          "res_type", productType(p), "object", Json.write(object)));
    }
    return ok(page(rows, q, 20, "browseHistory"));
  }

  private Map<String, Object> delHistory(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    List<Integer> ids = ints(q.get("ids"));
    if (ids.isEmpty()) {
      history.removeAll(rowsOf(history, id(u)));
    } else {
      removeOwn(history, "id", ids, id(u));
    }
    return ok(null);
  }

  // ------------------------------------------------------------------ messages

  private Map<String, Object> messageList(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    int only = ri(q, "id");
    int cut = ri(q, "substr_content_length");
    List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> m : rowsOf(messages, id(u))) {
      if (only <= 0 || i(m.get("id")) == only) {
        found.add(m);
      }
    }
    sortDesc(found, "create_time");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> m : found) {
      String content = str(m.get("content"));
      if (cut > 0 && content.length() > cut) {
        content = content.substring(0, cut);
      }
      rows.add(row("id", i(m.get("id")), "name", m.get("name"), "content", content,
          "create_time", l(m.get("create_time")), "is_read", i(m.get("is_read"))));
    }
    return ok(page(rows, q, 10, "list"));
  }

  private Map<String, Object> messageState(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    List<Integer> ids = ints(q.get("ids"));
    int state = q.containsKey("state") ? ri(q, "state") : 1;
    for (Map<String, Object> m : rowsOf(messages, id(u))) {
      if (ids.contains(i(m.get("id")))) {
        m.put("is_read", (long) state);
      }
    }
    return ok(null);
  }

  private Map<String, Object> removeMessages(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    removeOwn(messages, "id", ints(q.get("ids")), id(u));
    return ok(null);
  }

  private void addMessage(int userId, String name, String content) {
    messages.add(row("id", nextId(messages, "id"), "userId", userId, "name", name, "content", content,
        "create_time", now(), "is_read", 0));
  }

  // ------------------------------------------------------------------ cart, coupons

  private Map<String, Object> addCart(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    Map<String, Object> p = product(ri(q, "id", "product_id", "productId"));
    if (p == null) {
      return fail("020010", "商品不存在");
    }
    if (bought(u, id(p))) {
      return fail("020036", "您已购买过该商品");
    }
    for (Map<String, Object> c : rowsOf(cart, id(u))) {
      if (i(c.get("productId")) == id(p)) {
        return fail(IN_CART, "该商品已在购物车中");
      }
    }
    cart.add(row("id", nextId(cart, "id"), "userId", id(u), "productId", id(p), "create_time", now()));
    return ok(null);
  }

  private Map<String, Object> cartList(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    BigDecimal balance = dec(u.get("vc"));
    BigDecimal ratio = ratio();
    List<Map<String, Object>> found = rowsOf(cart, id(u));
    sortDesc(found, "create_time");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> c : found) {
      Map<String, Object> p = product(i(c.get("productId")));
      if (p == null) {
        continue;
      }
      BigDecimal price = dec(p.get("price"));
      BigDecimal need = price.divide(ratio, 2, RoundingMode.UP);
      BigDecimal vc = need.min(balance).setScale(2, RoundingMode.DOWN);
      List<Object> usable = new ArrayList<Object>();
      for (Map<String, Object> k : rowsOf(coupons, id(u))) {
        if (couponUsable(k, id(p))) {
          usable.add(couponVo(k));
        }
      }
      rows.add(row("id", i(c.get("id")), "productId", id(p), "price", price, "number", 1,
          "curriculum", classDetail(p, u), "vc", vc, "disCount", usable));
    }
    return ok(page(rows, q, 100000, "list"));
  }

  private Map<String, Object> delCart(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    removeOwn(cart, "id", ints(q.get("ids")), id(u));
    return ok(null);
  }

  private Map<String, Object> discounts(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> k : rowsOf(coupons, id(u))) {
      rows.add(couponVo(k));
    }
    return ok(page(rows, q, 10, "list"));
  }

  private boolean couponUsable(Map<String, Object> k, int productId) {
    long t = now();
    List<Integer> only = ints(k.get("products"));
    return i(k.get("isUse")) == 0 && l(k.get("startTime")) <= t && t <= l(k.get("endTime"))
        && (only.isEmpty() || only.contains(productId));
  }

  private Map<String, Object> couponVo(Map<String, Object> k) {
    return row("discountUserId", i(k.get("discountUserId")), "isUse", i(k.get("isUse")), "remark", str(k.get("remark")),
        "type", i(k.get("type")), "startTime", l(k.get("startTime")), "endTime", l(k.get("endTime")),
        "price", dec(k.get("price")), "code", str(k.get("code")));
  }

  // ------------------------------------------------------------------ orders, payment, wallet

  private BigDecimal ratio() {
    BigDecimal r = dec(settings.get("vc_ratio"));
    return r.signum() <= 0 ? BigDecimal.ONE : r;
  }

  private Map<String, Object> queryPay(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    return ok(row("vc", dec(u.get("vc")), "vc_ratio", ratio()));
  }

  private Map<String, Object> placeOrder(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    List<Map<String, Object>> info = maps(q.get("product_info"));
    if (info.isEmpty()) {
      return fail(FAIL, "请选择要购买的商品");
    }
    // A resent request (the HTTP library repeats after a lost reply) gets the order it made.
    Set<Integer> asked = new HashSet<Integer>();
    for (Map<String, Object> line : info) {
      asked.add(ri(line, "id", "product_id"));
    }
    for (Map<String, Object> o : rowsOf(orders, id(u))) {
      Set<Integer> had = new HashSet<Integer>();
      for (Map<String, Object> l : maps(o.get("products"))) {
        had.add(i(l.get("productId")));
      }
      if (!"close".equals(o.get("status")) && now() - l(o.get("createTime")) < 60000 && had.equals(asked)) {
        return ok(orderCreated(o));
      }
    }
    BigDecimal ratio = ratio();
    List<Object> lines = new ArrayList<Object>();
    Set<Integer> pids = new LinkedHashSet<Integer>();
    Set<Integer> usedCoupons = new HashSet<Integer>();
    BigDecimal fee = BigDecimal.ZERO;
    BigDecimal couponFee = BigDecimal.ZERO;
    BigDecimal coins = BigDecimal.ZERO;
    BigDecimal coinValue = BigDecimal.ZERO;
    List<String> names = new ArrayList<String>();
    for (Map<String, Object> line : info) {
      Map<String, Object> p = product(ri(line, "id", "product_id"));
      if (p == null) {
        return fail("020010", "商品不存在");
      }
      if (!pids.add(id(p))) {
        continue;
      }
      BigDecimal price = dec(p.get("price"));
      if (bought(u, id(p))) {
        return fail("020036", "您已购买过该商品");
      }
      Map<String, Object> l = row("productId", id(p), "price", price, "couponId", 0, "discount", BigDecimal.ZERO,
          "vc", BigDecimal.ZERO, "vcValue", BigDecimal.ZERO);
      int couponId = ri(line, "userDiscountId");
      if (couponId != 0) {
        Map<String, Object> k = null;
        for (Map<String, Object> c : rowsOf(coupons, id(u))) {
          if (i(c.get("discountUserId")) == couponId) {
            k = c;
          }
        }
        if (k == null || !couponUsable(k, id(p)) || !usedCoupons.add(couponId)) {
          return fail(FAIL, "优惠券不可用");
        }
        BigDecimal off = dec(k.get("price")).min(price);
        l.put("couponId", (long) couponId);
        l.put("discount", off);
        couponFee = couponFee.add(off);
      } else if (line.get("vc") != null && dec(line.get("vc")).signum() > 0) {
        BigDecimal vc = dec(line.get("vc"));
        BigDecimal value = vc.multiply(ratio);
        if (value.compareTo(price) > 0) {
          vc = price.divide(ratio, 2, RoundingMode.UP);
          value = price;
        }
        l.put("vc", vc);
        l.put("vcValue", value);
        coins = coins.add(vc);
        coinValue = coinValue.add(value);
      }
      fee = fee.add(price);
      names.add(str(p.get("name")));
      lines.add(l);
    }
    BigDecimal balance = dec(u.get("vc"));
    if (coins.compareTo(balance) > 0) {
      return fail(FAIL, "您的学币不足");
    }
    BigDecimal real = fee.subtract(couponFee).subtract(coinValue).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    int oid = nextId(orders, "id");
    long t = now();
    Map<String, Object> o = row("id", oid, "userId", id(u), "status", "nonPayment", "createTime", t,
        "lastPayTime", t + 30 * 60 * 1000L, "products", lines, "feeCount", fee, "couponFee", couponFee,
        "vcFee", coins, "realPrice", real, "remark", str(rs(q, "remark")), "desc", join(names));
    orders.add(o);
    for (Map<String, Object> c : rowsOf(coupons, id(u))) {
      if (usedCoupons.contains(i(c.get("discountUserId")))) {
        c.put("isUse", 1L);
      }
    }
    if (coins.signum() > 0) {
      balance = balance.subtract(coins);
      u.put("vc", balance);
      addPayRecord(id(u), "订单" + oid + "抵扣学币", coins, oid, "out", balance, 1);
    }
    Iterator<Map<String, Object>> it = cart.iterator();
    while (it.hasNext()) {
      Map<String, Object> c = it.next();
      if (i(c.get("userId")) == id(u) && pids.contains(i(c.get("productId")))) {
        it.remove();
      }
    }
    if (real.signum() <= 0) {
      completeOrder(o);
    }
    return ok(orderCreated(o));
  }

  private Map<String, Object> orderCreated(Map<String, Object> o) {
    return row("order_id", i(o.get("id")), "realPrice", dec(o.get("realPrice")), "desc", str(o.get("desc")));
  }

  private void completeOrder(Map<String, Object> o) {
    o.put("status", "completePayment");
    o.put("payTime", now());
    int uid = i(o.get("userId"));
    Map<String, Object> u = user(uid);
    BigDecimal real = dec(o.get("realPrice"));
    if (real.signum() > 0 && u != null) {
      addPayRecord(uid, "订单" + o.get("id") + "支付", real, i(o.get("id")), "out", BigDecimal.ZERO, 0);
    }
    addMessage(uid, "订单支付成功", "您的订单 " + o.get("id") + "（" + o.get("desc") + "）已支付成功。");
  }

  /** The payment stand-in's notification: the order is paid. */
  Map<String, Object> notifyPayment(Map<String, Object> q) {
    int oid = ri(q, "out_trade_no", "order_id", "orderId");
    String status = rs(q, "trade_status");
    Map<String, Object> o = byId(orders, oid);
    if (o == null) {
      return fail("020054", "订单不存在");
    }
    if (status != null && !"TRADE_SUCCESS".equals(status) && !"TRADE_FINISHED".equals(status)) {
      return fail(FAIL, "支付未成功");
    }
    if ("nonPayment".equals(o.get("status"))) {
      completeOrder(o);
    } else if (!"completePayment".equals(o.get("status"))) {
      return fail(FAIL, "订单状态不能支付");
    }
    return ok(null);
  }

  private Map<String, Object> payment(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    Map<String, Object> o = ownOrder(u, ri(q, "order_id", "orderId", "id"));
    if (o == null) {
      return fail("020054", "订单不存在");
    }
    if (!"nonPayment".equals(o.get("status"))) {
      return fail(FAIL, "订单状态不能支付");
    }
    BigDecimal real = dec(o.get("realPrice"));
    BigDecimal vc = dec(q.get("vc"));
    if (ri(q, "payType_id") == 1 && vc.signum() > 0) {
      BigDecimal balance = dec(u.get("vc"));
      if (vc.compareTo(balance) > 0) {
        return fail(FAIL, "您的学币不足");
      }
      BigDecimal value = vc.multiply(ratio()).min(real);
      balance = balance.subtract(vc);
      u.put("vc", balance);
      o.put("vcFee", dec(o.get("vcFee")).add(vc));
      real = real.subtract(value).setScale(2, RoundingMode.HALF_UP);
      o.put("realPrice", real);
      addPayRecord(id(u), "订单" + o.get("id") + "抵扣学币", vc, id(o), "out", balance, 1);
      if (real.signum() <= 0) {
        completeOrder(o);
      }
    }
    return ok(row("id", id(o), "name", str(o.get("desc")), "desc", str(o.get("desc")), "price", real,
        "orderId", id(o)));
  }

  private Map<String, Object> cancelOrder(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    Map<String, Object> o = ownOrder(u, ri(q, "id", "order_id"));
    if (o == null) {
      return fail("020054", "订单不存在");
    }
    if ("close".equals(o.get("status"))) {
      return ok(null);
    }
    if (!"nonPayment".equals(o.get("status"))) {
      return fail(FAIL, "该订单不能取消");
    }
    o.put("status", "close");
    BigDecimal coins = dec(o.get("vcFee"));
    if (coins.signum() > 0) {
      BigDecimal balance = dec(u.get("vc")).add(coins);
      u.put("vc", balance);
      addPayRecord(id(u), "订单" + o.get("id") + "取消退回学币", coins, id(o), "in", balance, 1);
    }
    Set<Integer> used = new HashSet<Integer>();
    for (Map<String, Object> l : maps(o.get("products"))) {
      used.add(i(l.get("couponId")));
    }
    for (Map<String, Object> c : rowsOf(coupons, id(u))) {
      if (used.contains(i(c.get("discountUserId")))) {
        c.put("isUse", 0L);
      }
    }
    addMessage(id(u), "订单已取消", "您的订单 " + o.get("id") + " 已取消，抵扣的学币和优惠券已退回。");
    return ok(null);
  }

  private Map<String, Object> orderList(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String status = rs(q, "status");
    List<Integer> types = ints(q.get("product_type"));
    List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> o : rowsOf(orders, id(u))) {
      if (!blank(status) && !"all".equalsIgnoreCase(status) && !status.equals(o.get("status"))) {
        continue;
      }
      if (!types.isEmpty()) {
        boolean any = false;
        for (Map<String, Object> l : maps(o.get("products"))) {
          Map<String, Object> p = product(i(l.get("productId")));
          any |= p != null && types.contains(i(p.get("curriculumType")));
        }
        if (!any) {
          continue;
        }
      }
      found.add(o);
    }
    sortDesc(found, "createTime");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> o : found) {
      rows.add(orderVo(o));
    }
    return ok(page(rows, q, 10, "getOrderPastList"));
  }

  private Map<String, Object> orderInfo(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    Map<String, Object> o = ownOrder(u, ri(q, "order_id", "orderId", "id"));
    if (o == null) {
      return fail("020054", "获取订单失败");
    }
    return ok(row("orderInfo", orderVo(o)));
  }

  private Map<String, Object> ownOrder(Map<String, Object> u, int oid) {
    Map<String, Object> o = byId(orders, oid);
    return o != null && i(o.get("userId")) == id(u) ? o : null;
  }

  private Map<String, Object> orderVo(Map<String, Object> o) {
    Map<String, Object> u = user(i(o.get("userId")));
    List<Object> detail = new ArrayList<Object>();
    for (Map<String, Object> l : maps(o.get("products"))) {
      Map<String, Object> p = product(i(l.get("productId")));
      if (p != null) {
        detail.add(row("curriculum", classDetail(p, u), "providerName", provider(p)));
      }
    }
    String status = str(o.get("status"));
    List<Object> manage = new ArrayList<Object>();
    manage.add("view");
    if ("nonPayment".equals(status)) {
      manage.add("cancelOrder");
    } else if ("completePayment".equals(status)) {
      manage.add("applyRefund");
    } else if ("refunding".equals(status)) {
      manage.add("viewRefund");
      manage.add("cancelApplyRefund");
    } else if ("close".equals(status)) {
      manage.add("delete");
    }
    BigDecimal real = dec(o.get("realPrice"));
    BigDecimal fee = dec(o.get("feeCount"));
    String remark = str(o.get("remark"));
    Map<String, Object> m = new LinkedHashMap<String, Object>();
    m.put("id", i(o.get("id")));
    m.put("orderStatus", status);
    m.put("createTime", l(o.get("createTime")));
    m.put("lastPayTime", l(o.get("lastPayTime")));
    m.put("costType", 0);
    m.put("platformFeeCount", 0);
    m.put("sum", real.intValue());
    m.put("realPrice", real);
    m.put("feeCount", fee);
    m.put("vcFee", dec(o.get("vcFee")));
    m.put("realCost", fee.subtract(real));
    m.put("remark", blank(remark) ? str(o.get("desc")) : remark);
    m.put("userInfo", u == null ? null : userDetail(u));
    m.put("orderDetail", detail);
    m.put("orderManage", manage);
    m.put("orderManageOper", new ArrayList<Object>());
    return m;
  }

  private String provider(Map<String, Object> p) {
    for (Integer tid : ints(p.get("teachers"))) {
      Map<String, Object> t = user(tid);
      if (t != null) {
        Map<String, Object> org = user(i(t.get("organization")));
        return org != null ? str(org.get("name")) : str(t.get("name"));
      }
    }
    return "";
  }

  private Map<String, Object> payRecordList(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String inOut = rs(q, "in_out");
    List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> r : rowsOf(payRecords, id(u))) {
      if (blank(inOut) || "all".equals(inOut) || inOut.equals(r.get("inOut"))) {
        found.add(r);
      }
    }
    sortDesc(found, "createTime");
    List<Object> rows = new ArrayList<Object>();
    for (Map<String, Object> r : found) {
      rows.add(row("userId", i(r.get("userId")), "name", r.get("name"), "payAmount", dec(r.get("payAmount")),
          "payId", i(r.get("payId")), "inOut", r.get("inOut"), "balance", dec(r.get("balance")),
          "payMoneyType", i(r.get("payMoneyType")), "createTime", l(r.get("createTime"))));
    }
    return ok(page(rows, q, 20, "info"));
  }

  private void addPayRecord(int userId, String name, BigDecimal amount, int payId, String inOut, BigDecimal balance,
      int moneyType) {
    payRecords.add(row("id", nextId(payRecords, "id"), "userId", userId, "name", name, "payAmount", amount,
        "payId", payId, "inOut", inOut, "balance", balance, "payMoneyType", moneyType, "createTime", now()));
  }

  private Map<String, Object> refund(Map<String, Object> q) {
    Map<String, Object> u = sessionUser(q);
    if (u == null) {
      return expired();
    }
    String content = rs(q, "content");
    Map<String, Object> o = ownOrder(u, ri(q, "order_id", "orderId", "id"));
    if (o == null) {
      return fail("020054", "订单不存在");
    }
    if (blank(content)) {
      return fail(FAIL, "内容不能为空");
    }
    if ("refunding".equals(o.get("status"))) {
      return ok(null);
    }
    if (!"completePayment".equals(o.get("status"))) {
      return fail(FAIL, "该订单不能申请退款");
    }
    o.put("status", "refunding");
    o.put("refundReason", content);
    addMessage(id(u), "退款申请已提交", "您的订单 " + o.get("id") + " 的退款申请已提交，请等待处理。");
    return ok(null);
  }

  // ------------------------------------------------------------------ views

  Map<String, Object> userDetail(Map<String, Object> u) {
    int count = 0;
    for (Map<String, Object> p : products) {
      if (ints(p.get("teachers")).contains(id(u))) {
        count++;
      }
    }
    Map<String, Object> m = new LinkedHashMap<String, Object>();
    m.put("id", id(u));
    m.put("name", str(u.get("name")));
    m.put("mobile_phone", str(u.get("mobile")));
    m.put("sm_pic", str(u.get("sm_pic")));
    m.put("big_pic", str(u.get("big_pic")));
    m.put("pic", str(u.get("pic")));
    m.put("roleId", i(u.get("roleId")));
    m.put("vc", dec(u.get("vc")));
    m.put("graded", dec(u.get("graded")));
    m.put("productCount", count);
    m.put("properties", propList(props(u), map(settings.get("userProperties"))));
    return m;
  }

  Map<String, Object> userSimple(Map<String, Object> u) {
    return row("id", id(u), "name", str(u.get("name")), "type", str(u.get("type")), "userInfo", userDetail(u));
  }

  private Map<String, Object> teacherVo(Map<String, Object> t) {
    Map<String, Object> org = user(i(t.get("organization")));
    return row("id", id(t), "name", str(t.get("name")), "userInfo", userDetail(t), "organization",
        org == null ? null : row("id", id(org), "name", str(org.get("name")), "userInfo", userDetail(org)));
  }

  private Map<String, Object> productVo(Map<String, Object> p) {
    int type = i(p.get("curriculumType"));
    Map<String, Object> names = map(settings.get("curriculumTypes"));
    int buyers = 0;
    for (Map<String, Object> o : orders) {
      if (BOUGHT.contains(o.get("status"))) {
        for (Map<String, Object> l : maps(o.get("products"))) {
          buyers += i(l.get("productId")) == id(p) ? 1 : 0;
        }
      }
    }
    int favs = 0;
    for (Map<String, Object> f : favorites) {
      favs += i(f.get("res_id")) == id(p) && !"Teacher".equals(f.get("res_type")) ? 1 : 0;
    }
    Map<String, Object> m = new LinkedHashMap<String, Object>();
    m.put("id", id(p));
    m.put("name", str(p.get("name")));
    m.put("desc", str(p.get("desc")));
    m.put("sm_pic_url", str(p.get("sm_pic_url")));
    m.put("big_pic_url", str(p.get("big_pic_url")));
    m.put("productTypeId", type);
    m.put("graded", dec(p.get("graded")));
    m.put("price", dec(p.get("price")));
    m.put("zone", str(p.get("zone")));
    m.put("comment_count", commentsOf(id(p), "1").size());
    m.put("create_time", l(p.get("create_time")));
    m.put("start_time", l(p.get("start_time")));
    m.put("end_time", l(p.get("end_time")));
    m.put("pay_total", i(p.get("pay_total")) + buyers);
    m.put("click_count", i(p.get("click_count")));
    m.put("favoriteCount", favs);
    m.put("curriculumType", row("id", type, "name", str(names.get(String.valueOf(type)))));
    m.put("properties", propList(props(p), map(settings.get("productProperties"))));
    return m;
  }

  Map<String, Object> classDetail(Map<String, Object> p, Map<String, Object> viewer) {
    List<Object> teachers = new ArrayList<Object>();
    for (Integer tid : ints(p.get("teachers"))) {
      Map<String, Object> t = user(tid);
      if (t != null) {
        teachers.add(teacherVo(t));
      }
    }
    Map<String, Object> product = productVo(p);
    Map<String, Object> m = new LinkedHashMap<String, Object>();
    m.put("id", id(p));
    m.put("name", str(p.get("name")));
    m.put("type", productType(p));
    m.put("product", product);
    m.put("teacher", teachers);
    m.put("tag", tagList(p.get("tags")));
    m.put("categorise", tagList(p.get("categorise")));
    m.put("favoriteNum", product.get("favoriteCount"));
    m.put("userOrderProductStatus", bought(viewer, id(p)) ? 2 : 0);
    m.put("pic_url", str(p.get("big_pic_url")));
    m.put("pic", str(p.get("big_pic_url")));
    m.put("memo", str(props(p).get("72"), str(p.get("name"))));
    m.put("data", new ArrayList<Object>());
    return m;
  }

  private List<Object> tagList(Object ids) {
    List<Object> out = new ArrayList<Object>();
    for (Integer tid : ints(ids)) {
      Map<String, Object> t = byId(tags, tid);
      if (t != null) {
        out.add(row("id", tid, "name", t.get("name")));
      }
    }
    return out;
  }

  private static List<Object> propList(Map<String, Object> props, Map<String, Object> names) {
    List<Object> out = new ArrayList<Object>();
    for (Map.Entry<String, Object> e : props.entrySet()) {
      out.add(row("id", i(e.getKey()), "name", str(names.get(e.getKey())), "value", str(e.getValue())));
    }
    return out;
  }

  private String productType(Map<String, Object> p) {
    if (p.get("type") != null) {
      return (String) p.get("type");
    }
    switch (i(p.get("curriculumType"))) {
      case 3: return "Curriculum";
      case 4: return "WebCast";
      case 6: return "Scheme";
      case 7: return "Project";
      default: return "News";
    }
  }

  boolean bought(Map<String, Object> u, int productId) {
    if (u == null) {
      return false;
    }
    for (Map<String, Object> o : rowsOf(orders, id(u))) {
      if (BOUGHT.contains(o.get("status"))) {
        for (Map<String, Object> l : maps(o.get("products"))) {
          if (i(l.get("productId")) == productId) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private String userPropValue(Map<String, Object> u, int pid) {
    return str(props(u).get(String.valueOf(pid)));
  }

  // ------------------------------------------------------------------ lookups and helpers

  Map<String, Object> userByMobile(String mobile) {
    if (mobile == null) {
      return null;
    }
    for (Map<String, Object> u : users) {
      if (mobile.equals(u.get("mobile")) && u.get("password") != null) {
        return u;
      }
    }
    return null;
  }

  private Map<String, Object> user(int uid) {
    return byId(users, uid);
  }

  private Map<String, Object> product(int pid) {
    return byId(products, pid);
  }

  private Map<String, Object> sessionUser(Map<String, Object> q) {
    String sid = rs(q, "sid");
    Integer uid = sid == null ? null : sessions.get(sid);
    return uid == null ? null : user(uid);
  }

  /** The caller on content endpoints: a logged-in user, or null for an anonymous visitor. */
  private Map<String, Object> viewer(Map<String, Object> q) {
    return sessionUser(q);
  }

  List<Map<String, Object>> rowsOf(List<Map<String, Object>> t, int userId) {
    List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> r : t) {
      if (i(r.get("userId")) == userId) {
        out.add(r);
      }
    }
    return out;
  }

  private static void removeOwn(List<Map<String, Object>> t, String key, List<Integer> ids, int userId) {
    Iterator<Map<String, Object>> it = t.iterator();
    while (it.hasNext()) {
      Map<String, Object> r = it.next();
      if (i(r.get("userId")) == userId && ids.contains(i(r.get(key)))) {
        it.remove();
      }
    }
  }

  private static Map<String, Object> byId(List<Map<String, Object>> t, int id) {
    for (Map<String, Object> r : t) {
      if (i(r.get("id")) == id) {
        return r;
      }
    }
    return null;
  }

  private static int nextId(List<Map<String, Object>> t, String key) {
    int max = 0;
    for (Map<String, Object> r : t) {
      max = Math.max(max, i(r.get(key)));
    }
    return max + 1;
  }

  private static void sortDesc(List<Map<String, Object>> rows, final String key) {
    Collections.sort(rows, new Comparator<Map<String, Object>>() {
      @Override
      public int compare(Map<String, Object> a, Map<String, Object> b) {
        int c = Long.compare(l(b.get(key)), l(a.get(key)));
        return c != 0 ? c : Integer.compare(i(b.get("id")), i(a.get("id")));
      }
    });
  }

  /** One page of rows: {page, pagecount, total, itemcount, key: rows} (key null: "rows"). */
  private static Map<String, Object> page(List<Object> all, Map<String, Object> q, int defaultSize, String key) {
    int page = ri(q, "page");
    int size = ri(q, "itemcount");
    page = page <= 0 ? 1 : page;
    size = size <= 0 ? defaultSize : size;
    int count = Math.max(1, (all.size() + size - 1) / size);
    int from = (int) Math.min((long) (page - 1) * size, all.size());
    int to = (int) Math.min((long) from + size, all.size());
    Map<String, Object> d = new LinkedHashMap<String, Object>();
    d.put("page", page);
    d.put("pagecount", count);
    d.put("total", all.size());
    d.put("itemcount", size);
    d.put(key == null ? "rows" : key, new ArrayList<Object>(all.subList(from, to)));
    return d;
  }

  private static String resType(Map<String, Object> q) {
    String t = rs(q, "res_type");
    return blank(t) ? "1" : t;
  }

  private static String join(List<String> names) {
    StringBuilder b = new StringBuilder();
    for (String n : names) {
      b.append(b.length() == 0 ? "" : "、").append(n);
    }
    return b.toString();
  }

  static Map<String, Object> ok(Object data) {
    return envelope(OK, "成功", data);
  }

  static Map<String, Object> fail(String code, String message) {
    return envelope(code, message, null);
  }

  private static Map<String, Object> expired() {
    return envelope(EXPIRED, "登录已过期，请重新登录", null);
  }

  private static Map<String, Object> envelope(String code, String message, Object data) {
    Map<String, Object> m = new LinkedHashMap<String, Object>();
    m.put("code", code);
    m.put("message", message);
    m.put("data", data);
    return m;
  }

  static long now() {
    return System.currentTimeMillis();
  }

  static Map<String, Object> row(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<String, Object>();
    for (int k = 0; k < kv.length; k += 2) {
      Object v = kv[k + 1];
      m.put((String) kv[k], v instanceof Integer ? Long.valueOf((Integer) v) : v);
    }
    return m;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> map(Object o) {
    return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
  }

  @SuppressWarnings("unchecked")
  static List<Object> list(Object o) {
    if (o instanceof List) {
      return (List<Object>) o;
    }
    List<Object> l = new ArrayList<Object>();
    if (o != null) {
      l.add(o);
    }
    return l;
  }

  static List<Map<String, Object>> maps(Object o) {
    List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
    for (Object e : list(o)) {
      if (e instanceof Map) {
        out.add(map(e));
      }
    }
    return out;
  }

  static List<Integer> ints(Object o) {
    List<Integer> out = new ArrayList<Integer>();
    for (Object e : list(o)) {
      out.add(i(e));
    }
    return out;
  }

  private Map<String, Object> props(Map<String, Object> r) {
    if (!(r.get("properties") instanceof Map)) {
      r.put("properties", new LinkedHashMap<String, Object>());
    }
    return map(r.get("properties"));
  }

  private static List<Map<String, Object>> table(Map<String, Object> root, String name) {
    List<Map<String, Object>> t = new ArrayList<Map<String, Object>>();
    for (Object o : list(root.get(name))) {
      t.add(map(o));
    }
    return t;
  }

  static int id(Map<String, Object> r) {
    return i(r.get("id"));
  }

  static int i(Object o) {
    if (o instanceof Number) {
      return ((Number) o).intValue();
    }
    if (o instanceof String) {
      try {
        return new BigDecimal(((String) o).trim()).intValue();
      } catch (NumberFormatException e) {
        return 0;
      }
    }
    return 0;
  }

  static long l(Object o) {
    if (o instanceof Number) {
      return ((Number) o).longValue();
    }
    return i(o);
  }

  static BigDecimal dec(Object o) {
    if (o instanceof BigDecimal) {
      return (BigDecimal) o;
    }
    if (o instanceof Number) {
      return new BigDecimal(o.toString());
    }
    if (o instanceof String) {
      try {
        return new BigDecimal(((String) o).trim());
      } catch (NumberFormatException e) {
        return BigDecimal.ZERO;
      }
    }
    return BigDecimal.ZERO;
  }

  static String str(Object o) {
    return o == null ? "" : o.toString();
  }

  private static String str(Object o, String dflt) {
    return o == null || o.toString().isEmpty() ? dflt : o.toString();
  }

  static boolean blank(String s) {
    return s == null || s.trim().isEmpty();
  }

  /** First of the keys present in the request, as text (numbers too). */
  static String rs(Map<String, Object> q, String... keys) {
    for (String k : keys) {
      Object v = q.get(k);
      if (v != null && !(v instanceof Map) && !(v instanceof List)) {
        return v.toString();
      }
    }
    return null;
  }

  static int ri(Map<String, Object> q, String... keys) {
    for (String k : keys) {
      if (q.get(k) != null) {
        return i(q.get(k));
      }
    }
    return 0;
  }

  /** Seed times may be written "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (Beijing time); they become epoch ms. */
  private static void convertTimes(Object o) {
    if (o instanceof Map) {
      Map<String, Object> m = map(o);
      for (Map.Entry<String, Object> e : m.entrySet()) {
        if (TIME_KEYS.contains(e.getKey()) && e.getValue() instanceof String) {
          e.setValue(parseTime((String) e.getValue()));
        } else {
          convertTimes(e.getValue());
        }
      }
    } else if (o instanceof List) {
      for (Object e : list(o)) {
        convertTimes(e);
      }
    }
  }

  private static Long parseTime(String t) {
    String s = t.trim();
    if (s.length() == 10) {
      return LocalDate.parse(s).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }
    return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).atZone(ZONE).toInstant()
        .toEpochMilli();
  }
}
