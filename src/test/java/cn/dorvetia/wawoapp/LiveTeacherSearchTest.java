/*
 * Drives the live class list, the teachers tab and teacher pages, and the search screen under
 * Robolectric. Each test checks what a screen shows, which screen or intent a tap starts, and what
 * the test server records for the user. Static helpers switch the main screen's tab host and tap
 * list rows by building each row view from the adapter. They also collect row texts from every
 * adapter position, so rows outside the drawn area are checked too. Most tests launch a fresh main
 * screen. The search tests keep one main screen in a field, so a second search screen opens from
 * the same one the first did.
 */
package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.LiveListAcitvity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.LivePlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ShoppingCarActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity;
import cn.dorvetia.wawoapp.dao.entity.SearchEntity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Live classes, teachers, search and its history. */
public class LiveTeacherSearchTest extends AppTest {

  private static final String USER = "13800000001";

  @SuppressWarnings("unchecked")
  private static <T extends Fragment> T tab(Main2Activity main, int title) {
    // Tabs are tagged with their title strings, so switching by tag and looking the fragment up by
    // the same tag reach one fragment.
    String tag = main.getString(title);
    ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
    settle();
    // The cast is unchecked, so a wrong fragment type fails only when the caller assigns the
    // result, with a ClassCastException.
    return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Taps the row at a list position (the lists' own header row is position 0). */
  private static void tapRow(AbsListView list, int position) {
    // The row is built fresh from the adapter, not taken from the list's children, so any position
    // can be tapped even if it is not laid out.
    View row = list.getAdapter().getView(position, null, list);
    // performItemClick fires the list's item click listener with the adapter's id for that
    // position, as a real tap would.
    list.performItemClick(row, position, list.getAdapter().getItemId(position));
    idle();
  }

  /** The texts of every row of a list as the list draws them (also those below the fold). */
  private static List<String> rowTexts(AbsListView list) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Each position's view is built anew and all its texts are appended in order, so one row can
      // add several strings.
      out.addAll(texts(list.getAdapter().getView(i, null, list)));
    }
    return out;
  }

  private static ListView list(Activity a) {
    return ((PullToRefreshListView) a.findViewById(R.id.pulllistview)).getRefreshableView();
  }

  private static String started(Activity a) {
    Intent i = shadowOf(a).peekNextStartedActivity();
    // Gives the started component's class name, the action for an implicit intent, or null when
    // nothing started. Peeking leaves the intent queued for later checks.
    return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
  }

  /** The live list from the courses tab's 直播 button, loaded. */
  private LiveListAcitvity openLiveList() {
    Main2Activity main = launch();
    Fragment courses = tab(main, R.string.maintab2);
    // Position 2 of the courses tab's grid is taken as the 直播 entry.
    tapRow((AbsListView) courses.getView().findViewById(R.id.cloum_grid_view), 2);
    final LiveListAcitvity live = next(main);
    // Waits for a class title, which shows the list's data arrived and not just its header.
    waitFor(() -> rowTexts(list(live)).contains("直播：管理者沟通课"));
    return live;
  }

  /**
   * Fills in the login screen that a gate opened and waits for it to finish, which shows the login
   * went through.
   */
  private void logInThrough(Activity login) {
    type(login, R.id.user_name, USER);
    type(login, R.id.user_pwd, "123456");
    click(login, R.id.commint_button);
    waitFor(login::isFinishing);
  }

  @Test
  public void liveListShowsPricesAndBoughtClassesAfterLogin() {
    final LiveListAcitvity live = openLiveList();
    List<String> t = rowTexts(list(live));
    // The drawn row texts are the assertion message, so a failure shows what the list held.
    assertTrue(t.toString(), texts(live).contains("直播"));
    assertTrue(t.toString(), t.containsAll(Arrays.asList("直播：创业问答夜谈", "直播：融资季公开课",
        "线上直播间", "￥59.00", "￥99.00", "进入直播", "没有更多数据了")));
    // a new user taps the free class: the live screen closes at once (not logged in)
    tapRow(list(live), 1);
    LivePlayActivity play = next(live);
    assertTrue(play.isFinishing());
    // after logging in the list reloads: the bought class (203) shows 进入直播 instead of its price
    logIn(USER, "123456");
    // Once ￥99.00 is gone the reload has replaced the bought class's price, while ￥59.00 remains,
    // so only that class changed.
    waitFor(() -> !rowTexts(list(live)).contains("￥99.00"));
    assertTrue(rowTexts(list(live)).contains("￥59.00"));
  }

