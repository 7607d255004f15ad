/*
 * Exercises the me tab of the main screen and the screens its entries open, under Robolectric with
 * the test server behind them. Most tests log in, launch the main screen and tap one me-tab entry.
 * They then tap rows, swipe a row open to delete it or confirm dialogs, and compare the result
 * with what the server holds for the user. openFromMeTab keeps its main screen in a field, so a
 * test can return to the tab and open an entry again. Rows are found among the list's laid-out
 * children by their texts, so only drawn rows can be tapped.
 */
package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.NoticeDetailActivity;
import cn.dorvetia.wawoapp.ac.PlayRecordActivity;
import cn.dorvetia.wawoapp.ac.newdesign.Fragment5;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.ac.newdesign.MyActiveActivity;
import cn.dorvetia.wawoapp.ac.newdesign.MyCollectionActivity;
import cn.dorvetia.wawoapp.ac.newdesign.MyNoticeActivity;
import cn.dorvetia.wawoapp.ac.newdesign.SettingActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.MyScoreActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.coupon.CouponDetailActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.coupon.CouponListActivity;
import cn.dorvetia.wawoapp.ctview.RightDeleteMenu;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The me tab and the screens it opens: favourites, play record, messages, activities, coupons, coins. */
public class MeTabTest extends AppTest {
  private static final String MOBILE = "13800000001";
  private Main2Activity main;

  private Fragment5 meTab(Main2Activity main) {
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    // The title string of maintab5 is both the tab's tag and its fragment's tag.
    String tag = main.getString(R.string.maintab5);
    tabs.setCurrentTabByTag(tag);
    settle();
    return (Fragment5) main.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Logged in, the me tab, then the entry with that id; returns the screen it opened. */
  private <T extends Activity> T openFromMeTab(int entry) {
    // Logs in before the launch, so the entry opens its own screen rather than the login gate.
    logIn(MOBILE, "123456");
    main = launch();
    // main is kept in the field for tests that come back to the tab later.
    click(meTab(main).getView().findViewById(entry));
    return next(main);
  }

  private static ListView list(Activity a) {
    return ((PullToRefreshListView) a.findViewById(R.id.pulllistview)).getRefreshableView();
  }

  /** The list row (child view) whose texts hold text. */
  private static View row(Activity a, String text) {
    // Waits until the text is drawn, then searches only the laid-out children, so a row out of
    // view fails with the list's texts in the message.
    waitFor(() -> texts(list(a)).contains(text));
    ListView list = list(a);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError(text + " not in " + texts(list));
  }

  /** Taps a row as a user taps a list item. */
  private static void tapRow(Activity a, View row) {
    ListView list = list(a);
    // The adapter position is taken from the view itself, so any header rows before it are
    // counted.
    int position = list.getPositionForView(row);
    list.performItemClick(row, position, list.getItemIdAtPosition(position));
    idle();
  }

  /** Drags a RightDeleteMenu row from right to left with the finger, as a user opens its delete menu. */
  private static void swipeOpen(RightDeleteMenu row) {
    long t = SystemClock.uptimeMillis();
    // The drag runs along the row's vertical middle, starting 10 px inside its right edge.
    float y = row.getHeight() / 2f;
    float x = row.getWidth() - 10;
    row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      // Ten moves of width/15 each carry the finger two thirds of the row to the left; a 300 px
      // row goes from x=290 to x=90.
      x -= row.getWidth() / 15f;
      // Moves are 16 ms apart, so the drag has a speed as well as a distance.
      row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    // The finger lifts at the last x, and afterwards the row must report itself opened.
    row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    idle();
    assertTrue(row.isOpened());
  }

  private static int unread(List<Map<String, Object>> messages) {
    int n = 0;
    for (Map<String, Object> m : messages) {
      // A message counts as unread when is_read is 0; the value is read as any Number.
      n += ((Number) m.get("is_read")).intValue() == 0 ? 1 : 0;
    }
    return n;
  }

  /** Logged out every entry but settings asks for a login; logged in the name, the coins and logout. */
  @Test
  public void accountSummaryAndLoginGates() {
    Main2Activity main = launch();
    View v = meTab(main).getView();
    assertTrue(texts(v).contains("登录"));
    // Logged out, the logout button is INVISIBLE: hidden but still taking its space.
    assertEquals(View.INVISIBLE, v.findViewById(R.id.login_out_button).getVisibility());
    // Each of these nine entries must send a logged-out user to the login screen.
    int[] gated = {R.id.user_info, R.id.shopping_car, R.id.scroe_layout, R.id.message_button, R.id.quan_layout,
        R.id.collection_button, R.id.order_button, R.id.activte_button, R.id.play_record_layout};
    for (int id : gated) {
      click(v.findViewById(id));
      Intent started = shadowOf(main).getNextStartedActivity();
      // The entry's resource name is the failure message, so a failure names the entry.
      assertEquals(main.getResources().getResourceEntryName(id), LoginActivity.class.getName(),
          started.getComponent().getClassName());
    }
    // Settings opens without a login.
    click(v.findViewById(R.id.setting_layout));
    assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    // the gate's login screen, then back to the tab
    click(v.findViewById(R.id.user_info));
    Activity login = next(main);
    type(login, R.id.user_name, MOBILE);
    type(login, R.id.user_pwd, "123456");
    click(login, R.id.commint_button);
    waitFor(login::isFinishing);
    // The tab shows the user's name once the login screen finishes.
    waitFor(() -> texts(v).contains("小明"));
    ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(R.string.maintab1));
    settle();
    meTab(main); // coming back to the tab reloads the coins
    waitFor(() -> texts(v).contains("学币:500"));
    assertEquals(View.VISIBLE, v.findViewById(R.id.login_out_button).getVisibility());

    click(v.findViewById(R.id.login_out_button));
    // Logout asks for confirmation in a dialog.
    click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    waitFor(() -> texts(v).contains("登录"));
    assertFalse(texts(v).contains("学币:500"));
  }

