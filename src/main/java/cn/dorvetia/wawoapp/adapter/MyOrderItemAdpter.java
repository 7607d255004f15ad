/*
 * Lists the user's orders, with status, number, formatted time and price, plus action buttons
 * built in code for each row. bindView picks the status label and color from the OrderState, then
 * clears and refills two button containers. Unpaid orders get a pay button and a cancel button;
 * completed and closed orders get a details button. Every button uses ManaButtonClickListner,
 * which dispatches on the button's label text to payOrder, to a confirmation dialog leading to
 * cancelOrder, or to the order detail screen. Payment and cancellation update the order's status
 * locally and call notifyDataSetChanged so the row is rebound.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.fragment.myorder.OrderDetailInfoActivity;
import cn.dorvetia.wawoapp.dialog.QuesstionDialog;
import cn.dorvetia.wawoapp.invo.order.OrderInfoVo;
import cn.dorvetia.wawoapp.invo.order.OrderState;
import cn.dorvetia.wawoapp.outvo.OrderCancelVo;
import cn.dorvetia.wawoapp.pay.WawoAlipay;
import cn.dorvetia.wawoapp.pay.WawoPayResult;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class MyOrderItemAdpter extends SpBaseAdapter<OrderInfoVo> implements AdapterView.OnItemClickListener{

	/**
	 * Handle of the latest cancel request, passed to the loading dialog.
	 */
	private RequestHandle cancelRequest ;
	/**
	 * Created once, on the first cancel tap, and reused afterwards. Its click listener is replaced
	 * each time it is shown.
	 */
	private QuesstionDialog confirmDialog ;
	public MyOrderItemAdpter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void bindView(int position, View convertView,
			final OrderInfoVo item) {
		
		TextView order_time_textView = (TextView) SPViewHodler.findView(convertView, R.id.order_time) ;
		TextView order_status_textView = (TextView) SPViewHodler.findView(convertView, R.id.order_status) ;
		TextView order_number_textView = (TextView) SPViewHodler.findView(convertView, R.id.order_number) ;
		TextView order_total_price_textView = (TextView) SPViewHodler.findView(convertView, R.id.order_total_price) ;
		
   
		
		order_time_textView.setText(DateTimeTool.formatDateTime(item.getCreateTime()));
		
		// nonPayment is shown in the price color. Every other state uses the secondary text color,
		// and states not listed show the enum's own description.
		switch (item.getOrderStatus()) {
		case nonPayment:
			order_status_textView.setText("未支付");
			order_status_textView.setTextColor(activity.getResources().getColor(R.color.x_price));
			break;
		case completePayment:
			order_status_textView.setText("已完成");
			order_status_textView.setTextColor(activity.getResources().getColor(R.color.x_text_content2));
			break;
		case close:
			order_status_textView.setText("已取消");
			order_status_textView.setTextColor(activity.getResources().getColor(R.color.x_text_content2));
			break;
		default:
			order_status_textView.setText(item.getOrderStatus().getDesc());
			order_status_textView.setTextColor(activity.getResources().getColor(R.color.x_text_content2));
			break;
		}
	  
		order_number_textView.setText(""+item.getId());
		// The price is rounded to two places with HALF_DOWN before display: 12.345 becomes 12.34,
		// 12.346 becomes 12.35, and 12.5 becomes 12.50.
		order_total_price_textView.setText("￥"+item.getRealPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
		
		LinearLayout op_button_layout =(LinearLayout)SPViewHodler.findView(convertView, R.id.op_button_layout);
		LinearLayout mana_button_layout = (LinearLayout)SPViewHodler.findView(convertView, R.id.mana_button_layout);
		// Both containers are emptied on every bind because rows are recycled; without this,
		// buttons from earlier bindings would pile up.
		op_button_layout.removeAllViews();
		mana_button_layout.removeAllViews();
		// States other than the three listed get no buttons.
		switch (item.getOrderStatus()) {
		case nonPayment:
			op_button_layout.addView(createPayButton("去支付",item));
			mana_button_layout.addView(createGrayButton("取消订单",item));
			break;
		case completePayment:
			mana_button_layout.addView(createGrayButton("查看详情",item));
			break;
		case close:
			mana_button_layout.addView(createGrayButton("查看详情",item));
			break;
		default:
			break;
		}
	}
	
					
	/**
	 * Gray button for managing the order (cancel, view details).
	 */
	private TextView createGrayButton(String title, OrderInfoVo item){
		// Sizes are given in dp and converted with dip2px: 32 dp tall, at least 64 dp wide, with 5
		// dp side padding and a 5 dp left margin.
		TextView textView = new TextView(activity);
		textView.setText(title);
		textView.setTextSize(12);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(ViewUtils.dip2px(activity,5),0, ViewUtils.dip2px(activity,5), 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,ViewUtils.dip2px(activity, 32));
		params.setMargins(ViewUtils.dip2px(activity,5), 0, 0, 0);
		textView.setLayoutParams(params);
		textView.setMinWidth(ViewUtils.dip2px(activity, 64));
		
		textView.setBackgroundResource(R.drawable.my_order_back_money_selector);
		textView.setTextColor(Color.argb(0xff, 0x99,0x99,0x99));
		textView.setTag(item);
		
		// The title string is also the action key in ManaButtonClickListner, so it must match the
		// labels checked there exactly.
		textView.setOnClickListener(new ManaButtonClickListner(item,title));
		return textView ;
	}
	

	/**
	 * Highlighted button that starts the payment.
	 */
	private TextView createPayButton(String title , OrderInfoVo item){
		// Same geometry as the gray button; only the background selector and the white text
		// differ.
		TextView textView = new TextView(activity);
		textView.setText(title);
		textView.setTextSize(12);
		textView.setMinWidth(ViewUtils.dip2px(activity, 64));
		textView.setPadding(ViewUtils.dip2px(activity,5),0, ViewUtils.dip2px(activity,5), 0);
		textView.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dip2px(activity, 32));
		params.setMargins(ViewUtils.dip2px(activity,5), 0, 0, 0);
		
		textView.setLayoutParams(params);
		
		textView.setBackgroundResource(R.drawable.my_order_pay_button_selector);
		textView.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
		
		textView.setTag(item);
		textView.setOnClickListener(new ManaButtonClickListner(item,title));
		return textView ;
	}




	
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// There is no per-row setup here, so any ViewGroup convertView is returned unchanged.
		if(convertView != null && convertView instanceof ViewGroup){
			
		}else{
			convertView = inflater.inflate(R.layout.my_order_item, parent, false);  
		}
		return convertView;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The clicked list position is reduced by one before lookup, so position 1 opens item 0.
		OrderInfoVo item = getItem(position-1);
		Intent intent = new Intent(activity,OrderDetailInfoActivity.class);
		intent.putExtra("TAG_ORDER_ID", item.getId());
		activity.startActivity(intent);
	}
	
	
	/**
	 * pay receives the order id as a string, the remark twice, and the price rounded as in
	 * bindView. On success the order is marked completePayment locally and the list redraws; no
	 * server call is made here.
	 */
	private void payOrder(final OrderInfoVo orderItem){
		new WawoAlipay(activity, new WawoPayResult() {
			@Override
			public void onPaySuccess(int payWay) {
				MyOrderItemAdpter.this.activity.showToast("支付成功");
				orderItem.setOrderStatus(OrderState.completePayment);
				MyOrderItemAdpter.this.notifyDataSetChanged();
			}
			@Override
			public void onPayFailure(int payWay, String message) {
				MyOrderItemAdpter.this.activity.showToast(message);
			}
		}).pay(""+orderItem.getId()+"", orderItem.getRemark(), orderItem.getRemark(), orderItem.getRealPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
		// This toast is shown right after pay is called, before any result arrives.
		activity.showToast("启动支付宝...");
	}
		
		
	/**
	 * The tapped button is disabled until one of the callbacks runs, which blocks repeat taps on
	 * it while the request is pending.
	 */
	private void cancelOrder(final View button,final OrderInfoVo orderItem){
		OrderCancelVo reqVo = new OrderCancelVo() ; 
		reqVo.setId(orderItem.getId());;
		reqVo.setSid(CashTools.getInstance(activity).getSid());
		button.setEnabled(false);
		cancelRequest = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/center/api/rest/order/cancelOrder?source=android", reqVo, new JsonReqHandler<OrderCancelVo>(reqVo) {
			@Override
			public void handleSuccess(OrderCancelVo reqVo, String jsonString) {
				LogUtils.debug(jsonString);
				MyOrderItemAdpter.this.activity.dismissLoadingDialog(); 
				button.setEnabled(true);
				ResponseVo responseVo = Json.fromJson(jsonString, ResponseVo.class);
				// A response that does not parse shows a generic failure toast. The "000000" code
				// closes the order locally and redraws; any other code shows the server's message.
				if(responseVo == null){
					MyOrderItemAdpter.this.activity.showToast("请求失败");
				}else{
					if("000000".equals(responseVo.getCode())){
						orderItem.setOrderStatus(OrderState.close);
						MyOrderItemAdpter.this.notifyDataSetChanged();
					}else{
						MyOrderItemAdpter.this.activity.showToast(responseVo.getMessage());
					}
				}
				
			}
			
			@Override
			public void handleFailure(OrderCancelVo reqVo, CException e) {
				MyOrderItemAdpter.this.activity.dismissLoadingDialog(); 
				button.setEnabled(true);
				MyOrderItemAdpter.this.activity.showToast(e.getMessage());
			}
		});
		activity.showLoadingDialog("取消订单...", cancelRequest);
	}
	
	
	class ManaButtonClickListner implements View.OnClickListener{
		
		OrderInfoVo order ;
		private String label ;
		public ManaButtonClickListner(OrderInfoVo order,String label){
			this.order = order ;
			this.label = label ;
		}

		@Override
		public void onClick(final View view) {
			// The action depends only on the label text given when the button was made, not on the
			// button's id or tag.
			if(StringUtils.equals(label, "去支付")){
				payOrder(order);
			}else if(StringUtils.equals(label, "取消订单")){
				if(confirmDialog == null){
					confirmDialog = new QuesstionDialog(MyOrderItemAdpter.this.activity) ; 
					confirmDialog.setConfirmTextColor(Color.argb(0xff, 0xfe, 0x99,0x00));
					confirmDialog.setMessageTextColor(Color.argb(0xff,0x23,0x23,0x23));
				}
				// The listener is reset on every show, so the shared dialog cancels this button's
				// order rather than the one from an earlier tap.
				confirmDialog.setClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancelOrder(view,order);
					}
				});
				confirmDialog.showWithMessage("确定取消订单");
			}else if(StringUtils.equals(label, "查看详情")){
				Intent intent = new Intent(activity,OrderDetailInfoActivity.class);
				intent.putExtra("TAG_ORDER_ID", order.getId());
				activity.startActivity(intent);
			}
			
		}
	}
	
}
