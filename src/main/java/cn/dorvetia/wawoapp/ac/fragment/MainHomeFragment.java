/*
 * Home tab fragment that shows an ad pager, with a dot indicator and a caption, above a stack of
 * column sections, each holding a grid, all inside a pull-to-refresh scroll view. initViews builds
 * one section per column id from the cached init response, then fills the screen from MCache if an
 * ad list is cached, or else schedules a refresh. A refresh cancels the requests still running,
 * then sends one request for the first column's ads and one request per column except 14. The two
 * handler classes put the results into MCache and update the views. adList is shared by
 * showAdList, the pager adapter and the page listener.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.newdesign.OnDemandActivity;
import cn.dorvetia.wawoapp.ac.newdesign.SpecialActivity;
import cn.dorvetia.wawoapp.adapter.MainHomeContentItemAdpter;
import cn.dorvetia.wawoapp.ctview.DootView;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;
import cn.dorvetia.wawoapp.invo.InitRespChildVo;
import cn.dorvetia.wawoapp.invo.InitRespVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeAdVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeItemVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	
	@InjectView(R.id.maint_home_titlebar)
	protected View maint_home_titlebar;
	
	@InjectView(R.id.ad_des)
	protected TextView ad_des;
	
	@InjectView(R.id.pull_scrollview)
	protected PullToRefreshScrollView pull_scrollview;
	
	@InjectView(R.id.content_continer)
	protected LinearLayout content_continer;
	
	@InjectView(R.id.view_pager)
	protected WawoViewPager view_pager;
	
	@InjectView(R.id.ad_loding_view)
	protected TextView ad_loding_view;
	
	/**
	 * Set in createContentView; buildColumnViews inflates the sections with it, so it stays null
	 * until createContentView has run.
	 */
	private LayoutInflater layoutInflater;
	
	@InjectView(R.id.doot_view)
	protected DootView doot_view;
	
	private ADPagerAdapter pagerAdapter;
	
	/**
	 * Handle of the latest ad request, kept so that onRefresh and onStop can cancel it.
	 */
	private RequestHandle adRequest;
	
	/**
	 * One handle per column request from requestColumns; onRefresh cancels and clears them all.
	 */
	private List<RequestHandle> requestHandles = new ArrayList<RequestHandle>(0);
	
	public MainHomeFragment() {
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.layoutInflater = inflater;
		return inflater.inflate(R.layout.fr_main_home, container, false);
	}
	
	@OnClick(R.id.home_search_button)
	public void toSearchPage(){
		Intent searchIntent = new Intent(activity,SearchActivity.class);
		startActivity(searchIntent);
	}

	@Override
	protected void initViews() {
		maint_home_titlebar.setPadding(0, activity.getStatusBarHeight(), 0, 0);
		pagerAdapter = new ADPagerAdapter();
		view_pager.setAdapter(pagerAdapter);
		// The dot count is whatever adList holds at this point, which is zero on the first view of
		// a new instance.
		doot_view.setCountAndCurrent(adList.size(), 0);
		view_pager.setOnPageChangeListener(new AdPageChangeListener(this));
		buildColumnViews();
		
		pull_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pull_scrollview.setOnRefreshListener(this);
		
		// AdListHandler stores this entry only after a response with code 000000, so a hit means
		// an earlier load succeeded and the screen can be filled without a request.
		Object adListInfo = MCache.get("KEY_HOME_AD_LIST");
		
		if(adListInfo != null){
			
			HomeListInfoVo<HomeAdVo> adListInfoVo = (HomeListInfoVo<HomeAdVo>)adListInfo;
			showAdList(adListInfoVo);
			
			// ColumnHandler builds this list, one entry per column response; each entry is
			// replayed into the section whose view id matches.
			Object otherListCache = MCache.get("KEY_HOME_OTHER_LISTS");
			if(otherListCache != null){
				List<HomeListInfoVo<HomeItemVo>> otherLists = (List<HomeListInfoVo<HomeItemVo>>)otherListCache;
				for(HomeListInfoVo<HomeItemVo> otherList:otherLists){
					updateColumnView(otherList);
				}
			}
			
		}else{
			// With nothing cached, refreshRunnable starts a pull refresh programmatically after
			// 300 ms; onStop removes it if it has not yet run.
			pull_scrollview.postDelayed(refreshRunnable, 300);
		}
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Drops requests still running from an earlier refresh before new ones are sent.
		HttpUtil.cancelRequest(adRequest);
		for(RequestHandle rh:requestHandles){
			HttpUtil.cancelRequest(rh);
		}
		requestHandles.clear();
		
		// stopped comes from BaseFragment; when it is set, the refresh header is closed and
		// nothing is requested.
		if(stopped){
			pull_scrollview.onRefreshComplete();	
		}else{
			requestAdList();
			requestColumns();
		}
	}
	
	@Override
	public void onStop(){
		super.onStop();
		// Closes the header and removes a pending auto refresh so that neither is left running
		// after the fragment stops.
		pull_scrollview.onRefreshComplete();
		pull_scrollview.removeCallbacks(refreshRunnable);
		HttpUtil.cancelRequest(adRequest);
		for(RequestHandle rh:requestHandles){
			HttpUtil.cancelRequest(rh);
		}
	}
	
	private Runnable refreshRunnable = new AutoRefreshRunnable(this);
	
	/**
	 * Replaced only when showAdList receives a non-empty list, so a failed or empty load leaves
	 * the earlier ads on screen.
	 */
	List<HomeAdVo> adList = new ArrayList<HomeAdVo>(0);
	
	/**
	 * A null list info or column shows a no data message, and an empty or null ad list shows a
	 * different one; otherwise adList is replaced and the pager, dots and caption are reset.
	 * Example: three ads give three dots with index 0 current and the first ad's memo as the
	 * caption.
	 */
	final void showAdList(HomeListInfoVo<HomeAdVo> listInfo){
		if(listInfo == null){
			ad_loding_view.setText("没有数据...");
		}
		else if(listInfo.getColumn() == null){
			ad_loding_view.setText("没有数据...");
		}
		else{
			List<HomeAdVo> ads = listInfo.getColumn().getData();
			if(ads == null || ads.isEmpty()){
				ad_loding_view.setText("没有响应数据");
			}else{
				adList.clear();
				adList.addAll(ads);	
				// Setting the adapter again makes the pager rebuild its pages from the new
				// contents of adList.
				view_pager.setAdapter(pagerAdapter);
				doot_view.setCountAndCurrent(adList.size(), 0);
				ad_des.setText(adList.get(0).getMemo());
				ad_loding_view.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Replaces the items of the section whose view id equals the list id. If no section matches,
	 * nothing changes. A missing column or null data leaves the section empty.
	 */
	void updateColumnView(HomeListInfoVo<HomeItemVo> homeListInfo){
		// The id comes from ColumnHandler, which copies it from the request parameter.
		int columnId = homeListInfo.getId();
		int subCount = content_continer.getChildCount();
		for(int i=0;i<subCount;i++){
			View subView = content_continer.getChildAt(i);
			if(subView.getId() == columnId){
				GridView gridView = (GridView)subView.findViewById(R.id.grid_view);
				// The cast relies on buildColumnViews having given each section's grid a
				// MainHomeContentItemAdpter.
				MainHomeContentItemAdpter cntAdapter = (MainHomeContentItemAdpter)gridView.getAdapter();
				cntAdapter.getItems().clear();
				if(homeListInfo.getColumn() != null && homeListInfo.getColumn().getData() != null){
					cntAdapter.getItems().addAll(homeListInfo.getColumn().getData());
				}
				cntAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Rebuilds the sections from scratch with the column ids of the cached init response, skipping
	 * 14 and 16. Example: ids 14, 15, 17 give two sections, one titled 热门点播 for 15 and one titled
	 * 专题课程 for 17; any other id gets the title 广告数据.
	 */
	private void buildColumnViews(){
		content_continer.removeAllViews();
		InitRespVo response = CashTools.getInstance(activity).getInitRespVo();
		if(response == null){
			return;
		}
		List<Integer> columnIds = new ArrayList<Integer>();
		for(InitRespChildVo column : response.getColumns()) columnIds.add(column.getId());
		if(columnIds == null || columnIds.isEmpty()){
			return;
		}
		
		for(Integer columnId:columnIds){
			
			if(columnId == 14 ){
				continue;
			}
			
			if(columnId == 16){
				continue;
			}
			
			View v = layoutInflater.inflate(R.layout.main_home_content_item, content_continer,false);
			TextView categrey_title = (TextView)v.findViewById(R.id.categrey_title);
			categrey_title.setText(columnId == 15?"热门点播":(columnId == 16?"最新直播":(columnId == 17?"专题课程":"广告数据")));
			GridView gridView = (GridView)v.findViewById(R.id.grid_view);
			
			MainHomeContentItemAdpter cntAdapter;
			
			// Column 15 gets one pair of size arguments for its adapter, and every other column
			// gets the other pair.
			if(columnId == 15){
				cntAdapter = new MainHomeContentItemAdpter(activity,281,520);
			}else{
				cntAdapter = new MainHomeContentItemAdpter(activity,901,1601);
			}
			gridView.setAdapter(cntAdapter);
			// The adapter also handles item clicks for its own grid.
			gridView.setOnItemClickListener(cntAdapter);
			// Only the header row is clickable here; ContentItemClick decides where the click
			// leads from the column id.
			v.findViewById(R.id.sub_title_layout).setOnClickListener(new ContentItemClick(columnId));
			// The view id is the key that updateColumnView matches on to find this section later.
			v.setId(columnId);
			content_continer.addView(v);
		}
	}
	
	/**
	 * Column 15 opens OnDemandActivity and column 17 opens SpecialActivity; any other column
	 * ignores the header click.
	 */
	private class ContentItemClick implements View.OnClickListener{
		
		private int columnId;
		
		public ContentItemClick(int columnId){
			this.columnId = columnId;
		}

		@Override
		public void onClick(View v) {
			if(columnId == 15){
				Intent i = new Intent(activity,OnDemandActivity.class);
				startActivity(i);
			}else if(columnId == 17){
				Intent i = new Intent(activity,SpecialActivity.class);
				startActivity(i);
			}
		}
	}
	
	/**
	 * Each page is a new ImageView stretched with FIT_XY, whose picture ImageDisplayTools loads
	 * from the ad's URL; the page key is the view itself, so isViewFromObject compares by
	 * identity.
	 */
	private class ADPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return adList.size();
		}
		
		private View createAdView(ViewGroup container,int position){
			ImageView adImageView = new ImageView(activity);
			adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageDisplayTools.display(adList.get(position).getPic_url(), adImageView);
			return adImageView;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewGroup p = (ViewGroup)container;
			View view = createAdView(p,position);
			p.addView(view);
			return view;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewPager pager = (ViewPager)container;
			pager.removeView((View)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}
	
	/**
	 * Clears the cached column lists before requesting, so ColumnHandler rebuilds that cache from
	 * fresh responses only. Only column 14 is skipped, so column 16 is requested and cached, but
	 * updateColumnView finds no section with that id and changes nothing.
	 */
	private void requestColumns(){
		InitRespVo response = CashTools.getInstance(activity).getInitRespVo();
		if(response == null){
			return;
		}
		List<Integer> columnIds = new ArrayList<Integer>();
		for(InitRespChildVo column : response.getColumns()) columnIds.add(column.getId());
		if(columnIds == null || columnIds.isEmpty()){
			return;
		}
		
		MCache.remove("KEY_HOME_OTHER_LISTS");
		
		for(Integer columnId:columnIds){
			
			if(columnId == 14){
				continue;
			}
			
			ColumnByIdVo param = new ColumnByIdVo(columnId);
			// The first column is included here too, so its id can also have a section filled by
			// this request.
			RequestHandle rh = HttpUtil.getInstance().postJson(false, activity, "http://app.learning.example/center/api/rest/content/getColumnById?source=android", param, new ColumnHandler(this, param));
			requestHandles.add(rh);
		}
	}
	
	private void requestAdList(){
		
		InitRespVo response = CashTools.getInstance(activity).getInitRespVo();
		if(response == null){
			return;
		}
		List<Integer> columnIds = new ArrayList<Integer>();
		for(InitRespChildVo column : response.getColumns()) columnIds.add(column.getId());
		if(columnIds == null || columnIds.isEmpty()){
			return;
		}
		
		// The loading text shows while the ad request runs. AdListHandler replaces it or
		// hides it.
		ad_loding_view.setVisibility(View.VISIBLE);
		ad_loding_view.setText("加载中...");
		
		// the first configured column feeds the ad pager
		ColumnByIdVo param = new ColumnByIdVo(columnIds.get(0));
		// The handle is kept in adRequest so that a later refresh or onStop can cancel it.
		adRequest = HttpUtil.getInstance().postJson(false, activity, "http://app.learning.example/center/api/rest/content/getColumnById?source=android", param, new AdListHandler(this, param));
		
	}

	/**
	 * Handles one column response: on code 000000 it parses the data into a typed list info, adds
	 * it to the shared cache and updates the matching section. A null response, any other code or
	 * a request failure is ignored and changes nothing.
	 */
	static class ColumnHandler extends JsonReqHandler<ColumnByIdVo> {
		final MainHomeFragment fragment;
		ColumnHandler(MainHomeFragment fragment, ColumnByIdVo param) {
			super(param);
			this.fragment = fragment;
		}

		@Override
		public void handleSuccess(ColumnByIdVo param, String rs) {
			ResponseVo response = Json.fromJson(rs, ResponseVo.class);
			if(response == null){
				
			}else{
				if("000000".equals(response.getCode())){
					HomeListInfoVo<HomeItemVo> itemListInfo = Json.fromJsonWithType(response.getData(), new ColumnListType(this));
					// Parsed data carries no column id of its own, so the requested id is stamped
					// on, both for the section lookup and for replaying the cache.
					itemListInfo.setId(param.getId());
					List<HomeListInfoVo<HomeItemVo>> otherListCache = (List<HomeListInfoVo<HomeItemVo>>)MCache.get("KEY_HOME_OTHER_LISTS");
					// requestColumns removed the cache entry, so the first response of each
					// refresh creates a new list and stores it.
					if(otherListCache == null){
						otherListCache  = new ArrayList<HomeListInfoVo<HomeItemVo>>(0);
						MCache.put("KEY_HOME_OTHER_LISTS", otherListCache);
					}
					otherListCache.add(itemListInfo);
					this.fragment.updateColumnView(itemListInfo);
				}
			}
		}

		@Override
		public void handleFailure(ColumnByIdVo param, CException e) {
		}

		/**
		 * Subclassing TypeReference keeps the full generic type HomeListInfoVo<HomeItemVo> at
		 * runtime, so fastjson can build the nested generic items; owner is only held.
		 */
		static class ColumnListType extends TypeReference<HomeListInfoVo<HomeItemVo>> {
			final ColumnHandler owner;
			ColumnListType(ColumnHandler owner) {
				super();
				this.owner = owner;
			}
		}
	}

	/**
	 * Keeps the dot indicator and the caption in step with the page the user swipes to.
	 */
	static class AdPageChangeListener implements ViewPager.OnPageChangeListener {
		final MainHomeFragment fragment;
		AdPageChangeListener(MainHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPageSelected(int position) {
			this.fragment.doot_view.setCurrentIndex(position);
			if(position <= this.fragment.adList.size()){
				this.fragment.ad_des.setText(this.fragment.adList.get(position).getMemo());
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Posted by initViews when nothing is cached and removed again by onStop; running it starts
	 * the pull refresh.
	 */
	static class AutoRefreshRunnable implements Runnable {
		final MainHomeFragment fragment;
		AutoRefreshRunnable(MainHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			this.fragment.pull_scrollview.setRefreshing(true);
		}
	}

	/**
	 * Handles the ad response, and both the success and the failure path first close the refresh
	 * header. Code 000000 shows and caches the ads, any other code shows the server message, and a
	 * failure shows the exception message. A null response only closes the header and leaves
	 * 加载中... in place.
	 */
	static class AdListHandler extends JsonReqHandler<ColumnByIdVo> {
		final MainHomeFragment fragment;
		AdListHandler(MainHomeFragment fragment, ColumnByIdVo param) {
			super(param);
			this.fragment = fragment;
		}

		@Override
		public void handleSuccess(ColumnByIdVo param, String rs) {
			
			this.fragment.pull_scrollview.onRefreshComplete();
			
			ResponseVo response = Json.fromJson(rs, ResponseVo.class);
			if(response != null){
				if("000000".equals(response.getCode())){
					HomeListInfoVo<HomeAdVo> adListInfo = Json.fromJsonWithType(response.getData(), new AdListType(this));
					this.fragment.showAdList(adListInfo);
					// Caching after showing lets the next initViews fill the pager from MCache
					// without a request.
					MCache.put("KEY_HOME_AD_LIST", adListInfo);
				}else{
					this.fragment.ad_loding_view.setText(response.getMessage());
				}
			}
		}

		@Override
		public void handleFailure(ColumnByIdVo param, CException e) {
			this.fragment.pull_scrollview.onRefreshComplete();
			this.fragment.ad_loding_view.setText(e.getMessage());
		}

		/**
		 * Keeps the generic type HomeListInfoVo<HomeAdVo> available at runtime for parsing; owner
		 * is only held.
		 */
		static class AdListType extends TypeReference<HomeListInfoVo<HomeAdVo>> {
			final AdListHandler owner;
			AdListType(AdListHandler owner) {
				super();
				this.owner = owner;
			}
		}
	}
	
}
