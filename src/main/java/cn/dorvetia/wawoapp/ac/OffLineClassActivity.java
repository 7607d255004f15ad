/*
 * Drives enrollment in an offline class: it reads a ClassDetailVo from the intent, displays it,
 * then asks the server for the user's coin balance and coin-to-money ratio. It offers a "cash"
 * choice and a "cash + coins" choice. Pressing pay chains three steps: placeOrder, then payment,
 * then Alipay. Each callback starts the next step, and on success it opens the order detail
 * screen. queryPayResult and selectedPayType are filled by the query and by the buttons, and the
 * coin watcher and startPay both read them. requestHandle always refers to the latest request, so
 * onStop cancels only that one.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.invo.order.OrderCreateVo;
import cn.dorvetia.wawoapp.invo.order.PayMentVo;
import cn.dorvetia.wawoapp.invo.order.PayTypeVo;
import cn.dorvetia.wawoapp.invo.order.QueryPayResultVo;
import cn.dorvetia.wawoapp.outvo.OrderPayMentVo;
import cn.dorvetia.wawoapp.outvo.QueryPayVo;
import cn.dorvetia.wawoapp.outvo.placeorder.PlaceOrderProductVo;
import cn.dorvetia.wawoapp.outvo.placeorder.PlaceOrderVo;
import cn.dorvetia.wawoapp.pay.WawoAlipay;
import cn.dorvetia.wawoapp.pay.WawoPayResult;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OffLineClassActivity extends BaseActivity {
	/**
	 * Intent extra key. Its value must be the ClassDetailVo serialized as JSON.
	 */
	public static final String EXTRA_CLASS_DETAIL_VO = "TAG_ClassDetailVo";

	private ClassDetailVo classDetail;

	@InjectView(R.id.can_use_vc_textview)
	protected TextView can_use_vc_textview;

	@InjectView(R.id.pay_method_layout)
	protected LinearLayout pay_method_layout;

	@InjectView(R.id.class_sale_price_text)
	protected TextView class_sale_price_text;

	@InjectView(R.id.pay_button)
	protected Button pay_button;

	@InjectView(R.id.vc_layout)
	protected View vc_layout;

	@InjectView(R.id.vc_edit)
	protected EditText vc_edit;

	@InjectView(R.id.scale_image_view)
	protected ScaleImageView scale_image_view;

	@InjectView(R.id.project_title_name)
	protected TextView title_name;

	@InjectView(R.id.score_point)
	protected TextView score_point;

	@InjectView(R.id.main_teacher)
	protected TextView main_teacher;

	@InjectView(R.id.pro_des)
	protected TextView pro_des;

	@InjectView(R.id.end_time_textview)
	protected TextView end_time_textview;

	@InjectView(R.id.start_time_textview)
	protected TextView start_time_textview;

	@InjectView(R.id.zone_text)
	protected TextView zone_text;

	private RequestHandle requestHandle;

	/**
	 * Stays null until the queryPay request succeeds. The watcher and startPay both return early
	 * while it is null.
	 */
	QueryPayResultVo queryPayResult;

	/**
	 * The currently highlighted pay button and its PayTypeVo. The round-0 button sets them when it
	 * is built, and later taps replace them.
	 */
	TextView selectedPayView;
	PayTypeVo selectedPayType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_off_line_class);
		setTitleBarStyle(true, R.color.title_color);

		setTitleText("线下报名");

		String classDetailJson = getIntent().getStringExtra(EXTRA_CLASS_DETAIL_VO);
		// When the extra is blank or does not parse, the activity finishes before any view is
		// filled or any request is sent.
		if (StringUtils.isBlank(classDetailJson)) {
			finish();
		} else {
			classDetail = Json.fromJson(classDetailJson, ClassDetailVo.class);
			if (classDetail == null) {
				finish();
			} else {
				// The watcher is attached before the query completes. Its null guard covers edits
				// made in that window.
				vc_edit.addTextChangedListener(vcWatcher);
				fillClassInfo();
				requestQueryPay();
			}
		}

	}

	private void handleQueryPayResult(QueryPayResultVo queryPayResult) {
		// 支付方式：0 现金，1 现金+金币（最多用到抵满课程价格的金币）
		this.queryPayResult = queryPayResult;
		// The class price is the base both choices start from. Coins can only reduce what is paid
		// in cash.
		double price = classDetail.getProduct().getPrice().doubleValue();
		class_sale_price_text.setText("￥" + DFTools.formatTwoDecimals(price));
		PayTypeVo cash = new PayTypeVo();
		cash.setName("现金");
		cash.setPrice(price);
		PayTypeVo cashAndVc = new PayTypeVo();
		cashAndVc.setId(1);
		cashAndVc.setName("现金+金币");
		cashAndVc.setPrice(price);
		// The coin cap is the number of coins that covers the full price at vc_ratio money per
		// coin. For example, price 100 with ratio 0.1 gives ceil(1000) = 1000 coins.
		cashAndVc.setMaxVc(Math.ceil(price / queryPayResult.getVc_ratio().doubleValue()));
		// Clearing the row first keeps a repeated query from adding a second pair of buttons.
		pay_method_layout.removeAllViews();
		// queryPayResult must be assigned before this call, because building round 0 runs
		// refreshPayInfo, which reads it.
		pay_method_layout.addView(createPayTypeButton(queryPayResult, cash, 0));
		pay_method_layout.addView(createPayTypeButton(queryPayResult, cashAndVc, 1));
	}

	/**
	 * Builds one choice button. round 0 becomes the initial selection, and any other round starts
	 * unselected. The PayTypeVo is stored in the tag so the click handler can recover it.
	 */
	private TextView createPayTypeButton(QueryPayResultVo queryPayResult, PayTypeVo payType, int round) {

		TextView btn = new TextView(activity);
		btn.setText(payType.getName());
		btn.setTextSize(14f);
		btn.setGravity(Gravity.CENTER);

		// A width of 0 with weight 1 splits the row equally between the buttons, and the right
		// margin leaves 10dp between them.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, ViewUtils.dpToPx(activity, 40f));
		layoutParams.weight = 1.0f;
		layoutParams.setMargins(0, 0, ViewUtils.dpToPx(activity, 10f), 0);
		btn.setLayoutParams(layoutParams);

		if (round == 0) {
			selectedPayView = btn;
			selectedPayType = payType;
			btn.setBackgroundResource(R.drawable.off_line_class_pay_button_sel);
			btn.setTextColor(Color.argb(255, 255, 153, 0));
			refreshPayInfo();
		} else {
			btn.setBackgroundResource(R.drawable.off_line_class_pay_button_nor);
			btn.setTextColor(Color.argb(255, 204, 204, 204));
		}

		btn.setTag(payType);

		// Unhighlights the previously selected button, highlights the tapped one, reads its type
		// from the tag, and resets the coin entry.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedPayView.setBackgroundResource(R.drawable.off_line_class_pay_button_nor);
				selectedPayView.setTextColor(Color.argb(255, 204, 204, 204));

				TextView _view = (TextView) view;
				_view.setBackgroundResource(R.drawable.off_line_class_pay_button_sel);
				_view.setTextColor(Color.argb(255, 255, 153, 0));

				selectedPayView = _view;
				selectedPayType = (PayTypeVo) selectedPayView.getTag();
				refreshPayInfo();
			}
		});
		return btn;
	}

	/**
	 * Both branches show the cap and balance text and the full price. They differ only in whether
	 * the coin input row is visible.
	 */
	final void refreshPayInfo() {
		// Writing "0" fires vcWatcher. For the cash + coins type that pass shows the full price,
		// because no coins are deducted.
		vc_edit.setText("0");
		if (selectedPayType.getId() == 0) {
			vc_layout.setVisibility(View.GONE);

			can_use_vc_textview.setText("最多可使用" + DFTools.formatInteger(selectedPayType.getMaxVc()) + "个金币，剩余"
					+ DFTools.formatInteger(queryPayResult.getVc().doubleValue()) + "个金币");

			pay_button.setText("需要支付" + DFTools.formatTwoDecimals(selectedPayType.getPrice()) + "元");

		} else if (selectedPayType.getId() == 1) {
			vc_layout.setVisibility(View.VISIBLE);

			can_use_vc_textview.setText("最多可使用" + DFTools.formatInteger(selectedPayType.getMaxVc()) + "个金币，剩余"
					+ DFTools.formatInteger(queryPayResult.getVc().doubleValue()) + "个金币");

			pay_button.setText("需要支付" + DFTools.formatTwoDecimals(selectedPayType.getPrice()) + "元");

		}
	}

	private TextWatcher vcWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (selectedPayType == null || queryPayResult == null) {
				return;
			}
			// Coin edits do not change the displayed price for the cash type.
			if (selectedPayType.getId() == 0) return;
			String vcStr = s.toString();
			int vc = 0;
			if (!StringUtils.isBlank(vcStr)) {
				vc = Integer.valueOf(vcStr);
			}
			double maxVc = (selectedPayType.getMaxVc() < queryPayResult.getVc().doubleValue()) ? selectedPayType.getMaxVc()
					: queryPayResult.getVc().doubleValue();
			if (vc > maxVc) {
				String maxVcStr = DFTools.formatInteger(maxVc);
				// Rewriting the field here runs this method again. The second pass finds the value
				// within the cap and sets the same price.
				vc_edit.setText(maxVcStr);
				// Moves the cursor to the end of the replaced text so typing continues after it.
				vc_edit.setSelection(maxVcStr.length());
				pay_button.setText("需要支付" + DFTools.formatTwoDecimals(selectedPayType.getPrice() - maxVc * queryPayResult.getVc_ratio().doubleValue()) + "元");
			} else {
				if(StringUtils.isBlank(vc_edit.getText())) {
					vc = 0;
				} else {
					vc = Integer.valueOf(vcStr);
				}
				pay_button.setText("需要支付" + DFTools.formatTwoDecimals(selectedPayType.getPrice() - vc * queryPayResult.getVc_ratio().doubleValue()) + "元");
			}
		}
	};

	/**
	 * Sends the session id and expects a ResponseVo. Code "000000" means success, and its data
	 * field holds the QueryPayResultVo that builds the pay buttons.
	 */
	private void requestQueryPay() {
		final QueryPayVo vo = new QueryPayVo();
		vo.setSid(CashTools.getInstance(this).getSid());
		requestHandle = HttpUtil.getInstance().postJson(true,
				this,
				"http://api.example:8082/center/api/rest/order/queryPay?source=android",
				vo,
				new JsonReqHandler<QueryPayVo>(vo) {
					@Override
					public void handleSuccess(QueryPayVo t, String resp) {
						dismissLoadingDialog();
						ResponseVo responseVo = Json.fromJson(resp, ResponseVo.class);
						if (responseVo == null) {
							showToast("请求失败");
							return;
						}
						if ("000000".equals(responseVo.getCode())) {
							QueryPayResultVo queryPayResult = Json.fromJson(responseVo.getData(),
									QueryPayResultVo.class);
							handleQueryPayResult(queryPayResult);
						} else {
							showToast(responseVo.getMessage());
						}
					}

					@Override
					public void handleFailure(QueryPayVo t, CException e) {
						dismissLoadingDialog();
						showToast(e.getMessage());
					}
				});
		showNonCancelableLoadingDialog("获取数据...", requestHandle);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (requestHandle != null && !requestHandle.isFinished()) {
			requestHandle.cancel(true);
		}
	}

	/*
	 * 填充课程内容、图片填充
	 */
	private void fillClassInfo() {
		// Only the first teacher is shown. With an empty list, main_teacher keeps its layout text.
		// The description is always cleared.
		ImageDisplayTools.display(classDetail.getProduct().getSm_pic_url(), scale_image_view);
		title_name.setText(classDetail.getProduct().getName());
		score_point.setText(DFTools.formatOneDecimal(classDetail.getProduct().getGraded()) + "分");
		List<TeacherVo> teachers = classDetail.getTeacher();
		if (teachers != null && teachers.size() > 0) {
			main_teacher.setText("主讲：" + teachers.get(0).getName());
		}
		pro_des.setText("");
		start_time_textview.setText("开始时间 ：" + DateTimeTool.formatChineseDateTime(classDetail.getProduct().getStart_time()));
		end_time_textview.setText("结束时间：" + DateTimeTool.formatChineseDateTime(classDetail.getProduct().getEnd_time()));
		zone_text.setText("上课地点：" + classDetail.getProduct().getZone());
	}

	@OnClick(R.id.pay_button)
	public void startPay() {
		final OrderPayMentVo orderPayment = new OrderPayMentVo();
		int vc = 0;
		if (selectedPayType == null || queryPayResult == null) {
			showToast("没有支付方式");
			return;
		}
		if (selectedPayType.getId() == 0) {
			// 不使用金币
		} else if (selectedPayType.getId() == 1) {
			String vcStr = vc_edit.getText().toString();
			if (!StringUtils.isBlank(vcStr)) {
				vc = Integer.valueOf(vcStr);
			}
			double maxVc = (selectedPayType.getMaxVc() < queryPayResult.getVc().doubleValue()) ? selectedPayType.getMaxVc()
					: queryPayResult.getVc().doubleValue();
			if (vc > maxVc) {
				showToast("金币大于最多可使用量，请减少金币");
				return;
			}
		} else {
			showToast("支付方式错误");
			return;
		}

		final PlaceOrderVo placeOrderVo = new PlaceOrderVo();
		placeOrderVo.setSid(CashTools.getInstance(this).getSid());
		PlaceOrderProductVo product = new PlaceOrderProductVo();
		product.setId(classDetail.getProduct().getId());
		// The order holds exactly one product, which is this class's product id.
		placeOrderVo.getProduct_info().add(product);

		orderPayment.setPayType_id(selectedPayType.getId());
		orderPayment.setSid(CashTools.getInstance(this).getSid());
		// vc stays 0 for the cash type, so no coins are sent with that payment.
		orderPayment.setVc(vc);

		requestHandle = HttpUtil.getInstance().postJson(
				true,
				this,
				"http://api.example:8082/center/api/rest/order/placeOrder?source=android",
				placeOrderVo,
				new JsonReqHandler<PlaceOrderVo>(placeOrderVo) {
					@Override
					public void handleSuccess(PlaceOrderVo t, String resp) {
						dismissLoadingDialog();
						ResponseVo responseVo = Json.fromJson(resp, ResponseVo.class);
						if (responseVo == null) {
							showToast("请求失败");
							return;
						}
						if ("000000".equals(responseVo.getCode())) {
							OrderCreateVo orderCreateVo = Json.fromJson(responseVo.getData(), OrderCreateVo.class);
							// The order id from placeOrder is attached before chaining to
							// requestPayment, and that call replaces requestHandle.
							orderPayment.setOrder_id(orderCreateVo.getOrder_id());
							requestPayment(orderPayment);
						} else {
							dismissLoadingDialog();
							showToast(responseVo.getMessage());
						}
					}

					@Override
					public void handleFailure(PlaceOrderVo t, CException e) {
						dismissLoadingDialog();
						showToast(e.getMessage());
					}
				});
		showNonCancelableLoadingDialog("创建订单...", requestHandle);
	}

	/**
	 * Posts the pay type, coin count and order id. A "000000" reply carries the PayMentVo that is
	 * passed on to Alipay.
	 */
	public void requestPayment(OrderPayMentVo orderPayment) {
		requestHandle = HttpUtil.getInstance().postJson(
				true,
				this,
				"http://api.example:8082/center/api/rest/order/payment?source=android",
				orderPayment,
				new JsonReqHandler<OrderPayMentVo>(orderPayment) {
					@Override
					public void handleSuccess(OrderPayMentVo t, String resp) {
						dismissLoadingDialog();
						ResponseVo responseVo = Json.fromJson(resp, ResponseVo.class);
						if (responseVo == null) {
							showToast("请求失败");
							return;
						}
						if ("000000".equals(responseVo.getCode())) {
							PayMentVo payMentVo = Json.fromJson(responseVo.getData(), PayMentVo.class);
							launchAlipay(payMentVo);
						} else {
							dismissLoadingDialog();
							showToast(responseVo.getMessage());
						}
					}

					@Override
					public void handleFailure(OrderPayMentVo t, CException e) {
						dismissLoadingDialog();
						showToast(e.getMessage());
					}
				});
		showNonCancelableLoadingDialog("支付中...", requestHandle);
	}

	/**
	 * Starts Alipay with the payment id, name, description and a two-decimal price string. Success
	 * opens OrderDetailActivity for the order id, and failure shows the message. Both outcomes
	 * finish this activity.
	 */
	private void launchAlipay(final PayMentVo payMent) {
		final WawoAlipay alipay = new WawoAlipay(this, new WawoPayResult() {
			@Override
			public void onPaySuccess(int code) {
				showToast("支付成功");

				Intent intent = new Intent(activity, OrderDetailActivity.class);
				intent.putExtra("TAG_ORDER_ID", payMent.getOrderId());
				activity.startActivity(intent);

				finish();
			}

			@Override
			public void onPayFailure(int code, String msg) {
				showToast(msg);
				finish();
			}
		});
		alipay.pay("" + payMent.getId(), payMent.getName(), payMent.getDesc(),
				DFTools.formatTwoDecimals(payMent.getPrice()));
		// This toast appears as soon as pay returns, before any result callback.
		activity.showToast("启动支付宝...");
	}

}
