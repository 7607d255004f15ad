/*
 * Shows the user's coupons in a paged list: pull-down reloads from page one and pull-up appends
 * the next page. The first load starts by itself 300 ms after initView. Each pull cancels the
 * previous request before requestCouponList runs, and the success handler merges the new page with
 * the items already shown. It passes the full list to updateList, which rewrites the adapter,
 * stores the page number and picks between allowing pull-up and showing the no-more-data footer.
 * Nothing is cached, so each time the screen opens it loads again.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.CouponListItemAdpter;
import cn.dorvetia.wawoapp.invo.coupon.CouponListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCouponListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class CouponListActivity extends BaseActivity
		implements OnRefreshListener2<ListView> {

	public static final int PAGE_SIZE = 10;
	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;


	CouponListItemAdpter couponAdapter;
	@InjectView(R.id.no_data_layout)
	protected RelativeLayout no_data_layout;


	/**
	 * Page last merged into the list, as reported by the server; pull-up asks for currentPage + 1.
	 */
	private int currentPage = 1;
	private RequestHandle requestHandle;
	private View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_coupon_list);
		setTitleBarStyle(true, R.color.wawo_white);
		setTitleText("优惠券");
		initView();
	}

	protected void initView() {
		couponAdapter = new CouponListItemAdpter(activity);
		pulllistview.setOnRefreshListener(this);
		pulllistview.setMode(Mode.PULL_FROM_START);
		((TextView) no_data_layout.findViewById(R.id.his_no_data_text_view)).setText("暂时还没有优惠券哦");
		// The no-data layout is shown in place of the list while the adapter holds no items.
		pulllistview.setEmptyView(no_data_layout);
		footerView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
		pulllistview.setAdapter(couponAdapter);
		pulllistview.setOnItemClickListener(couponAdapter);
		// Putting the list into refreshing state fires onPullDownToRefresh, which sends the first
		// request.
		pulllistview.postDelayed(new Runnable() {
			@Override
			public void run() {
				pulllistview.setRefreshing(true);
			}
		}, 300);
	}

	@Override
	protected boolean isSwipeGestureEnabled() {
		super.isSwipeGestureEnabled();
		return true;
	}

	private void updateList(CouponListInfoVo data, boolean isRefresh) {
		currentPage = data.getPage();
		couponAdapter.getItems().clear();
		couponAdapter.getItems().addAll(data.getList());
		couponAdapter.notifyDataSetChanged();
		// With page 1 of pagecount 3, pull-up is on and the footer is hidden; at page 3 of 3 only
		// pull-down remains.
		if (data.getPagecount() > currentPage) {
			pulllistview.getRefreshableView().removeFooterView(footerView);
			pulllistview.setMode(Mode.BOTH);
		} else {
			pulllistview.setMode(Mode.PULL_FROM_START);
			pulllistview.getRefreshableView().removeFooterView(footerView);
			// The footer is added only to a non-empty list, so an empty result shows just the
			// no-data layout; removing it first keeps it from being added twice.
			if (couponAdapter.getItems().size() > 0)
				pulllistview.getRefreshableView().addFooterView(footerView);
		}
	}

	private void requestCouponList(final boolean isRefresh) {
		GetCouponListVo vo = new GetCouponListVo();
		vo.setPage(isRefresh ? currentPage + 1 : 1);
		vo.setItemcount(PAGE_SIZE);
		vo.setSid(CashTools.getInstance(activity).getSid());
		requestHandle = HttpUtil.getInstance().postJson(true, activity,
				"http://api.example:8082/center/api/rest/content/getDiscount?source=android",
				vo,
				new JsonReqHandler<GetCouponListVo>(vo) {
					@Override
					public void handleSuccess(GetCouponListVo request, String responseString) {
						if (pulllistview != null)
							pulllistview.onRefreshComplete();
						ResponseVo data = Json.fromJson(responseString, ResponseVo.class);
						if (data != null) {
							// Any other code shows the server's message as a toast and leaves the
							// list unchanged.
							if ("000000".equals(data.getCode())) {
								CouponListInfoVo infoVo = Json.fromJson(data.getData(), CouponListInfoVo.class);
								if (infoVo != null) {
									// On pull-down the old items are dropped, so only the new page
									// 1 remains after the merge.
									if (!isRefresh) {
										couponAdapter.getItems().clear();
									}
									// keep the already loaded items in front of the new page
									infoVo.getList().addAll(0, couponAdapter.getItems());
									updateList(infoVo, isRefresh);
								} else {
									// An unreadable payload turns off pull-up.
									pulllistview.setMode(Mode.PULL_FROM_START);
								}
							} else {
								showToast(data.getMessage());
							}
						}
					}

					@Override
					public void handleFailure(GetCouponListVo request, CException e) {
						// The refresh spinner is stopped on failure as well as on success.
						showToast(e.getMessage());
						if (pulllistview != null)
							pulllistview.onRefreshComplete();
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		requestCouponList(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		requestCouponList(true);
	}
}
