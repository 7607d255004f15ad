/*
 * Drives the older screens of the app under Robolectric. Each test starts an activity from an
 * Intent, then taps rows, buttons and tabs. It asserts on the activity started next, the fragment
 * now in the main content container, the toast text, or the records kept by the shared server
 * object. The helpers turn a main activity into its current content fragment, a pull-to-refresh
 * view into the list inside it, and a list position into a simulated item click. Many tests hit a
 * login gate first, then call logIn and tap the same control again to reach the logged-in path.
 */
package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.ac.ActiveLearnCoinActivity;
import cn.dorvetia.wawoapp.ac.FeedBackActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.MainActivity;
import cn.dorvetia.wawoapp.ac.OffLineClassActivity;
import cn.dorvetia.wawoapp.ac.OrderDetailActivity;
import cn.dorvetia.wawoapp.ac.PayRecordActivity;
import cn.dorvetia.wawoapp.ac.PlayRecordActivity;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.UserRefundActivity;
import cn.dorvetia.wawoapp.ac.fragment.MainHomeFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainLiveFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainMyColletionFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainMyWalletFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainNoticeFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainOnDemandFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainPlayRecordFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainSettingFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainSpecialFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainUserCenterFragment;
import cn.dorvetia.wawoapp.ac.fragment.myorder.MainMyOrderFragment;
import cn.dorvetia.wawoapp.ac.livedetail.LiveDetailActivity;
import cn.dorvetia.wawoapp.ac.newdesign.MyWalletActivity;
import cn.dorvetia.wawoapp.ac.newdesign.OnDemandActivity;
import cn.dorvetia.wawoapp.ac.newdesign.SpecialActivity;
import cn.dorvetia.wawoapp.ac.ondemanddtail.ClassDetailActivity;
import cn.dorvetia.wawoapp.ac.special.SpecialDetailActivity;
import cn.dorvetia.wawoapp.ctview.LSlidingMenu;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;
import cn.dorvetia.wawoapp.dialog.TipDialog;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Old design screens, each started as its callers start it. */
public class OldScreensTest extends AppTest {

