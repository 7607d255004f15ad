/*
 * Hosts three order-list pages in a pager under three tab labels and a sliding underline. Each
 * page is a MyOrderAllFragment or a subclass that differs only by the status it requests. A tap on
 * a label moves the pager. The page listener then recolors the labels and positions the underline,
 * both during a swipe and once a page settles. Both paths share currentIndex and the injected
 * views.
 */
package cn.dorvetia.wawoapp.ac.fragment.myorder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ac.fragment.WawoFragmentPagerAdapter;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class MainMyOrderFragment extends BaseFragment {
	@InjectView(R.id.bottom_line)
	protected View bottom_line;
	@InjectView(R.id.textview1)
	protected TextView textview1;
	@InjectView(R.id.textview2)
	protected TextView textview2;
	@InjectView(R.id.textview3)
	protected TextView textview3;
	@InjectView(R.id.view_pager)
	protected WawoViewPager view_pager;

	private MyOrderAllFragment allFragment;
	private MyOrderWaitPayFragment waitPayFragment;
	private MyOrderWaitUsedFragment waitUsedFragment;
	/**
	 * Last selected page index, written by onPageSelected and restored when setupViewPager runs.
	 */
	private int currentIndex = 0;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fr_main_my_order, container, false);
		return view;
	}

	@Override
	protected void initViews() {
		setupViewPager();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void setupViewPager() {
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		allFragment = new MyOrderAllFragment();
		waitPayFragment = new MyOrderWaitPayFragment();
		waitUsedFragment = new MyOrderWaitUsedFragment();

		fragmentList.add(allFragment);
		fragmentList.add(waitPayFragment);
		fragmentList.add(waitUsedFragment);

		// The listener is registered before the adapter and the current item are set, so it sees
		// the first selection.
		MyOnPageChangeListener pageChangeListener = new MyOnPageChangeListener();
		view_pager.addOnPageChangeListener(pageChangeListener);
		view_pager.setAdapter(new WawoFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
		view_pager.setCurrentItem(currentIndex);
		// Setting the pager to the page it already shows does not fire onPageSelected, so the call
		// is made directly to paint the initial label colors and underline position.
		pageChangeListener.onPageSelected(currentIndex);
	}

	/**
	 * Keeps the labels and the underline in step with the pager; the underline moves one
	 * bottom_line width per page.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			switch (position) {
			case 0:
				// An offset of exactly 1.0 is skipped, leaving the final position to
				// onPageSelected. Example: a width of 120 and an offset of 0.5 gives 60.
				if (positionOffset != 1.0f) {
					ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth() * positionOffset);
				}
				break;
			case 1:
				if (positionOffset != 1.0f) {
					// Starts one width along, so for a width of 120, position 1 and offset 0.5
					// give 120 + 60 = 180. Position 2 is the last page and has no swipe to the
					// right, so it falls to default.
					ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth() + bottom_line.getWidth() * positionOffset);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageSelected(int position) {
			// The selected label gets the first color and the other two the gray one. The
			// underline snaps to 0, 1 or 2 widths; any other position changes nothing but is still
			// stored.
			switch (position) {
			case 0:
				textview1.setTextColor(Color.rgb(255, 180, 0));
				textview2.setTextColor(Color.rgb(153, 153, 153));
				textview3.setTextColor(Color.rgb(153, 153, 153));
				ViewHelper.setTranslationX(bottom_line, 0);
				break;
			case 1:
				textview1.setTextColor(Color.rgb(153, 153, 153));
				textview2.setTextColor(Color.rgb(255, 180, 0));
				textview3.setTextColor(Color.rgb(153, 153, 153));
				ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth());
				break;
			case 2:
				textview1.setTextColor(Color.rgb(153, 153, 153));
				textview2.setTextColor(Color.rgb(153, 153, 153));
				textview3.setTextColor(Color.rgb(255, 180, 0));
				ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth() * 2.0f);
				break;
			default:
				break;
			}
			currentIndex = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Only moves the pager; the page listener does the recoloring.
	 */
	@OnClick(R.id.textview1)
	public void text1Click() {
		view_pager.setCurrentItem(0);
	}

	@OnClick(R.id.textview2)
	public void text2Click() {
		view_pager.setCurrentItem(1);
	}

	@OnClick(R.id.textview3)
	public void text3Click() {
		view_pager.setCurrentItem(2);
	}
}
