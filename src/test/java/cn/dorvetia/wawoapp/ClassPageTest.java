/*
 * Drives the class page, ClassPlayActivity, opened from a card on the courses tab of the main
 * screen, and checks both what it shows and what the server records. openClass waits until the
 * courses tab shows the named card, clicks it and settles the new page. Actions that need an
 * account first open the login page, and logInFrom signs in there and comes back to the gate page.
 * The other helpers read text, image resources and dialog contents, and shown lays out the window
 * so that list rows exist before their texts are read.
 */
package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.newdesign.CommentsListActivity;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ShoppingCarActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.vov.vitamio.widget.VideoView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The class page, reached by tapping a course card on the courses tab. */
public class ClassPageTest extends AppTest {

  /**
   * Account used where a test checks that exactly one favourite, comment or cart row is added on
   * its behalf.
   */
  private static final String NEW_USER = "13800000003";

  /** Opens the courses tab of the main screen and taps the card of the class with that name. */
  private ClassPlayActivity openClass(Main2Activity main, String name) {
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    String tag = main.getString(R.string.maintab2);
    tabs.setCurrentTabByTag(tag);
    // One-element arrays carry the grid and position out of the waitFor lambda, which cannot
    // assign local variables.
    GridView[] grid = new GridView[1];
    int[] position = new int[1];
    // Polls because the tab fragment and its card grids fill in after the tab switch; findCard
    // returns false until the card appears.
    waitFor(() -> {
      Fragment courses = main.getSupportFragmentManager().findFragmentByTag(tag);
      return courses != null && findCard(courses.getView(), name, grid, position);
    });
    // The adapter position is used as the child index, so the card must be among the grid's
    // laid-out children.
    grid[0].performItemClick(grid[0].getChildAt(position[0]), position[0], position[0]);
    ClassPlayActivity page = next(main);
    settle();
    return page;
  }

  private static boolean findCard(View tab, String name, GridView[] grid, int[] position) {
    // A null tab view or section layout gives false at once; grid[0] is set for each section
    // before its cards are checked, so it holds the right grid when a match returns.
    ViewGroup sections = tab == null ? null : tab.findViewById(R.id.class_main_tag_content_layout);
    for (int s = 0; sections != null && s < sections.getChildCount(); s++) {
      grid[0] = sections.getChildAt(s).findViewById(R.id.contet_gridview1);
      ListAdapter cards = grid[0].getAdapter();
      for (int i = 0; cards != null && i < cards.getCount(); i++) {
        // Matches the product name in each card's ClassDetailVo exactly.
        if (name.equals(((ClassDetailVo) cards.getItem(i)).getProduct().getName())) {
          position[0] = i;
          return true;
        }
      }
    }
    return false;
  }

