/*
 * Stand-in for the app's back-end (test support, not shipped; the real server cannot be had).
 * A small working HTTP/1.1 server on 127.0.0.1 built on the JDK alone: plain sockets, because
 * com.sun.net.httpserver answers 400 to the header with an empty name ("": "1.1") that util/http/HttpUtil
 * sends on every call. The app's HTTP client uses it as its HTTP proxy, so requests arrive with absolute URIs naming many hosts and
 * the prefixes center, app_center, wawo_center, shop_center, course_center: it routes on the path
 * after /api/rest/ alone. Every call is a JSON POST answered 200 with {code, message, data}, the body
 * gzip-compressed WITHOUT a Content-Encoding header (util/http/JsonReqHandler gunzips it itself).
 * Any other path is the image/video host of the data: a small PNG, or a few bytes for a video.
 * The store is in memory, seeded from stubs/server/seed.json (relative to the working directory, or
 * the path in system property stub.server.seed). SMS codes are printed to stdout and kept for tests
 * (lastSmsCode); the payment stand-in settles an order through order/notify.
 */
package cn.dorvetia.wawoapp.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

public final class StubServer {

  public static final String SEED_PROPERTY = "stub.server.seed";
  public static final String DEFAULT_SEED = "stubs/server/seed.json";

  private static final byte[] PNG = png(64, 64, 0x7FA7C9);
  private static final byte[] VIDEO = "stand-in video bytes".getBytes(StandardCharsets.US_ASCII);

