/*
 * Runs the checkout screen for shopping-car items passed as JSON in the intent. onCreate checks
 * the items and the logged-in user, then asks the server for the user's payment data.
 * showPayResult builds the item list from that reply, totals the prices, and recomputes discounts
 * each time the adapter reports a change. Tapping the check button posts an order built from the
 * adapter's items and broadcasts a car change; a free order then finishes at once, and any other
 * order goes to WawoAlipay with its real price. Both requests share requestHandle and the loading
 * dialog, and placeOrder does nothing until the pay query has created the adapter.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.fragment.myorder.OrderDetailInfoActivity;
import cn.dorvetia.wawoapp.adapter.CheckCarItemAdpter;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.invo.coupon.CouponItemVo;
import cn.dorvetia.wawoapp.invo.order.OrderCreateVo;
import cn.dorvetia.wawoapp.invo.order.QueryPayResultVo;
import cn.dorvetia.wawoapp.invo.shoppingcar.CarItemVo;
import cn.dorvetia.wawoapp.outvo.QueryPayVo;
import cn.dorvetia.wawoapp.outvo.placeorder.PlaceOrderProductVo;
import cn.dorvetia.wawoapp.outvo.placeorder.PlaceOrderProductWithDiscountVo;
import cn.dorvetia.wawoapp.outvo.placeorder.PlaceOrderProductWithVcVo;
import cn.dorvetia.wawoapp.outvo.placeorder.PlaceOrderVo;
import cn.dorvetia.wawoapp.pay.WawoAlipay;
import cn.dorvetia.wawoapp.pay.WawoPayResult;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CheckActivity extends BaseActivity{

	/**
	 * Intent extra holding a JSON array of CarItemVo; a blank value, or one that parses to null or
	 * an empty list, makes onCreate finish the activity.
	 */
	public static final String CAR_ITEMS_KEY="TAG_CAR_ITEMS";
	
	@InjectView(R.id.user_image)
	protected ImageView user_image;
	@InjectView(R.id.user_name)
	protected TextView user_name;
	@InjectView(R.id.user_moblie)
	protected TextView user_moblie;
	@InjectView(R.id.check_product_number)
	protected TextView check_product_number;
	@InjectView(R.id.check_total_price_textview)
	protected TextView check_total_price_textview;
	@InjectView(R.id.yingfu_price_text)
	protected TextView yingfu_price_text;
	@InjectView(R.id.discount_price_textview)
	protected TextView discount_price_textview;
	@InjectView(R.id.user_total_vc)
	protected TextView user_total_vc;
	@InjectView(R.id.item_list)
	protected ListView item_list;
	@InjectView(R.id.message_edit)
	protected EditText message_edit;
	
	private List<CarItemVo> carItems;
	private UserEntity user;
	/**
	 * Sum of all product prices, set once in showPayResult. The discount observer subtracts from
	 * it, so it must be set before the adapter first reports a change.
	 */
	BigDecimal totalPrice;
	CheckCarItemAdpter itemAdapter;
	/**
	 * Reply of the pay query; its vc_ratio turns each item's VC amount into money in the discount
	 * total.
	 */
	QueryPayResultVo payResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_check);
		this.setTitleBarStyle(true, R.color.wawo_white);
		
		// Each failed check calls finish and takes no other branch, so an invalid screen binds
		// nothing and sends no request.
		String json=getIntent().getStringExtra(CAR_ITEMS_KEY);
		if(StringUtils.isBlank(json)){
			this.finish();
		}else{
			carItems=Json.fromJsonArray(json, CarItemVo.class);
			if(carItems==null||carItems.isEmpty()){
				this.finish();
			}else{
				this.user=this.getCurrentUser();
				if(this.user==null){
					finish();
				}else{
					this.setTitleText("确认支付");
					this.bindUserInfo();
					this.queryPayStatus();
				}
			}
		}
	}
	
	/**
	 * Called once the pay query succeeds. It stores the reply, shows the VC balance rounded
	 * half-down to two places (12.345 shows as 12.34), fills the adapter with the car items, and
	 * sets all three price labels from their sums.
	 */
	private void showPayResult(QueryPayResultVo order) {
		payResult=order;
		this.user_total_vc.setText("当前可用学币："+order.getVc().setScale(2, RoundingMode.HALF_DOWN).toString());
		itemAdapter=new CheckCarItemAdpter(this.activity,order);
		itemAdapter.getItems().addAll(carItems);
		// The observer runs on each adapter data change, such as an item switching its coupon or
		// VC choice, and rewrites the discount and payable labels. The labels set at the end of
		// showPayResult give the starting values before any change.
		itemAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				updatePriceViews();
			}
			
			private void updatePriceViews(){
				//计算 打折信息
				BigDecimal mianjianTotal=this.calcDiscountTotal();
				
				discount_price_textview.setText("￥"+mianjianTotal.setScale(2, RoundingMode.HALF_DOWN).toString());
			
				// Payable is total minus discounts. A result of zero or below, e.g. total 30.00
				// with discounts 45.00 giving -15.00, is shown as 0.00.
				BigDecimal yingfu=totalPrice.subtract(mianjianTotal).setScale(2, RoundingMode.HALF_DOWN);
				
				if(yingfu.doubleValue()<=0){
					yingfu_price_text.setText("￥0.00");
				}else{
					yingfu_price_text.setText("￥"+yingfu.toString());
				}
			}
			// For every item, sums its coupon amount capped at the product price (a price of 20
			// with a coupon of 50 adds 20). When VC is selected it also adds the item's VC times
			// the ratio from the pay query, so an item with both selected contributes both.
			private  BigDecimal calcDiscountTotal(){
				
				BigDecimal mianjianTotal=new BigDecimal(0);
				for (CarItemVo itemVo : itemAdapter.getItems()) {
					if(itemVo.isSelDiscount()){
						// Only the first coupon in the item's list is counted.
						BigDecimal mian=((CouponItemVo) itemVo.getDisCount().get(0)).getPrice();
						
						// a coupon never takes off more than the product's price
						if(itemVo.getCurriculum().getProduct().getPrice().doubleValue()>=mian.doubleValue()){
							mianjianTotal=mianjianTotal.add(mian);
						}else{
							mianjianTotal=mianjianTotal.add(itemVo.getCurriculum().getProduct().getPrice());
						}
					}
					if(itemVo.isSelVc()){
						mianjianTotal=mianjianTotal.add(itemVo.getVc().multiply(payResult.getVc_ratio()));
					}
				}
				return mianjianTotal;
			}
			
		});
		
		item_list.setAdapter(itemAdapter);
		
		check_product_number.setText("共"+carItems.size()+"商品");
		
		totalPrice=new BigDecimal(0);
		for (CarItemVo vo : carItems) {
			totalPrice=totalPrice.add(vo.getCurriculum().getProduct().getPrice());
		}
		String price=totalPrice.setScale(2, RoundingMode.HALF_DOWN).toString();
		yingfu_price_text.setText("￥"+price);
		this.check_total_price_textview.setText("￥"+price);
		discount_price_textview.setText("￥0.00");
	}

	private RequestHandle requestHandle;
	private void queryPayStatus(){
		
		
		QueryPayVo vo=new QueryPayVo();
		vo.setSid(CashTools.getInstance(this).getSid());
		
		requestHandle=HttpUtil.getInstance().postJson(true, this, "http://edu.example:8082/app_center/api/rest/order/queryPay?source=android", vo,new JsonReqHandler<QueryPayVo>(vo){
			@Override
			public void handleSuccess(QueryPayVo request,
					String json) {
				//remove dialog
				CheckActivity.this.dismissLoadingDialog();
				
				ResponseVo vo2=Json.fromJson(json, ResponseVo.class);
				
				if(vo2==null){
					showToast("请求失败");
				}else{
					if("000000".equals(vo2.getCode())){
						//handle ok
						QueryPayResultVo data=Json.fromJson(vo2.getData(), QueryPayResultVo.class);
						showPayResult(data);
					}else{
						// A non-success code reuses handleFailure, so that path also dismisses the
						// dialog and shows the server's message.
						handleFailure(request, new CException(vo2.getMessage()));
					}
				}
			}
			
			@Override
			public void handleFailure(QueryPayVo request, CException ex) {
				CheckActivity.this.dismissLoadingDialog();
				showToast(ex.getMessage());
			}
		});
		
		// The dialog opens after postJson returns and receives this request's handle.
		this.showLoadingDialog("获取数据...", requestHandle);
	}
	private void bindUserInfo() {
		ImageDisplayTools.display(user.getSm_pic(), user_image);
		user_moblie.setText(user.getMobile_phone());
		// Falls back to the nickname when the real name is blank.
		user_name.setText(StringUtils.isBlank(user.getName())?user.getNickName():user.getName());
	}
	
	/**
	 * Builds one product entry per adapter item, in adapter order. The coupon check comes first,
	 * so an item with both flags is sent only with its coupon's discount-user id. A VC entry
	 * carries the amount as a two-place half-down string.
	 */
	private List<PlaceOrderProductVo> buildOrderProducts(){

		List<PlaceOrderProductVo> list=new ArrayList<PlaceOrderProductVo>(0);
		
		for (CarItemVo vo : this.itemAdapter.getItems()) {
			PlaceOrderProductVo p=null;
			if(vo.isSelDiscount()){
				int id=((CouponItemVo) vo.getDisCount().get(0)).getDiscountUserId();
				p=new PlaceOrderProductWithDiscountVo(id);
			}
			else{
				if(vo.isSelVc()){
					p=new PlaceOrderProductWithVcVo(vo.getVc().setScale(2, RoundingMode.HALF_DOWN).toString());
				}
				else{
					p=new PlaceOrderProductVo();
				}
			}
			p.setId(vo.getCurriculum().getProduct().getId());
			list.add(p);
		}
		return list;
	}
	
	/**
	 * Returns the car item ids in adapter order; the car-change broadcast after a successful order
	 * carries this array.
	 */
	final int[] getCarItemIds(){
		
		int[] ids=new int[this.itemAdapter.getItems().size()];
		
		for (int i = 0; i < ids.length; i++) {
			CarItemVo vo=(CarItemVo) this.itemAdapter.getItems().get(i);
			ids[i]=vo.getId();
		}
		return ids;
	}
	
	/**
	 * Same walk as getCarItemIds but collects product ids, which the purchase-success broadcasts
	 * carry.
	 */
	final int[] getProductIds(){
		
		int[] ids=new int[this.itemAdapter.getItems().size()];
		
		for (int i = 0; i < ids.length; i++) {
			CarItemVo vo=(CarItemVo)this.itemAdapter.getItems().get(i);
			ids[i]=vo.getProductId();
		}
		return ids;
	}
	
	@OnClick(R.id.check_button)
	public void placeOrder(){
		// Only showPayResult creates itemAdapter, so taps before the pay query succeeds are
		// ignored.
		if(this.itemAdapter==null){
			return;
		}
		PlaceOrderVo vo=new PlaceOrderVo();
		vo.setSid(CashTools.getInstance(this).getSid());
		vo.setProduct_info(this.buildOrderProducts());
		vo.setRemark(this.message_edit.getText().toString());
		
		requestHandle=HttpUtil.getInstance().postJson(true, this, "http://edu.example:8082/app_center/api/rest/order/placeOrder?source=android", vo,new JsonReqHandler<PlaceOrderVo>(vo){
			@Override
			public void handleSuccess(PlaceOrderVo request,
					String json) {
				//remove dialog
				CheckActivity.this.dismissLoadingDialog();
				ResponseVo vo2=Json.fromJson(json, ResponseVo.class);
				
				if(vo2==null){
					showToast("请求失败");
				}else{
					if("000000".equals(vo2.getCode())){
						//handle ok
						
						//删除购物车信息，同步数据
						Intent intent3=new Intent("cn.dorvetia.wawoapp.app.data.change");
						intent3.putExtra("APP_DATA_CHANGE_KEY", "SHOPPING_CAR_CHANGE");
						intent3.putExtra("SHOPPING_CAR_CHANGE_CarItemIds",getCarItemIds());
						// The car-change broadcast goes out for every successful order, before the
						// code checks whether the order is free.
						sendBroadcast(intent3);
						
						OrderCreateVo order=Json.fromJson(vo2.getData(), OrderCreateVo.class);
						//判断是否免费 如果为免费  直接 完成 下单
						if(order.getRealPrice().doubleValue()<=0){
							//不用支付
							showToast("购买成功");
							Intent intent=new Intent("cn.dorvetia.wawoapp.app.data.change");
							intent.putExtra("APP_DATA_CHANGE_KEY", "USER_BUY_PRODUCT_SUCCESS");
							intent.putExtra("USER_BUY_PRODUCT_SUCCESS_IDS", CheckActivity.this.getProductIds());
							sendBroadcast(intent);
							Intent i=new Intent(activity,OrderDetailInfoActivity.class);
							i.putExtra("TAG_ORDER_ID", order.getOrder_id());
							activity.startActivity(i);
							finish();
						}else{
							startAlipay(order);
						}
					}else{
						handleFailure(request, new CException(vo2.getMessage()));
					}
				}
			}
			
			@Override
			public void handleFailure(PlaceOrderVo request, CException ex) {
				CheckActivity.this.dismissLoadingDialog();
				showToast(ex.getMessage());
			}
		});
		

		this.showLoadingDialog("创建订单...", requestHandle);
	
	}
	/**
	 * A successful payment repeats the free-order steps. A failed one shows the error code, opens
	 * ShoppingCarActivity and finishes this screen.
	 */
	private void startAlipay(final OrderCreateVo vo){
		WawoAlipay alipay=new WawoAlipay(CheckActivity.this,new WawoPayResult(){
			@Override
			public void onPaySuccess(int payMethod) {
				showToast("支付成功");
				
				Intent intent=new Intent("cn.dorvetia.wawoapp.app.data.change");
				intent.putExtra("APP_DATA_CHANGE_KEY", "USER_BUY_PRODUCT_SUCCESS");
				intent.putExtra("USER_BUY_PRODUCT_SUCCESS_IDS", CheckActivity.this.getProductIds());
				
				
				sendBroadcast(intent);
				
				Intent i=new Intent(activity,OrderDetailInfoActivity.class);
				i.putExtra("TAG_ORDER_ID", vo.getOrder_id());
				activity.startActivity(i);
				
				finish();
			}
			
			@Override
			public void onPayFailure(int payMethod, String errorCode) {
				showToast(errorCode);
				Intent i=new Intent(activity, ShoppingCarActivity.class);
				CheckActivity.this.startActivity(i);
				
				finish();
			}
		});
		// The order description fills both text arguments, and the price goes as a two-place
		// half-down string, so 9.995 becomes "9.99".
		alipay.pay(""+vo.getOrder_id(), vo.getDesc(), vo.getDesc(),""+ vo.getRealPrice().setScale(2, RoundingMode.HALF_DOWN).toString());
		activity.showToast("启动支付宝...");
	}
	
	@Override
	protected boolean isSwipeGestureEnabled() {
		// The super result is ignored; this screen always enables swipe gestures.
		super.isSwipeGestureEnabled();
		return true;
	}
	
}
