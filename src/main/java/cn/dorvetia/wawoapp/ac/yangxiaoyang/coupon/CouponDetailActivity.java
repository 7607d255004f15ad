/*
 * Shows one coupon that arrives as JSON in an Intent extra: its remark, its validity dates, its
 * price and its offline code. The screen closes at once if the extra is blank or does not parse.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.coupon;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ctview.CouponBgFramLayout;
import cn.dorvetia.wawoapp.invo.coupon.CouponItemVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class CouponDetailActivity extends BaseActivity {

	public static final String EXTRA_COUPON_JSON = "TAG_COUPON_JSON";
	@InjectView(R.id.coupon_layout)
	protected CouponBgFramLayout coupon_layout;
	@InjectView(R.id.name_text)
	protected TextView name_text;
	@InjectView(R.id.price_text)
	protected TextView price_text;
	@InjectView(R.id.time_text)
	protected TextView time_text;
	@InjectView(R.id.offline_code_text)
	protected TextView offline_code_text;

	private CouponItemVo coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_coupon_detail);
		coupon_layout.setReferenceSize(406, 181);
		setTitleBarStyle(true, R.color.wawo_white);
		setTitleText("优惠券详情");
		String couponJson = getIntent().getStringExtra(EXTRA_COUPON_JSON);
		if (StringUtils.isBlank(couponJson)) {
			finish();
		} else {
			coupon = Json.fromJson(couponJson, CouponItemVo.class);
			if (coupon == null) {
				finish();
			} else {
				name_text.setText(coupon.getRemark());
				time_text.setText("有效期：" + DateTimeTool.formatDate(coupon.getStartTime())
						+ " 至 " + DateTimeTool.formatDate(coupon.getEndTime()));
				// The price is rounded to two places with ties going down and then printed as a
				// double, so 12.345 shows as 12.34 and 12.50 shows as 12.5.
				price_text.setText("" + coupon.getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN)
						.doubleValue());
				offline_code_text.setText("线下验证码：" + coupon.getCode());
			}
		}
	}

	@Override
	protected boolean isSwipeGestureEnabled() {
		super.isSwipeGestureEnabled();
		// The swipe gesture is on whatever the base class returns.
		return true;
	}
}