  private final ServerSocket socket;
  private final ExecutorService executor;
  private final Store store;
  private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());

  private StubServer(ServerSocket socket, ExecutorService executor, Store store) {
    this.socket = socket;
    this.executor = executor;
    this.store = store;
  }

  /** Starts a stand-in on 127.0.0.1:port (0 = a free port) with a fresh store from the seed file. */
  public static StubServer start(int port) throws IOException {
    String seed = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
    Store store = new Store(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
    ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
      }
    });
    final StubServer stub = new StubServer(socket, executor, store);
    executor.execute(new Runnable() {
      @Override
      public void run() {
        stub.acceptLoop();
      }
    });
    return stub;
  }

  public static void main(String[] args) throws IOException, InterruptedException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
    StubServer stub = start(port);
    System.out.println("[stub-server] listening on 127.0.0.1:" + stub.port());
    new CountDownLatch(1).await();
  }

  public int port() {
    return socket.getLocalPort();
  }

  public void stop() {
    try {
      socket.close();
    } catch (IOException e) {
      // closing anyway
    }
    synchronized (open) {
      for (Socket s : open) {
        try {
          s.close();
        } catch (IOException e) {
          // closing anyway
        }
      }
    }
    executor.shutdownNow();
  }

  // ------------------------------------------------------------------ test accessors

  /** The last SMS code sent to mobile (any type), or null. */
  public synchronized String lastSmsCode(String mobile) {
    return store.lastSms.get(mobile);
  }

  /** Sets the update check fields of client/init (the app's versionCode is 1). */
  public synchronized void setUpdate(int internalVersion, int forceUpdate) {
    store.setUpdate(internalVersion, forceUpdate);
  }

  /** Opens a session for a registered user, as user/login would; returns its sid. */
  public synchronized String openSession(String mobile) {
    Map<String, Object> u = store.userByMobile(mobile);
    return u == null ? null : store.openSession(u);
  }

  /** The user record (id, mobile, password, name, vc, sm_pic, properties...), or null. */
  public synchronized Map<String, Object> userByMobile(String mobile) {
    Map<String, Object> u = store.userByMobile(mobile);
    return u == null ? null : copy(u);
  }

  /** Orders of a user: id, status (OrderState name), products [{productId, price, couponId, vc}], realPrice... */
  public synchronized List<Map<String, Object>> ordersOf(String mobile) {
    return rows(store.orders, mobile);
  }

  /** Favourites of a user: id, res_type, res_id, res_name. */
  public synchronized List<Map<String, Object>> favoritesOf(String mobile) {
    return rows(store.favorites, mobile);
  }

  /** Cart lines of a user: id, productId. */
  public synchronized List<Map<String, Object>> cartOf(String mobile) {
    return rows(store.cart, mobile);
  }

  /** Coupons of a user: discountUserId, isUse, price, code... */
  public synchronized List<Map<String, Object>> couponsOf(String mobile) {
    return rows(store.coupons, mobile);
  }

  /** Messages of a user: id, name, content, is_read. */
  public synchronized List<Map<String, Object>> messagesOf(String mobile) {
    return rows(store.messages, mobile);
  }

  /** Browse history of a user: id, productId, createTime. */
  public synchronized List<Map<String, Object>> historyOf(String mobile) {
    return rows(store.history, mobile);
  }

  /** Comments on a course: id, userId, content, date. */
  public synchronized List<Map<String, Object>> commentsOn(int productId) {
    List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> c : store.comments) {
      if (Store.i(c.get("res_id")) == productId) {
        out.add(copy(c));
      }
    }
    return out;
  }

  /** Feedback received: userId, keyword, content. */
  public synchronized List<Map<String, Object>> feedback() {
    List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> f : store.feedback) {
      out.add(copy(f));
    }
    return out;
  }

  /** Product ids the user has bought (paid orders). */
  public synchronized Set<Integer> boughtBy(String mobile) {
    Set<Integer> out = new HashSet<Integer>();
    Map<String, Object> u = store.userByMobile(mobile);
    for (Map<String, Object> p : store.products) {
      if (store.bought(u, Store.id(p))) {
        out.add(Store.id(p));
      }
    }
    return out;
  }

  /** What the payment stand-in's notification does: the order becomes completePayment. */
  public synchronized boolean notifyPaid(int orderId) {
    Map<String, Object> q = new LinkedHashMap<String, Object>();
    q.put("out_trade_no", String.valueOf(orderId));
    q.put("trade_status", "TRADE_SUCCESS");
    return Store.OK.equals(store.notifyPayment(q).get("code"));
  }

  private List<Map<String, Object>> rows(List<Map<String, Object>> table, String mobile) {
    List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
    Map<String, Object> u = store.userByMobile(mobile);
    if (u != null) {
      for (Map<String, Object> r : store.rowsOf(table, Store.id(u))) {
        out.add(copy(r));
      }
    }
    return out;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> copy(Map<String, Object> r) {
    return (Map<String, Object>) Json.parse(Json.write(r));
  }

  // ------------------------------------------------------------------ HTTP

  private void acceptLoop() {
    while (!socket.isClosed()) {
      final Socket s;
      try {
        s = socket.accept();
      } catch (IOException e) {
        return;
      }
      open.add(s);
      try {
        executor.execute(new Runnable() {
          @Override
          public void run() {
            connection(s);
          }
        });
      } catch (RuntimeException e) {
        close(s);
      }
    }
  }

  /** One client connection: requests one after another while it is kept alive. */
  private void connection(Socket s) {
    try {
      s.setSoTimeout(60000);
      InputStream in = new BufferedInputStream(s.getInputStream());
      OutputStream out = s.getOutputStream();
      while (true) {
        String head = readHead(in);
        if (head == null) {
          return;
        }
        String[] lines = head.split("\r\n");
        String[] start = lines[0].split(" ");
        if (start.length < 2) {
          respond(out, 400, "text/plain", new byte[0], false, false);
          return;
        }
        String method = start[0].toUpperCase(Locale.ROOT);
        boolean http10 = start.length > 2 && "HTTP/1.0".equalsIgnoreCase(start[2]);
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (int k = 1; k < lines.length; k++) {
          int colon = lines[k].indexOf(':');
          if (colon >= 0) {
            headers.put(lines[k].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[k].substring(colon + 1).trim());
          }
        }
        String connection = headers.containsKey("connection") ? headers.get("connection").toLowerCase(Locale.ROOT) : "";
        boolean keep = http10 ? connection.contains("keep-alive") : !connection.contains("close");
        if ("CONNECT".equals(method)) {
          respond(out, 501, "text/plain", "no tunnelling".getBytes(StandardCharsets.US_ASCII), false, false);
          return;
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
          out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
          out.flush();
        }
        byte[] body = readBody(in, headers);
        String path;
        try {
          path = new URI(start[1]).getPath();
        } catch (Exception e) {
          int q = start[1].indexOf('?');
          path = q < 0 ? start[1] : start[1].substring(0, q);
        }
        serve(out, method, path == null || path.isEmpty() ? "/" : path, body, keep);
        if (!keep) {
          return;
        }
      }
    } catch (IOException e) {
      // client went away
    } finally {
      close(s);
    }
  }

  private void close(Socket s) {
    open.remove(s);
    try {
      s.close();
    } catch (IOException e) {
      // closing anyway
    }
  }

  /** The request line and headers up to the blank line, or null at the end of the stream. */
  private static String readHead(InputStream in) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    int state = 0;
    while (true) {
      int c;
      try {
        c = in.read();
      } catch (SocketException e) {
        c = -1;
      }
      if (c < 0) {
        if (b.size() == 0) {
          return null;
        }
        throw new EOFException();
      }
      if (b.size() == 0 && (c == '\r' || c == '\n')) {
        continue;
      }
      b.write(c);
      state = (c == '\r' && (state == 0 || state == 2)) || (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
      if (state == 4) {
        String t = new String(b.toByteArray(), StandardCharsets.UTF_8);
        return t.substring(0, t.length() - 4);
      }
      if (b.size() > 65536) {
        throw new IOException("request head too long");
      }
    }
  }

  private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
      while (true) {
        String size = readLine(in);
        int semi = size.indexOf(';');
        int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
        if (n == 0) {
          while (!readLine(in).isEmpty()) {
            // trailers
          }
          return b.toByteArray();
        }
        copy(in, b, n);
        readLine(in);
      }
    }
    String length = headers.get("content-length");
    if (length != null) {
      copy(in, b, Integer.parseInt(length.trim()));
    }
    return b.toByteArray();
  }

  private static String readLine(InputStream in) throws IOException {
    StringBuilder b = new StringBuilder();
    int c;
    while ((c = in.read()) >= 0 && c != '\n') {
      if (c != '\r') {
        b.append((char) c);
      }
    }
    if (c < 0) {
      throw new EOFException();
    }
    return b.toString();
  }

  private static void copy(InputStream in, ByteArrayOutputStream b, int n) throws IOException {
    byte[] buf = new byte[8192];
    while (n > 0) {
      int r = in.read(buf, 0, Math.min(buf.length, n));
      if (r < 0) {
        throw new EOFException();
      }
      b.write(buf, 0, r);
      n -= r;
    }
  }

  private void serve(OutputStream out, String method, String path, byte[] in, boolean keep) throws IOException {
    boolean head = "HEAD".equals(method);
    int at = path.indexOf("/api/rest/");
    if (at < 0) {
      serveAsset(out, path, head, keep);
      return;
    }
    String route = path.substring(at + "/api/rest/".length());
    while (route.endsWith("/")) {
      route = route.substring(0, route.length() - 1);
    }
    Map<String, Object> reply;
    try {
      String text = new String(in, StandardCharsets.UTF_8).trim();
      Map<String, Object> q = Store.map(text.isEmpty() ? null : Json.parse(text));
      synchronized (this) {
        reply = store.handle(route, q);
      }
    } catch (IllegalArgumentException e) {
      reply = Store.fail(Store.FAIL, "请求格式错误");
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply = Store.fail(Store.FAIL, "服务器错误");
    }
    System.out.println("[stub-server] " + route + " -> " + reply.get("code") + " " + reply.get("message"));
    byte[] json = Json.write(reply).getBytes(StandardCharsets.UTF_8);
    ByteArrayOutputStream gz = new ByteArrayOutputStream();
    GZIPOutputStream zip = new GZIPOutputStream(gz);
    zip.write(json);
    zip.close();
    respond(out, 200, "application/json;charset=utf-8", gz.toByteArray(), head, keep);
  }

  private void serveAsset(OutputStream out, String path, boolean head, boolean keep) throws IOException {
    byte[] upload;
    synchronized (this) {
      upload = store.uploads.get(path);
    }
    String p = path.toLowerCase(Locale.ROOT);
    if (upload != null) {
      respond(out, 200, "image/jpeg", upload, head, keep);
    } else if (p.endsWith(".mp4") || p.endsWith(".flv") || p.endsWith(".m3u8") || p.endsWith(".3gp")
        || p.endsWith(".ts") || p.endsWith(".mkv")) {
      respond(out, 200, "video/mp4", VIDEO, head, keep);
    } else if (p.endsWith(".apk")) {
      respond(out, 200, "application/vnd.android.package-archive", VIDEO, head, keep);
    } else if (p.endsWith(".html") || p.endsWith(".htm")) {
      respond(out, 200, "text/html;charset=utf-8", "<html><body>stand-in page</body></html>".getBytes(
          StandardCharsets.UTF_8), head, keep);
    } else {
      respond(out, 200, "image/png", PNG, head, keep);
    }
  }

  private static void respond(OutputStream out, int status, String type, byte[] body, boolean head, boolean keep)
      throws IOException {
    String reason = status == 200 ? "OK" : status == 400 ? "Bad Request" : "Not Implemented";
    String h = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
        + body.length + "\r\nConnection: " + (keep ? "keep-alive" : "close") + "\r\n\r\n";
    out.write(h.getBytes(StandardCharsets.US_ASCII));
    if (!head) {
      out.write(body);
    }
    out.flush();
  }

  /** A solid-colour RGB PNG of w x h, made in code. */
  static byte[] png(int w, int h, int rgb) {
    try {
      ByteArrayOutputStream raw = new ByteArrayOutputStream();
      for (int y = 0; y < h; y++) {
        raw.write(0);
        for (int x = 0; x < w; x++) {
          raw.write((rgb >> 16) & 0xFF);
          raw.write((rgb >> 8) & 0xFF);
          raw.write(rgb & 0xFF);
        }
      }
      ByteArrayOutputStream z = new ByteArrayOutputStream();
      DeflaterOutputStream dz = new DeflaterOutputStream(z, new Deflater(9));
      dz.write(raw.toByteArray());
      dz.close();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream d = new DataOutputStream(out);
      d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
      ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
      DataOutputStream hd = new DataOutputStream(ihdr);
      hd.writeInt(w);
      hd.writeInt(h);
      hd.write(new byte[] {8, 2, 0, 0, 0});
      chunk(d, "IHDR", ihdr.toByteArray());
      chunk(d, "IDAT", z.toByteArray());
      chunk(d, "IEND", new byte[0]);
      return out.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    d.writeInt(data.length);
    d.write(t);
    d.write(data);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    d.writeInt((int) crc.getValue());
  }
}
