/*
 * Lists the courses of one column, which arrives as JSON in the launching intent, with paging. A
 * pull down requests page 1 and replaces the list, while a pull up requests the page after the
 * current one and appends it. On each response, the items already shown are put in front of the
 * new page, and showList swaps the combined list into the adapter. showList then chooses the pull
 * mode, and the no-more-data footer, from the page count. Broadcast data changes update comment
 * counts and bought markers in place.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.ClassListByClomnItemAdpter;
import cn.dorvetia.wawoapp.bean.MainClassClomnBean;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

/**
 * 按栏目显示课程列表,支持下拉刷新和上拉加载
 */
public class ClassListAcitvity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{


	/**
	 * ClassListAcitvity$$ViewInjector assigns this field and no_data_layout directly.
	 */
	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;

	//空界面
	@InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;

	/**
	 * Sent as the item count of every request.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * The last page shown, taken from each response in showList. A load-more asks for page + 1.
	 */
	private int page = 1;

	ClassListByClomnItemAdpter adapter;

	public static final String EXTRA_CLASS_COLUMN_JSON = "TAG_MainClassClomnBean_VO_JSON";

	/**
	 * Inflated once, and attached only when the last page is showing and the list has items.
	 */
	private View footerView;

	private MainClassClomnBean classColumn;

	/**
	 * Handed to HttpUtil.cancelRequest before every new pull.
	 */
	private RequestHandle requestHandle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_class_by_tag_list);
		setTitleBarStyle(true, R.color.wawo_white);
		String json = getIntent().getStringExtra(EXTRA_CLASS_COLUMN_JSON);
		// With a blank extra, classColumn stays null and the list is never set up.
		if(!StringUtils.isBlank(json)){
			classColumn = Json.fromJson(json, MainClassClomnBean.class);
			setTitleText(classColumn.getName());
			setupListView();
		}
	}


	private void setupListView(){
		adapter = new ClassListByClomnItemAdpter(activity);

		pulllistview.setOnRefreshListener(this);

		//设置ListView view状态
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Inflated against the ListView for layout params but not attached here; showList adds and
		// removes it.
		footerView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
        TextView noDataTextView = (TextView)no_data_layout.findViewById(R.id.his_no_data_text_view);
        noDataTextView.setText("没有课程数据");
        pulllistview.setEmptyView(no_data_layout);

		pulllistview.setAdapter(adapter);
		pulllistview.setOnItemClickListener(adapter);

		//刷新加载
		pulllistview.postDelayed(new Runnable() {

			@Override
			public void run() {
				pulllistview.setRefreshing(true);

			}
		}, 300);


	}

	@Override
	protected void dispatchDataChange(Intent intent){
		super.dispatchDataChange(intent);

		String key = intent.getStringExtra("APP_DATA_CHANGE_KEY");
		if(StringUtils.equals(key, "COMMENT_COUNT_CHANGE")){
			int cc = intent.getIntExtra("CURRENT_COMMENT_COUNT", 0);
			int tagid = intent.getIntExtra("TAG_ID", -1);
			// -1 is the default when no TAG_ID extra was sent, so there is no course to update.
			if(-1 == tagid){
				return;
			}

			// Matches on the course id and stops at the first hit. The list is redrawn only if
			// that course has a product.
			for(ClassDetailVo course : adapter.getItems()){
				if(tagid == course.getId()){
					if(course.getProduct() != null){
						course.getProduct().setComment_count(cc);
						adapter.notifyDataSetChanged();
					}

					break;
				}
			}

		}
		else if(StringUtils.equals(key, "USER_BUY_PRODUCT_SUCCESS")){
			int[] ids = intent.getIntArrayExtra("USER_BUY_PRODUCT_SUCCESS_IDS");
			if(ids != null && ids.length > 0){
				adapter.markOrderedProducts(ids);
			}
		}
	}

	@Override
    protected boolean isSwipeGestureEnabled() {
        // The super result is discarded, so swipe gestures are always on.
        super.isSwipeGestureEnabled();
        return true;
	}

	private void showList(ReadChildListInfoVo vo, boolean loadMore){
		page = vo.getPage();

		// vo already holds the previous items in front of the new page, so clearing and refilling
		// leaves the full list.
		adapter.getItems().clear();
		adapter.getItems().addAll(vo.getColumn().getData());
		adapter.notifyDataSetChanged();

		// With pagecount 3 and page 2, the mode becomes BOTH so a pull up fetches page 3. At page
		// 3, only pull down remains and the footer appears. Both branches remove the footer first,
		// so it is never added twice.
		if (vo.getPagecount() > page) {//还有数据
			pulllistview.getRefreshableView().removeFooterView(footerView);
			pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		}
		else{//没有更多数据
			pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			pulllistview.getRefreshableView().removeFooterView(footerView);
			if(adapter.getItems().size() > 0 ){
				pulllistview.getRefreshableView().addFooterView(footerView);
			}
		}
	}



	private void requestData(final boolean loadMore){

		// Without a column there is nothing to fetch, but the refresh indicator still has to be
		// stopped.
		if(classColumn == null){
			pulllistview.onRefreshComplete();
			return;
		}

		ColumnByIdVo invo = new ColumnByIdVo();
		invo.setPage(loadMore ? (page + 1) : 1);
		invo.setItemcount(PAGE_SIZE);
		invo.setSid(CashTools.getInstance(activity).getSid());
		invo.setId(classColumn.getId());

		requestHandle = HttpUtil.getInstance().postJson(true, activity,
				"http://eduapp.example:8082/center/api/rest/content/getColumnById?source=android",
				invo, new JsonReqHandler<ColumnByIdVo>(invo){

					@Override
					public void handleSuccess(ColumnByIdVo r, String content) {
						if(pulllistview != null){
							pulllistview.onRefreshComplete();
						}

						ResponseVo res = Json.fromJson(content, ResponseVo.class);

						if(res != null){

							// Any other code goes to handleFailure with the response message.
							if("000000".equals(res.getCode())){
								ReadChildListInfoVo readInfo = Json.fromJson(res.getData(), ReadChildListInfoVo.class);

								if(readInfo != null){
									// A refresh clears the items first so they are not prepended.
									// With 10 items shown, a load-more returning 10 gives 20.
									if(!loadMore){
										adapter.getItems().clear();
									}
									// 把已有数据放到新一页数据之前
									readInfo.getColumn().getData().addAll(0, adapter.getItems());

									showList(readInfo, loadMore);
								}
								else{
									// With no data, pull up is turned off.
									pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								}
							}
							else{
								handleFailure(r, new CException(res.getMessage()));
							}

						}



					}

					@Override
					public void handleFailure(ColumnByIdVo r, CException e) {
						showToast(e.getMessage());
						if(pulllistview != null){
							pulllistview.onRefreshComplete();
						}
					}
				});

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both pulls cancel the previous request before starting the new one.
		HttpUtil.cancelRequest(requestHandle);
		requestData(false);
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		requestData(true);
	}
}
