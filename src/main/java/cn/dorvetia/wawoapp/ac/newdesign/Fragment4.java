/*
 * Paged project list with pull-to-refresh. initViews shows the list last held in MCache, or starts
 * a load. Each load sends a page request and stores its handle so a new pull or onStop can cancel
 * it. ProjectListHandler merges the reply with the loaded items, caches the merged list and hands
 * it to showProjects. showProjects swaps the adapter contents and, by comparing the page with the
 * page count, chooses whether pull-up is offered.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.adapter.ProjectItemAdpter;
import cn.dorvetia.wawoapp.invo.mainondemand.CurriculumListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCurriculumListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class Fragment4 extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	@InjectView(R.id.no_data_layout)
	protected RelativeLayout no_data_layout;

	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;

	/**
	 * Holds every project loaded so far; the handler reads it to merge pages.
	 */
	ProjectItemAdpter adapter;

	/**
	 * Last page shown, taken from the server reply; the next-page request asks for this plus one.
	 */
	private int currentPage = 1;
	public static final int PAGE_SIZE = 10;

	private RequestHandle requestHandle;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fr_4, container, false);
		return view;
	}

	@Override
	protected void initViews() {
		adapter = new ProjectItemAdpter(activity);

		pulllistview.setOnRefreshListener(this);
		pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		TextView no_his_data_tv = (TextView) no_data_layout.findViewById(R.id.his_no_data_text_view);
		no_his_data_tv.setText("没有项目数据");
		// The empty view is shown whenever the adapter has no items, with the "no project data"
		// text set just above.
		pulllistview.setEmptyView(no_data_layout);
		pulllistview.setAdapter(adapter);
		pulllistview.setOnItemClickListener(adapter);
		Object cacheData = MCache.get("KEY_FR4_PROJECT_ITEM");
		// A cached list is shown with no tip, and no request is made until the user pulls.
		if (cacheData != null && cacheData instanceof CurriculumListInfoVo) {
			showProjects((CurriculumListInfoVo) cacheData, false);
		} else {
			// The 300 ms delay runs the refreshing state after the list is set up; entering that
			// state through the listener loads the first page.
			pulllistview.postDelayed(new RefreshRunnable(this), 300);
		}
	}

	// true loads the next page, false reloads from the first page
	private void loadProjects(final boolean refresh) {
		GetCurriculumListVo invo = new GetCurriculumListVo();
		// Example: after page 2 is shown, a next-page load asks for page 3, and a reload always
		// asks for page 1.
		invo.setPage(refresh ? currentPage + 1 : 1);
		invo.setItemcount(PAGE_SIZE);
		invo.setSid(CashTools.getInstance(activity).getSid());
		invo.getProduct_type().add(7);

		// The handle is kept so the next pull or onStop can cancel this request.
		requestHandle = HttpUtil.getInstance().postJson(true, activity,
				"https://app.campus.example/center/api/rest/content/getCurriculumList?source=android", invo,
				new ProjectListHandler(this, invo, refresh));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Any pending request is cancelled first, so only the newest load delivers a reply to the
		// list.
		HttpUtil.cancelRequest(requestHandle);
		if (!stopped) {
			loadProjects(false);
		} else {
			// When stopped, no request is sent, and the refresh indicator is closed so it does not
			// spin forever.
			pulllistview.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		if (!stopped) {
			loadProjects(true);
		} else {
			pulllistview.onRefreshComplete();
		}
	}

	public void showProjects(CurriculumListInfoVo vo, boolean showTip) {
		// The vo list is expected to be the full merged list, since it replaces all adapter items
		// rather than appending.
		currentPage = vo.getPage();
		adapter.getItems().clear();
		adapter.getItems().addAll(vo.getList());
		adapter.notifyDataSetChanged();
		// Example: page 2 of 3 enables pull-up for the next page; page 3 of 3 allows only
		// pull-down and shows the "no more" tip on next-page loads.
		if (vo.getPagecount() > currentPage) {
			pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			if (showTip)
				showMessage("没有更多啦!!!");
			pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		pulllistview.onRefreshComplete();
		// Cancels the pending request when the fragment stops.
		HttpUtil.cancelRequest(requestHandle);
	}

	public int getScrollOffset() {
		return 0;
	}

	/**
	 * Posted from initViews to put the list into the refreshing state after a delay.
	 */
	static class RefreshRunnable implements Runnable {
		final Fragment4 fragment;

		RefreshRunnable(Fragment4 fragment4) {
			this.fragment = fragment4;
		}

		@Override
		public void run() {
			this.fragment.pulllistview.setRefreshing(true);
		}
	}

	/**
	 * Handles one page reply; refresh records whether it was a next-page load, so the handler
	 * knows whether to merge or replace.
	 */
	static class ProjectListHandler extends JsonReqHandler<GetCurriculumListVo> {
		final Fragment4 fragment;
		final boolean refresh;

		ProjectListHandler(Fragment4 fragment, GetCurriculumListVo request, boolean z) {
			super(request);
			this.fragment = fragment;
			this.refresh = z;
		}

		@Override
		public void handleSuccess(GetCurriculumListVo t, String response) {
			if (this.fragment.pulllistview != null) {
				this.fragment.pulllistview.onRefreshComplete();
			}
			ResponseVo jsonVo = Json.fromJson(response, ResponseVo.class);
			if (jsonVo != null) {
				// "000000" is the only code treated as success; any other code shows the server's
				// message instead.
				if ("000000".equals(jsonVo.getCode())) {
					CurriculumListInfoVo vo = Json.fromJson(jsonVo.getData(), CurriculumListInfoVo.class);
					if (vo != null) {
						// On a reload the old items are dropped first, so the prepend below adds
						// nothing and only the first page remains.
						if (!this.refresh) {
							this.fragment.adapter.getItems().clear();
						}
						// keep the already loaded items ahead of the new page
						vo.getList().addAll(0, this.fragment.adapter.getItems());
						// The cache holds the merged list, so initViews can later restore every
						// loaded page, not just the last one.
						MCache.put("KEY_FR4_PROJECT_ITEM", vo);
						this.fragment.showProjects(vo, this.refresh);
						return;
					}
					// A success code with unreadable data leaves only pull-down, so no next page
					// is offered.
					this.fragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					return;
				}
				this.fragment.showMessage(jsonVo.getMessage());
			}
		}

		@Override
		public void handleFailure(GetCurriculumListVo t, CException e) {
			// On failure the list and mode stay unchanged; only the message is shown and the
			// indicator closed.
			this.fragment.showMessage(e.getMessage());
			if (this.fragment.pulllistview != null) {
				this.fragment.pulllistview.onRefreshComplete();
			}
		}
	}
}
