/*
 * Tests the profile area. Each test logs a test user in, opens the main screen, switches the
 * bottom tab host to a tab chosen by its string resource, then follows buttons into the profile,
 * avatar, input, area picker, settings and service screens. Results are checked in up to three
 * places: the text on screen, the user record on the shared server object, and the current user
 * held by the profile activity. Slow loads are awaited with waitFor conditions. The three mobiles
 * give users in different starting states: 13800000001 has its name and area set, 13800000002 has
 * no real name, and 13800000003 has no nickname or area.
 */
package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dorvetia.wawoapp.ac.ForgetPwdActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.UserModifyHeaderIconActivity;
import cn.dorvetia.wawoapp.ac.UserModifyInputActivity;
import cn.dorvetia.wawoapp.ac.newdesign.SettingActivity;
import cn.dorvetia.wawoapp.ac.newdesign.UserInfoActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.CodingActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.setting.AccountSafeActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.setting.ChangeMoblieActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoServiceActivity;
import cn.dorvetia.wawoapp.dialog.TipDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.seldetix.pikerview.PikerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My profile, avatar, names, area, settings, the 沃创 service form. */
public class ProfileTest extends AppTest {

  /** The fragment of the given tab of the main screen. */
  private Fragment tab(Activity main, int tab) {
    // Tab tags are the text of the given string resource, so the same string finds the tab and,
    // after it is selected, its fragment.
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    String tag = main.getString(tab);
    tabs.setCurrentTabByTag(tag);
    // Selecting a tab adds its fragment through a fragment transaction, so the lookup comes only
    // after settling.
    settle();
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Logs in, then opens 个人资料 from the 我的 tab and waits for the user's data. */
  private UserInfoActivity profile(String mobile, String pwd) {
    logIn(mobile, pwd);
    Activity main = launch();
    click(tab(main, R.string.maintab5).getView().findViewById(R.id.user_info));
    final UserInfoActivity info = next(main);
    // The mobile text is filled only once the user's data has arrived, so a non-empty field marks
    // the screen as loaded.
    waitFor(() -> ((TextView) info.findViewById(R.id.moblie_text)).length() > 0);
    return info;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * A user's extra fields are a map keyed by id strings ("94" nickname, "11" area). A missing key
   * comes back as the text "null" rather than failing.
   */
  private static String prop(String mobile, String id) {
    return String.valueOf(((Map<?, ?>) server.userByMobile(mobile).get("properties")).get(id));
  }

  /** True when the view shows the picture loaded from url. */
  private static boolean shows(Activity a, int id, String url) {
    // Matches by bitmap identity against every copy the image loader keeps in memory for url, so a
    // placeholder or an older picture never counts as shown.
    Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
    return d instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
        ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) d).getBitmap());
  }

  @Test
  public void myProfileShowsMaskedMobileNamesAreaAndAvatar() {
    Activity main = launch();
    // not logged in yet: 个人资料 leads to the login screen
    click(tab(main, R.string.maintab5).getView().findViewById(R.id.user_info));
    assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    UserInfoActivity info = profile("13800000001", "123456");
    assertTrue(texts(info).contains("个人资料"));
    assertEquals("138****0001", text(info, R.id.moblie_text));
    assertEquals("王小明", text(info, R.id.user_true_name_text));
    assertEquals("小明", text(info, R.id.nike_name_text));
    assertEquals("北京 北京", text(info, R.id.user_area_text));
    // The name row is disabled once a real name exists, because the real name can be set only
    // once.
    assertFalse(info.findViewById(R.id.name_layout).isEnabled());
    waitFor(() -> shows(info, R.id.header_icon, "http://img.wawo.example/avatar/1.png"));
  }

  @Test
  public void changeAvatarThroughPickerAndCrop() throws Exception {
    UserInfoActivity info = profile("13800000003", "654321");
    click(info, R.id.header_icon);
    UserModifyHeaderIconActivity icon = next(info);

    // a photo the picker can no longer read
    click(icon, R.id.select_photo_button);
    Intent pick = shadowOf(icon).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/jpeg", pick.getType());
    // gone.jpg is never written, so reading the picked file fails and the screen shows the error
    // toast.
    File gone = new File(app().getCacheDir(), "gone.jpg");
    shadowOf(icon).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
    assertEquals("选择图片出错", toast());

    click(icon, R.id.select_photo_button);
    pick = shadowOf(icon).getNextStartedActivityForResult().intent;
    File photo = new File(app().getCacheDir(), "photo.jpg");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A 640×480 JPEG is written so the picker result points at a readable photo.
      Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    shadowOf(icon).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    Intent crop = shadowOf(icon).getNextStartedActivityForResult().intent;
    assertEquals("com.android.camera.action.CROP", crop.getAction());
    // The crop request asks for a 300-pixel-wide output, and the crop result then returns a
    // 300×300 bitmap in "data".
    assertEquals(300, crop.getIntExtra("outputX", 0));
    shadowOf(icon).receiveResult(crop, Activity.RESULT_OK,
        new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    waitFor(icon::isFinishing);

    String url = (String) server.userByMobile("13800000003").get("sm_pic");
    assertTrue(url, url.contains("/upload/icon/"));
    // The uploaded URL must reach both the server record and the current user held by the profile
    // screen.
    assertEquals(url, info.getCurrentUser().getSm_pic());
    waitFor(() -> shows(info, R.id.header_icon, url));
  }

  @Test
  public void editRealNameOnceAndNickname() {
    UserInfoActivity info = profile("13800000002", "123456");
    assertEquals("", text(info, R.id.user_true_name_text));
    assertTrue(info.findViewById(R.id.name_layout).isEnabled());

    click(info, R.id.name_layout);
    UserModifyInputActivity input = next(info);
    assertTrue(texts(input).contains("姓名只能修改一次，请谨慎修改"));
    type(input, R.id.input_et, "李雷");
    click(input, R.id.save_button);
    assertTrue(input.isFinishing());
    waitFor(() -> "李雷".equals(text(info, R.id.user_true_name_text)));
    assertEquals("李雷", server.userByMobile("13800000002").get("name"));
    assertFalse(info.findViewById(R.id.name_layout).isEnabled());

    click(info, R.id.nick_name_layout);
    input = next(info);
    // The nickname input opens filled with the current nickname.
    assertEquals("豆豆", text(input, R.id.input_et));
    // too long a nickname is cut to its 12 characters
    type(input, R.id.input_et, "一二三四五六七八九十甲乙丙丁");
    // 14 characters are typed: 一 to 十 is 10, plus 甲乙 makes 12. The last two, 丙丁, are cut.
    assertEquals("一二三四五六七八九十甲乙", text(input, R.id.input_et));
    click(input, R.id.save_button);
    waitFor(() -> "一二三四五六七八九十甲乙".equals(text(info, R.id.nike_name_text)));
    assertEquals("一二三四五六七八九十甲乙", prop("13800000002", "94"));
    assertEquals("一二三四五六七八九十甲乙", info.getCurrentUser().getNickName());
  }

  /** A slow vertical drag of the wheel by dy pixels (up = to later items). */
  private static void drag(View wheel, int dy) {
    // The finger goes down at y 2000, moves to 2000 − dy over 2 s and lifts 2 s later at the same
    // spot. The slow speed keeps the wheel from flinging, and a positive dy moves the finger up.
    long t = SystemClock.uptimeMillis();
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 2000 - dy, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, 2000 - dy, 0));
    idle();
  }

  @Test
  public void setAreaWithThePicker() {
    UserInfoActivity info = profile("13800000001", "123456");
    click(info, R.id.area_layout);
    PopupWindow window = shadowOf(app()).getLatestPopupWindow();
    assertTrue(window.isShowing());
    PikerView provinces = window.getContentView().findViewById(com.seldetix.pikerview.R.id.number_pikerview1);
    PikerView cities = window.getContentView().findViewById(com.seldetix.pikerview.R.id.number_pikerview2);
    // Index 2 is 广东省. It is set directly, so only the city wheel is dragged.
    provinces.setCurrentItem(2);
    // dragged far past the end: the wheel stops at the last city of 广东省
    drag(cities, 100000);
    click(window.getContentView().findViewById(com.seldetix.pikerview.R.id.okBtn));
    assertFalse(window.isShowing());
    waitFor(() -> "广东省 东莞市".equals(text(info, R.id.user_area_text)));
    assertEquals("广东省 东莞市", prop("13800000001", "11"));

    // scrolled back to 北京市, then cancelled: nothing changes, and the picker opens again on the province set
    click(info, R.id.area_layout);
    drag(provinces, -100000);
    assertEquals(0, provinces.getCurrentItem());
    click(window.getContentView().findViewById(com.seldetix.pikerview.R.id.cancelBtn));
    click(info, R.id.area_layout);
    settle();
    // After cancel, reopening shows the saved province again, not the 北京市 position the cancelled
    // drag left.
    assertEquals(2, provinces.getCurrentItem());
    assertEquals("广东省 东莞市", prop("13800000001", "11"));
  }

  /** A user without a nickname or an area sets both once: they show at once, the nickname on the me tab too. */
  @Test
  public void firstNicknameAndArea() {
    logIn("13800000003", "654321");
    Activity main = launch();
    // The me-tab TextView is looked up once and read again later, so it must be updated in place
    // after the nickname is saved.
    TextView meName = tab(main, R.string.maintab5).getView().findViewById(R.id.user_name);
    assertEquals("未设置", meName.getText().toString());
    click(tab(main, R.string.maintab5).getView().findViewById(R.id.user_info));
    UserInfoActivity info = next(main);
    waitFor(() -> ((TextView) info.findViewById(R.id.moblie_text)).length() > 0);
    click(info, R.id.nick_name_layout);
    UserModifyInputActivity input = next(info);
    type(input, R.id.input_et, "晓晓");
    click(input, R.id.save_button);
    waitFor(() -> "晓晓".equals(text(info, R.id.nike_name_text)));
    assertEquals("晓晓", meName.getText().toString());

    click(info, R.id.area_layout);
    // OK is tapped without moving either wheel, so the picker's starting selection is what gets
    // saved and shown.
    click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(com.seldetix.pikerview.R.id.okBtn));
    waitFor(() -> text(info, R.id.user_area_text).length() > 0);
    assertEquals(prop("13800000003", "11"), text(info, R.id.user_area_text));
  }

  @Test
  public void settingsOpenAccountSafetyAndComingSoonPages() {
    Activity main = launch();
    click(tab(main, R.string.maintab5).getView().findViewById(R.id.setting_layout));
    SettingActivity setting = next(main);
    assertTrue(texts(setting).contains("设置"));
    int[] coming = {R.id.account_info, R.id.remender_setting, R.id.privacy_setting, R.id.sync_login};
    for (int id : coming) {
      click(setting, id);
      // Each entry is followed by a next call, which takes that entry's started activity before
      // the next entry is clicked.
      Activity coding = next(setting);
      assertEquals(CodingActivity.class, coding.getClass());
      assertTrue(texts(coding).contains("开发中..."));
    }
    click(setting, R.id.account_safe);
    AccountSafeActivity safe = next(setting);
    assertTrue(texts(safe).contains("账号安全"));
    // not logged in yet
    click(safe, R.id.change_moblie_button);
    assertEquals("您还没有登录", toast());
    // Logged out, the change-mobile button only shows a toast and starts nothing.
    assertNull(shadowOf(safe).getNextStartedActivity());

    logIn("13800000001", "123456");
    click(safe, R.id.change_moblie_button);
    assertEquals(ChangeMoblieActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    click(safe, R.id.change_pwd_button);
    Intent pwd = shadowOf(safe).getNextStartedActivity();
    assertEquals(ForgetPwdActivity.class.getName(), pwd.getComponent().getClassName());
    // The password change goes to the forgot-password screen, with the logged-in mobile passed in
    // TAG_MOBILE.
    assertEquals("13800000001", pwd.getStringExtra("TAG_MOBILE"));
  }

  @Test
  public void serviceFormSendsFeedbackAndDials() {
    logIn("13800000001", "123456");
    Activity main = launch();
    click(tab(main, R.string.maintab4).getView().findViewById(R.id.wawo_service));
    WoServiceActivity form = next(main);
    assertTrue(texts(form).contains("咨询服务"));
    click(form, R.id.tel_number);
    Intent dial = shadowOf(form).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The dial Intent uses the number exactly as shown on the screen.
    assertEquals("tel:" + text(form, R.id.tel_number), dial.getDataString());

    click(form, R.id.commint_button);
    // The fields are checked in the order can_todo, industy, teacher. Each submit stops at the
    // first empty one with its own toast.
    assertEquals("您的困惑还没填写呢？", toast());
    type(form, R.id.can_todo, "怎样融资");
    click(form, R.id.commint_button);
    assertEquals("你的告诉我们你所属的行业？", toast());
    type(form, R.id.industy, "餐饮");
    click(form, R.id.commint_button);
    assertEquals("除了我们平台的导师你就没有喜欢的了么？", toast());
    // Nothing reaches the server while any of the three fields is empty.
    assertTrue(server.feedback().isEmpty());

    type(form, R.id.teacher, "李建国");
    click(form, R.id.commint_button);
    waitFor(() -> !server.feedback().isEmpty());
    settle();
    List<Map<String, Object>> sent = server.feedback();
    // Unlike the feedback form, which stores an email here, this form stores the user's mobile as
    // the keyword.
    assertEquals("13800000001", sent.get(0).get("keyword"));
    String content = (String) sent.get(0).get("content");
    assertTrue(content, content.contains("怎样融资") && content.contains("餐饮") && content.contains("李建国"));
    TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
    assertTrue(tip.isShowing());
    assertTrue(texts(tip.getWindow().getDecorView()).contains("已发送，谢谢你的反馈"));
    click(tip.findViewById(R.id.confirm_button));
    assertTrue(form.isFinishing());
  }
}
