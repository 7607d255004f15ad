package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.util.MCache;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;

/** The reading, courses and 沃创 tabs, their lists, banners and detail screens. */
public class BrowseTest extends AppTest {

  /** One page per child of 导读, rows by type, loading more up to the last page, each row's screen, the cache. */
  @Test
  public void readingTabPagesItsColumnsWithRowsByType() {
    Main2Activity main = launch();
    View read = tab(main, R.string.maintab1);
    assertEquals(List.of("精选", "资讯", "活动", "项目"), texts(read.findViewById(R.id.my_indicator)));
    PullToRefreshListView pull = page(main, 0);
    ListView list = pull.getRefreshableView();
    waitFor(() -> rows(list) == 10);
    // a banner (Column) row, then a news, a course, an activity and a project row
    assertEquals(List.of("精益创业实战 开课啦"), row(list, 1));
    assertEquals("创业政策解读", row(list, 2).get(0));
    assertEquals("创业入门：从想法到产品", row(list, 3).get(0));
    assertEquals(List.of("创业启航营", "创业启航营：为期一天的集中培训与交流。",
        local("MM月dd HH:mm", "2025-03-01 09:00") + " 至 " + local("MM月dd HH:mm", "2025-12-31 18:00"), "北京"), row(list, 4));
    assertEquals(R.drawable.ic_state_gray, dot(list, 4));
    assertEquals(List.of("山区支教计划", "沃创公益", local("yyyy-MM-dd", "2025-01-01 09:00"), "教育", "山区支教计划：项目介绍。"),
        row(list, 5));
    String[] screens = {"ClassPlayActivity {TAG_CLASS_ID=102}", "InfoDetailActivity {TAG_ID=301}",
        "ClassPlayActivity {TAG_CLASS_ID=101}", "SchemeDeatilActivity {TAG_ID=401}", "ProjectDeatilActivity {TAG_ID=501}"};
    for (int i = 1; i <= 5; i++) {
      tapRow(list, i);
      assertEquals(screens[i - 1], opened(main));
    }
    // pull up: the last page joins the first, then the end of the list
    assertTrue(pullUp(pull));
    waitFor(() -> rows(list) == 11);
    assertEquals("团队管理的七个习惯", row(list, 11).get(0));
    assertEquals(List.of("没有更多数据了"), row(list, 12));
    assertFalse(pullUp(pull));
    tapRow(list, 12); // a tap on the end row opens nothing
    assertNull(opened(main));
    // a tab of the indicator shows its column
    click(withText(read, "项目"));
    assertEquals(3, ((ViewPager) read.findViewById(R.id.view_pager)).getCurrentItem());
    ListView projects = page(main, 3).getRefreshableView();
    waitFor(() -> rows(projects) == 10);
    assertEquals("山区支教计划", row(projects, 1).get(0));
    // opened again, the tab shows the pages it had, without asking; a pull down starts again from page 1
    Main2Activity again = launch();
    tab(again, R.string.maintab1);
    PullToRefreshListView cached = page(again, 0);
    assertEquals(11, rows(cached.getRefreshableView()));
    cached.setRefreshing(true);
    waitFor(() -> rows(cached.getRefreshableView()) == 10);
  }

  /** A banner pages round its items; a tap opens what the shown item names. */
  @Test
  public void bannerPagesAndOpensWhatItsItemNames() {
    Main2Activity main = launch();
    follow(main, tab(main, R.string.maintab4), List.of("山区支教计划", "创业启航营", "创业政策解读"),
        List.of("ProjectDeatilActivity {TAG_ID=501}", "SchemeDeatilActivity {TAG_ID=401}",
            "InfoDetailActivity {TAG_ID=301}"));
    follow(main, tab(main, R.string.maintab2), List.of("精益创业实战", "融资路演技巧", "关于我们"),
        List.of("ClassPlayActivity {TAG_CLASS_ID=102}", "ClassPlayActivity {TAG_CLASS_ID=105}",
            "android.intent.action.VIEW http://img.wawo.example/page/about.html"));
  }