  @Test
  public void buyPaidLiveClassIntoCart() {
    LiveListAcitvity live = openLiveList();
    tapRow(list(live), 2);
    // Without a login, tapping the paid class only shows a toast and opens no buy popup.
    assertEquals("您还没有登录", toast());
    assertNull(shadowOf(app()).getLatestPopupWindow());
    logIn(USER, "123456");
    settle();
    tapRow(list(live), 2);
    // Logged in, the same row opens a popup window holding the title, the teacher and the price.
    PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
    assertTrue(pop.isShowing());
    List<String> t = texts(pop.getContentView());
    assertTrue(t.toString(), t.containsAll(Arrays.asList("直播：融资季公开课", "黄磊", "59.0")));
    // Confirming is checked four ways: the toast, the closed popup, the started cart screen and
    // the server's cart.
    click(pop.getContentView().findViewById(R.id.check_button));
    waitFor(() -> "加入购物车成功".equals(toast()));
    assertFalse(pop.isShowing());
    assertEquals(ShoppingCarActivity.class.getName(), started(live));
    List<String> inCart = new ArrayList<>();
    // String.valueOf lets a numeric or a text product id both match 202.
    server.cartOf(USER).forEach(c -> inCart.add(String.valueOf(c.get("productId"))));
    assertTrue(inCart.toString(), inCart.contains("202"));
  }

  @Test
  public void joinFreeLiveClassAndLeave() {
    logIn(USER, "123456");
    LiveListAcitvity live = openLiveList();
    tapRow(list(live), 1);
    // get rather than peek takes the join intent off the queue; it is reused twice below.
    Intent join = shadowOf(live).getNextStartedActivity();
    // a class whose room number is blank is refused
    Intent blank = new Intent(join).putExtra("TAG_CLASS_JSON",
        join.getStringExtra("TAG_CLASS_JSON").replace("\"100201\"", "\" \""));
    // The copy differs from the real join only in the room number, swapped for a single space
    // inside the class JSON, so the screen must reject it and close.
    LivePlayActivity refused = start(blank);
    assertEquals("房间ID和房间密码不能为空", toast());
    assertTrue(refused.isFinishing());

    final LivePlayActivity play = start(join);
    waitFor(() -> "您已加入成功".equals(toast()));
    View exit = play.findViewById(R.id.exit_button);
    // Tapping the video frame slides the controls in; the test waits until the exit button's
    // translationY turns positive.
    click(play, R.id.live_frame_layout);
    waitFor(() -> exit.getTranslationY() > 0);
    click(exit);
    // The exit asks for confirmation in a dialog, and only its confirm button ends the screen.
    Dialog tip = ShadowDialog.getLatestDialog();
    assertTrue(tip.isShowing());
    tip.findViewById(R.id.confirm_button).performClick();
    idle();
    assertTrue(play.isFinishing());
  }

