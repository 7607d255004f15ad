/*
 * Shows a paged list of teachers: pull-down reloads from page one and pull-up appends the next
 * page. initViews either restores the last merged list from MCache or starts the first pull-down
 * by itself. Each pull cancels the previous request and calls requestTeacherList, whose success
 * handler merges the new page with the items already shown, caches the result and hands it to
 * updateList. updateList is where the adapter is rewritten, currentPage is set and the list
 * switches between allowing pull-up and showing the no-more-data footer.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ac.newdesign.MyNoticeActivity;
import cn.dorvetia.wawoapp.adapter.TeacherListItemAdpter;
import cn.dorvetia.wawoapp.invo.teacher.TeacherListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetTeacherListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class TeacherListFragment extends BaseFragment
		implements OnRefreshListener2<ListView> {

	/**
	 * Item count asked of the server per request; the page and pagecount in the response decide
	 * whether more pages follow.
	 */
	public static final int PAGE_SIZE = 10;
	TeacherListItemAdpter teacherAdapter;
	/**
	 * Last page merged into the list, as reported by the server; a pull-up asks for currentPage +
	 * 1.
	 */
	private int currentPage = 1;
	/**
	 * Handle of the latest request, kept so the next pull can pass it to HttpUtil.cancelRequest
	 * before starting another.
	 */
	private RequestHandle requestHandle;
	private View footerView;

	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;


	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_teacher_list, container, false);
	}

	@Override
	protected void initViews() {
		teacherAdapter = new TeacherListItemAdpter(activity);
		pulllistview.setOnRefreshListener(this);
		pulllistview.setMode(Mode.PULL_FROM_START);
		footerView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
		pulllistview.setAdapter(teacherAdapter);
		pulllistview.setOnItemClickListener(teacherAdapter);
		// A cached list from an earlier load is shown at once, with no request, and keeps its page
		// number so pull-up continues from there.
		Object obj = MCache.get("KEY_FR_TEACHER_LIST_ITEM");
		if (obj != null && obj instanceof TeacherListInfoVo) {
			updateList((TeacherListInfoVo) obj, false);
		} else {
			// With no cache, the list is put into refreshing state after 300 ms, which fires
			// onPullDownToRefresh; the stopped check skips this if the fragment stopped in the
			// meantime.
			pulllistview.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!stopped) {
						pulllistview.setRefreshing(true);
					}
				}
			}, 300);
		}
	}

	/**
	 * Replaces the whole adapter contents with data's list, so callers must pass the merged list
	 * and not a single page.
	 */
	private void updateList(TeacherListInfoVo data, boolean isRefresh) {
		currentPage = data.getPage();
		teacherAdapter.getItems().clear();
		teacherAdapter.getItems().addAll(data.getList());
		teacherAdapter.notifyDataSetChanged();
		// Example: page 2 of pagecount 5 hides the footer and allows pull-up; page 5 of 5 allows
		// only pull-down and shows the footer.
		if (data.getPagecount() > currentPage) {
			pulllistview.getRefreshableView().removeFooterView(footerView);
			pulllistview.setMode(Mode.BOTH);
		} else {
			pulllistview.setMode(Mode.PULL_FROM_START);
			// Removing before adding keeps a single footer when this branch runs again.
			pulllistview.getRefreshableView().removeFooterView(footerView);
			pulllistview.getRefreshableView().addFooterView(footerView);
		}
	}

	private void requestTeacherList(final boolean isRefresh) {
		GetTeacherListVo vo = new GetTeacherListVo();
		vo.setPage(isRefresh ? currentPage + 1 : 1);
		vo.setItemcount(PAGE_SIZE);
		vo.setSid(CashTools.getInstance(activity).getSid());
		requestHandle = HttpUtil.getInstance().postJson(true, activity,
				"http://api.example:8082/center/api/rest/content/getTeacherList?source=android",
				vo,
				new JsonReqHandler<GetTeacherListVo>(vo) {
					@Override
					public void handleSuccess(GetTeacherListVo request, String responseString) {
						if (pulllistview != null)
							pulllistview.onRefreshComplete();
						ResponseVo data = Json.fromJson(responseString, ResponseVo.class);
						if (data != null) {
							// Only this code leads to the payload being parsed; any other code
							// shows the server's message and leaves the list as it was.
							if ("000000".equals(data.getCode())) {
								TeacherListInfoVo infoVo = Json.fromJson(data.getData(), TeacherListInfoVo.class);
								if (infoVo != null) {
									// A pull-down drops the old items, so the new page 1 stands
									// alone after the merge below.
									if (!isRefresh) {
										teacherAdapter.getItems().clear();
									}
									// keep the already loaded items in front of the new page
									infoVo.getList().addAll(0, teacherAdapter.getItems());
									MCache.put("KEY_FR_TEACHER_LIST_ITEM", infoVo);
									updateList(infoVo, isRefresh);
								} else {
									// An unreadable payload turns off pull-up, leaving only a
									// reload from page one.
									pulllistview.setMode(Mode.PULL_FROM_START);
								}
							} else {
								showMessage(data.getMessage());
							}
						}
					}

					@Override
					public void handleFailure(GetTeacherListVo request, CException e) {
						showMessage(e.getMessage());
						if (pulllistview != null)
							pulllistview.onRefreshComplete();
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		requestTeacherList(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		requestTeacherList(true);
	}

	@OnClick({R.id.top_right_message_button, R.id.serach_button})
	public void onTopButtonClick(View v) {
		switch (v.getId()) {
			case R.id.top_right_message_button:
				// Notices need a signed-in user; without one, the login screen opens instead.
				if (activity.getCurrentUser() == null) {
					startActivity(new Intent(activity, LoginActivity.class));
					return;
				}
				startActivity(new Intent(activity, MyNoticeActivity.class));
				break;
			case R.id.serach_button:
				startActivity(new Intent(activity, SearchActivity.class));
				break;
			default:
				break;
		}
	}
}
