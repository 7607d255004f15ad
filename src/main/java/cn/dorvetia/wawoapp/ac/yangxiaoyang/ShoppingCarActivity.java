/*
 * Shows the user's shopping cart in a pull-to-refresh list, deletes selected items after a
 * confirmation dialog and hands the selected items to checkout. onCreate restores previously
 * selected item ids from the cache, builds the adapter on that shared id set and starts an initial
 * refresh. Each refresh posts a list request, and showCart rebuilds the adapter's items, flagging
 * those whose id is in the set. A data-set observer recomputes the selected count, total price and
 * delete-button visibility whenever the adapter changes. The request field holds the latest call
 * so it can be cancelled.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.ShoppingCarAdpter;
import cn.dorvetia.wawoapp.ctview.IndicatorView;
import cn.dorvetia.wawoapp.dialog.QuesstionDialog;
import cn.dorvetia.wawoapp.invo.shoppingcar.CarItemVo;
import cn.dorvetia.wawoapp.invo.shoppingcar.ShoppingCarListInfoVo;
import cn.dorvetia.wawoapp.outvo.CartDelVo;
import cn.dorvetia.wawoapp.outvo.OutSidVo;
import cn.dorvetia.wawoapp.outvo.ShoppingCarListVo;
import cn.dorvetia.wawoapp.util.ACache;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ShoppingCarActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	/**
	 * Cache key under which a JSON array of selected cart item ids is read in onCreate.
	 */
	public static final String CACHE_KEY_SELECTED_IDS = "ACACHE_ITEM_SEL_IDS";
	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;
	@InjectView(R.id.no_data_layout)
	protected RelativeLayout no_data_layout;
	@InjectView(R.id.product_number)
	protected TextView product_number;
	@InjectView(R.id.price_text)
	protected TextView price_text;
	/**
	 * Created in code by initDeleteButton and placed in the title bar rather than injected from
	 * the layout.
	 */
	Button deleteButton;
	ShoppingCarAdpter adapter;

	/**
	 * Latest list or delete call; cancelled before each refresh and when the activity stops.
	 */
	private RequestHandle request;
	private QuesstionDialog confirmDialog;

	/**
	 * Ids restored from the cache; the adapter gets this same set, and showCart uses it to re-flag
	 * items after every reload.
	 */
	private Set<Integer> selectedIds = new HashSet<Integer>(0);
	private ACache cache = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_shopping_car);
		setTitleBarStyle(true, R.color.wawo_white);
		setTitleText("购物车");

		cache = ACache.getInstance(activity);

		// A blank or missing cache entry leaves the set empty.
		String textFile = cache.getAsString(CACHE_KEY_SELECTED_IDS);
		if (StringUtils.isNotBlank(textFile))
		{
			selectedIds.addAll(Json.fromJsonArray(textFile, Integer.class));
		}

		// Must run before the observer is registered, because onChanged toggles deleteButton's
		// visibility.
		initDeleteButton();
		adapter = new ShoppingCarAdpter(activity, selectedIds);
		adapter.registerDataSetObserver(new DataSetObserver()
		{

			@Override
			public void onChanged()
			{
				super.onChanged();
				// For two flagged items priced 10.5 and 3 this shows the count 2 and the price
				// "￥13.50"; HALF_DOWN turns a total of 1.005 into 1.00.
				product_number.setText("共选择" + getSelectedCount() + "个商品");
				price_text.setText("￥" + getSelectedPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
				if (hasSelectedItems())
				{
					deleteButton.setVisibility(View.VISIBLE);
				}
				else
				{
					deleteButton.setVisibility(View.GONE);
				}
			}

			// Returns at the first flagged item; an empty cart gives false, which hides the delete
			// button.
			private boolean hasSelectedItems()
			{
				for (CarItemVo item : adapter.getItems())
				{
					if (item.isDelSelected())
					{
						return true;
					}
				}
				return false;
			}
		});
		pulllistview.setOnRefreshListener(this);
		// Only pulling from the top is enabled, so reloads come through onPullDownToRefresh.
		pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		((TextView) no_data_layout.findViewById(R.id.his_no_data_text_view)).setText("您还没有商品加入购物车");
		// no_data_layout, with the text set just above, is shown instead of the list while the
		// adapter is empty.
		pulllistview.setEmptyView(no_data_layout);

		pulllistview.setAdapter(adapter);
		pulllistview.setOnItemClickListener(adapter);

		// Posted so it runs after layout; setRefreshing(true) shows the header and fires the
		// refresh listener, which starts the first load.
		pulllistview.post(new Runnable()
		{

			@Override
			public void run()
			{
				pulllistview.setRefreshing(true);
			}
		});

	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void dispatchDataChange(Intent dataChangeIntent)
	{
		super.dispatchDataChange(dataChangeIntent);
		// Only broadcasts with this key are handled; the extra carries the ids of cart items
		// removed elsewhere, and they are dropped from the adapter.
		String dataKey = dataChangeIntent.getStringExtra("APP_DATA_CHANGE_KEY");
		if (StringUtils.equals(dataKey, "SHOPPING_CAR_CHANGE"))
		{
			int[] ints = dataChangeIntent.getIntArrayExtra("SHOPPING_CAR_CHANGE_CarItemIds");
			adapter.removeByIds(ints);
		}
	}

	/**
	 * Sums the product price of every flagged item, starting from zero, so an empty or unselected
	 * cart gives 0.
	 */
	final BigDecimal getSelectedPrice()
	{
		BigDecimal bd = new BigDecimal(0);
		for (CarItemVo item : adapter.getItems())
		{
			bd = item.isDelSelected() ? bd.add(item.getCurriculum().getProduct().getPrice()) : bd;
		}
		return bd;
	}

	final int getSelectedCount()
	{
		int count = 0;
		for (CarItemVo item : adapter.getItems())
		{
			count = item.isDelSelected() ? count + 1 : count;
		}
		return count;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Reloads the cart when the activity receives a new intent, using the same posted refresh
		// as onCreate.
		pulllistview.post(new Runnable()
		{

			@Override
			public void run()
			{
				pulllistview.setRefreshing(true);
			}
		});
	}

	private void initDeleteButton()
	{
		deleteButton = new Button(activity);
		deleteButton.setBackgroundResource(R.drawable.y_button_selector);
		deleteButton.setText("删除");
		deleteButton.setTextColor(IndicatorView.COLOR_SELECTED);
		deleteButton.setTextSize(16);// sp

		// 64dp is used for both width and height, giving a square button at the right edge of the
		// title bar.
		int deleteBtnContentWidth = ViewUtils.dpToPx(activity, 64);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(deleteBtnContentWidth,
				deleteBtnContentWidth);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addTitleRightView(deleteButton, params);
		deleteButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// An empty cart or an empty selection only shows a toast and hides the button;
				// otherwise a confirmation is asked for.
				if (adapter.getItems().size() <= 0)
				{
					showToast("没有数据");
					deleteButton.setVisibility(View.GONE);
				}
				else
				{
					List<Integer> list = getSelectedIds();
					if (list.isEmpty())
					{
						showToast("没有选择数据");
						deleteButton.setVisibility(View.GONE);
					}
					else
					{
						confirmDelete(deleteButton, list);
					}
				}
			}
		});
	}

	/**
	 * Ids follow the adapter's item order.
	 */
	final List<Integer> getSelectedIds()
	{
		List<Integer> ids = new ArrayList<Integer>(0);
		for (CarItemVo item : adapter.getItems())
		{
			if (item.isDelSelected())
			{
				ids.add(item.getId());
			}
		}
		return ids;
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Ends any running refresh animation and cancels the pending call held in request.
		pulllistview.onRefreshComplete();
		HttpUtil.cancelRequest(request);
	}

	@Override
	protected boolean isSwipeGestureEnabled()
	{
		super.isSwipeGestureEnabled();
		return true;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Cancels the earlier call before request is overwritten by the new one.
		HttpUtil.cancelRequest(request);
		loadCart(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		HttpUtil.cancelRequest(request);
		loadCart(true);
	}

	private void loadCart(final boolean isLoadMore)
	{
		ShoppingCarListVo reqVo = new ShoppingCarListVo();
		reqVo.setSid(CashTools.getInstance(activity).getSid());
		request = HttpUtil.getInstance().postJson(true, activity,
				"http://api.example:8082/shop_center/api/rest/cart/getList?source=android", reqVo,
				new JsonReqHandler<OutSidVo>(reqVo)
				{
					@Override
					public void handleSuccess(OutSidVo reqvo, String json)
					{
						TextFileUtils.writeTextFile(activity, json, "购物车.js");
						// Checks for null before ending the refresh animation; this happens
						// whether or not the body parses.
						if (pulllistview != null)
						{
							pulllistview.onRefreshComplete();
						}
						ResponseVo vo = Json.fromJson(json, ResponseVo.class);
						if (vo != null)
						{
							// On this code the data is parsed and shown; any other code shows the
							// server's message, and an unparseable body changes nothing further.
							if ("000000".equals(vo.getCode()))
							{
								ShoppingCarListInfoVo list = Json.fromJson(vo.getData(), ShoppingCarListInfoVo.class);

								showCart(list, isLoadMore);
								pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							else
							{
								showToast(vo.getMessage());
							}
						}
					}

					@Override
					public void handleFailure(OutSidVo reqvo, CException e)
					{
						showToast(e.getMessage());
						if (pulllistview != null)
						{
							pulllistview.onRefreshComplete();
						}
					}

				});
	}

	/**
	 * Replaces all adapter items with the server list; for selectedIds {4, 7} and items with ids 3
	 * and 4, only item 4 gets flagged. A null list leaves the cart empty, and the final notify
	 * updates the totals through the observer.
	 */
	public void showCart(ShoppingCarListInfoVo list, boolean isLoadMore)
	{
		adapter.getItems().clear();
		if (list.getList() != null)
		{
			for (CarItemVo itemVo : list.getList())
			{
				for (Integer id : selectedIds)
				{
					if (id.intValue() == itemVo.getId())
					{
						itemVo.setDelSelected(true);
					}
				}
			}
			adapter.getItems().addAll(list.getList());
		}
		adapter.notifyDataSetChanged();
	}

	public void confirmDelete(final Button deleteButton,final List<Integer> list)
	{
		// The dialog is built once and reused, but the click listener is replaced on every call so
		// it deletes the current selection.
		if (confirmDialog == null)
		{
			confirmDialog = new QuesstionDialog(activity);
			confirmDialog.setConfirmTextColor(Color.argb(0xff, 0xfe, 0x99, 0x00));
			confirmDialog.setMessageTextColor(Color.argb(0xff, 0x23, 0x23, 0x23));
		}
		confirmDialog.setClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				deleteCart(ShoppingCarActivity.this.deleteButton,list);
			}
		});
		confirmDialog.showWithMessage("确定要将选中的商品移除么？");
	}

	private void deleteCart(final View view,final List<Integer> list)
	{
		// Disabled while the request runs to block repeat deletes; both callbacks enable it again.
		view.setEnabled(false);
		CartDelVo reqVo = new CartDelVo();
		reqVo.setSid(CashTools.getInstance(activity).getSid());
		reqVo.getIds().addAll(list);

		request = HttpUtil.getInstance().postJson(true, activity,
				"http://api.example:8082/shop_center/api/rest/cart/delCart?source=android", reqVo,
				new JsonReqHandler<CartDelVo>(reqVo)
				{
					@Override
					public void handleSuccess(CartDelVo reqvo, String json)
					{
						dismissLoadingDialog();
						view.setEnabled(true);
						ResponseVo vo = Json.fromJson(json, ResponseVo.class);
						if (vo != null)
						{
							if ("000000".equals(vo.getCode()))
							{
								// Removing the ids and notifying makes the observer recompute the
								// count and price; the delete button is then hidden.
								adapter.removeByIds(list);
								adapter.notifyDataSetChanged();
								showToast("删除成功");
								deleteButton.setVisibility(View.GONE);

							}
							else
							{
								showToast(vo.getMessage());
							}
						}
					}

					@Override
					public void handleFailure(CartDelVo reqvo, CException e)
					{
						dismissLoadingDialog();
						showToast(e.getMessage());
						view.setEnabled(true);
					}

				});
		// Shown after the call is started so the dialog can be given its handle; both callbacks
		// dismiss it.
		showLoadingDialog("删除中...", request);
	}

	private List<CarItemVo> getSelectedItems()
	{
		List<CarItemVo> result = new ArrayList<CarItemVo>(0);
		for (CarItemVo carItemVo : adapter.getItems())
		{
			if (carItemVo.isDelSelected())
			{
				result.add(carItemVo);
			}
		}
		return result;
	}

	/**
	 * Checks the count before the price, so one selected item priced 0 gives the second toast.
	 * When both checks pass, the flagged items are sent to CheckActivity as JSON under
	 * TAG_CAR_ITEMS.
	 */
	@OnClick(R.id.check_button)
	public void checkButtonClick()
	{
		if (getSelectedCount() <= 0)
		{
			showToast("您还没有选择商品");
		}
		else if (getSelectedPrice().doubleValue() <= 0)
		{
			showToast("您的商品总总价小于0");
		}
		else
		{
			Intent intent = new Intent(this, CheckActivity.class);
			intent.putExtra("TAG_CAR_ITEMS", Json.toJson(getSelectedItems()));
			startActivity(intent);
		}

	}
}
