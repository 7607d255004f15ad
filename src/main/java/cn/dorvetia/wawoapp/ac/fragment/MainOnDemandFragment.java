/*
 * Shows the on-demand course list in a pull-to-refresh list, with an ad banner as the list's
 * header. initViews builds the banner and the list, then either shows the cached course page and
 * ad column or schedules an automatic refresh. A pull down reloads the ad column and page 1 of the
 * courses; a pull up fetches the next page. The reply handlers merge new data with what is shown,
 * update the shared cache and call showCurriculumList or showAdList. The field page holds the last
 * page shown and, together with the page count the server reports, decides whether pull up stays
 * enabled.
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
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.adapter.OnDemandItemAdpter;
import cn.dorvetia.wawoapp.ctview.DootView;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;
import cn.dorvetia.wawoapp.invo.InitRespVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeAdVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;
import cn.dorvetia.wawoapp.invo.mainondemand.CurriculumListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.outvo.GetCurriculumListBaseVo;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public class MainOnDemandFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {


    /**
     * Page size sent with every course-list request.
     */
    public static final int ITEM_COUNT = 10;
    //标题栏
    @InjectView(R.id.maint_home_titlebar)
    protected View maint_home_titlebar;

    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;

    //view顶部广告
    private View bannerView;

    //顶部广告Viewpager
    private WawoViewPager adPager;

    /**
     * Status text inside the banner; loadColumnInfo, showAdList and AdColumnHandler write loading,
     * empty and error messages into it. It is only assigned when initViews builds the banner, so
     * initViews has to run before any of those.
     */
    TextView loadingView;

    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;
    //广告切换指示view
    DootView dotView;
    //广告描述
    TextView adDescView;

    //当前页
    private int page = 1;

    /**
     * Handles of the course and ad requests in flight, kept so that a new pull or onStop can
     * cancel them.
     */
    private RequestHandle curriculumRequest;
    private RequestHandle columnRequest;

    //加载普通课程列表
    OnDemandItemAdpter adapter;

    //顶部广告列表
    List<HomeAdVo> adList = new ArrayList<>(0);
    /**
     * Built once with the banner; it reads adList directly for both its page count and its images.
     */
    private ADPagerAdapter adPagerAdapter;
    //加载完后的提示视图
    private View footerView;

    /**
     * Called by the view injector's debounced click listener on the search button.
     */
    @OnClick(R.id.home_search_button)
    public void onSearchClick() {
        startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cancels any earlier course and ad requests first, so a late reply from a previous pull
        // does not compete with this one.
        HttpUtil.cancelRequest(curriculumRequest);
        HttpUtil.cancelRequest(columnRequest);
        // While the fragment is stopped no request is sent; the indicator is only closed so that
        // it does not stay open.
        if (this.stopped) {
            pulllistview.onRefreshComplete();
        } else {
            // A pull down reloads both the ad banner and page 1 of the courses.
            loadColumnInfo();
            requestCurriculumList(false);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(curriculumRequest);
        HttpUtil.cancelRequest(columnRequest);
        if (this.stopped) {
            pulllistview.onRefreshComplete();
        } else {
            // A pull up only loads the next course page and leaves the banner as it is.
            requestCurriculumList(true);
        }
    }


    /**
     * Builds the request body and posts it. CurriculumListHandler gets the reply together with
     * loadMore, so it knows whether to append. Example: with page 2 shown, loadMore true asks for
     * page 3, while false always asks for page 1.
     */
    private void requestCurriculumList(final boolean loadMore) {
        final GetCurriculumListBaseVo vo = new GetCurriculumListBaseVo();
        vo.setPage(loadMore ? page+1:1);
        vo.setItemcount(ITEM_COUNT);
        // The session id from CashTools is sent with every request.
        vo.setSid(CashTools.getInstance(activity).getSid());
        vo.getProduct_type().add(3);
        curriculumRequest = HttpUtil.getInstance().postJson(true, activity,
                "http://api.service.example:8082/wawo_center/api/rest/content/getCurriculumList?source=android",
                vo, new CurriculumListHandler(this, vo, loadMore)
        );
    }

    /**
     * 加载顶部广告栏目
     */
    private void loadColumnInfo() {
        InitRespVo initVo = CashTools.getInstance(activity).getInitRespVo();
        // The ad request is only sent when the cached init response has a non-empty column list.
        // Otherwise the banner shows a load-failure message and no request is made.
        if (initVo == null || initVo.getColumns() == null || initVo.getColumns().isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText("加载失败...");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText("加载中...");
        ColumnByIdVo queryVo = new ColumnByIdVo(14);

      // The reply goes to AdColumnHandler, which fills the banner through showAdList.
      columnRequest =  HttpUtil.getInstance().postJson(false, activity,
                "http://api.service.example:8082/wawo_center/api/rest/content/getColumnById?source=android",
                queryVo, new AdColumnHandler(this, queryVo)
        );
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_on_demand, container, false);
    }

    @Override
    protected void initViews() {
        adapter = new OnDemandItemAdpter(activity, 2);
        // The fragment is the list's refresh listener, so pulls reach onPullDownToRefresh and
        // onPullUpToRefresh.
        pulllistview.setOnRefreshListener(this);

        TextView tvNoData = (TextView) this.no_data_layout.findViewById(R.id.his_no_data_text_view);
        tvNoData.setText("没有课程数据");
        // The list shows the no-data layout whenever the course adapter has no items.
        pulllistview.setEmptyView(no_data_layout);

        //我是有底线的
        footerView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);

        // The banner is built and added as a header only once per fragment instance, so a second
        // initViews call on the same instance does not add a second header.
        if (bannerView == null) {
            // A ListView header needs AbsListView layout params, so the params of the inflated
            // banner are replaced before it is added.
            AbsListView.LayoutParams bannerLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerView = LayoutInflater.from(activity).inflate(R.layout.baner_layout, pulllistview, false);
            bannerView.setLayoutParams(bannerLayoutParams);

            adPager = (WawoViewPager) bannerView.findViewById(R.id.view_pager);
            //广告Loading风格
            loadingView = (TextView) bannerView.findViewById(R.id.ad_loding_view);
            dotView = (DootView) bannerView.findViewById(R.id.doot_view);
            adDescView = (TextView) bannerView.findViewById(R.id.ad_des);

            //设置到HeaderView
            pulllistview.getRefreshableView().addHeaderView(bannerView);

            adPagerAdapter = new ADPagerAdapter();
            adPager.setAdapter(adPagerAdapter);
            // On first build adList is still empty, so the dots start at a count of zero until
            // showAdList fills the list.
            dotView.setCountAndCurrent(adList.size(), 0);

            adPager.setOnPageChangeListener(new AdPageChangeListener(this));
        }
        // Only pull down is enabled until a course page reports that more pages exist.
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pulllistview.setAdapter(adapter);
        // The adapter also handles taps on list items.
        pulllistview.setOnItemClickListener(adapter);

        //加载缓存
        CurriculumListInfoVo listInfoVo = (CurriculumListInfoVo) MCache.get("KEY_ON_DEMAND_ITEM");
        HomeListInfoVo<HomeAdVo> adListCache = (HomeListInfoVo<HomeAdVo>) MCache.get("KEY_HOME_AD_LIST");
        // Cached data is used only when both the course page and the ad column are cached. If
        // either is missing, the list starts refreshing itself 300 ms later instead.
        if(listInfoVo!=null && adListCache!=null){
            //显示课程
            showCurriculumList(listInfoVo,false);
            //显示广告
            showAdList(adListCache);
        }else{
            //如果没缓存，就自动刷新
            pulllistview.postDelayed(new AutoRefreshRunnable(this),300);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Replaces the adapter contents with the given list, which the handler has already merged with
     * earlier items, and stores its page number. If the server reports more pages than the one
     * shown, pull up is enabled and the end footer is removed. Otherwise only pull down remains
     * and the footer is shown. Example: page 3 of 5 enables both directions, while page 5 of 5
     * adds the footer.
     */
    public void showCurriculumList(CurriculumListInfoVo curriculumListInfoVo, boolean loadMore) {
        this.page = curriculumListInfoVo.getPage();

        adapter.getItems().clear();

        adapter.getItems().addAll(curriculumListInfoVo.getList());
        adapter.notifyDataSetChanged();
        //如果当前加载页小于所有页面数量，则可以继续加载
        if(curriculumListInfoVo.getPagecount()>page){
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Removing the footer before adding it means showing the last page again does not add
            // the footer twice.
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.getRefreshableView().addFooterView(footerView);
        }

    }

    /**
     * Copies a non-empty ad column into adList, sets the pager adapter again so the pager rebuilds
     * its pages, resets the dots to the first ad, shows that ad's memo and hides the status text.
     * A null reply, a null column or empty data shows a no-data message instead and leaves the old
     * ads in place.
     */
    void showAdList(HomeListInfoVo<HomeAdVo> listInfoVo) {

        if (listInfoVo != null && listInfoVo.getColumn() != null) {
            List<HomeAdVo> adVoList = listInfoVo.getColumn().getData();
            if (adVoList != null && !adVoList.isEmpty()) {
                adList.clear();
                adList.addAll(adVoList);
                adPager.setAdapter(adPagerAdapter);
                dotView.setCountAndCurrent(adList.size(), 0);
                adDescView.setText(adList.get(0).getMemo());

                loadingView.setVisibility(View.GONE);

            } else {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setText("没有数据");
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText("没有数据...");
        }
    }


    /**
     * Closes any open pull indicator and cancels both requests when the fragment stops. Pulls made
     * while stopped are only closed and never sent.
     */
    @Override
    public void onStop() {
        super.onStop();
        pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(curriculumRequest);
        HttpUtil.cancelRequest(columnRequest);
    }

    /**
     * Pager adapter that shows one full-size image for each entry of adList, loaded from the
     * entry's picture URL.
     */
    private class ADPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count follows adList, so the pager shows no pages until showAdList copies ads
            // in.
            return adList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the image view itself, so a page matches its key by
            // identity.
            return view == o;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ViewGroup viewGroup = (ViewGroup) container;
            ImageView adv = createAdView(viewGroup, position);
            viewGroup.addView(adv);
            return adv;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        private ImageView createAdView(ViewGroup parent, int position) {
            ImageView imageView = new ImageView(activity);
            // FIT_XY stretches each image to fill the page, whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = adList.get(position).getPic_url();
            ImageDisplayTools.display(url, imageView);

            return imageView;
        }
    }

    /**
     * Reply handler for the course request; it keeps the fragment and the loadMore flag of the
     * request it answers.
     */
    static class CurriculumListHandler extends JsonReqHandler<GetCurriculumListBaseVo> {
        final MainOnDemandFragment outerFragment;
        final boolean loadMore;
        CurriculumListHandler(MainOnDemandFragment fragment, GetCurriculumListBaseVo reqVo, boolean loadMore) {
            super(reqVo);
            this.outerFragment = fragment;
            this.loadMore = loadMore;
        }

        @Override
        public void handleSuccess(GetCurriculumListBaseVo reqVo, String result) {
            if (outerFragment.pulllistview != null) {
                // The pull indicator is closed first, whatever the reply contains.
                outerFragment.pulllistview.onRefreshComplete();
            }

            ResponseVo responseVo = Json.fromJson(result, ResponseVo.class);
            if (responseVo != null) {
                // Only this response code counts as success; any other code shows the server's
                // message.
                if ("000000".equals(responseVo.getCode())) {
                    CurriculumListInfoVo curriculumListInfoVo = Json.fromJson(responseVo.getData(), CurriculumListInfoVo.class);

                    if (curriculumListInfoVo != null) {
                        // For a fresh load the shown items are cleared first, so the prepend below
                        // adds nothing and the list holds only the new page.
                        if (!loadMore) {
                            //如果不是加载更多，要清理掉本地缓存
                            outerFragment.adapter.getItems().clear();
                        }

                        //将之前的加上
                        curriculumListInfoVo.getList().addAll(0, outerFragment.adapter.getItems());

                        //更新缓存
                        MCache.put("KEY_ON_DEMAND_ITEM", curriculumListInfoVo);

                        // The merged list is cached under the same key that initViews reads, then
                        // shown. Example: with 10 items shown, a load-more reply of 10 items
                        // becomes a list of 20.
                        outerFragment.showCurriculumList(curriculumListInfoVo, loadMore);
                    } else {

                        // When the data part yields no list info, pull up is turned off and only
                        // pull down remains.
                        outerFragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    outerFragment.showMessage(responseVo.getMessage());
                }
            }
        }

        @Override
        public void handleFailure(GetCurriculumListBaseVo reqVo, CException error) {
            // A failed request shows its error and still closes the indicator.
            outerFragment.showMessage(error.getMessage());
            if (outerFragment.pulllistview != null) {
                outerFragment.pulllistview.onRefreshComplete();
            }
        }
    }

    /**
     * Reply handler for the ad column request; each outcome ends either in the banner's status
     * text or in showAdList.
     */
    static class AdColumnHandler extends JsonReqHandler<ColumnByIdVo> {
        final MainOnDemandFragment outerFragment;
        AdColumnHandler(MainOnDemandFragment fragment, ColumnByIdVo reqVo) {
            super(reqVo);
            this.outerFragment = fragment;
        }

        @Override
        public void handleSuccess(final ColumnByIdVo reqVo, final String result) {
            ResponseVo responseVo = Json.fromJson(result, ResponseVo.class);
            if (responseVo == null) {
                // A reply that cannot be parsed leaves the banner showing a load-failure message.
                outerFragment.loadingView.setText("加载失败...");
                return;
            }
            if ("000000".equals(responseVo.getCode())) {
                // The data is parsed with the captured generic type, so the nested ad list comes
                // back as HomeAdVo items. The same object is then shown and cached under the key
                // that initViews reads.
                HomeListInfoVo<HomeAdVo> listInfoVo = Json.fromJsonWithType(responseVo.getData(), new AdListType(this));
                //刷新广告
                outerFragment.showAdList(listInfoVo);

                //更新首页缓存
                MCache.put("KEY_HOME_AD_LIST", listInfoVo);
            } else {
                outerFragment.loadingView.setText(responseVo.getMessage());
            }
        }

        @Override
        public void handleFailure(final ColumnByIdVo reqVo, final CException error) {
            // Failures also go into the banner's status text, not through showMessage.
            outerFragment.loadingView.setText(error.getMessage());
        }

        /**
         * Subclassing TypeReference keeps the full generic type HomeListInfoVo<HomeAdVo> available
         * at runtime for fastjson to parse into.
         */
        static class AdListType extends TypeReference<HomeListInfoVo<HomeAdVo>> {
            final AdColumnHandler outer;
            AdListType(AdColumnHandler outer) {
                this.outer = outer;
            }
        }
    }

    /**
     * Keeps the dot indicator and the description text in step with the ad page the user selects.
     */
    static class AdPageChangeListener implements ViewPager.OnPageChangeListener {
        final MainOnDemandFragment outerFragment;
        AdPageChangeListener(MainOnDemandFragment fragment) {
            this.outerFragment = fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            outerFragment.dotView.setCurrentIndex(position);
            if (position > outerFragment.adList.size()) {
                return;
            }
            outerFragment.adDescView.setText(outerFragment.adList.get(position).getMemo());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Posted from initViews when nothing is cached; it puts the list into its refreshing state, as
     * a pull would.
     */
    static class AutoRefreshRunnable implements Runnable {
        final MainOnDemandFragment outerFragment;
        AutoRefreshRunnable(MainOnDemandFragment fragment) {
            this.outerFragment = fragment;
        }

        @Override
        public void run() {
            outerFragment.pulllistview.setRefreshing(true);
        }
    }

}
