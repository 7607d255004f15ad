package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;

import cn.dorvetia.wawoapp.ac.newdesign.Fragment5;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassMainFragment;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ReadFragMent;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.TeacherListFragment;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoCreateFragment;

import org.junit.Test;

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
    for (int i = 0; i < titles.length; i++) {
      String tag = main.getString(titles[i]);
      tabs.setCurrentTabByTag(tag);
      settle();
      Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
      assertNotNull(tag, fragment);
      assertEquals(fragments[i], fragment.getClass());
      // the tab's picture
      ImageView icon = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorAsView().findViewById(R.id.imageview);
      assertTrue(icon.getDrawable().getCurrent() instanceof BitmapDrawable);
      System.out.println("== tab " + tag + ": " + texts(fragment.getView()));
    }
  }
}
