package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.newdesign.Fragment5;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.dao.UserDao;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.OldMd5Tools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Start with the update check, tabs and links, and the account jobs: log in, register, passwords, mobile, log out. */
public class AccountTest extends AppTest {

  /** The database and the preferences tools outlive a test: each test starts logged out. */
  private Activity startInit() {
    // This is the same launcher intent that launch() uses, but the first screen is returned rather
    // than followed, so a test can inspect its update dialog and the intent it starts.
    Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    return start(launcher);
  }

  private static AlertDialog updateDialog() {
    // The update check answers asynchronously, so the test waits until a dialog both exists and
    // shows. ShadowAlertDialog keeps the latest dialog across starts, which is why j01 resets it
    // before each new start.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void press(AlertDialog dialog, int which) {
    // `which` is one of the DialogInterface.BUTTON_* constants; idle() then runs the work the
    // click posted to the main Looper.
    dialog.getButton(which).performClick();
    idle();
  }

  @Test
  public void j01UpdateDialogLaterUpdateExitAndRetry() throws Exception {
    try {
      // With the server set to (2, 0) the dialog advises an update and its positive button defers
      // it. Later, (2, 1) gives the stricter message, whose positive button exits the app.
      server.setUpdate(2, 0);
      Activity init = startInit();
      AlertDialog dialog = updateDialog();
      assertEquals("检测到有最新版本，建议您更新程序！", shadowOf(dialog).getMessage().toString());
      press(dialog, DialogInterface.BUTTON_POSITIVE); // 下次更新
      waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);
      assertEquals(Main2Activity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());

      // Without this reset, updateDialog could return the previous start's dialog instead of
      // waiting for the new one.
      ShadowAlertDialog.reset();
      final Activity init2 = startInit();
      dialog = updateDialog();
      assertEquals("更新程序", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
      press(dialog, DialogInterface.BUTTON_NEGATIVE);
      waitFor(() -> shadowOf(init2).peekNextStartedActivity() != null);
      Intent install = shadowOf(init2).getNextStartedActivity();
      assertEquals("application/vnd.android.package-archive", install.getType());
      // The install intent points at a file on disk, and that file's MD5 must equal the fixed
      // digest, so the downloaded content is checked byte for byte.
      assertEquals("17FC6B96D67643B1A34D7F108C4CAB07", OldMd5Tools.md5OfFile(new File(install.getData().getPath())));

      server.setUpdate(2, 1);
      ShadowAlertDialog.reset();
      startInit();
      dialog = updateDialog();
      assertEquals("检测到有最新版本，请更新程序！", shadowOf(dialog).getMessage().toString());
      press(dialog, DialogInterface.BUTTON_POSITIVE); // 退出程序
      // ShadowProcess records the kill instead of ending the JVM, so the test can assert it.
      assertTrue(ShadowProcess.wasKilled(Process.myPid()));

      server.setUpdate(1, 0);
      // no answer from the server: a toast, and the logo retries
      int closed;
      // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
      // so requests sent through it as a proxy fail.
      try (ServerSocket s = new ServerSocket(0)) {
        closed = s.getLocalPort();
      }
      // No retries and no sleep between attempts, so the failed update check is reported at once
      // instead of after the default back-off.
      HttpUtil.getInstance().setMaxRetriesAndTimeout(0, 0);
      HttpUtil.getInstance().setProxy("127.0.0.1", closed);
      final Activity init3 = startInit();
      // The logo becomes clickable only after the failed check has been handled, and a toast has
      // been shown by then.
      waitFor(() -> init3.findViewById(R.id.logoimage).isEnabled());
      assertNotNull(toast());
      routeToServer();
      click(init3, R.id.logoimage);
      waitFor(() -> shadowOf(init3).peekNextStartedActivity() != null);
      assertEquals(Main2Activity.class.getName(), shadowOf(init3).getNextStartedActivity().getComponent().getClassName());
    } finally {
      server.setUpdate(1, 0);
      HttpUtil.getInstance().setMaxRetriesAndTimeout(HttpUtil.DEFAULT_MAX_RETRIES, HttpUtil.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
    }
  }

  @Test
  public void j02TabsAndBackTwiceToLeave() {
    Main2Activity main = launch();
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    tabs.setCurrentTabByTag(main.getString(R.string.maintab3)); // the indicators are shadowed
    settle();
    // maintab3 is the tab at index 2.
    assertEquals(2, tabs.getCurrentTab());
    // The first back press from a later tab returns to tab 0. The second only shows a toast and
    // starts nothing. The third starts the home screen.
    main.onBackPressed();
    assertEquals(0, tabs.getCurrentTab());
    main.onBackPressed();
    assertEquals("再按一次退出程序", toast());
    assertNull(shadowOf(main).getNextStartedActivity());
    main.onBackPressed();
    Intent home = shadowOf(main).getNextStartedActivity();
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
  }

  /** The login screen lets the user leave it by dragging from its left edge (swipe back); a drag from the middle stays. */
  @Test
  public void loginScreenSwipesBack() {
    Main2Activity main = launch();
    click(meTab(main), R.id.user_info);
    Activity login = next(main);
    // A drag from the middle (x 200) leaves the screen open; only the drag from the left edge (x
    // 5) finishes it.
    drag(login, 200, 300);
    assertFalse(login.isFinishing());
    drag(login, 5, 300);
    assertTrue(login.isFinishing());
  }

  private static void drag(Activity activity, float fromX, float toX) {
    View window = activity.getWindow().getDecorView();
    // The gesture is a DOWN at fromX, then ten MOVEs 10 ms apart at evenly spaced x, then an UP at
    // 120 ms on toX, all at y 200. From 5 to 300, the moves land at 34.5, 64, and so on up to 300.
    long t = android.os.SystemClock.uptimeMillis();
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, 200, 0));
    for (int i = 1; i <= 10; i++) {
      window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
          fromX + (toX - fromX) * i / 10, 200, 0));
    }
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, toX, 200, 0));
    idle();
  }

  @Test
  public void j03LinkOpensTheClass() {
    // The intent has no component, so start resolves it through the package manager. Main2Activity
    // then forwards the link's id as TAG_CLASS_ID.
    Main2Activity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("wawo://www.site.example/open/classplay?id=101")));
    waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
    // peek leaves the intent queued, so next(main) can still start ClassPlayActivity from it.
    Intent play = shadowOf(main).peekNextStartedActivity();
    assertEquals(ClassPlayActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(101, play.getIntExtra("TAG_CLASS_ID", 0));
    Activity cls = next(main);
    settle();
    assertTrue(texts(cls).contains("创业入门：从想法到产品"));
  }

  private Fragment5 meTab(Main2Activity main) {
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    String tag = main.getString(R.string.maintab5);
    tabs.setCurrentTabByTag(tag);
    // settle lets the tab's requests answer. The fragment is then found by the same tag the tab
    // host registered it under.
    settle();
    return (Fragment5) main.getSupportFragmentManager().findFragmentByTag(tag);
  }

  private static void click(Fragment fragment, int id) {
    click(fragment.getView().findViewById(id));
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String text(Fragment fragment, int id) {
    return ((TextView) fragment.getView().findViewById(id)).getText().toString();
  }

  private static void dialogButton(int id) {
    click(ShadowDialog.getLatestDialog().findViewById(id));
  }

  /** Me tab → 设置 → 账号安全 */
  private Activity accountSafe(Main2Activity main) {
    click(meTab(main), R.id.setting_layout);
    Activity setting = next(main);
    click(setting, R.id.account_safe);
    return next(setting);
  }

  private String sms(Activity activity, int button, String mobile) {
    click(activity, button);
    waitFor(() -> server.lastSmsCode(mobile) != null && !((TextView) activity.findViewById(button)).isEnabled());
    return server.lastSmsCode(mobile);
  }

  /**
   * The error tip is returned even when the login succeeds; j04 uses this helper for its
   * successful attempt as well.
   */
  private static String loginError(Activity login, String mobile, String pwd) {
    type(login, R.id.user_name, mobile);
    type(login, R.id.user_pwd, pwd);
    click(login, R.id.commint_button);
    settle();
    return text(login, R.id.error_tip);
  }

  @Test
  public void j04LogInFromTheMeTab() {
    Main2Activity main = launch();
    Fragment5 me = meTab(main);
    assertEquals("登录", text(me, R.id.user_name));
    click(me, R.id.user_info);
    Activity login = next(main);
    // Checks run in this order: empty mobile, empty password, a password shorter than 6
    // characters, and only then the server's rejection.
    assertEquals("手机号不能为空", loginError(login, "", ""));
    assertEquals("密码不能为空", loginError(login, "13800000001", ""));
    assertEquals("密码介于6-18位之间", loginError(login, "13800000001", "12345"));
    assertEquals("用户名或密码错误", loginError(login, "13800000001", "1234567"));
    loginError(login, "13800000001", "123456");
    assertTrue(login.isFinishing());
    UserEntity user = WawoApp.getInstance().getUserDao().findFirst(UserEntity.class);
    assertEquals("13800000001", user.getMobile_phone());
    // The session id is kept in two places, the stored UserEntity and CashTools' preferences, and
    // the two must agree.
    assertEquals(user.getSid(), CashTools.getInstance(app()).getSid());
    assertFalse(user.getSid().isEmpty());
    assertEquals(Main2Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    assertEquals("小明", text(me, R.id.user_name));
    assertEquals(View.VISIBLE, me.getView().findViewById(R.id.login_out_button).getVisibility());

    // the user's table is looked up without emptying it; delete and saveBindingId do what they say
    UserDao users = WawoApp.getInstance().getUserDao();
    assertTrue(users.tableExists(UserEntity.class));
    assertTrue(users.delete(user));
    assertNull(users.findFirst(UserEntity.class));
    // saveBindingId puts back the row deleted just above, so findFirst sees the user again.
    assertTrue(users.saveBindingId(user));
    assertEquals("13800000001", users.findFirst(UserEntity.class).getMobile_phone());
  }

  @Test
  public void j05RegisterThenLoginPrefilled() {
    String mobile = "13700000005";
    Activity login = start(new Intent(app(), LoginActivity.class));
    type(login, R.id.user_name, mobile);
    // The mobile typed on the login screen is carried over to the registration screen.
    click(login, R.id.reg_page);
    Activity reg = next(login);
    assertEquals(mobile, text(reg, R.id.mobile_textview));
    String code = sms(reg, R.id.send_sms_button, mobile);
    type(reg, R.id.v_code_et, code);
    type(reg, R.id.pwd_et, "abcdef");
    type(reg, R.id.re_pwd_et, "abcdeg");
    // The password mismatch is reported in the error tip before the agreement checkbox is ever
    // consulted.
    click(reg, R.id.commint_button);
    assertEquals("两次密码不一致", text(reg, R.id.error_tip));
    type(reg, R.id.re_pwd_et, "abcdef");
    // The checkbox starts ticked, so this tap clears it and submitting toasts; the next tap ticks
    // it again.
    click(reg, R.id.reg_agree_checkbox);
    click(reg, R.id.commint_button);
    assertEquals("请先同意用户协议", toast());
    click(reg, R.id.reg_agree_checkbox);
    click(reg, R.id.commint_button);
    waitFor(reg::isFinishing);
    assertEquals("abcdef", server.userByMobile(mobile).get("password"));
    Activity again = next(reg);
    assertEquals(LoginActivity.class, again.getClass());
    assertEquals(mobile, text(again, R.id.user_name));
  }

  @Test
  public void j06ResetForgottenPasswordAndChangeIt() {
    String mobile = "13800000003";
    LoginActivity login = start(new Intent(app(), LoginActivity.class));
    type(login, R.id.user_name, mobile);
    click(login, R.id.forget_pwd);
    // The intent is peeked so it stays available as the request in receiveResult further down.
    Intent asked = shadowOf(login).peekNextStartedActivity();
    Activity reset = next(login);
    assertTrue(texts(reset).contains("重置密码"));
    String code = sms(reset, R.id.send_sms_button, mobile);
    // A wrong code comes first; the server answers it with the SMS-code error.
    type(reset, R.id.v_code_et, "x");
    type(reset, R.id.pwd_et, "newpwd1");
    type(reset, R.id.re_pwd_et, "newpwd1");
    click(reset, R.id.commint_button);
    settle();
    assertEquals("短信验证码错误", text(reset, R.id.error_tip));
    type(reset, R.id.v_code_et, code);
    click(reset, R.id.commint_button);
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.dorvetia.wawoapp.dialog.TipDialog && ShadowDialog.getLatestDialog().isShowing());
    dialogButton(R.id.confirm_button);
    assertTrue(reset.isFinishing());
    assertEquals("newpwd1", server.userByMobile(mobile).get("password"));
    // The field is cleared so that only the delivered result can fill the mobile back in.
    type(login, R.id.user_name, "");
    // Robolectric does not return results on its own, so reset's result code and intent are handed
    // to login as the system would when the user comes back.
    shadowOf(login).receiveResult(asked, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
    assertEquals(mobile, text(login, R.id.user_name));

    logIn(mobile, "newpwd1");
    Activity safe = accountSafe(launch());
    click(safe, R.id.change_pwd_button);
    Activity change = next(safe);
    assertTrue(texts(change).contains("修改密码"));
    assertTrue(texts(change).contains("已绑定手机：" + mobile));
    type(change, R.id.v_code_et, sms(change, R.id.send_sms_button, mobile));
    type(change, R.id.pwd_et, "newpwd2");
    type(change, R.id.re_pwd_et, "newpwd2");
    click(change, R.id.commint_button);
    // The change screen shows nothing to wait for, so the test waits on the server's stored
    // password instead.
    waitFor(() -> "newpwd2".equals(server.userByMobile(mobile).get("password")));
  }

  @Test
  public void j07ChangeMobileThenLoginWithTheNewOne() {
    String old = "13800000002";
    String mobile = "13700000007";
    logIn(old, "123456");
    Activity safe = accountSafe(launch());
    click(safe, R.id.change_moblie_button);
    Activity change = next(safe);
    assertEquals(old, text(change, R.id.old_moble_text));
    click(change, R.id.send_new_sms);
    // Asking for a code for the new mobile before typing it shows a toast and sends nothing.
    assertEquals("手机号不能为空", toast());
    type(change, R.id.old_code_et, sms(change, R.id.send_old_sms, old));
    type(change, R.id.new_mobile_et, mobile);
    type(change, R.id.new_code_et, sms(change, R.id.send_new_sms, mobile));
    click(change, R.id.commint_button);
    waitFor(() -> "手机修改成功".equals(toast()));
    // The account keeps its id 2 under the new number, and the old number no longer finds any
    // user.
    assertEquals(2, ((Number) server.userByMobile(mobile).get("id")).intValue());
    assertNull(server.userByMobile(old));
    // After the change the app logs out locally: no stored user and an empty session id.
    assertNull(WawoApp.getInstance().getUserDao().findFirst(UserEntity.class));
    assertEquals("", CashTools.getInstance(app()).getSid());
    // The change screen starts Main2Activity, which opens login with the new mobile already filled
    // in.
    Activity main = start(shadowOf(change).getNextStartedActivity());
    assertEquals(Main2Activity.class, main.getClass());
    Activity login = next(main);
    assertEquals(mobile, text(login, R.id.user_name));
  }

  @Test
  public void j08LogOutFromTheMeTab() {
    logIn("13800000001", "123456");
    Fragment5 me = meTab(launch());
    click(me, R.id.login_out_button);
    assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定退出登录？"));
    dialogButton(R.id.confirm_button);
    settle();
    assertEquals("登录", text(me, R.id.user_name));
    // The button is hidden as INVISIBLE, not GONE, so it still takes up its space.
    assertEquals(View.INVISIBLE, me.getView().findViewById(R.id.login_out_button).getVisibility());
    assertNull(WawoApp.getInstance().getUserDao().findFirst(UserEntity.class));
    assertEquals("", CashTools.getInstance(app()).getSid());
  }

  @Test
  public void j09ExpiredSessionSendsToLogin() {
    logIn("13800000001", "123456");
    // The server does not accept this session id, so the me tab's request fails as if the session
    // had expired.
    CashTools.getInstance(app()).setSid("expired");
    meTab(launch());
    // The login screen is started from the application context, so the intent is queued on the
    // Application's shadow, not on an activity's.
    Intent again = shadowOf(app()).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
    // The extra defaults to true here, so reading false shows that the app set it to false
    // explicitly.
    assertFalse(again.getBooleanExtra("NEED_START_MAIN", true));
    assertNull(WawoApp.getInstance().getUserDao().findFirst(UserEntity.class));
    assertEquals("", CashTools.getInstance(app()).getSid());
  }
}
