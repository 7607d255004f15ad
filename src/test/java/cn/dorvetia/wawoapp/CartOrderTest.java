/*
 * Drives the cart, checkout, payment and order screens under Robolectric against a StubServer
 * restarted from its seed before every test, then checks both what the screens show and what the
 * server recorded. Tests reach these screens through the me tab of Main2Activity. meTab selects
 * that tab, openCart and openOrders click its buttons and wait until their lists have rows, and
 * openCheck waits until the checkout page shows the coin balance. Row helpers work on adapter
 * positions past the pull-to-refresh header, so a shown text locates a row and its checkboxes.
 * Server reads such as order, coins and cartId are all keyed by the mobile in ME.
 */
package cn.dorvetia.wawoapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.fragment.myorder.OrderDetailInfoActivity;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.ac.newdesign.MyOrderActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.CheckActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ShoppingCarActivity;
import cn.dorvetia.wawoapp.server.StubServer;
import cn.dorvetia.wawoapp.util.ACache;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The cart, checkout, payment and my orders, from the me tab. */
public class CartOrderTest extends AppTest {
  /**
   * Mobile of seed user 1, whose cart, coins, coupons and orders the tests change; every server
   * lookup below is keyed by it.
   */
  private static final String ME = "13800000001";

  /** Each job starts from the seed: user 1 has 103 (￥49) and 107 (￥59) in the cart, 500 coins (×0.1), coupons. */
  @Before
  public void freshStore() throws Exception {
    // Replaces the shared server with a new one, so carts, orders and coins changed by an earlier
    // test are back at the seed; routeToServer comes after start so the app is pointed at the new
    // instance.
    server.stop();
    server = StubServer.start(0);
    routeToServer();
  }

