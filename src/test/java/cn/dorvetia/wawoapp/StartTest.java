/*
 * Robolectric tests of the app's start, built on helpers inherited from AppTest. The first test
 * opens Main2Activity, switches to each of its five tabs, checks which fragment class each tab
 * shows and that the tab's icon resolves to a bitmap, then prints the texts the fragment holds.
 * The second test stops InitActivity while its startup request is running. It checks that nothing
 * is started while the splash is stopped and that Main2Activity is started once the splash is
 * resumed.
 */
package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;

import cn.dorvetia.wawoapp.ac.InitActivity;
import cn.dorvetia.wawoapp.ac.newdesign.Fragment5;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassMainFragment;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ReadFragMent;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.TeacherListFragment;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoCreateFragment;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The start: launcher → InitActivity (client/init) → Main2Activity with its five tabs; prints what they show. */
public class StartTest extends AppTest {

  @Test
  public void launcherOpensTheFiveTabs() {
    assertTrue(app() instanceof WawoApp);
    Main2Activity main = launch();
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    int[] titles = {R.string.maintab1, R.string.maintab2, R.string.maintab3, R.string.maintab4, R.string.maintab5};
    Class<?>[] fragments = {ReadFragMent.class, ClassMainFragment.class, TeacherListFragment.class,
        WoCreateFragment.class, Fragment5.class};
    // titles[i] is paired with fragments[i], so both arrays must keep the same tab order.
    for (int i = 0; i < titles.length; i++) {
      String tag = main.getString(titles[i]);
      tabs.setCurrentTabByTag(tag);
      // FragmentTabHost commits the tab's fragment transaction instead of running it at once, so
      // the main looper is settled before the fragment is looked up by its tag.
      settle();
      Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
      assertNotNull(tag, fragment);
      assertEquals(fragments[i], fragment.getClass());
      // the tab's picture
      ImageView icon = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorAsView().findViewById(R.id.imageview);
      // getCurrent() gives the drawable a state-list icon is showing now, or the drawable itself
      // if it is plain.
      assertTrue(icon.getDrawable().getCurrent() instanceof BitmapDrawable);
      System.out.println("== tab " + tag + ": " + texts(fragment.getView()));
    }
  }

  /** Leaving the splash before it goes on and coming back still opens the tabs. */
  @Test
  public void splashLeftAndResumedGoesOn() {
    Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    ActivityController<InitActivity> init = Robolectric.buildActivity(InitActivity.class, launcher).setup();
    // no frames are drawn here, so the endless logo animation can't keep the main Looper busy
    ShadowChoreographer.setPaused(true);
    // Pausing and stopping the splash while its request may still be pending stands for the user
    // leaving it.
    init.pause().stop();
    // The cast holds only if the pool HttpUtil hands out is a ThreadPoolExecutor.
    ThreadPoolExecutor requests = (ThreadPoolExecutor) HttpUtil.getInstance().getThreadPool();
    // Waiting for one completed task makes sure the init request has finished before the clock is
    // advanced.
    waitFor(() -> requests.getCompletedTaskCount() > 0);
    // the splash goes on at most 2 s after its start
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    // peekNextStartedActivity leaves the queue unchanged, so null here means nothing was started
    // while the splash was stopped.
    assertNull(shadowOf(init.get()).peekNextStartedActivity());
    init.restart().resume();
    // Three seconds is more than the 2 s delay, so the step the splash held back runs now.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    // getNextStartedActivity takes the intent off the queue, unlike peek.
    assertEquals(Main2Activity.class.getName(), shadowOf(init.get()).getNextStartedActivity().getComponent().getClassName());
    init.pause().stop().destroy();
  }
}