  @Test
  public void teachersTabPagesCachesAndOpensCourses() {
    Main2Activity main = launch();
    final ListView list = teacherList(main);
    View teachers = (View) list.getParent().getParent(); // the tab's own view
    assertTrue(texts(list).containsAll(Arrays.asList("李建国", "企业管理 · 创业辅导", "创业入门：从想法到产品")));
    // the message button of a new user asks for the login first; search opens the search screen
    click(teachers.findViewById(R.id.top_right_message_button));
    assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    click(teachers.findViewById(R.id.serach_button));
    assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // the course strip of the first teacher (3 courses) opens a course
    RecyclerView strip = list.getChildAt(1).findViewById(R.id.class_list);
    // The first teacher's row is child 1, after the header at child 0. Its course strip must be
    // shown, and its first course carries id 101.
    assertEquals(View.VISIBLE, strip.getVisibility());
    click(strip.getChildAt(0));
    Intent course = shadowOf(main).getNextStartedActivity();
    assertEquals(ClassPlayActivity.class.getName(), course.getComponent().getClassName());
    assertEquals(101, course.getIntExtra("TAG_CLASS_ID", -1));
    // pull up: the second page (12 teachers in all) and the end footer
    pullUp(list);
    // a new start shows the cached 12 teachers and asks for no refresh
    Main2Activity again = launch();
    ((FragmentTabHost) again.findViewById(android.R.id.tabhost)).setCurrentTabByTag(again.getString(R.string.maintab3));
    // Drains the main looper directly so the tab's fragment view exists before the list is looked
    // up.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    final ListView cached = ((PullToRefreshListView) again.getSupportFragmentManager()
        .findFragmentByTag(again.getString(R.string.maintab3)).getView().findViewById(R.id.pulllistview))
        .getRefreshableView();
    settle();
    // 1 + 12 + 1 = 14 rows: header, the 12 cached teachers and the end footer, with no new load
    // needed.
    assertEquals(1 + 12 + 1, cached.getAdapter().getCount());
  }

  /** Pulls the teacher list up: the second page (12 teachers in all) and the end footer. */
  private static void pullUp(final ListView list) {
    ((PullToRefreshListView) list.getParent()).setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    ((PullToRefreshListView) list.getParent()).setRefreshing(true);
    // 14 rows: header, 12 teachers (the first page of 10 plus 2 more) and the no-more footer.
    waitFor(() -> list.getAdapter().getCount() == 1 + 12 + 1);
  }

  /** The teachers tab's list, its first page loaded. */
  private ListView teacherList(Main2Activity main) {
    Fragment teachers = tab(main, R.string.maintab3);
    final ListView list = ((PullToRefreshListView) teachers.getView().findViewById(R.id.pulllistview))
        .getRefreshableView();
    // 1 + 10: the header row plus a first page of 10 teachers.
    waitFor(() -> list.getAdapter().getCount() == 1 + 10);
    return list;
  }

  /** A teacher of the teachers tab (row 1: 李建国, row 2: 张慧), opened by tapping the row. */
  private TeacherDetailActivity openTeacher(int row) {
    Main2Activity main = launch();
    tapRow(teacherList(main), row);
    return next(main);
  }

  @Test
  public void teacherPageShowsDetails() {
    Main2Activity main = launch();
    final ListView list = teacherList(main);
    // scrolled to the end, a tap on the "no more" footer opens nothing
    pullUp(list);
    // Position 13 is the end footer, after the header at 0 and teachers at 1 to 12.
    tapRow(list, 13);
    assertNull(shadowOf(main).peekNextStartedActivity());
    tapRow(list, 1);
    final TeacherDetailActivity detail = next(main);
    waitFor(() -> texts(detail).contains("企业管理 · 创业辅导"));
    // The expected list is every text of the screen in drawing order, so the name is expected
    // twice as the layout draws it.
    assertEquals(Arrays.asList("返回", "李建国", "李建国", "企业管理 · 创业辅导", "李建国，十年企业管理经验，服务过上百家初创企业。",
        "主讲《企业管理》系列课程。", "帮助多家企业完成企业管理升级。", "教授，从业十年。", "预约"), texts(detail));
  }

  /**
   * Finds the like button by the drawable resource it was made from, either yellow like icon, and
   * fails the test when none is found.
   */
  private static ImageButton likeButton(Activity a) {
    List<View> all = new ArrayList<>();
    views(a.getWindow().getDecorView(), all);
    for (View v : all) {
      // Buttons whose drawable has no recorded source resource (id 0) are skipped before the
      // comparison.
      if (v instanceof ImageButton && shadowOf(((ImageButton) v).getDrawable()).getCreatedFromResId() != 0) {
        int res = shadowOf(((ImageButton) v).getDrawable()).getCreatedFromResId();
        if (res == R.drawable.ico_top_like_yellow || res == R.drawable.ico_top_likes_yellow) {
          return (ImageButton) v;
        }
      }
    }
    throw new AssertionError("no like button");
  }

  /**
   * Collects v and every view below it depth-first, each parent before its children.
   */
  private static void views(View v, List<View> out) {
    out.add(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        views(((ViewGroup) v).getChildAt(i), out);
      }
    }
  }

  @Test
  public void favouriteATeacher() {
    final TeacherDetailActivity detail = openTeacher(2);
    settle();
    final ImageButton like = likeButton(detail);
    // a new user is sent to log in first
    click(like);
    // A logged-out like tap opens the login screen, which is filled in and closed here.
    logInThrough(next(detail));
    click(like);
    // The icon switching to ico_top_likes_yellow is the sign the favourite was saved.
    waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ico_top_likes_yellow);
    boolean saved = false;
    for (java.util.Map<String, Object> f : server.favoritesOf(USER)) {
      // A match needs both type Teacher and id 1002; String.valueOf lets a numeric id match too.
      saved |= "Teacher".equals(f.get("res_type")) && "1002".equals(String.valueOf(f.get("res_id")));
    }
    assertTrue(server.favoritesOf(USER).toString(), saved);
    click(like);
    // A second tap on a saved teacher only shows a toast.
    assertEquals("已收藏，在我的收藏中可删除", toast());
  }

  @Test
  public void bookATeacherDialsTheNumber() {
    final TeacherDetailActivity detail = openTeacher(1);
    waitFor(() -> texts(detail).contains("企业管理 · 创业辅导"));
    click(detail, R.id.yuyue_button);
    Intent dial = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // Booking starts an ACTION_DIAL intent with the teacher's number, so nothing is called until
    // the user confirms.
    assertEquals("tel:13900001001", dial.getDataString());
  }

  /** The search screen from the courses tab's search button. */
  private Main2Activity main;

  private SearchActivity openSearch() {
    // One main screen is launched per test and kept, so a second openSearch starts its search
    // screen from the same main screen.
    if (main == null) {
      main = launch();
    }
    Fragment courses = tab(main, R.string.maintab2);
    click(courses.getView().findViewById(R.id.serach_button));
    return next(main);
  }

  private static void search(SearchActivity s, String keyword) {
    type(s, R.id.search_et, keyword);
    click(s, R.id.search_button);
    // Waits until no dialog is showing, which the test takes as the end of the search request.
    waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    settle();
  }

  @Test
  public void searchShowsResultsThatOpenTheirScreens() {
    final SearchActivity s = openSearch();
    assertEquals("搜索导师、课程、资讯、活动", ((TextView) s.findViewById(R.id.search_et)).getHint().toString());
    // An empty box is refused with a toast before any search runs.
    click(s, R.id.search_button);
    assertEquals("关键字不能为空", toast());
    search(s, "融资");
    assertEquals(View.VISIBLE, s.findViewById(R.id.result_layout).getVisibility());
    assertEquals(View.GONE, s.findViewById(R.id.history_layout).getVisibility());
    ListView rows = list(s);
    assertTrue(rowTexts(rows).containsAll(Arrays.asList("融资路演技巧", "杨帆", "本周融资快讯", "融资对接会")));
    // result_textview2 holds the hit count: 4, one for each row above.
    assertEquals("4", ((TextView) s.findViewById(R.id.result_textview2)).getText().toString());
    // each row opens its own screen: course, teacher, news, scheme; a project from another search
    Class<?>[] screens = {ClassPlayActivity.class, TeacherDetailActivity.class, InfoDetailActivity.class,
        SchemeDeatilActivity.class};
    int[] ids = {105, 1005, 302, 404};
    for (int i = 0; i < screens.length; i++) {
      // Rows start at 1 because position 0 is the header.
      tapRow(rows, i + 1);
      Intent opened = shadowOf(s).getNextStartedActivity();
      assertEquals(screens[i].getName(), opened.getComponent().getClassName());
      // The extra key depends on the kind: TAG_CLASS_ID for the course (i = 0), TAG_TEACHER_ID for
      // the teacher (i = 1), and TAG_ID for the news and the scheme.
      assertEquals(ids[i], opened.getIntExtra(i == 0 ? "TAG_CLASS_ID" : i == 1 ? "TAG_TEACHER_ID" : "TAG_ID", -1));
    }
    search(s, "编程");
    // rows is the same ListView, now holding the 编程 results, whose first row is the project.
    tapRow(rows, 1);
    Intent project = shadowOf(s).getNextStartedActivity();
    assertEquals(ProjectDeatilActivity.class.getName(), project.getComponent().getClassName());
    assertEquals(502, project.getIntExtra("TAG_ID", -1));
    // no hits
    search(s, "zzzz");
    assertEquals(View.VISIBLE, s.findViewById(R.id.result_no_data_layout).getVisibility());
    assertTrue(texts(s).contains("您搜索的结果不存在"));
  }

  private static List<String> shownHistory(SearchActivity s) {
    return texts(s.findViewById(R.id.histroy_list_view));
  }

  /**
   * Reads keywords straight from the search DAO, so the checks cover stored history and not what a
   * screen draws. A null result gives an empty list.
   */
  private static List<String> storedHistory() {
    List<String> out = new ArrayList<>();
    List<SearchEntity> all = WawoApp.getInstance().getSearchDao().getAllSearches();
    if (all != null) {
      all.forEach(e -> out.add(e.getSearchName()));
    }
    return out;
  }

  @Test
  public void searchHistoryIsKeptFilteredAndReused() {
    SearchActivity first = openSearch();
    search(first, "融资");
    search(first, "营销");
    assertTrue(storedHistory().containsAll(Arrays.asList("融资", "营销")));
    // the open screen's history takes the new keyword at once (shown filtered by the box's text)
    ListAdapter history = ((ListView) first.findViewById(R.id.histroy_list_view)).getAdapter();
    // The newest keyword is the adapter's last item.
    assertEquals("营销", ((SearchEntity) history.getItem(history.getCount() - 1)).getSearchName());
    final SearchActivity s = openSearch();
    // typing filters the list (a mistyped letter finds nothing), clearing shows all again
    type(s, R.id.search_et, "营");
    idle();
    // Typing 营 leaves only 营销 of the two stored keywords.
    assertEquals(Arrays.asList("营销"), shownHistory(s));
    type(s, R.id.search_et, "营x");
    idle();
    assertTrue(shownHistory(s).isEmpty());
    click(s, R.id.clear_button);
    assertTrue(shownHistory(s).containsAll(Arrays.asList("融资", "营销")));
    // tapping a row puts it into the box
    int at = shownHistory(s).indexOf("融资");
    // The row is tapped at the index its text has among the shown history texts.
    tapRow((AbsListView) s.findViewById(R.id.histroy_list_view), at);
    assertEquals("融资", ((TextView) s.findViewById(R.id.search_et)).getText().toString());
  }

  @Test
  public void clearSearchHistory() {
    SearchActivity first = openSearch();
    search(first, "融资");
    final SearchActivity s = openSearch();
    assertEquals(View.VISIBLE, s.findViewById(R.id.clear_history_button).getVisibility());
    click(s, R.id.clear_history_button);
    // Clearing empties the stored history at once; the screen then hides the clear button and
    // shows the empty message.
    assertTrue(storedHistory().isEmpty());
    assertEquals(View.GONE, s.findViewById(R.id.clear_history_button).getVisibility());
    assertTrue(texts(s).contains("没有搜索历史"));
  }
}
