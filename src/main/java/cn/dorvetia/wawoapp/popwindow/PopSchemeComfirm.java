/*
 * Shows a full-screen confirmation popup over an activity with the logged-in user's name and phone
 * and a product's zone, price and start time, and adds the product to the shopping cart when the
 * check button is tapped. The BaseActivity constructor inflates the layout and binds its views
 * through bindViews. showDetail must be called next: it fills the fields, saves the ClassDetailVo
 * and shows the window. addToCart reads that saved detail, posts it through HttpUtil with the
 * CashTools session id, and on success dismisses the popup and opens ShoppingCarActivity. Every
 * other constructor throws, so only the activity constructor can build an instance.
 */
package cn.dorvetia.wawoapp.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ShoppingCarActivity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.outvo.CartAddCartVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

public class PopSchemeComfirm extends PopupWindow
{
	/**
	 * Supplies the window, the current user, toasts and the loading dialog; it is package-visible
	 * and read from the anonymous listeners and the request handler.
	 */
	BaseActivity activity;
	private ViewGroup decorContainer;
	private View contentView;
	private View allContainer;
	private View contentContainer;
	private TextView nameView;
	private TextView timeView;
	private TextView locationView;
	private TextView mobileView;
	private TextView priceView;
	private Button checkButton;
	/**
	 * Written by showDetail and read by addToCart; it stays null until showDetail receives a
	 * non-null detail, and until then addToCart only shows a toast.
	 */
	private ClassDetailVo classDetail;

	public PopSchemeComfirm(BaseActivity activity)
	{
		super(activity);
		this.activity = activity;
		// The decor view only serves as the inflation parent so the root view gets valid layout
		// params; the layout is not attached to it.
		decorContainer = (ViewGroup) activity.getWindow().getDecorView();
		contentView = inflateView(activity);
		bindViews(contentView);
		setContentView(contentView);
		// Matching the parent on both axes lets the outer container cover the whole screen, so a
		// tap anywhere outside the card reaches its dismiss listener.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		// A non-null background, transparent here, together with focusability lets the popup
		// receive Back presses and outside touches that dismiss it.
		setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setFocusable(true);
	}

	public void showDetail(ClassDetailVo vo)
	{
		if (vo == null)
		{
			activity.showToast("");
			return;
		}
		// This is stored before the login check, so addToCart can still see it even when this call
		// returns early.
		this.classDetail = vo;
		UserEntity user = activity.getCurrentUser();
		if (user == null)
		{
			activity.showToast("您还没有登录");
			return;
		}
		nameView.setText(user.getName());
		mobileView.setText(user.getMobile_phone());
		locationView.setText(vo.getProduct().getZone());
		// HALF_DOWN rounds a tie toward zero, so 12.345 becomes 12.34 and 12.346 becomes 12.35;
		// toPlainString keeps both decimals, so 12.5 shows as 12.50 and large values never switch
		// to exponent form.
		priceView.setText("" + vo.getProduct().getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toPlainString() + "");
		timeView.setText(DateTimeTool.formatChineseDateTime(vo.getProduct().getStart_time()));

		// showAtLocation needs the window token of an attached view, so the activity must already
		// be on screen.
		this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	private void bindViews(View v)
	{
		allContainer = v.findViewById(R.id.pop_all_container);
		contentContainer = v.findViewById(R.id.pop_content_container);
		allContainer.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				PopSchemeComfirm.this.dismiss();
			}
		});
		// The card is four fifths of the screen width, with the multiplication done first in
		// integer math: 1080 gives 864, and 1081 gives 4324 / 5 = 864.
		contentContainer.getLayoutParams().width = ViewUtils.getScreenWidth(activity) * 4 / 5;
		// A clickable card consumes taps inside it, so they don't fall through to the outer
		// container and dismiss the popup.
		contentContainer.setClickable(true);

		nameView = (TextView) v.findViewById(R.id.user_name);
		timeView = (TextView) v.findViewById(R.id.scheme_time);
		locationView = (TextView) v.findViewById(R.id.scheme_location);
		mobileView = (TextView) v.findViewById(R.id.user_moblie);
		priceView = (TextView) v.findViewById(R.id.scheme_price);
		checkButton = (Button) v.findViewById(R.id.check_button);
		checkButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				addToCart();
			}
		});
	}

	/**
	 * Builds the request from the session id and the product id, posts it, then shows a loading
	 * dialog that both handler methods close.
	 */
	final void addToCart()
	{
		if (classDetail != null)
		{
			if (classDetail.getProduct() != null)
			{
				CartAddCartVo vo = new CartAddCartVo();
				vo.setSid(CashTools.getInstance(activity).getSid());
				vo.setId(classDetail.getProduct().getId());
				HttpUtil.getInstance().postJson(true, activity, "http://shop.example:8082/wawo_center/api/rest/cart/addCart?source=android", vo, new JsonReqHandler<CartAddCartVo>(vo)
				{

					@Override
					public void handleSuccess(CartAddCartVo o, String json)
					{
						activity.dismissLoadingDialog();
						// The raw body is parsed again as a ResponseVo to read the server's code
						// and message; if parsing yields null, the handler returns silently after
						// the dialog has closed.
						ResponseVo responseVo = Json.fromJson(json, ResponseVo.class);
						if (responseVo == null) return;
						// Code "000000" means the item was added; the popup closes before the cart
						// screen starts.
						if ("000000".equals(responseVo.getCode()))
						{
							activity.showToast("加入购物车成功");
							PopSchemeComfirm.this.dismiss();
							Intent intent = new Intent(activity, ShoppingCarActivity.class);
							activity.startActivity(intent);
						}
						else if ("".equals(responseVo.getCode()))
						{
							activity.showToast(responseVo.getMessage());
							PopSchemeComfirm.this.dismiss();
							Intent intent = new Intent(activity, ShoppingCarActivity.class);
							activity.startActivity(intent);
						}
						else
						{
							// Any other code goes through handleFailure, so the dialog and toast
							// handling stays in one place.
							handleFailure(o, new CException(responseVo.getMessage()));
						}
					}

					@Override
					public void handleFailure(CartAddCartVo o, CException e)
					{
						activity.dismissLoadingDialog();
						activity.showToast(e.getMessage());
					}

				});
				// This is called after postJson returns, and the handlers depend on
				// dismissLoadingDialog to remove it.
				activity.showLoadingDialog("", null);
			}
			else
				activity.showToast("");
		}
		else
		{
			activity.showToast("");
		}
	}

	private View inflateView(Context context)
	{
		// With attachToRoot false, the parent only supplies layout params; the view reaches the
		// popup later through setContentView.
		View v = LayoutInflater.from(context).inflate(R.layout.pop_scheme_confirm, decorContainer, false);
		return v;
	}

	/**
	 * Each of these inherited constructors calls super and then throws, so none of them can
	 * produce an instance.
	 */
	@Deprecated
	public PopSchemeComfirm(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
	}

	@Deprecated
	public PopSchemeComfirm(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
	}

	@Deprecated
	public PopSchemeComfirm(Context context)
	{
		super(context);
		throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
	}

	@Deprecated
	public PopSchemeComfirm(int width, int height)
	{
		super(width, height);
		throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
	}

	@Deprecated
	public PopSchemeComfirm(View contentView, int width, int height, boolean focusable)
	{
		super(contentView, width, height, focusable);
		throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
	}

	@Deprecated
	public PopSchemeComfirm(View contentView, int width, int height)
	{
		super(contentView, width, height);
		throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
	}

	@Deprecated
	public PopSchemeComfirm(View contentView)
	{
		super(contentView);
		throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
	}

}