  /** A news row opens the article: title, time and text. */
  @Test
  public void newsRowOpensTheArticle() {
    Main2Activity main = launch();
    click(withText(tab(main, R.string.maintab1), "资讯"));
    ListView news = page(main, 1).getRefreshableView();
    waitFor(() -> rows(news) == 10);
    tapRow(news, 1);
    Activity info = next(main);
    waitFor(() -> text(info, R.id.info_title).equals("创业政策解读"));
    assertEquals(local("yyyy-MM-dd HH:mm", "2025-01-05 08:00"), text(info, R.id.info_time));
    assertTrue(shadowOf((WebView) info.findViewById(R.id.info_webview)).getLastLoadData().data
        .contains("<p>创业政策解读正文。</p>"));
  }

  /** An ongoing-project card opens the project: name, date, company, industry, description. */
  @Test
  public void projectCardOpensTheProject() {
    Main2Activity main = launch();
    tapRow(tab(main, R.string.maintab4).findViewById(R.id.do_project_gridview), 1);
    Activity project = next(main);
    waitFor(() -> text(project, R.id.project_name).equals("青少年编程普及"));
    assertEquals(List.of(local("yyyy-MM-dd", "2025-02-02 09:00"), "未来教育", "科技", "青少年编程普及：项目介绍。"),
        List.of(text(project, R.id.project_time), text(project, R.id.project_company),
            text(project, R.id.project_industry), text(project, R.id.project_desc)));
  }

  /** An activity, its sign-up (first without logging in), the confirmation and the cart. */
  @Test
  public void activitySignUpPutsItInTheCart() {
    Main2Activity main = launch();
    click(tab(main, R.string.maintab4).findViewById(R.id.new_active));
    Activity actives = next(main);
    ListView list = pullList(actives).getRefreshableView();
    waitFor(() -> rows(list) == 10);
    tapRow(list, 1);
    Activity scheme = next(actives);
    waitFor(() -> text(scheme, R.id.scheme_detail_name).equals("创业启航营"));
    assertEquals(List.of("北京", "￥199.00", "创业启航营：为期一天的集中培训与交流。"), List.of(
        text(scheme, R.id.scheme_detail_location), text(scheme, R.id.scheme_detail_price),
        text(scheme, R.id.scheme_detail_desc)));
    click(scheme, R.id.sign_up_button);
    assertEquals("您还没有登录", toast());
    logIn("13800000002", "123456");
    click(scheme, R.id.sign_up_button);
    PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
    assertTrue(confirm.isShowing());
    assertTrue(texts(confirm.getContentView()).containsAll(List.of("13800000002", "北京", "199.00",
        local("yyyy年MM月dd日 HH点mm", "2025-03-01 09:00"))));
    click(confirm.getContentView().findViewById(R.id.check_button));
    waitFor(() -> "加入购物车成功".equals(toast()));
    assertEquals("ShoppingCarActivity {}", opened(scheme));
    assertFalse(confirm.isShowing());
    assertEquals(401, ((Number) server.cartOf("13800000002").get(0).get("productId")).intValue());
  }

  /** The courses tab: banner, 最新 and 推荐, the three column buttons, section headers and cards. */
  @Test
  public void coursesTabOpensColumnsSectionsAndCards() {
    Main2Activity main = launch();
    View courses = tab(main, R.string.maintab2);
    assertTrue(texts(courses).containsAll(List.of("线上课堂", "线下课堂", "直播", "最新", "领导力十讲", "导师：黄磊",
        "推荐", "精益创业实战", "导师：李建国")));
    AdapterView<?> columns = courses.findViewById(R.id.cloum_grid_view);
    tapRow(columns, 1);
    assertTrue(opened(main).startsWith("ClassListAcitvity {TAG_MainClassClomnBean_VO_JSON={\"id\":32,\"name\":\"线下课堂\""));
    tapRow(columns, 2);
    assertEquals("LiveListAcitvity {TAG_TAG_CLOUM_ID=33}", opened(main));
    ViewGroup sections = courses.findViewById(R.id.class_main_tag_content_layout);
    click(sections.getChildAt(1).findViewById(R.id.tag_title_layout));
    assertTrue(opened(main).startsWith("ClassListAcitvity {TAG_MainClassClomnBean_VO_JSON={\"id\":35,\"name\":\"推荐\""));
    AdapterView<?> latest = sections.getChildAt(0).findViewById(R.id.contet_gridview1);
    tapRow(latest, 0);
    assertEquals("ClassPlayActivity {TAG_CLASS_ID=111}", opened(main));
    tapRow(latest, 3); // a priced live class, not logged in
    assertEquals("您还没有登录", toast());
    assertNull(opened(main));
    // a pull down loads the sections again, in place of the old ones
    PullToRefreshBase<?> pull = courses.findViewById(R.id.pull_reresh_scrollview);
    pull.setRefreshing(true);
    settle();
    assertEquals(2, sections.getChildCount());
    // left before its banner answers (the stand-in holds its replies), the tab still ends its next pull
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    synchronized (server) {
      pull.setRefreshing(true);
      idle();
      tabs.setCurrentTabByTag(main.getString(R.string.maintab1));
      idle();
    }
    tab(main, R.string.maintab2);
    pull.setRefreshing(true);
    settle();
    View section = sections.getChildAt(0);
    pull.setRefreshing(true);
    settle();
    assertNotSame(section, sections.getChildAt(0));
  }