  /** Favourites by category, one removed by swiping its row open. */
  @Test
  public void favouritesByCategoryAndRemoveOne() {
    Activity a = openFromMeTab(R.id.collection_button);
    assertTrue(a instanceof MyCollectionActivity);
    assertTrue(texts(a).contains("我的收藏"));
    row(a, "团队管理的七个习惯");
    // zixun switches the list to news favourites, so the title from the first category must no
    // longer show.
    click(a, R.id.zixun);
    RightDeleteMenu news = (RightDeleteMenu) row(a, "本周融资快讯");
    assertFalse(texts(list(a)).contains("团队管理的七个习惯"));
    swipeOpen(news);
    // menu_layout is the delete area the swipe uncovers.
    click(news.findViewById(R.id.menu_layout));
    waitFor(() -> !texts(list(a)).contains("本周融资快讯"));
    assertTrue(texts(list(a)).contains("创业政策解读"));
    for (Map<String, Object> f : server.favoritesOf(MOBILE)) {
      assertFalse("本周融资快讯".equals(f.get("res_name")));
    }
    // The server keeps 5 favourites after the removal.
    assertEquals(5, server.favoritesOf(MOBILE).size());
  }

  /** The play record opens a class; records are deleted only once some are ticked. */
  @Test
  public void playRecordOpensClassAndDeletesChosen() {
    Activity a = openFromMeTab(R.id.play_record_layout);
    assertTrue(a instanceof PlayRecordActivity);
    tapRow(a, row(a, "精益创业实战"));
    Intent play = shadowOf(a).getNextStartedActivity();
    assertEquals(ClassPlayActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(102, play.getIntExtra("TAG_CLASS_ID", -1));

    // 管理 enters edit mode, and the button then reads 编辑.
    assertTrue(texts(a).contains("管理"));
    clickText(a, "管理");
    assertTrue(texts(a).contains("编辑"));
    // nothing ticked: no delete on offer, the button leaves edit mode
    clickText(a, "编辑");
    assertTrue(texts(a).contains("管理"));
    clickText(a, "管理");
    // Ticks one record's checkbox; only then does 删除 bring up a confirm dialog.
    click(row(a, "团队管理的七个习惯").findViewById(R.id.reg_agree_checkbox));
    clickText(a, "删除");
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要删除选择的记录？"));
    click(ask.findViewById(R.id.confirm_button));
    waitFor(() -> "删除成功".equals(toast()));
    assertFalse(texts(list(a)).contains("团队管理的七个习惯"));
    assertTrue(texts(a).contains("管理"));
    // 4 records stay on the server after the deletion.
    assertEquals(4, server.historyOf(MOBILE).size());
  }

  private static void clickText(Activity a, String text) {
    ArrayList<View> found = new ArrayList<>();
    // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and the
    // first match is clicked; the test fails if there is none.
    a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    assertFalse(text, found.isEmpty());
    click(found.get(0));
  }

  /** My messages, reading an unread one marks it read, one removed by swiping. */
  @Test
  public void messagesReadAndRemove() {
    Activity a = openFromMeTab(R.id.message_button);
    assertTrue(a instanceof MyNoticeActivity);
    // The unread count is taken from the server before opening, to compare after one message is
    // read.
    int unread = unread(server.messagesOf(MOBILE));
    View row = row(a, "课程更新");
    assertEquals(View.VISIBLE, row.findViewById(R.id.readed_point).getVisibility());
    // Tapping the content area opens the message and marks it read on the server.
    click(row.findViewById(R.id.content_layout));
    waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals(unread - 1, unread(server.messagesOf(MOBILE)));
    Activity detail = next(a);
    assertTrue(detail instanceof NoticeDetailActivity);
    waitFor(() -> texts(detail).contains("课程更新：这是一条系统消息的完整内容，编号 9。"));
    // Back on the list, that row's unread dot is hidden.
    assertEquals(View.INVISIBLE, row(a, "课程更新").findViewById(R.id.readed_point).getVisibility());

    RightDeleteMenu old = (RightDeleteMenu) row(a, "订单已取消");
    int before = server.messagesOf(MOBILE).size();
    swipeOpen(old);
    click(old.findViewById(R.id.menu_layout));
    waitFor(() -> !texts(list(a)).contains("订单已取消"));
    // The swipe delete also removes the message on the server.
    assertEquals(before - 1, server.messagesOf(MOBILE).size());

    // reopened, the removed one stays gone; another user sees only their own
    a.finish();
    // The list screen is finished and closed, so the next tap starts a fresh one from main.
    close(a);
    click(meTab(main).getView().findViewById(R.id.message_button));
    Activity again = next(main);
    row(again, "课程更新");
    assertFalse(texts(list(again)).contains("订单已取消"));
    again.finish();
    close(again);
    // Logged in as a second user, the list shows that user's welcome message and none of the first
    // user's.
    logIn("13800000002", "123456");
    click(meTab(main).getView().findViewById(R.id.message_button));
    Activity other = next(main);
    row(other, "欢迎加入");
    assertFalse(texts(list(other)).contains("课程更新"));
  }

  /** My activities list the signed-up trainings; a tap opens the training. */
  @Test
  public void myActivitiesOpenTheTraining() {
    Activity a = openFromMeTab(R.id.activte_button);
    assertTrue(a instanceof MyActiveActivity);
    tapRow(a, row(a, "创业启航营"));
    Intent scheme = shadowOf(a).getNextStartedActivity();
    assertEquals(SchemeDeatilActivity.class.getName(), scheme.getComponent().getClassName());
    // The training opens the scheme detail screen with id 401.
    assertEquals(401, scheme.getIntExtra("TAG_ID", -1));
  }

  /** Coupons; a used one only says so, an unused one opens its detail with the offline code. */
  @Test
  public void couponsAndDetail() {
    Activity a = openFromMeTab(R.id.quan_layout);
    assertTrue(a instanceof CouponListActivity);
    tapRow(a, row(a, "已用课程券"));
    // A used coupon only shows 已使用 and starts nothing.
    assertEquals("已使用", toast());
    assertTrue(shadowOf(a).peekNextStartedActivity() == null);
    tapRow(a, row(a, "新人课程券"));
    Activity detail = next(a);
    assertTrue(detail instanceof CouponDetailActivity);
    // The detail shows the offline code and the amount 20.0.
    assertTrue(texts(detail).contains("线下验证码：WW20-0001"));
    assertTrue(texts(detail).contains("20.0"));
  }

  /** The coins and their records; 更多 goes to the courses tab. */
  @Test
  public void coinsAndRecordsThenMoreCourses() {
    logIn(MOBILE, "123456");
    Main2Activity main = launch();
    click(meTab(main).getView().findViewById(R.id.scroe_layout));
    Activity a = next(main);
    assertTrue(a instanceof MyScoreActivity);
    waitFor(() -> texts(a).contains("500"));
    row(a, "+100");
    // get_more starts an intent that resolves to the main screen's class.
    click(a, R.id.get_more);
    Intent more = shadowOf(a).getNextStartedActivity();
    assertEquals(Main2Activity.class.getName(),
        app().getPackageManager().resolveActivity(more, 0).activityInfo.name);
    // The intent is handed to the running main screen as a new intent, which must switch it to the
    // courses tab.
    InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, more);
    idle();
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    assertEquals(main.getString(R.string.maintab2), tabs.getCurrentTabTag());
  }
}