  /** The login page a gate opened: the user logs in there and comes back. */
  private void logInFrom(Activity gate, String mobile, String password) {
    // The gate must have started LoginActivity, or the test fails here.
    Activity login = next(gate);
    assertTrue(login instanceof LoginActivity);
    type(login, R.id.user_name, mobile);
    type(login, R.id.user_pwd, password);
    click(login, R.id.commint_button);
    // Waits for the login page to close, then settles so work queued on the return runs before the
    // gate page is checked.
    waitFor(login::isFinishing);
    settle();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static int imageOf(Activity a, int id) {
    // The Robolectric shadow reports which drawable resource the image was created from, so icons
    // are compared by resource id.
    return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  /** The visible texts once the screen has drawn its next frame (list rows included). */
  private static List<String> shown(Activity a) {
    View screen = a.getWindow().getDecorView();
    // Measures and lays out the window at its current size so lists build their rows before the
    // texts are collected.
    screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, screen.getWidth(), screen.getHeight());
    return texts(screen);
  }

  private static String dialogText() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Joins the latest dialog's texts into one string, or gives an empty string when no dialog is
    // showing, so it also serves as an assertion message.
    return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()).toString() : "";
  }

  @Test
  public void viewAClass() {
    ClassPlayActivity page = openClass(launch(), "精益创业实战");
    // a visitor reads it without being sent to the login page
    assertNull(shadowOf(app()).getNextStartedActivity());
    assertEquals("精益创业实战", text(page, R.id.class_name));
    assertEquals("精益创业实战，三讲带你入门。", text(page, R.id.class_desc_content));
    assertEquals(View.VISIBLE, page.findViewById(R.id.charpter_layout).getVisibility());
    assertEquals(3, ((GridView) page.findViewById(R.id.charpter_grid_view)).getAdapter().getCount());
    assertEquals("李建国", text(page, R.id.teacher_name));
    assertEquals("￥99.0", text(page, R.id.price_text));
    assertEquals("购买", text(page, R.id.add_car_button));
    assertTrue(page.findViewById(R.id.add_car_button).isEnabled());
    // related classes share the tag, without the class itself
    RecyclerView related = page.findViewById(R.id.about_class_list);
    List<String> strip = texts(related);
    // Passing strip as the message shows every related title when the check fails.
    assertTrue(strip.toString(), strip.contains("创业入门：从想法到产品") && !strip.contains("精益创业实战"));
    assertEquals("课程方式：线上课", text(page, R.id.a_class_type));

    // the new user tries to play it before buying
    click(page, R.id.middle_play_button);
    // Playing before buying is refused with a toast, and the video stays stopped.
    assertEquals("你还未购买该课程，请点击购买", toast());
    assertFalse(((VideoView) page.findViewById(R.id.videoview)).isPlaying());

    click(page, R.id.teacher_layout);
    Intent teacher = shadowOf(page).getNextStartedActivity();
    assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
    // Tapping the teacher opens TeacherDetailActivity with the teacher's id and name as extras.
    assertEquals(1001, teacher.getIntExtra("TAG_TEACHER_ID", -1));
    assertEquals("李建国", teacher.getStringExtra("TAG_TEACHER_NAME"));

    click(page, R.id.back_button);
    assertTrue(page.isFinishing());
  }

  /** The buy button's states: free, bought (from the server), offline class whose start has passed. */
  @Test
  public void buyButtonStates() {
    Main2Activity main = launch();
    ClassPlayActivity free = openClass(main, "创业入门：从想法到产品");
    // A free class shows ￥0.0, and its buy button is disabled.
    assertEquals("￥0.0", text(free, R.id.price_text));
    assertFalse(free.findViewById(R.id.add_car_button).isEnabled());

    // a buyer (user 1 bought 精益创业实战 and keeps 创业入门 as a favourite)
    click(free, R.id.like_layout);
    // A visitor tapping like is sent to login; once user 1 signs in, the heart turns yellow
    // because this class is already a favourite.
    logInFrom(free, "13800000001", "123456");
    assertEquals(R.drawable.ico_video_like_yellow, imageOf(free, R.id.class_like_status_image));
    ClassPlayActivity bought = openClass(main, "精益创业实战");
    // A class user 1 has bought reads 已购买 and cannot be bought again.
    assertEquals("已购买", text(bought, R.id.add_car_button));
    assertFalse(bought.findViewById(R.id.add_car_button).isEnabled());

    // an offline class, through the related strip of 领导力十讲
    ClassPlayActivity leadership = openClass(main, "领导力十讲");
    RecyclerView related = leadership.findViewById(R.id.about_class_list);
    // Worked: Integer.MAX_VALUE / 2 = 1073741823, / 4 = 268435455, × 4 = 1073741820, a position
    // near the middle that is a multiple of 4; idle then lets the strip lay out its children
    // there.
    related.scrollToPosition(((Integer.MAX_VALUE / 2) / 4) * 4);
    idle();
    View card = null;
    // Keeps the last laid-out child that shows the offline class; if no child does, card stays
    // null.
    for (int i = 0; i < related.getChildCount(); i++) {
      if (texts(related.getChildAt(i)).contains("线下：营销工作坊（广州）")) {
        card = related.getChildAt(i);
      }
    }
    click(card);
    ClassPlayActivity offline = next(leadership);
    settle();
    assertEquals("线下：营销工作坊（广州）", text(offline, R.id.class_name));
    // An offline class shows its web detail instead of chapters, and with its start passed the
    // button reads 已过期 and is disabled.
    assertEquals(View.VISIBLE, offline.findViewById(R.id.class_detail_web_layout).getVisibility());
    assertEquals(View.GONE, offline.findViewById(R.id.charpter_layout).getVisibility());
    assertEquals("已过期", text(offline, R.id.add_car_button));
    assertFalse(offline.findViewById(R.id.add_car_button).isEnabled());
  }

  @Test
  public void watchTheVideo() {
    ClassPlayActivity page = openClass(launch(), "创业入门：从想法到产品");
    VideoView video = page.findViewById(R.id.videoview);
    // A free class plays without being bought; the middle play button hides and the title names
    // chapter 1.
    click(page, R.id.middle_play_button);
    settle();
    assertTrue(video.isPlaying());
    assertEquals(View.GONE, page.findViewById(R.id.middle_play_button).getVisibility());
    assertEquals("第1讲 创业入门：从想法到产品（1）", text(page, R.id.full_title_title_textview));

    GridView chapters = page.findViewById(R.id.charpter_grid_view);
    // Item 1 of the grid switches playback to the second chapter, which keeps playing.
    chapters.performItemClick(chapters.getChildAt(1), 1, 1);
    settle();
    assertTrue(video.isPlaying());
    assertEquals("第2讲 创业入门：从想法到产品（2）", text(page, R.id.full_title_title_textview));

    // The control button toggles pause and play; pausing brings the middle play button back.
    click(page, R.id.control_play_button);
    assertFalse(video.isPlaying());
    assertEquals(View.VISIBLE, page.findViewById(R.id.middle_play_button).getVisibility());
    click(page, R.id.control_play_button);
    assertTrue(video.isPlaying());

    // Full screen turns the page landscape and hides the buy bar; back then leaves full screen
    // instead of finishing the page.
    click(page, R.id.full_screen_button);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    assertEquals(View.GONE, page.findViewById(R.id.buy_class_layout).getVisibility());
    page.onBackPressed();
    idle();
    assertFalse(page.isFinishing());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    assertEquals(View.VISIBLE, page.findViewById(R.id.buy_class_layout).getVisibility());

    // a chapter whose video is not uploaded yet
    chapters.performItemClick(chapters.getChildAt(3), 3, 3);
    idle();
    assertTrue(dialogText(), dialogText().contains("对不起，没有视频路径"));
  }

  /** A chapter whose address the player cannot open: the player is reset to its start state. */
  @Test
  public void playerErrorResetsThePlayer() {
    ClassPlayActivity page = openClass(launch(), "创业入门：从想法到产品");
    GridView chapters = page.findViewById(R.id.charpter_grid_view);
    chapters.performItemClick(chapters.getChildAt(4), 4, 4);
    settle();
    assertFalse(((VideoView) page.findViewById(R.id.videoview)).isPlaying());
    assertEquals(View.VISIBLE, page.findViewById(R.id.middle_play_button).getVisibility());
    assertEquals(View.VISIBLE, page.findViewById(R.id.temp_image_view).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.buffer_progress).getVisibility());
  }

  @Test
  public void favouriteAClass() {
    ClassPlayActivity page = openClass(launch(), "精益创业实战");
    click(page, R.id.like_layout);
    logInFrom(page, NEW_USER, "654321");
    // Right after login the heart is gray, as NEW_USER has not yet favourited class 102.
    assertEquals(R.drawable.ico_news_like_gray, imageOf(page, R.id.class_like_status_image));

    click(page, R.id.like_layout);
    settle();
    assertEquals("收藏成功", toast());
    assertEquals(R.drawable.ico_video_like_yellow, imageOf(page, R.id.class_like_status_image));
    List<Map<String, Object>> favourites = server.favoritesOf(NEW_USER);
    assertEquals(1, favourites.size());
    // The server keeps one favourite for NEW_USER, with res_id 102.
    assertEquals(102, ((Number) favourites.get(0).get("res_id")).intValue());

    // tapped once more
    click(page, R.id.like_layout);
    // A second tap only brings a toast and adds no second record.
    assertEquals("已收藏，在我的收藏中可删除", toast());
    assertEquals(1, server.favoritesOf(NEW_USER).size());
  }

  @Test
  public void likeAClass() {
    ClassPlayActivity page = openClass(launch(), "创业入门：从想法到产品");
    // two readers liked it before
    assertEquals("2", text(page, R.id.zan_number_text));
    click(page, R.id.zan_layout);
    logInFrom(page, "13800000001", "123456");
    click(page, R.id.zan_layout);
    settle();
    assertEquals("点赞成功", toast());
    // Liking after login raises the count on the page from 2 to 3.
    assertEquals("3", text(page, R.id.zan_number_text));
  }

  @Test
  public void readAndPostComments() {
    ClassPlayActivity page = openClass(launch(), "创业入门：从想法到产品");
    click(page, R.id.comment_count_layout);
    logInFrom(page, NEW_USER, "654321");
    // The first tap sends the visitor to login; the second, once signed in, opens the comments
    // list.
    click(page, R.id.comment_count_layout);
    CommentsListActivity comments = next(page);
    settle();
    // The server's comment count for 101 is read before posting, and the class page must show that
    // same count.
    int before = server.commentsOn(101).size();
    List<String> shown = shown(comments);
    assertTrue(shown.toString(), shown.contains("评论详情") && shown.contains("节奏刚好"));
    assertEquals("" + before, text(page, R.id.comment_count_number));

    click(comments, R.id.send_button);
    // An empty comment is refused, and nothing reaches the server.
    assertEquals("请先输入内容", toast());
    assertEquals(before, server.commentsOn(101).size());

    type(comments, R.id.comment_et, "第二讲的案例很好");
    click(comments, R.id.send_button);
    // Posting clears the input, shows the new comment and adds one both to the server list and to
    // the count on the class page.
    settle();
    assertEquals("评论成功", toast());
    assertEquals("", text(comments, R.id.comment_et));
    assertTrue(shown(comments).contains("第二讲的案例很好"));
    assertEquals(before + 1, server.commentsOn(101).size());
    // the class page under it counts the new comment
    assertEquals("" + (before + 1), text(page, R.id.comment_count_number));
  }

  @Test
  public void addAClassToTheCart() {
    Main2Activity main = launch();
    ClassPlayActivity page = openClass(main, "精益创业实战");
    click(page, R.id.add_car_button);
    logInFrom(page, NEW_USER, "654321");
    // Once signed in, the second tap adds 102 as NEW_USER's only cart row, which the cart opened
    // from the me tab then lists.
    click(page, R.id.add_car_button);
    settle();
    assertEquals("加入购物车成功", toast());
    List<Map<String, Object>> cart = server.cartOf(NEW_USER);
    assertEquals(1, cart.size());
    assertEquals(102, ((Number) cart.get(0).get("productId")).intValue());

    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    String me = main.getString(R.string.maintab5);
    tabs.setCurrentTabByTag(me);
    settle();
    click(main.getSupportFragmentManager().findFragmentByTag(me).getView().findViewById(R.id.shopping_car));
    ShoppingCarActivity carPage = next(main);
    settle();
    assertTrue(shown(carPage).toString(), shown(carPage).contains("精益创业实战"));
  }

  @Test
  public void shareAClass() {
    ClassPlayActivity page = openClass(launch(), "精益创业实战");
    String link = "http://www.course.example/video/102.htm";
    // Buttons and platforms are paired by index.
    int[] buttons = {R.id.share_weixin, R.id.share_qq, R.id.weibo_share};
    SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    for (int i = 0; i < buttons.length; i++) {
      // Keeps the last share before each tap, so assertNotSame proves the tap made a new
      // ShareAction.
      ShareAction before = ShareAction.getLastShare();
      click(page.findViewById(1001));
      Dialog dialog = ShadowDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      click(dialog.findViewById(buttons[i]));
      idle();
      assertFalse(dialog.isShowing());
      ShareAction shared = ShareAction.getLastShare();
      assertNotSame(before, shared);
      assertEquals(platforms[i], shared.getPlatform());
      assertEquals("http://img.wawo.example/product/102-sm.png", shared.getMedia().getImageUrl());
      // SINA gets the name and the link joined in its text, while the other platforms get title,
      // description and target link separately; all share the same product image.
      if (platforms[i] == SHARE_MEDIA.SINA) {
        assertEquals("精益创业实战," + link, shared.getText());
      } else {
        assertEquals("精益创业实战", shared.getTitle());
        assertEquals("精益创业实战，三讲带你入门。", shared.getText());
        assertEquals(link, shared.getTargetUrl());
      }
      assertEquals("分享成功", toast());
    }
  }
}
