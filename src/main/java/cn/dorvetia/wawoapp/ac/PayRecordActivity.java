/*
 * Shows the user's pay records as a paged list: pull-down reloads page one, pull-up fetches the
 * next page, each as a JSON POST whose reply replaces the adapter contents with the merged list.
 * currentPage and the list mode together track paging, with pull-up enabled only while the server
 * reports more pages.
 */
package cn.dorvetia.wawoapp.ac;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.adapter.ConsumRecordItemAdpter;
import cn.dorvetia.wawoapp.invo.order.PayRecordListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetPayRecordVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

/**
 * 消费记录页面
 */
public class PayRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
	public static final int PAGE_SIZE=20;
	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;
	@InjectView(R.id.no_data_layout)
	protected RelativeLayout no_data_layout;
	/**
	 * Last page number the server returned; load-more asks for the page after it.
	 */
	private int  currentPage=1;
	ConsumRecordItemAdpter consumAdapter;
	private RequestHandle requestHandle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_consum_record);
		setTitleBarStyle(true, R.color.title_color);
		setTitleText("消费记录");
		consumAdapter=new ConsumRecordItemAdpter(activity);
		
		pulllistview.setOnRefreshListener(this);
		((TextView)no_data_layout.findViewById(R.id.his_no_data_text_view)).setText("没有消费记录");
		pulllistview.setEmptyView(no_data_layout);
		// Pull-up stays off until a reply reports further pages.
		pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pulllistview.setAdapter(consumAdapter);
		pulllistview.post(new Runnable() {
			@Override
			public void run() {
				pulllistview.setRefreshing(true);
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Cancelling the pending request keeps a slower earlier reply from overwriting a newer
		// one.
		HttpUtil.cancelRequest(requestHandle);
		requestRecords(false);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HttpUtil.cancelRequest(requestHandle);
		requestRecords(true);
	}
	private void requestRecords(final boolean isLoadMore) {
		GetPayRecordVo vo=new GetPayRecordVo();
		// Example: with currentPage 2, load-more asks for page 3; a refresh always asks for page
		// 1.
		vo.setPage(isLoadMore?currentPage+1:1);
		vo.setItemcount(PAGE_SIZE);
		vo.setSid(CashTools.getInstance(activity).getSid());;
		requestHandle=HttpUtil.getInstance().postJson(true, activity, "https://app.edu-service.example/app_center/api/rest/order/payRecord?source=android", vo, new JsonReqHandler<GetPayRecordVo>(vo) {
			@Override
			public void handleSuccess(GetPayRecordVo paramT, String sRepsone) {
				// Stopping the indicator first covers every branch below, including an error code
				// or an unparsable reply.
				pulllistview.onRefreshComplete();
				ResponseVo responseVo=Json.fromJson(sRepsone, ResponseVo.class);
				if(responseVo!=null){
					if("000000".equals(responseVo.getCode())){
						PayRecordListInfoVo listVo=Json.fromJson(responseVo.getData(), PayRecordListInfoVo.class);
						if(listVo!=null){
							if(!isLoadMore){
								consumAdapter.getItems().clear();
							}
							// Existing rows go in front of the new page, so info becomes the whole
							// list: 20 shown plus 20 fetched gives 40, which showRecords puts into
							// the adapter; on refresh the adapter was just cleared, so only the
							// new page remains.
							listVo.getInfo().addAll(0, consumAdapter.getItems());
							showRecords(listVo,isLoadMore);
						}else{
							pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}else{
						showToast(responseVo.getMessage());
					}
				}
			}
			@Override
			public void handleFailure(GetPayRecordVo paramT, CException paramCException) {
				showToast(paramCException.getMessage());
				pulllistview.onRefreshComplete();
			}
		});
	}

	public void showRecords(PayRecordListInfoVo listVo, boolean isLoadMore) {
		currentPage=listVo.getPage();
		consumAdapter.getItems().clear();
		consumAdapter.getItems().addAll(listVo.getInfo());
		consumAdapter.notifyDataSetChanged();
		
		// Example: pagecount 3 with page 2 enables both pulls; page 3 leaves only pull-down, and a
		// load-more reaching it also shows the no-more toast.
		if(listVo.getPagecount()>currentPage){
			pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
		}else{
			if(isLoadMore){
				showToast("没有更多啦!!!");
			}
			pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
	
}