  /** A course column's list, paged to its end; a row opens its class. */
  @Test
  public void courseColumnListsItsClassesPaged() {
    Main2Activity main = launch();
    tapRow(tab(main, R.string.maintab2).findViewById(R.id.cloum_grid_view), 0);
    Activity online = next(main);
    assertTrue(texts(online).contains("线上课堂"));
    PullToRefreshListView pull = pullList(online);
    ListView list = pull.getRefreshableView();
    waitFor(() -> rows(list) == 10);
    assertEquals("创业入门：从想法到产品", row(list, 1).get(0));
    assertTrue(pullUp(pull));
    waitFor(() -> rows(list) == 11);
    assertEquals("领导力十讲", row(list, 11).get(0));
    assertFalse(pullUp(pull));
    tapRow(list, 12); // the end row
    assertNull(opened(online));
    tapRow(list, 2);
    assertEquals("ClassPlayActivity {TAG_CLASS_ID=102}", opened(online));
  }

  /** The 沃创 tab: banner, ongoing projects, its four buttons. */
  @Test
  public void woCreateTabShowsProjectsAndOpensItsButtons() {
    Main2Activity main = launch();
    View wo = tab(main, R.string.maintab4);
    AdapterView<?> projects = wo.findViewById(R.id.do_project_gridview);
    assertEquals(2, projects.getCount());
    assertTrue(texts(wo).containsAll(List.of("最新活动", "项目案例", "服务", "山区支教计划", "青少年编程普及")));
    tapRow(projects, 0);
    assertEquals("ProjectDeatilActivity {TAG_ID=501}", opened(main));
    int[] buttons = {R.id.new_active, R.id.project_sample, R.id.wawo_service, R.id.top_right_message_button};
    String[] screens = {"NewActiveListAcitvity {}", "ProjectSampleListAcitvity {}", "WoServiceActivity {}",
        "MyNoticeActivity {}"};
    for (int i = 0; i < buttons.length; i++) {
      click(wo.findViewById(buttons[i]));
      assertEquals(screens[i], opened(main));
    }
  }

  /** Latest activities, paged, with their state dots; a row opens the activity. */
  @Test
  public void latestActivitiesListPagedWithStates() {
    Main2Activity main = launch();
    click(tab(main, R.string.maintab4).findViewById(R.id.new_active));
    Activity actives = next(main);
    assertTrue(texts(actives).contains("最新活动"));
    PullToRefreshListView pull = pullList(actives);
    ListView list = pull.getRefreshableView();
    waitFor(() -> rows(list) == 10);
    assertEquals(List.of("营销特训营", "营销特训营：为期一天的集中培训与交流。",
        local("yyyy-MM-dd", "2030-05-01 09:00") + " 至 " + local("yyyy-MM-dd", "2030-05-01 18:00"), "深圳"), row(list, 3));
    assertEquals(R.drawable.ic_state_red, dot(list, 3));
    assertEquals(R.drawable.ic_state_gray, dot(list, 5));
    assertTrue(pullUp(pull));
    waitFor(() -> rows(list) == 11);
    assertEquals("互联网+ 大赛辅导", row(list, 11).get(0));
    assertFalse(pullUp(pull));
    tapRow(list, 3);
    assertEquals("SchemeDeatilActivity {TAG_ID=403}", opened(actives));
  }