  @Test
  public void cartKeepsTheTickedItemsAndOpensThem() {
    Main2Activity main = launch();
    // A visitor tapping the cart is sent to LoginActivity instead of the cart.
    click(meTab(main).findViewById(R.id.shopping_car));
    assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    logIn(ME, "123456");
    ShoppingCarActivity cart = openCart(main);
    assertEquals(2, rows(list(cart)));
    // Ticking only 107 (￥59) leaves one item selected, so the count and the total show that item
    // alone.
    click(row(list(cart), "数据驱动增长").findViewById(R.id.scheme_reg_agree_checkbox));
    assertEquals("共选择1个商品", text(cart, R.id.product_number));
    assertEquals("￥59.00", text(cart, R.id.price_text));
    // The selection is cached by cart row id, not product id, so cartId looks up the server's cart
    // row for product 107, and the cached string is that one id in brackets.
    assertEquals("[" + cartId("107") + "]", ACache.getInstance(app()).getAsString(ShoppingCarActivity.CACHE_KEY_SELECTED_IDS));
    cart.finish();

    // Reopening the cart after finish shows that the tick is restored from that cache and not kept
    // by the finished activity.
    cart = openCart(main);
    assertTrue(row(list(cart), "数据驱动增长").findViewById(R.id.scheme_reg_agree_checkbox).isSelected());
    assertEquals("共选择1个商品", text(cart, R.id.product_number));
    // Tapping the 103 row opens its class page, with the product id passed as TAG_CLASS_ID.
    tap(list(cart), "团队管理的七个习惯");
    Intent play = shadowOf(cart).getNextStartedActivity();
    assertEquals(ClassPlayActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(103, play.getIntExtra("TAG_CLASS_ID", -1));
  }

  @Test
  public void removesTheTickedItemOnceConfirmed() {
    logIn(ME, "123456");
    ShoppingCarActivity cart = openCart(launch());
    // The delete button stays hidden until some item is ticked.
    View delete = withText(cart.getWindow().getDecorView(), "删除");
    assertEquals(View.GONE, delete.getVisibility());
    click(row(list(cart), "数据驱动增长").findViewById(R.id.scheme_reg_agree_checkbox));
    assertEquals(View.VISIBLE, delete.getVisibility());

    click(delete);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要将选中的商品移除么？"));
    // Cancelling the confirm dialog must leave both cart rows on the server; settle lets any
    // pending work finish before that check.
    click(confirm.findViewById(R.id.cancel_button));
    settle();
    assertEquals(2, server.cartOf(ME).size());
    click(delete);
    click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    // After confirming, only 103 remains, both in the list and on the server, and with nothing
    // ticked the delete button hides again.
    waitFor(() -> "删除成功".equals(toast()));
    assertEquals(1, rows(list(cart)));
    assertEquals(View.GONE, delete.getVisibility());
    assertEquals(1, server.cartOf(ME).size());
    assertEquals(103, ((Number) server.cartOf(ME).get(0).get("productId")).intValue());
  }

  @Test
  public void checkoutCoveredByCoinsIsPaidAtOnce() {
    logIn(ME, "123456");
    ShoppingCarActivity cart = openCart(launch());
    // Checking out with nothing ticked is refused with a toast.
    click(cart, R.id.check_button);
    assertEquals("您还没有选择商品", toast());
    click(row(list(cart), "团队管理的七个习惯").findViewById(R.id.scheme_reg_agree_checkbox));
    click(cart, R.id.check_button);
    CheckActivity check = openCheck(cart);
    assertTrue(texts(check).containsAll(Arrays.asList("王小明", ME, "共1商品", "当前可用学币：500.00")));
    ListView items = check.findViewById(R.id.item_list);
    // Worked on 103 (￥49): its ￥20 coupon gives ￥20 off and ￥29 due; choosing coins on the same
    // row clears the coupon, and 490 coins at ×0.1 cover the whole ￥49, so ￥0 is due.
    click(row(items, 0).findViewById(R.id.discount_agree_checkbox));
    assertEquals("￥20.00", text(check, R.id.discount_price_textview));
    assertEquals("￥29.00", text(check, R.id.yingfu_price_text));
    click(row(items, 0).findViewById(R.id.score_agree_checkbox));
    assertFalse(row(items, 0).findViewById(R.id.discount_agree_checkbox).isSelected());
    assertEquals("￥49.00", text(check, R.id.discount_price_textview));
    assertEquals("￥0.00", text(check, R.id.yingfu_price_text));
    type(check, R.id.message_edit, "请开发票");
    click(check, R.id.check_button);

    // With nothing due, the order is placed already paid: status completePayment, the remark kept,
    // 500 − 490 = 10 coins left, and 103 gone from the cart.
    waitFor(check::isFinishing);
    assertEquals("购买成功", toast());
    Map<String, Object> order = last(server.ordersOf(ME));
    assertEquals("completePayment", order.get("status"));
    assertEquals("请开发票", order.get("remark"));
    assertEquals(0, new BigDecimal("10").compareTo(coins()));
    assertEquals(1, rows(list(cart)));
    // The checkout then opens the detail page of the new order, whose id comes through
    // TAG_ORDER_ID.
    OrderDetailInfoActivity detail = next(check);
    assertEquals(((Number) order.get("id")).intValue(), detail.getIntent().getIntExtra("TAG_ORDER_ID", -1));
    waitFor(() -> texts(detail).contains("已完成"));
  }

  // a free activity, signed up through the popup, checked out from the cart with a class, is one of my activities
  @Test
  public void freeActivitySignedUpAndCheckedOut() {
    logIn(ME, "123456");
    Main2Activity main = launch();
    // Activity 406 is opened straight from its id in TAG_ID; signing up from its popup puts it
    // into the cart, which then lists three rows.
    Activity scheme = start(new Intent(app(), SchemeDeatilActivity.class).putExtra("TAG_ID", 406));
    settle();
    click(scheme, R.id.sign_up_button);
    click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.check_button));
    waitFor(() -> "加入购物车成功".equals(toast()));
    ShoppingCarActivity cart = next(scheme);
    waitFor(() -> rows(list(cart)) == 3);
    click(row(list(cart), "数据分析训练营").findViewById(R.id.scheme_reg_agree_checkbox));
    click(cart, R.id.check_button);
    // The free activity alone totals zero, which the cart refuses, so a priced class is ticked
    // along with it.
    assertEquals("您的商品总总价小于0", toast());
    // with a class paid in coins
    click(row(list(cart), "团队管理的七个习惯").findViewById(R.id.scheme_reg_agree_checkbox));
    click(cart, R.id.check_button);
    CheckActivity check = openCheck(cart);
    // Coins cover the class in full, leaving ￥0 due, so the order completes with no payment step.
    click(row(check.findViewById(R.id.item_list), "团队管理的七个习惯").findViewById(R.id.score_agree_checkbox));
    assertEquals("￥0.00", text(check, R.id.yingfu_price_text));
    click(check, R.id.check_button);
    waitFor(check::isFinishing);
    assertEquals("购买成功", toast());
    // The activity then appears in the list opened from the me tab's activity button.
    click(meTab(main).findViewById(R.id.activte_button));
    Activity mine = next(main);
    waitFor(() -> texts(mine).contains("数据分析训练营"));
  }

  // checkout with an amount due, answered unpaid by the payment stand-in
  @Test
  public void checkoutAnsweredUnpaidLeavesTheOrderUnpaid() {
    logIn(ME, "123456");
    Main2Activity main = launch();
    // checkOutBoth leaves ￥39 due; PayTask.letNextPaymentSucceed was not called, so the payment
    // comes back cancelled, the checkout closes and returns to the cart, and the order stays
    // nonPayment.
    CheckActivity check = checkOutBoth(main);
    waitFor(check::isFinishing);
    assertEquals("支付已取消", toast());
    assertEquals(ShoppingCarActivity.class.getName(),
        shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    Map<String, Object> order = last(server.ordersOf(ME));
    assertEquals("nonPayment", order.get("status"));

    // Page 1 is the unpaid tab: the seed's order 5 plus the new order, whose row is found by its
    // id and shows ￥39 due.
    View unpaid = orderPage(openOrders(main), 1);
    assertEquals(2, rows(list(unpaid)));
    assertTrue(texts(row(list(unpaid), String.valueOf(order.get("id")))).containsAll(Arrays.asList("未支付", "￥39.00")));
  }

  // payments let through, from checkout, the order list and the order detail
  @Test
  public void paymentsLetThroughMarkTheOrderPaid() {
    logIn(ME, "123456");
    Main2Activity main = launch();
    ShoppingCarActivity cart = openCart(main);
    click(row(list(cart), "数据驱动增长").findViewById(R.id.scheme_reg_agree_checkbox));
    click(cart, R.id.check_button);
    CheckActivity check = openCheck(cart);
    // 107 with its ￥20 coupon: 59 − 20 = ￥39 due, which the next payment lets through.
    click(row((ListView) check.findViewById(R.id.item_list), 0).findViewById(R.id.discount_agree_checkbox));
    assertEquals("￥39.00", text(check, R.id.yingfu_price_text));
    PayTask.letNextPaymentSucceed();
    click(check, R.id.check_button);
    waitFor(check::isFinishing);
    assertEquals("支付成功", toast());
    // A paid checkout broadcasts USER_BUY_PRODUCT_SUCCESS with the bought product ids, here only
    // 107, and the server records 107 as bought by ME.
    Intent bought = last(shadowOf(app()).getBroadcastIntents());
    assertEquals("USER_BUY_PRODUCT_SUCCESS", bought.getStringExtra("APP_DATA_CHANGE_KEY"));
    assertArrayEquals(new int[] {107}, bought.getIntArrayExtra("USER_BUY_PRODUCT_SUCCESS_IDS"));
    assertEquals("completePayment", last(server.ordersOf(ME)).get("status"));
    assertTrue(server.boughtBy(ME).contains(107));
    OrderDetailInfoActivity paid = next(check);
    waitFor(() -> texts(paid).contains("已完成"));

    // seed order 5 (￥199): 去支付 on its row answered unpaid, then 去支付 on its detail let through
    MyOrderActivity orders = openOrders(main);
    // With the new order paid, only seed order 5 is left on the unpaid page.
    View unpaid = orderPage(orders, 1);
    assertEquals(1, rows(list(unpaid)));
    // Paying from the row without letNextPaymentSucceed is answered cancelled and order 5 stays
    // nonPayment; paying again from its detail page succeeds, and the status there turns to 已完成.
    click(withText(row(list(unpaid), "5"), "去支付"));
    waitFor(() -> "支付已取消".equals(toast()));
    assertEquals("nonPayment", order(5).get("status"));
    tap(list(unpaid), "5");
    OrderDetailInfoActivity detail = next(orders);
    waitFor(() -> texts(detail).contains("去支付"));
    PayTask.letNextPaymentSucceed();
    click(withText(detail.getWindow().getDecorView(), "去支付"));
    waitFor(() -> "支付成功".equals(toast()));
    assertEquals("已完成", text(detail, R.id.order_status));
    assertEquals("completePayment", order(5).get("status"));
  }

  @Test
  public void myOrdersInThreeTabs() {
    Main2Activity main = launch();
    // My orders, like the cart, sends a visitor to the login page.
    click(meTab(main).findViewById(R.id.order_button));
    assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    logIn(ME, "123456");
    MyOrderActivity orders = openOrders(main);
    View all = orderPage(orders, 0);
    // The all page first loads five orders; row 1 is order 5, and its texts after the first one
    // are its status, id, price and two action buttons.
    assertEquals(5, rows(list(all)));
    assertEquals(Arrays.asList("未支付", "5", "￥199.00", "取消订单", "去支付"), texts(row(list(all), 1)).subList(1, 6));
    PullToRefreshListView more = all.findViewById(R.id.pulllistview);
    // Pulling from the end loads the next page of orders, bringing the list to seven rows.
    more.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    more.setRefreshing(true);
    waitFor(() -> rows(list(all)) == 7);

    // openOrders already waited for the unpaid tab, while the paid tab fills only after it is
    // selected, hence the wait for four rows.
    click(orders, R.id.textview2);
    assertEquals(1, rows(orders, 1));
    click(orders, R.id.textview3);
    waitFor(() -> rows(orders, 2) == 4);
    View paid = orderPage(orders, 2);
    for (int i = 1; i <= 4; i++) {
      assertTrue(texts(row(list(paid), i)).containsAll(Arrays.asList("已完成", "查看详情")));
    }
  }

  @Test
  public void orderDetailOpensItsItems() {
    logIn(ME, "123456");
    MyOrderActivity orders = openOrders(launch());
    // Order 5's detail: unpaid, ￥199 with no discount, so all ￥199 is due.
    tap(list(orderPage(orders, 0)), "5");
    OrderDetailInfoActivity detail = next(orders);
    waitFor(() -> texts(detail).contains("市场营销基础"));
    assertEquals("未支付", text(detail, R.id.order_status));
    assertEquals("￥199.00", text(detail, R.id.order_total_price));
    assertEquals("￥0.00", text(detail, R.id.order_discount_price));
    assertEquals("￥199.00", text(detail, R.id.order_yinfu_price));

    click(withText(detail.getWindow().getDecorView(), "取消订单"));
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定取消订单"));
    // Answering no in the cancel dialog keeps the order nonPayment.
    click(confirm.findViewById(R.id.cancel_button));
    settle();
    assertEquals("nonPayment", order(5).get("status"));

    ListView items = detail.findViewById(R.id.item_list);
    // The first item of order 5 opens class 104.
    items.performItemClick(row(items, 0), 0, 0);
    Intent play = shadowOf(detail).getNextStartedActivity();
    assertEquals(ClassPlayActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(104, play.getIntExtra("TAG_CLASS_ID", -1));
  }

  @Test
  public void cancellingAnUnpaidOrderGivesBackCoinsAndCoupon() {
    logIn(ME, "123456");
    Main2Activity main = launch();
    CheckActivity check = checkOutBoth(main);
    waitFor(check::isFinishing);
    int id = ((Number) last(server.ordersOf(ME)).get("id")).intValue();
    // checkOutBoth spent 490 coins and used the coupon, so before the cancel only 10 coins are
    // left and the coupon is marked isUse 1.
    assertEquals(1L, ((Number) server.couponsOf(ME).get(0).get("isUse")).longValue());
    assertEquals(0, BigDecimal.TEN.compareTo(coins()));

    View all = orderPage(openOrders(main), 0);
    // Cancelling from the row sets the server status to close; settle lets the list redraw before
    // its row is read, and the 490 coins and the coupon come back.
    click(withText(row(list(all), String.valueOf(id)), "取消订单"));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    waitFor(() -> "close".equals(order(id).get("status")));
    settle();
    assertTrue(texts(row(list(all), String.valueOf(id))).containsAll(Arrays.asList("已取消", "查看详情")));
    assertEquals(0, new BigDecimal("500").compareTo(coins()));
    assertEquals(0L, ((Number) server.couponsOf(ME).get(0).get("isUse")).longValue());
  }

  /**
   * Both cart items to checkout: coins on 103 (490 = ￥49), coins on 107 too (over the balance: refused),
   * its coupon instead (￥20): ￥39.00 due; 确认 places the order.
   */
  private CheckActivity checkOutBoth(Main2Activity main) {
    ShoppingCarActivity cart = openCart(main);
    click(row(list(cart), "数据驱动增长").findViewById(R.id.scheme_reg_agree_checkbox));
    click(row(list(cart), "团队管理的七个习惯").findViewById(R.id.scheme_reg_agree_checkbox));
    click(cart, R.id.check_button);
    CheckActivity check = openCheck(cart);
    ListView items = check.findViewById(R.id.item_list);
    // Coins go on 103 first, taking 490 of the 500; the 590 needed for 107 exceed the 10 left, so
    // that choice is refused with a toast.
    click(row(items, "团队管理的七个习惯").findViewById(R.id.score_agree_checkbox));
    click(row(items, "数据驱动增长").findViewById(R.id.score_agree_checkbox));
    assertEquals("您的学币不足", toast());
    // The ￥20 coupon on 107 then brings the discount to 49 + 20 = ￥69 and the amount due to 108 −
    // 69 = ￥39.
    click(row(items, "数据驱动增长").findViewById(R.id.discount_agree_checkbox));
    assertEquals("￥69.00", text(check, R.id.discount_price_textview));
    assertEquals("￥39.00", text(check, R.id.yingfu_price_text));
    // Returns right after the confirm click, before any payment answer, so each caller decides
    // what to wait for.
    click(check, R.id.check_button);
    return check;
  }

  private CheckActivity openCheck(ShoppingCarActivity cart) {
    final CheckActivity check = next(cart);
    // The coin balance text is filled in after the page opens, so it marks the checkout as ready.
    waitFor(() -> text(check, R.id.user_total_vc).length() > 0);
    return check;
  }

  /** My orders from the me tab, once its two first pages (all, unpaid) have their lists. */
  private MyOrderActivity openOrders(Main2Activity main) {
    click(meTab(main).findViewById(R.id.order_button));
    final MyOrderActivity orders = next(main);
    // Both first pages must exist and have rows before the test goes on; the paid page loads only
    // when it is selected.
    waitFor(() -> rows(orders, 0) > 0 && rows(orders, 1) > 0);
    return orders;
  }

  /** The view of a page of my orders (0 all, 1 unpaid, 2 paid). */
  private static View orderPage(MyOrderActivity orders, int position) {
    // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so a page is
    // found by that tag under the content fragment; a page not yet created gives null.
    Fragment page = orders.getSupportFragmentManager().findFragmentById(R.id.content_fragment)
        .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    return page == null ? null : page.getView();
  }

  private static int rows(MyOrderActivity orders, int page) {
    View v = orderPage(orders, page);
    // Counts 0 for a page with no view yet, so waits can poll it before it exists.
    return v == null ? 0 : rows(list(v));
  }

  private Map<String, Object> order(int id) {
    // Scans the server's current orders for ME and fails the test when no order has that id.
    for (Map<String, Object> o : server.ordersOf(ME)) {
      if (((Number) o.get("id")).intValue() == id) {
        return o;
      }
    }
    throw new AssertionError("no order " + id);
  }

  private BigDecimal coins() {
    // Builds a BigDecimal from the string form of vc so that compareTo ignores scale, for example
    // 10 against 10.00.
    return new BigDecimal(String.valueOf(server.userByMobile(ME).get("vc")));
  }

  private static <T> T last(List<T> list) {
    // The list must not be empty.
    return list.get(list.size() - 1);
  }

  /** The (visible) view under root that shows exactly the text. */
  private static View withText(View root, String text) {
    // Searches depth first, starting with the root itself, and returns the first TextView whose
    // whole text equals the given one, or null when none does.
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = withText(((ViewGroup) root).getChildAt(i), text);
        if (v != null) {
          return v;
        }
      }
    }
    return null;
  }

  private View meTab(Main2Activity main) {
    FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
    // The me tab is selected by its tag string; settle lets the tab's fragment build its view
    // before that view is returned.
    String tag = main.getString(R.string.maintab5);
    tabs.setCurrentTabByTag(tag);
    settle();
    return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
  }

  private ShoppingCarActivity openCart(Main2Activity main) {
    click(meTab(main).findViewById(R.id.shopping_car));
    final ShoppingCarActivity cart = next(main);
    // Waits until the cart list has loaded at least one row.
    waitFor(() -> rows(list(cart)) > 0);
    return cart;
  }

  private int cartId(String productId) {
    for (Map<String, Object> c : server.cartOf(ME)) {
      // Compares string forms, so the product id matches whatever number type the server stores.
      if (String.valueOf(c.get("productId")).equals(productId)) {
        return ((Number) c.get("id")).intValue();
      }
    }
    throw new AssertionError("not in cart: " + productId);
  }

  private static ListView list(View root) {
    // The pull-to-refresh widget wraps a ListView, and every row helper works on that inner list.
    return ((PullToRefreshListView) root.findViewById(R.id.pulllistview)).getRefreshableView();
  }

  private static ListView list(Activity a) {
    return list(a.getWindow().getDecorView());
  }

  /** Data rows of a list (without the pull library's header row). */
  private static int rows(ListView list) {
    // Returns 0 before an adapter is set, so waits can poll a list that has not loaded yet.
    return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
  }

  /** The list position of the row that shows the text. */
  private static int position(ListView list, String text) {
    // Starts past the header rows, so the returned index is an adapter position fit for
    // performItemClick.
    for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
      if (texts(row(list, i)).contains(text)) {
        return i;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** The row at a list position, as the list shows it now. */
  private static View row(ListView list, int position) {
    // Builds the row anew from the adapter with no recycled view, so it reflects the current data
    // even when scrolled off screen.
    return list.getAdapter().getView(position, null, list);
  }

  private static View row(ListView list, String text) {
    return row(list, position(list, text));
  }

  private static void tap(ListView list, String text) {
    int position = position(list, text);
    // Clicks with the same position the list would report, then idles so that any started activity
    // is recorded.
    list.performItemClick(row(list, position), position, 0);
    idle();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }
}
