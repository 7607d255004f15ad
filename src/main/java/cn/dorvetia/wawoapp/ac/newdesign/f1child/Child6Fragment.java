/*
 * Shows a pull-to-refresh list of curriculum items that it fetches page by page from the server,
 * using a Fr1ChildItemAdpter without type labels. initViews first tries the in-memory cache and
 * otherwise starts a refresh. The pull listeners call requestList, whose success callback merges
 * pages, caches the merged result and passes it to showList. showList keeps currentPage in step
 * with the server's page and turns pull-up loading on or off against the page count. requestHandle
 * holds the latest request, and each new pull and onStop cancel it.
 */
package cn.dorvetia.wawoapp.ac.newdesign.f1child;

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
import cn.dorvetia.wawoapp.adapter.Fr1ChildItemAdpter;
import cn.dorvetia.wawoapp.invo.fr1.F1ChildListInfoVo;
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

public class Child6Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	@InjectView(R.id.no_data_layout)
	protected RelativeLayout no_data_layout;
	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;

	Fr1ChildItemAdpter adapter;
	/**
	 * Footer placed under the last row once no further page exists.
	 */
	private View noMoreView;
	
	public static final int PAGE_SIZE = 20;
	private int currentPage = 1;//当前请求的页码
    private RequestHandle requestHandle;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
							  Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fr_f1_child, container, false);
		return view;
	}

	@Override
	protected void initViews() {
		adapter = new Fr1ChildItemAdpter(activity,false);
		pulllistview.setOnRefreshListener(this);
		TextView empty = (TextView) no_data_layout
				.findViewById(R.id.his_no_data_text_view);
		empty.setText("没有数据");
		// The no-data layout takes the list's place while the adapter is empty.
		pulllistview.setEmptyView(no_data_layout);
		noMoreView = LayoutInflater.from(activity).inflate(
				R.layout.no_more_data_view,
				pulllistview.getRefreshableView(), false);
		// Starts with pull-down only; showList turns on pull-up once it knows more pages exist.
		pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pulllistview.setAdapter(adapter);
		pulllistview.setOnItemClickListener(adapter);
		//尝试获取数据缓存
		Object cache = MCache.get("KEY_FR1_CHILD6_ITEM");
		//没有就执行网络请求
		if (cache == null || !(cache instanceof F1ChildListInfoVo)){
			// With no cached list, the spinner starts after a short delay; setRefreshing fires
			// onPullDownToRefresh, which loads page 1.
			pulllistview.postDelayed(new Runnable() {

				@Override
				public void run() {
					pulllistview.setRefreshing(true);
				}

			}, 300L);
		}else{

			// A cached list is shown at once without a request, and its page number lets later
			// pull-ups continue from there.
			F1ChildListInfoVo info = (F1ChildListInfoVo) cache;
			showList(info, false);
		}
	}
	/**
	 * 刷新操作
	 * @param refresh		滚动到底部加载更多时flag为true，拉动列表到顶部刷新flag为false
	 */
	private void requestList(boolean refresh){
		final boolean append = refresh;
		final GetCurriculumListVo qo = new GetCurriculumListVo();
		// Loading more asks for the page after the last one shown, e.g. page 3 after page 2; a
		// pull-down always asks for page 1.
		qo.setPage(refresh?currentPage+1:1);
		qo.setItemcount(PAGE_SIZE);
		qo.setSid(CashTools.getInstance(activity).getSid());
		qo.getProduct_type().add(11);
		requestHandle = HttpUtil.getInstance().postJson(true,activity,"http://app.example/center/api/rest/content/getCurriculumList?source=android",qo,new JsonReqHandler<GetCurriculumListVo>(qo){
			@Override
			public void handleSuccess(GetCurriculumListVo requestParams,
					String responseString) {
				// pulllistview is null after the view injector's reset, so the spinner is closed
				// only while the view still exists.
				if (pulllistview != null) {
					pulllistview.onRefreshComplete();
				}
				ResponseVo vo = Json.fromJson(responseString, ResponseVo.class);
				// A response that cannot be parsed ends here with no message; the spinner is
				// already closed.
				if (vo == null)
					return;

				if ("000000".equals(vo.getCode())) {
					F1ChildListInfoVo rsbodyVo = Json.fromJson(vo.getData(),F1ChildListInfoVo.class);
					// With no body, the list falls back to pull-down only and keeps its current
					// rows.
					if (rsbodyVo==null){
						pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						return;
					}
					// A fresh load drops the old rows first, so the prepend below adds nothing.
					// When appending, the existing rows go in front of the new page, e.g. 20 shown
					// plus 20 received gives 40, and that merged list is what gets cached and
					// shown.
					if (!append) {
						adapter.getItems().clear();
					}
					rsbodyVo.getList().addAll(0,adapter.getItems());
					MCache.put("KEY_FR1_CHILD6_ITEM", rsbodyVo);
					showList(rsbodyVo,append);
				} else {
					// Any other response code shows the server's message and leaves the list
					// unchanged.
					showMessage(vo.getMessage());
				}
			}

			@Override
			public void handleFailure(GetCurriculumListVo requestParams,
					CException exception) {
				showMessage(exception.getMessage());
				if (pulllistview != null) {
					pulllistview.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Cancels the earlier request so that only the newest one is pending.
		HttpUtil.cancelRequest(requestHandle);
		if (stopped) {
			pulllistview.onRefreshComplete();
		} else
			requestList(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		if (stopped) {
			pulllistview.onRefreshComplete();
		} else
			requestList(true);
	}

	/**
	 * Replaces the adapter contents with brvo's list, so callers must pass the full merged list
	 * and not just the new page.
	 */
	public void showList(F1ChildListInfoVo brvo,boolean append){
		currentPage = brvo.getPage(); //当前页
		adapter.getItems().clear();
		adapter.getItems().addAll(brvo.getList());
		adapter.notifyDataSetChanged();

		// E.g. with pagecount 3 at page 2, pulling up stays enabled; at page 3 the footer appears
		// and only pull-down remains.
		if(brvo.getPagecount()>currentPage){
			pulllistview.getRefreshableView().removeFooterView(noMoreView);
			pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		}else{
			pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			// Removing the footer first stops it from being added twice when showList runs again
			// on the last page.
			pulllistview.getRefreshableView().removeFooterView(noMoreView);
			pulllistview.getRefreshableView().addFooterView(noMoreView);
		}
	}
	
	@Override
	public void onStop() {
		// Closes the spinner and cancels the pending request when the fragment stops.
		super.onStop();
		pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(requestHandle);
	}

}
