/*
 * Shows one status of the user's orders in a pull-to-refresh list with an empty-state view. On
 * start it shows the cached result for its class, or it triggers a refresh after a short delay. A
 * pull down requests page 1 and a pull up requests the next page. The response handler merges the
 * new items with the old ones, caches them and redraws. The list mode then allows pulling up only
 * while pages remain. Subclasses change only getStatus, so each tab sends its own status and keeps
 * its own cache entry.
 */
package cn.dorvetia.wawoapp.ac.fragment.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.adapter.MyOrderItemAdpter;
import cn.dorvetia.wawoapp.invo.order.MyOrderListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetOrderListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class MyOrderAllFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;
	@InjectView(R.id.no_data_layout)
	protected RelativeLayout no_data_layout;

	/**
	 * Handle of the request in flight, cancelled before each new request and on stop so a late
	 * response cannot overwrite a newer one.
	 */
	private RequestHandle requestHandle;
	/**
	 * Last page number the server reported, the base for the next load-more page.
	 */
	private int page = 1;
	public static final int ITEM_COUNT = 5;

	MyOrderItemAdpter adapter;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Sent as the status of every request; subclasses override it to filter the list.
	 */
	protected String getStatus() {
		return "all";
	}

	@Override
	protected void initViews() {
		adapter = new MyOrderItemAdpter(activity);
		pulllistview.setOnRefreshListener(this);
		pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		TextView textView = (TextView) no_data_layout.findViewById(R.id.his_no_data_text_view);
		textView.setText("没有订单数据");
		pulllistview.setEmptyView(no_data_layout);
		pulllistview.setAdapter(adapter);
		pulllistview.setOnItemClickListener(adapter);
		// The key uses the runtime class name, so each subclass reads its own entry rather than
		// the one for all orders.
		Object item = MCache.get("KEY_ORDER_ALL_ITEM" + this.getClass().getSimpleName());
		if (item != null && item instanceof MyOrderListInfoVo) {
			// loadMore is false so a cached last page does not show the no-more message.
			showOrderList((MyOrderListInfoVo) item, false);
		} else {
			// setRefreshing shows the header and runs the refresh listener, which leads to
			// onPullDownToRefresh and a page-1 request.
			pulllistview.postDelayed(new AutoRefreshRunnable(this), 300);
		}
	}

	/**
	 * orderVo's list is the full set to show, with earlier items already prepended by the handler
	 * on load more. Example: page 2 of pagecount 3 enables pulling both ways. Page 3 of 3 allows
	 * only pull down, and on load more it also shows the no-more message.
	 */
	public void showOrderList(MyOrderListInfoVo orderVo, boolean loadMore) {
		page = orderVo.getPage();
		adapter.getItems().clear();
		adapter.getItems().addAll(orderVo.getGetOrderPastList());
		adapter.notifyDataSetChanged();
		if (orderVo.getPagecount() > page) {
			pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			if (loadMore) {
				showMessage("没有更多啦!!!");
			}
			pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		// When the fragment is stopped no request is sent, but the refresh still has to be
		// completed or the spinner stays.
		if (stopped) {
			pulllistview.onRefreshComplete();
		} else {
			requestOrderList(false);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		if (stopped) {
			pulllistview.onRefreshComplete();
		} else {
			requestOrderList(true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends any running refresh animation and drops the pending request, since its handler
		// would touch the fragment after stop.
		pulllistview.onRefreshComplete();
		HttpUtil.cancelRequest(requestHandle);
	}

	private void requestOrderList(boolean loadMore) {
		GetOrderListVo vo = new GetOrderListVo();
		// Refresh always starts again at page 1; load more asks for the page after the one last
		// shown, 5 items per page.
		vo.setPage(loadMore ? page + 1 : 1);
		vo.setItemcount(ITEM_COUNT);
		vo.setSid(CashTools.getInstance(activity).getSid());
		vo.setStatus(getStatus());
		requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/app_center/api/rest/order/getOrderList?source=android", vo, new OrderListHandler(this, vo, loadMore));
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fr_my_order_all, container, false);
		return view;
	}

	/**
	 * Started by a delayed post; it only starts the refresh and loads nothing itself.
	 */
	static class AutoRefreshRunnable implements Runnable {
		final MyOrderAllFragment fragment;

		AutoRefreshRunnable(MyOrderAllFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.pulllistview.setRefreshing(true);
		}
	}

	static class OrderListHandler extends JsonReqHandler<GetOrderListVo> {
		final MyOrderAllFragment fragment;
		final boolean loadMore;

		OrderListHandler(MyOrderAllFragment fragment, GetOrderListVo vo, boolean loadMore) {
			super(vo);
			this.fragment = fragment;
			this.loadMore = loadMore;
		}

		@Override
		public void handleSuccess(GetOrderListVo jsonVo, String json) {
			// Writes the raw response body to a text file before any parsing.
			TextFileUtils.writeTextFile(fragment.activity, json, "\u8ba2\u5355.js");
			// The views are nulled on reset, so the check avoids completing a refresh on a
			// fragment whose views are gone.
			if (fragment.pulllistview != null) {
				fragment.pulllistview.onRefreshComplete();
			}
			ResponseVo respVo = Json.fromJson(json, ResponseVo.class);
			if (respVo == null) {
				return;
			}
			// Only this code string leads to parsing the data; any other code shows the server's
			// message.
			if ("000000".equals(respVo.getCode())) {
				MyOrderListInfoVo orderVo = Json.fromJson(respVo.getData(), MyOrderListInfoVo.class);
				if (orderVo == null) {
					fragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					return;
				}
				// On refresh the old items are dropped, so the prepend below adds nothing.
				if (!loadMore) {
					fragment.adapter.getItems().clear();
				}
				// Old items go in front of the new page. Example: 5 shown plus 5 loaded gives a
				// list of 10, which showOrderList then puts in place of the adapter contents.
				orderVo.getGetOrderPastList().addAll(0, fragment.adapter.getItems());
				// cache under the same key the fragment reads on start
				MCache.put("KEY_ORDER_ALL_ITEM" + fragment.getClass().getSimpleName(), orderVo);
				fragment.showOrderList(orderVo, loadMore);
				return;
			}
			fragment.showMessage(respVo.getMessage());
		}

		@Override
		public void handleFailure(GetOrderListVo jsonVo, CException exception) {
			// The refresh is completed on failure as well, so the spinner does not stay.
			fragment.showMessage(exception.getMessage());
			if (fragment.pulllistview != null) {
				fragment.pulllistview.onRefreshComplete();
			}
		}
	}
}