  /**
   * Returns the fragment that currently fills the main screen's content container. Tests use it to
   * check which page a menu row or a back press switched to.
   */
  private static Fragment content(MainActivity main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.content_continer);
  }

  /** The class name of the activity the given one started last (taken off its list). */
  private static String started(Activity from) {
    // Intents are read off Robolectric's started-activity list, so each call consumes one entry
    // and the next call sees only later starts.
    Intent i = shadowOf(from).getNextStartedActivity();
    // Failing here names the source activity, instead of ending in a NullPointerException on
    // getComponent below.
    assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
    return i.getComponent().getClassName();
  }

  /** A tap on the row at the list position (headers included). */
  private static void tapRow(AdapterView<?> list, int position) {
    // Builds the row through the adapter with no convertView, so the tap works even if the list
    // has never been laid out and has no on-screen child for that position.
    View row = list.getAdapter().getView(position, null, (ViewGroup) list);
    // performItemClick reaches the list's OnItemClickListener with the adapter's own id for the
    // position, as a real tap would.
    list.performItemClick(row, position, list.getAdapter().getItemId(position));
    idle();
  }

  private static AdapterView<?> list(View pullView) {
    // The pull-to-refresh wrapper holds a ListView or GridView. That inner view owns the adapter
    // and receives item clicks, so all row work goes through it.
    return (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) pullView).getRefreshableView();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * The menu is opened first, without animation, because the side-menu test shows that a row
   * tapped on a closed menu leaves the page unchanged.
   */
  private static void pickMenuRow(MainActivity main, int row) {
    main.getSlidingMenu().setMenuOpen(true, false);
    tapRow(main.<AdapterView<?>>findViewById(R.id.left_menu_list), row);
    settle();
  }

  /**
   * Covers the side menu: the logged-out header leads to login, the logged-in header shows the
   * mobile, each row opens its fragment, a drag gesture leaves the menu open, and back has three
   * steps.
   */
  @Test
  public void j71SideMenuRowsAndHeader() {
    launch();
    MainActivity main = start(new Intent(app(), MainActivity.class));
    settle();
    assertTrue(content(main) instanceof MainHomeFragment);
    assertEquals(View.VISIBLE, main.findViewById(R.id.login_button).getVisibility());
    click(main, R.id.login_button);
    assertEquals(LoginActivity.class.getName(), started(main));
    logIn("13800000001", "123456");
    idle();
    assertEquals(View.VISIBLE, main.findViewById(R.id.user_info_layout).getVisibility());
    assertEquals("13800000001", text(main, R.id.user_name));

    // a row tapped while the menu is closed does nothing
    main.getSlidingMenu().setMenuOpen(false, false);
    tapRow(main.<AdapterView<?>>findViewById(R.id.left_menu_list), 1);
    assertTrue(content(main) instanceof MainHomeFragment);
    // pages[i] is the fragment that row i must show. The loop runs from the last row down to row
    // 0, so each pick replaces the page before it, and picking home first would not prove the row
    // works.
    Class<?>[] pages = {MainHomeFragment.class, MainOnDemandFragment.class, MainLiveFragment.class,
        MainSpecialFragment.class, MainMyColletionFragment.class, MainPlayRecordFragment.class,
        MainMyOrderFragment.class, MainMyWalletFragment.class, MainNoticeFragment.class};
    for (int i = pages.length - 1; i >= 0; i--) {
      pickMenuRow(main, i);
      assertEquals(pages[i], content(main).getClass());
      assertFalse(main.getSlidingMenu().isOpened());
    }
    main.getSlidingMenu().setMenuOpen(true, false);
    click(main, R.id.user_info_layout);
    settle();
    assertTrue(content(main) instanceof MainUserCenterFragment);
    // The user center shows the mobile as its first three digits, four stars and its last four:
    // 13800000001 becomes 138****0001.
    assertTrue(texts(content(main).getView()).toString(), texts(content(main).getView()).contains("138****0001"));
    click(main, R.id.setting_button);
    settle();
    assertTrue(content(main) instanceof MainSettingFragment);
    click(main, R.id.feed_back_button);
    assertEquals(FeedBackActivity.class.getName(), started(main));

    // a drag toward closing past half the menu, then a flick back: the flick keeps the menu open
    LSlidingMenu menu = main.getSlidingMenu();
    menu.setMenuOpen(true, false);
    long t0 = SystemClock.uptimeMillis();
    // Each entry is {action, milliseconds after t0, x}, and y stays at 100. x falls from 300 to 60
    // in the first 120 ms, then after a 280 ms gap moves right from 70 to 84 in the last 60 ms
    // before the finger lifts.
    int[][] touches = {{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 40, 240},
        {MotionEvent.ACTION_MOVE, 80, 160}, {MotionEvent.ACTION_MOVE, 120, 60}, {MotionEvent.ACTION_MOVE, 400, 70},
        {MotionEvent.ACTION_MOVE, 440, 80}, {MotionEvent.ACTION_UP, 460, 84}};
    for (int[] touch : touches) {
      menu.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + touch[1], touch[0], touch[2], 100, 0));
    }
    idle();
    assertTrue(menu.isOpened());
    // No partial offset may be left on the second child once the gesture ends.
    assertEquals(0f, menu.getChildAt(1).getTranslationX(), 0f);

    // Back: closes the menu, then returns to 首页, then asks for a second press
    main.getSlidingMenu().setMenuOpen(true, false);
    // The first back only closes the menu, so the settings page must still be showing after it.
    main.onBackPressed();
    assertFalse(main.getSlidingMenu().isOpened());
    assertTrue(content(main) instanceof MainSettingFragment);
    main.onBackPressed();
    settle();
    assertTrue(content(main) instanceof MainHomeFragment);
    // A third back, now on the home page, shows the exit prompt instead of leaving.
    main.onBackPressed();
    assertEquals("再按一次退出程序", toast());
  }

  /**
   * Checks the home page blocks and where their taps lead, then the on-demand list reached through
   * menu row 1, including loading more rows.
   */
  @Test
  public void j72HomePageAndOnDemandList() {
    launch();
    MainActivity main = start(new Intent(app(), MainActivity.class));
    settle();
    View home = content(main).getView();
    // the ad pager shows the two ads of column 14
    assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
    // Category blocks are found by a view id equal to their column number (15 for hot on-demand,
    // 17 for specials), not by an R.id constant.
    View hot = home.findViewById(15);
    assertEquals("热门点播", ((TextView) hot.findViewById(R.id.categrey_title)).getText().toString());
    AdapterView<?> hotGrid = hot.findViewById(R.id.grid_view);
    assertEquals(6, hotGrid.getAdapter().getCount());
    tapRow(hotGrid, 1);
    Intent classPage = shadowOf(main).getNextStartedActivity();
    assertEquals(ClassDetailActivity.class.getName(), classPage.getComponent().getClassName());
    // The extra carries the id of the second grid cell. 102 is also the class that the
    // class-detail test opens.
    assertEquals(102, classPage.getIntExtra("TAG_CLASS_ID", -1));
    click(hot.findViewById(R.id.sub_title_layout));
    assertEquals(OnDemandActivity.class.getName(), started(main));
    View specials = home.findViewById(17);
    tapRow((AdapterView<?>) specials.findViewById(R.id.grid_view), 0);
    assertEquals(SpecialDetailActivity.class.getName(), started(main));
    click(specials.findViewById(R.id.sub_title_layout));
    assertEquals(SpecialActivity.class.getName(), started(main));
    click(home.findViewById(R.id.home_search_button));
    assertEquals(SearchActivity.class.getName(), started(main));

    pickMenuRow(main, 1);
    View onDemand = content(main).getView();
    AdapterView<?> list = list(onDemand.findViewById(R.id.pulllistview));
    assertTrue(texts(onDemand).contains("创业入门 免费学"));
    int first = list.getAdapter().getCount();
    PullToRefreshBase<?> pull = onDemand.findViewById(R.id.pulllistview);
    // With the mode set to PULL_FROM_END, the refresh is expected to add a page of rows, so the
    // count must end up above first rather than be replaced.
    pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    pull.setRefreshing(true);
    settle();
    assertTrue(list.getAdapter().getCount() > first);
    // Position 2 is a raw adapter position and counts any header views.
    tapRow(list, 2);
    assertEquals(ClassDetailActivity.class.getName(), started(main));
    click(onDemand.findViewById(R.id.home_search_button));
    assertEquals(SearchActivity.class.getName(), started(main));
  }

  @Test
  public void j25ClassDetailTabs() {
    // Class 102 is the same class the home page's hot grid opens from its second cell.
    ClassDetailActivity page = start(new Intent(app(), ClassDetailActivity.class).putExtra("TAG_CLASS_ID", 102));
    settle();
    assertTrue(texts(page).contains("精益创业实战"));
    assertTrue(page.findViewById(R.id.off_line_class_button).isEnabled());
    assertTrue(page.getChapterAdapter().getCount() > 0);
    WawoViewPager pager = page.findViewById(R.id.view_pager);
    // The tabs are clicked in the order 2, 3, 1, so each click must move the pager to a page it is
    // not already on.
    click(page, R.id.textview2);
    assertEquals(1, pager.getCurrentItem());
    click(page, R.id.textview3);
    assertEquals(2, pager.getCurrentItem());
    click(page, R.id.textview1);
    assertEquals(0, pager.getCurrentItem());
    click(page, R.id.middle_play_button);
    // After play, the full-screen title shows the name of the chapter the chapter adapter has
    // selected.
    assertEquals(page.getChapterAdapter().getSelectedChapter().getName(), text(page, R.id.full_title_title_textview));

    // collect: login gate, then the favourite is stored
    ViewGroup titleRight = page.findViewById(R.id.title_right_relativelayout);
    // Child 1 of the title's right layout is tapped three times. Logged out, it starts login.
    // Logged in, it adds one favourite, counted against before. Once the class is already a
    // favourite, it only shows the toast.
    click(titleRight.getChildAt(1));
    assertEquals(LoginActivity.class.getName(), started(page));
    logIn("13800000001", "123456");
    settle();
    int before = server.favoritesOf("13800000001").size();
    click(titleRight.getChildAt(1));
    settle();
    assertEquals(before + 1, server.favoritesOf("13800000001").size());
    click(titleRight.getChildAt(1));
    assertEquals("已收藏，在我的收藏中可删除", toast());
  }

  @Test
  public void j26OfflineClassSignUpAndPay() {
    logIn("13800000001", "123456");
    // Class 112 is one with a sign-up button leading to the offline form.
    ClassDetailActivity page = start(new Intent(app(), ClassDetailActivity.class).putExtra("TAG_CLASS_ID", 112));
    settle();
    click(page, R.id.off_line_class_button);
    OffLineClassActivity signUp = next(page);
    settle();
    assertTrue(texts(signUp).contains("线下：创业者训练营（北京）"));
    assertTrue(texts(signUp).contains("￥300.00"));
    ViewGroup payTypes = signUp.findViewById(R.id.pay_method_layout);
    assertEquals(2, payTypes.getChildCount());
    assertEquals("需要支付300.00元", text(signUp, R.id.pay_button));
    // coins: more than the balance is capped in the field (500 coins at 0.1 yuan)
    click(payTypes.getChildAt(1));
    type(signUp, R.id.vc_edit, "900");
    assertEquals("500", text(signUp, R.id.vc_edit));
    // 500 coins at 0.1 yuan are worth 50 yuan, so 300.00 − 50 = 250.00 is left to pay.
    assertEquals("需要支付250.00元", text(signUp, R.id.pay_button));
    click(payTypes.getChildAt(0));
    // Child 0 is chosen before paying. No success was armed on PayTask, so this payment ends as
    // cancelled.
    click(signUp, R.id.pay_button);
    waitFor(() -> "支付已取消".equals(toast()));
    assertTrue(signUp.isFinishing());
    // The newest order is the last in the user's list. It stays nonPayment because the payment was
    // cancelled.
    Map<String, Object> order = server.ordersOf("13800000001").get(server.ordersOf("13800000001").size() - 1);
    assertEquals("nonPayment", order.get("status"));
    assertTrue(String.valueOf(order.get("desc")).contains("创业者训练营"));

    // paid in cash, the order detail shows what was paid
    click(page, R.id.off_line_class_button);
    OffLineClassActivity again = next(page);
    settle();
    click(((ViewGroup) again.findViewById(R.id.pay_method_layout)).getChildAt(0));
    // Success has to be armed before the pay click. No coins are used here, so the detail shows
    // the full 300.00.
    PayTask.letNextPaymentSucceed();
    click(again, R.id.pay_button);
    OrderDetailActivity detail = next(again);
    settle();
    assertEquals("￥300.00", text(detail, R.id.true_pay));
  }

  /**
   * Checks the live list, one live detail and the list page's buttons, with the record button
   * tested before and after login.
   */
  @Test
  public void j30LiveListAndDetail() {
    launch();
    MainActivity main = start(new Intent(app(), MainActivity.class));
    settle();
    pickMenuRow(main, 2);
    View live = content(main).getView();
    click(live.findViewById(R.id.home_time_button));
    assertEquals("请先登录", toast());
    PullToRefreshBase<?> pull = live.findViewById(R.id.pulllistview);
    pull.setRefreshing(true);
    settle();
    AdapterView<?> rows = list(pull);
    // Header and footer views are subtracted, so only the 8 live rows are counted.
    assertEquals(8, rows.getAdapter().getCount() - ((android.widget.ListView) rows).getHeaderViewsCount()
        - ((android.widget.ListView) rows).getFooterViewsCount());
    tapRow(rows, 1);
    LiveDetailActivity detail = next(main);
    assertTrue(texts(detail).contains("企业如何上市"));
    WawoViewPager pager = detail.findViewById(R.id.view_pager);
    click(detail, R.id.textview3);
    assertEquals(2, pager.getCurrentItem());
    click(detail, R.id.textview2);
    assertEquals(1, pager.getCurrentItem());
    click(live.findViewById(R.id.home_search_button));
    assertEquals(SearchActivity.class.getName(), started(main));
    click(live.findViewById(R.id.main_left_menu_button));
    assertTrue(main.getSlidingMenu().isOpened());
    // The login happens without restarting anything, so the record button must read the login
    // state at the moment it is clicked.
    logIn("13800000001", "123456");
    click(live.findViewById(R.id.home_time_button));
    assertEquals(PlayRecordActivity.class.getName(), started(main));
  }

  /**
   * Checks the specials grid, then one special's description, teacher tab and class list.
   */
  @Test
  public void j35j36SpecialsListAndSpecial() {
    SpecialActivity specials = start(new Intent(app(), SpecialActivity.class));
    settle();
    AdapterView<?> grid = list(specials.findViewById(R.id.pullgridview));
    assertTrue(grid.getAdapter().getCount() >= 8);
    tapRow(grid, 0);
    SpecialDetailActivity special = next(specials);
    settle();
    assertTrue(texts(special).contains("创业必修课"));
    assertTrue(texts(special).contains("创业必修课专题：精选课程合集。"));
    // The count of 3 matches the three rows the class tab shows below.
    assertEquals("3", text(special, R.id.class_num_text));
    WawoViewPager pager = special.findViewById(R.id.view_pager);
    click(special, R.id.textview2);
    assertEquals(1, pager.getCurrentItem());
    settle();
    // Fragment index 1 is the teacher tab and index 0 the class tab, in the order the fragment
    // manager lists them.
    AdapterView<?> teachers = special.getSupportFragmentManager().getFragments().get(1).getView()
        .findViewById(R.id.list_view);
    // The teacher row is built straight from the adapter, so its text can be read without any
    // layout.
    String teacher = texts(teachers.getAdapter().getView(0, null, teachers)).toString();
    assertTrue(teacher, teacher.contains("擅长领域"));
    click(special, R.id.textview1);
    AdapterView<?> classes = special.getSupportFragmentManager().getFragments().get(0).getView()
        .findViewById(R.id.list_view);
    assertEquals(3, classes.getAdapter().getCount());
    tapRow(classes, 0);
    assertEquals(ClassDetailActivity.class.getName(), started(special));
  }

  /**
   * Checks the wallet's login gate, the coin balance, the consumption records and the left button.
   */
  @Test
  public void j58WalletAndConsumptionRecord() {
    MyWalletActivity wallet = start(new Intent(app(), MyWalletActivity.class));
    click(wallet, R.id.my_consume_record_button);
    assertEquals("您还没有登录，请先登录", toast());
    logIn("13800000001", "123456");
    // After login a new wallet is started, and that one loads the logged-in user.
    wallet = start(new Intent(app(), MyWalletActivity.class));
    settle();
    // The balance begins with the same 500 coins the offline sign-up caps the coin field at.
    assertTrue(text(wallet, R.id.vc_textview), text(wallet, R.id.vc_textview).startsWith("500"));
    click(wallet, R.id.my_consume_record_button);
    PayRecordActivity records = next(wallet);
    settle();
    // the https URL reached the stand-in: the records are shown
    assertTrue(list(records.findViewById(R.id.pulllistview)).getAdapter().getCount() > 0);
    // On this screen the left menu button finishes the wallet.
    click(wallet, R.id.main_left_menu_button);
    assertTrue(wallet.isFinishing());
  }

  /**
   * Checks that an empty card number is rejected and that a valid card adds coins and closes the
   * form.
   */
  @Test
  public void j59ActivateCoinCard() {
    logIn("13800000001", "123456");
    MyWalletActivity wallet = start(new Intent(app(), MyWalletActivity.class));
    click(wallet, R.id.active_button);
    ActiveLearnCoinActivity card = next(wallet);
    click(card, R.id.commint_button);
    assertEquals("金币卡号不能为空", toast());
    type(card, R.id.card_number, "WAWO0001");
    type(card, R.id.card_pwd, "888888");
    click(card, R.id.commint_button);
    waitFor(() -> "激活成功".equals(toast()));
    assertTrue(card.isFinishing());
    // The balance goes from 500 to 600, so this card is worth 100 coins.
    assertEquals(600, ((Number) server.userByMobile("13800000001").get("vc")).intValue());
  }

  /**
   * Checks the refund form's empty check, its character counter and the server-side status change.
   */
  @Test
  public void j60RequestRefund() {
    logIn("13800000001", "123456");
    UserRefundActivity refund = start(new Intent(app(), UserRefundActivity.class).putExtra("TAG_ORDER_ID", 1));
    click(refund, R.id.commint_button);
    assertEquals("内容不能为空", toast());
    type(refund, R.id.content, "课程时间冲突");
    // 课程时间冲突 is 6 characters against a 200-character limit.
    assertEquals("6/200", text(refund, R.id.tip_text));
    click(refund, R.id.commint_button);
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
    Dialog tip = ShadowDialog.getLatestDialog();
    assertTrue(texts(tip.getWindow().getDecorView()).contains("您的申请已发送"));
    // The user's first order has to switch to refunding once the request is sent.
    assertEquals("refunding", server.ordersOf("13800000001").get(0).get("status"));
    click(tip.findViewById(R.id.confirm_button));
    assertTrue(refund.isFinishing());
  }

  /**
   * Checks the feedback form's checks in order: content, then email, then login, and finally the
   * stored entry.
   */
  @Test
  public void j70SendFeedback() {
    FeedBackActivity form = start(new Intent(app(), FeedBackActivity.class));
    type(form, R.id.content, "希望增加夜间模式");
    click(form, R.id.commint_button);
    assertEquals("邮箱地址不能为空", toast());
    type(form, R.id.email_et, "xm@example.com");
    click(form, R.id.commint_button);
    // With content and email both filled but no one logged in, the submit starts login instead of
    // sending.
    assertEquals(LoginActivity.class.getName(), started(form));
    logIn("13800000001", "123456");
    click(form, R.id.commint_button);
    waitFor(() -> !server.feedback().isEmpty());
    settle();
    // The feedback entry stores the email address under the keyword field.
    assertEquals("xm@example.com", server.feedback().get(0).get("keyword"));
    Dialog tip = ShadowDialog.getLatestDialog();
    assertTrue(texts(tip.getWindow().getDecorView()).contains("已发送，谢谢你的反馈"));
    click(tip.findViewById(R.id.confirm_button));
    assertTrue(form.isFinishing());
  }
}
