package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvetia.wawoapp.server.StubServer;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of the start (Robolectric is the app's host here): the back-end stand-in on a free local port,
 * the app's HTTP client pointed at it, activities started as the system would start them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected static StubServer server;
  private final List<ActivityController<?>> controllers = new ArrayList<>();

  @BeforeClass
  public static void startServer() throws Exception {
    server = StubServer.start(0);
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  /**
   * Each test is a new run of the app: Robolectric gives a new Application, files and preferences, but keeps the
   * app's static singletons, so they are cleared here as a new process would have them.
   */
  private static void newProcess() throws Exception {
    field(cn.dorvetia.wawoapp.dao.DbTools.class, "dbUtils").set(null, null);
    field(cn.dorvetia.wawoapp.util.CashTools.class, "instance").set(null, null);
    field(HttpUtil.class, "httpUtil").set(null, null);
    field(cn.dorvetia.wawoapp.util.ACache.class, "instance").set(null, null);
    ((java.util.Map<?, ?>) field(cn.dorvetia.wawoapp.util.MCache.class, "cache").get(null)).clear();
    AppConstant.areaList = null;
  }

  private static java.lang.reflect.Field field(Class<?> cls, String name) throws NoSuchFieldException {
    java.lang.reflect.Field f = cls.getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  @Before
  public void routeToServer() throws Exception {
    newProcess();
    String host = "127.0.0.1";
    int port = server.port();
    HttpUtil.getInstance().setProxy(host, port);
    // the two https URLs of old screens go to the same stand-in, as plain requests through the proxy
    DefaultHttpClient client = (DefaultHttpClient) HttpUtil.getInstance().getHttpClient();
    final HttpRoutePlanner planner = client.getRoutePlanner();
    if (!(planner instanceof StandInRoutes)) {
      client.setRoutePlanner(new StandInRoutes(planner));
    }
    // what the app's other clients (payment stand-in) read
    System.setProperty("http.proxyHost", host);
    System.setProperty("http.proxyPort", String.valueOf(port));
  }

  @After
  public void closeActivities() {
    for (int i = controllers.size() - 1; i >= 0; i--) {
      try {
        controllers.get(i).pause().stop().destroy();
      } catch (RuntimeException ignored) {
        // already finished
      }
    }
  }

  private static final class StandInRoutes implements HttpRoutePlanner {
    private final HttpRoutePlanner plain;

    StandInRoutes(HttpRoutePlanner plain) {
      this.plain = plain;
    }

    @Override
    public HttpRoute determineRoute(HttpHost target, org.apache.http.HttpRequest request,
        org.apache.http.protocol.HttpContext context) throws org.apache.http.HttpException {
      if ("https".equals(target.getSchemeName())) {
        HttpHost proxy = (HttpHost) request.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY);
        return new HttpRoute(new HttpHost(target.getHostName(), target.getPort(), "http"), null, proxy, false);
      }
      return plain.determineRoute(target, request, context);
    }
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Runs the main Looper (and its clock) until the condition holds. */
  protected static void waitFor(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        fail("condition not met within 15 s");
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lets the replies of the requests in flight arrive and be handled. */
  protected static void settle() {
    java.util.concurrent.ExecutorService pool = HttpUtil.getInstance().getThreadPool();
    for (int i = 0; i < 40 || ((java.util.concurrent.ThreadPoolExecutor) pool).getActiveCount() > 0; i++) {
      idle();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      if (i > 600) {
        fail("requests still running after 15 s");
      }
    }
    idle();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
  }

  /** Starts an activity as the system would: resolves the intent, creates, starts and resumes it. */
  protected <T extends Activity> T start(Intent intent) {
    ComponentName component = intent.getComponent();
    if (component == null) {
      ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
      assertNotNull("no activity for " + intent, info);
      component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
      intent = new Intent(intent).setComponent(component);
    }
    try {
      @SuppressWarnings("unchecked")
      Class<T> cls = (Class<T>) Class.forName(component.getClassName());
      ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
      controllers.add(controller);
      idle();
      return controller.get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Starts the activity that the given one asked for last (the next one on its list). */
  protected <T extends Activity> T next(Activity from) {
    if (shadowOf(from).peekNextStartedActivity() == null) {
      waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    }
    Intent intent = shadowOf(from).getNextStartedActivity();
    return start(intent);
  }

  /** Closes a finished screen as the system does: pauses, stops and destroys it. */
  protected void close(Activity a) {
    for (ActivityController<?> c : controllers) {
      if (c.get() == a) {
        c.pause().stop().destroy();
      }
    }
  }

  /** Start from the launcher until Main2Activity shows its tabs. */
  protected <T extends Activity> T launch() {
    Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    final Activity init = start(launcher);
    waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);
    return next(init);
  }

  /** Logs in through LoginActivity as a user would (mobile, password, 登录), without opening the main screen. */
  protected void logIn(String mobile, String password) {
    Intent intent = new Intent(app(), cn.dorvetia.wawoapp.ac.LoginActivity.class);
    intent.putExtra("NEED_START_MAIN", false);
    final Activity login = start(intent);
    type(login, R.id.user_name, mobile);
    type(login, R.id.user_pwd, password);
    click(login, R.id.commint_button);
    waitFor(login::isFinishing);
  }

  protected static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  protected static void click(Activity activity, int id) {
    click(activity.findViewById(id));
  }

  protected static void click(View view) {
    assertNotNull(view);
    view.performClick();
    idle();
  }

  protected static String toast() {
    return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
  }

  /** The texts of the visible views, in order. */
  protected static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) {
        out.add(t.toString());
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        collect(g.getChildAt(i), out);
      }
    }
  }

  protected static List<String> texts(Activity a) {
    return texts(a.getWindow().getDecorView());
  }
}
