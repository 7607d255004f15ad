/*
 * Shows the course home screen inside a pull-to-refresh scroll view: a fixed grid of three
 * columns, a banner, and two tag sections whose items come from the server. initViews builds the
 * column grid and starts a refresh after a short delay when either cache entry is missing.
 * onRefresh reloads the banner and rebuilds both tag sections. Each request answers through a
 * static handler that holds the fragment. The banner handler shares loadingCount with the
 * fragment, which decides when the pull spinner ends, and the fragment keeps requestHandle so the
 * pending banner request can be cancelled on stop or on the next refresh.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ac.newdesign.MyNoticeActivity;
import cn.dorvetia.wawoapp.adapter.ClassMainClomnGridAdpter;
import cn.dorvetia.wawoapp.adapter.ClassMainTagConentGridAdpter;
import cn.dorvetia.wawoapp.bean.MainClassClomnBean;
import cn.dorvetia.wawoapp.ctview.BannerFramLayout;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 课程主界面
 *
 */
public class ClassMainFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	@InjectView(R.id.pull_reresh_scrollview)
	protected PullToRefreshScrollView pull_reresh_scrollview;

	@InjectView(R.id.class_main_tag_content_layout)
	protected LinearLayout class_main_tag_content_layout;

	@InjectView(R.id.cloum_grid_view)
	protected GridView cloum_grid_view;
	/**
	 * Filled with the default columns in initViews before it is set on the grid. It also handles
	 * the grid's item clicks.
	 */
	private ClassMainClomnGridAdpter columnAdapter;

	@InjectView(R.id.banner_layout)
	protected BannerFramLayout banner_layout;

	/**
	 * Holds one adapter per tag section, in the order the sections were added. It is cleared with
	 * the section views on each refresh and walked to mark bought items.
	 */
	private List<ClassMainTagConentGridAdpter> tagAdapters = new ArrayList<ClassMainTagConentGridAdpter>(0);

	/**
	 * Holds only the latest banner request, so onRefresh and onStop can cancel it.
	 */
	private RequestHandle requestHandle;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_class_main, container, false);
	}

	@Override
	protected void initViews() {
		columnAdapter = new ClassMainClomnGridAdpter(activity);
		addDefaultColumns();

		cloum_grid_view.setAdapter(columnAdapter);
		cloum_grid_view.setOnItemClickListener(columnAdapter);

		banner_layout.setBaseActivity(activity);

		pull_reresh_scrollview.setOnRefreshListener(this);
		pull_reresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// An automatic refresh happens only if either cache entry is absent. With both present,
		// the screen waits for the user to pull.
		Object onDemandCache = MCache.get("KEY_ON_DEMAND_ITEM");
		Object adCache = MCache.get("KEY_HOME_AD_LIST");
		if (null == onDemandCache || null == adCache) {
			// The 300 ms delay lets view setup finish before setRefreshing(true) puts the view
			// into its refreshing state, which calls onRefresh through the listener set above.
			pull_reresh_scrollview.postDelayed(new RefreshRunnable(this), 300L);
		}
	}

	/**
	 * Each column's id comes from the activity, looked up by the same label that is shown.
	 */
	private void addDefaultColumns() {
		columnAdapter.getItems().add(
				new MainClassClomnBean(this.activity.getBudaoChildId("线上课堂"), "线上课堂", R.drawable.ic_video_online));
		columnAdapter.getItems().add(
				new MainClassClomnBean(this.activity.getBudaoChildId("线下课堂"), "线下课堂", R.drawable.ic_video_line));
		columnAdapter.getItems().add(new MainClassClomnBean(this.activity.getBudaoChildId("直播"), "直播", R.drawable.ic_video_zb));
	}

	/**
	 * 从服务器重新加载所有的栏目信息
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
		// Cancels any banner request still pending, so an older banner answer cannot change the
		// new refresh's count.
		HttpUtil.cancelRequest(requestHandle);
		// stopped comes from BaseFragment. When it is set, no request starts and the spinner is
		// ended at once, because no handler would end it.
		if (stopped) {
			pull_reresh_scrollview.onRefreshComplete();
		} else {
			// a banner request cancelled at onStop never answers
			loadingCount = 0;
			loadBanner(false);
			// Old adapters and views go first, so tagAdapters matches the sections added below, in
			// the same order.
			tagAdapters.clear();
			class_main_tag_content_layout.removeAllViews();
			addTagSection(new MainClassClomnBean(this.activity.getBudaoChildId("最新"), "最新", R.drawable.ic_video_pro));
			addTagSection(new MainClassClomnBean(this.activity.getBudaoChildId("推荐"), "推荐", R.drawable.ic_video_pro));
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Clears any spinner left running from before the fragment was stopped.
		pull_reresh_scrollview.onRefreshComplete();
	}

	@Override
	public void onStop() {
		super.onStop();
		pull_reresh_scrollview.onRefreshComplete();
		// Only the banner request is cancelled here. Tag requests are not tracked by this
		// fragment.
		HttpUtil.cancelRequest(requestHandle);
	}

	/**
	 * Counts banner requests still awaiting an answer. A banner handler ends the spinner when its
	 * decrement brings this back to 0.
	 */
	volatile int loadingCount = 0;

	/**
	 * Raises loadingCount before sending, so the handler's decrement balances it. The request asks
	 * for page 1 with up to 8 items of the banner column.
	 */
	private void loadBanner(boolean isClear) {
		this.loadingCount++;
		banner_layout.setLoadingVisible(true);
		// 获取顶部的banner
		final ColumnByIdVo outVo = new ColumnByIdVo();
		outVo.setPage(1);
		outVo.setItemcount(8);
		outVo.setId(this.activity.getBudaoChildId("客户端_布道_banner"));

		// The handle is kept so the next refresh or onStop can cancel this request.
		this.requestHandle = HttpUtil.getInstance().postJson(true, this.activity,
				"http://edu.example:8082/center/api/rest/content/getColumnById?source=android",
				outVo, new BannerHandler(this, outVo));
	}

	private void addTagSection(final MainClassClomnBean vo) {
		// Inflated without attaching, so listeners, the adapter and the request are set up before
		// addView places the section at the end of the list.
		LinearLayout tagLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(
				R.layout.class_main_tag_content_item, class_main_tag_content_layout, false);

		// Tapping the title opens the full list for this tag. Taps on grid items are handled by
		// the adapter itself.
		tagLayout.findViewById(R.id.tag_title_layout).setOnClickListener(new TagTitleClickListener(this, vo));

		TextView tagName = (TextView) tagLayout.findViewById(R.id.tag_text1);
		View loadingView = tagLayout.findViewById(R.id.loading_view);
		GridView tagChildColumnGridView = (GridView) tagLayout.findViewById(R.id.contet_gridview1);
		tagName.setText(vo.getName());

		ClassMainTagConentGridAdpter adapter = new ClassMainTagConentGridAdpter(this.activity);
		// Added to tagAdapters before loading, so a purchase notice that arrives while the request
		// runs still reaches this adapter.
		this.tagAdapters.add(adapter);
		tagChildColumnGridView.setAdapter(adapter);
		tagChildColumnGridView.setOnItemClickListener(adapter);

		// 加载列表
		loadTagContent(loadingView, adapter, vo.getId());

		class_main_tag_content_layout.addView(tagLayout);
	}

	/**
	 * 加载标签下的子栏目内容
	 */
	private void loadTagContent(final View loadingView, final ClassMainTagConentGridAdpter adapter, int cloumnId) {
		// Unlike the banner request, this one sends the session id from CashTools and asks for at
		// most 4 items. Its handle is not stored.
		final ColumnByIdVo outVo = new ColumnByIdVo();
		outVo.setPage(1);
		outVo.setItemcount(4);
		outVo.setId(cloumnId);
		outVo.setSid(CashTools.getInstance(activity).getSid());
		HttpUtil.getInstance().postJson(true, this.activity,
				"http://edu.example:8082/center/api/rest/content/getColumnById?source=android", outVo,
				new TagContentHandler(this, outVo, loadingView, adapter));
	}

	@Override
	public void onAppDataChanged(Intent intent) {
		super.onAppDataChanged(intent);
		// Reacts only to the purchase-success key. For that key, the bought ids go to every tag
		// adapter so each can mark matching items. Nothing happens when no sections exist or the
		// id array is null or empty.
		String key = intent.getStringExtra("APP_DATA_CHANGE_KEY");
		if (StringUtils.equals(key, "USER_BUY_PRODUCT_SUCCESS")) {
			// 更新相关的tag
			if (!this.tagAdapters.isEmpty()) {
				int[] ids = intent.getIntArrayExtra("USER_BUY_PRODUCT_SUCCESS_IDS");
				if (null != ids && ids.length > 0) {
					for (ClassMainTagConentGridAdpter adapter : tagAdapters) {
						adapter.markOrdered(ids);
					}
				}
			}
		}
	}

	@OnClick({ R.id.top_right_message_button, R.id.serach_button })
	public void onTopButtonClick(View view) {
		// The message button opens login when no user is signed in and the notice screen
		// otherwise. Search always opens the search screen.
		switch (view.getId()) {
		case R.id.top_right_message_button:
			if (this.activity.getCurrentUser() == null) {
				startActivity(new Intent(this.activity, LoginActivity.class));
			} else {
				startActivity(new Intent(this.activity, MyNoticeActivity.class));
			}
			break;
		case R.id.serach_button:
			startActivity(new Intent(this.activity, SearchActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on the scroll view's queue after the delay posted in initViews.
	 */
	static class RefreshRunnable
		implements Runnable
	{
		final ClassMainFragment fragment;

		RefreshRunnable(ClassMainFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void run()
		{
			this.fragment.pull_reresh_scrollview.setRefreshing(true);
		}
	}

	/**
	 * Handles the banner answer for one request, passing the request object on to the base class.
	 */
	static class BannerHandler extends JsonReqHandler<ColumnByIdVo>
	{
		final ClassMainFragment fragment;

		BannerHandler(ClassMainFragment fragment, ColumnByIdVo vo)
		{
			super(vo);
			this.fragment = fragment;
		}

		@Override
		public void handleFailure(ColumnByIdVo vo, CException ex)
		{
			// Counts down and may end the spinner on failure too, so a failed banner request does
			// not leave the pull view spinning.
			this.fragment.loadingCount--;
			this.fragment.banner_layout.setLoadingVisible(false);
			this.fragment.showMessage(ex.getMessage());
			if ((null != this.fragment.pull_reresh_scrollview) && (this.fragment.loadingCount == 0))
				this.fragment.pull_reresh_scrollview.onRefreshComplete();
		}

		@Override
		public void handleSuccess(ColumnByIdVo outObj, String result)
		{
			// The count and spinner are handled before parsing, so an unreadable body still ends
			// the refresh.
			this.fragment.loadingCount--;
			this.fragment.banner_layout.setLoadingVisible(false);
			if ((null != this.fragment.pull_reresh_scrollview) && (this.fragment.loadingCount == 0))
				this.fragment.pull_reresh_scrollview.onRefreshComplete();
			ResponseVo res = Json.fromJson(result, ResponseVo.class);
			// A null parse ends silently. A code other than the one compared below shows the
			// server's message and keeps the current banner.
			if (null != res)
				if ("000000".equals(res.getCode()))
				{
					ReadChildListInfoVo inVo = Json.fromJson(res.getData(), ReadChildListInfoVo.class);
					if ((null == inVo) || (null == inVo.getColumn()))
						return;
					List<ClassDetailVo> items = inVo.getColumn().getData();
					// A null or empty list keeps the banner already shown. Otherwise the view is
					// hidden while its data is replaced and shown again afterwards.
					if ((null != items) && (!items.isEmpty()))
					{
						this.fragment.banner_layout.setVisibility(View.GONE);
						this.fragment.banner_layout.resetDatas();
						this.fragment.banner_layout.setDatas(items);
						this.fragment.banner_layout.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					this.fragment.showMessage(res.getMessage());
				}
		}
	}

	static class TagTitleClickListener
		implements View.OnClickListener
	{
		final ClassMainFragment fragment;
		final MainClassClomnBean vo;

		TagTitleClickListener(ClassMainFragment fragment, MainClassClomnBean vo)
		{
			this.fragment = fragment;
			this.vo = vo;
		}

		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(this.fragment.activity, ClassListAcitvity.class);
			// The whole bean is passed as JSON under this key, so the list screen must read the
			// same key and bean type.
			intent.putExtra("TAG_MainClassClomnBean_VO_JSON", Json.toJson(vo));
			this.fragment.startActivity(intent);
		}
	}

	/**
	 * Fills one tag section's adapter from its answer and hides that section's loading view
	 * whether the request succeeds or fails.
	 */
	static class TagContentHandler extends JsonReqHandler<ColumnByIdVo>
	{
		final ClassMainFragment fragment;
		final View loadingView;
		final ClassMainTagConentGridAdpter adapter;

		TagContentHandler(ClassMainFragment fragment, ColumnByIdVo vo, View loadingView, ClassMainTagConentGridAdpter adapter)
		{
			super(vo);
			this.fragment = fragment;
			this.loadingView = loadingView;
			this.adapter = adapter;
		}

		@Override
		public void handleFailure(ColumnByIdVo outObj, CException ex)
		{
			loadingView.setVisibility(View.GONE);
			this.fragment.showMessage(ex.getMessage());
		}

		@Override
		public void handleSuccess(ColumnByIdVo outObj, String result)
		{
			loadingView.setVisibility(View.GONE);
			ResponseVo res = Json.fromJson(result, ResponseVo.class);
			if (null != res)
			{
				if ("000000".equals(res.getCode()))
				{
					ReadChildListInfoVo inVo = Json.fromJson(res.getData(), ReadChildListInfoVo.class);
					// A missing data list leaves the old items in place. Otherwise the items are
					// replaced, not appended.
					if (null != inVo && null != inVo.getColumn() && null != inVo.getColumn().getData())
					{
						adapter.getItems().clear();
						adapter.getItems().addAll(inVo.getColumn().getData());
						adapter.notifyDataSetChanged();
					}
				}
				else
				{
					// A non-matching code goes through handleFailure, so the server's message is
					// shown the same way as a network failure.
					handleFailure(outObj, new CException(res.getMessage()));
				}
			}
		}
	}
}