  /** Project cases, paged; a row opens the project. */
  @Test
  public void projectCasesListPaged() {
    Main2Activity main = launch();
    click(tab(main, R.string.maintab4).findViewById(R.id.project_sample));
    Activity cases = next(main);
    assertTrue(texts(cases).contains("项目案例"));
    PullToRefreshListView pull = pullList(cases);
    ListView list = pull.getRefreshableView();
    waitFor(() -> rows(list) == 10);
    assertEquals(List.of("青少年编程普及", "未来教育", local("yyyy-MM-dd", "2025-02-02 09:00"), "科技",
        "青少年编程普及：项目介绍。"), row(list, 2));
    assertTrue(pullUp(pull));
    waitFor(() -> rows(list) == 11);
    assertEquals("高校导师结对", row(list, 11).get(0));
    assertFalse(pullUp(pull));
    tapRow(list, 12); // the end row
    assertNull(opened(cases));
    tapRow(list, 2);
    assertEquals("ProjectDeatilActivity {TAG_ID=502}", opened(cases));
  }

  // ------------------------------------------------------------------ helpers

  /** Shows a tab of the main screen as a tap on it does; returns the tab's view. */
  private static View tab(Main2Activity main, int title) {
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    String tag = main.getString(title);
    tabs.setCurrentTabByTag(tag);
    settle();
    return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
  }

  /** The list of the reading tab's page at the given position. */
  private static PullToRefreshListView page(Main2Activity main, int position) {
    View v = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.maintab1))
        .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    return v.findViewById(R.id.pulllistview);
  }

  private static PullToRefreshListView pullList(Activity a) {
    return a.findViewById(R.id.pulllistview);
  }

  /** Data rows of a list (without the pull library's header row and a footer). */
  private static int rows(ListView list) {
    return list.getAdapter() == null ? 0
        : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
  }

  /** The texts the row at a list position shows. */
  private static List<String> row(ListView list, int position) {
    return texts(list.getAdapter().getView(position, null, list));
  }

  private static void tapRow(AdapterView<?> list, int position) {
    list.performItemClick(list.getAdapter().getView(position, null, list), position,
        list.getAdapter().getItemId(position));
    idle();
  }

  /** Pulls the list up past its end, as a drag does where the screen allows it; false where it does not. */
  private static boolean pullUp(PullToRefreshBase<?> view) {
    PullToRefreshBase.Mode mode = view.getMode();
    if (mode != PullToRefreshBase.Mode.BOTH && mode != PullToRefreshBase.Mode.PULL_FROM_END) {
      return false;
    }
    view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    view.setRefreshing(true);
    return true;
  }

  /** "Screen {extras}" of what the activity started last (an implicit intent: "action data"), or null. */
  private static String opened(Activity from) {
    Intent i = shadowOf(from).getNextStartedActivity();
    if (i == null) {
      return null;
    }
    if (i.getComponent() == null) {
      return i.getAction() + " " + i.getDataString();
    }
    String name = i.getComponent().getClassName();
    Map<String, Object> extras = new TreeMap<>();
    Bundle b = i.getExtras();
    if (b != null) {
      for (String key : b.keySet()) {
        extras.put(key, b.get(key));
      }
    }
    return name.substring(name.lastIndexOf('.') + 1) + " " + extras;
  }

  /** Checks a banner page by page (each tap, then a swipe to the next page), from the item it shows. */
  private static void follow(Activity main, View tab, List<String> names, List<String> screens) {
    View banner = tab.findViewById(R.id.banner_layout);
    ViewPager pager = banner.findViewById(R.id.banner_view_pager);
    waitFor(() -> names.contains(text(banner, R.id.banner_desc)));
    int first = names.indexOf(text(banner, R.id.banner_desc));
    for (int i = 0; i <= names.size(); i++) {
      int k = (first + i) % names.size();
      assertEquals(names.get(k), text(banner, R.id.banner_desc));
      pager.getChildAt(0).performClick();
      assertEquals(screens.get(k), opened(main));
      pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    }
  }

  /** The state dot of an activity row. */
  private static int dot(ListView list, int position) {
    ImageView v = list.getAdapter().getView(position, null, list).findViewById(R.id.scheme_status_image);
    return shadowOf(v.getDrawable()).getCreatedFromResId();
  }

  /** A stand-in time (Asia/Shanghai, as the seed gives it) as the phone shows it in its own zone. */
  private static String local(String pattern, String shanghai) {
    SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    in.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    try {
      return new SimpleDateFormat(pattern, Locale.CHINA).format(in.parse(shanghai));
    } catch (ParseException e) {
      throw new AssertionError(e);
    }
  }

  private static View withText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static String text(Activity a, int id) {
    return text(a.getWindow().getDecorView(), id);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
