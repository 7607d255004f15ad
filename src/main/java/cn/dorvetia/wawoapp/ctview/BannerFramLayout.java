/*
 * Custom banner showing a looping carousel of ClassDetailVo images with page dots, a caption and a
 * loading indicator. setDatas copies the list into datas and installs a fresh ADPagerAdapter,
 * which reports a near-unbounded page count and maps each page position to an item by modulo. A
 * self-reposting runnable moves forward one page every five seconds while the view is visible. A
 * tap is routed to the list adapter, a listener or openHref, in that order.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.adapter.ReadChildItemAdpter;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.Href1Vo;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**    
 * @ClassName: BannerFramLayout.java
 * @Description: 自定义广告视图
 */
public class BannerFramLayout extends FrameLayout {
	
	private View rootView;
	BannerViewPager viewPager;
	private View loadingView;
	private DootView dotView;
	private TextView descView;
	private Context context;
	BaseActivity activity;
	/** 自动播放时间间隔 */
	public static final long AUTO_PLAY_DELAY = 5 * 1000;
	private ADPagerAdapter adapter;
	List<ClassDetailVo> datas = new ArrayList<ClassDetailVo>(0);
	
	/**
	 * Moves forward one page with animation when there is data, then posts itself again, so once
	 * started it repeats every AUTO_PLAY_DELAY until onVisibilityChanged removes it.
	 */
	Runnable autoPlayTask = new Runnable() {
		
		@Override
		public void run() {
			if(!datas.isEmpty()) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			}
			postDelayed(autoPlayTask, AUTO_PLAY_DELAY);
		}
	};
	
	
	
	public BannerFramLayout(Context context) {
		super(context);
		initView(context);
	}
	
	public BannerFramLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public BannerFramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context); 
	}
	
	private void initView(Context context) {
		this.context = context;
		// Inflates with attachToRoot false and then adds the view explicitly, so rootView is the
		// inflated layout itself rather than this frame.
		rootView = LayoutInflater.from(context).inflate(R.layout.banner_framlayout, this, false);
		loadingView = rootView.findViewById(R.id.loading_view);
		addView(rootView);
		descView = (TextView) rootView.findViewById(R.id.banner_desc);
		dotView = (DootView) rootView.findViewById(R.id.banner_doot_view);
		viewPager = (BannerViewPager) rootView.findViewById(R.id.banner_view_pager);
		viewPager.clearFocus();
	}
	
	/** 显示或隐藏加载指示 */
	public void setLoadingVisible(boolean visible) {
		if(visible) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Maps the pager's virtual position back into datas by modulo. datas must not be empty, since
	 * the modulo would divide by zero, which is why the click handler checks first.
	 */
	public ClassDetailVo getCurrentItemPostion() {
		return datas.get(viewPager.getCurrentItem() % datas.size());
	}
	
	public void setBaseActivity(BaseActivity ac) {
		this.activity = ac;
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Starts the auto-play loop when the view is shown and stops it otherwise, so the timer
		// does not keep running for a hidden banner.
		if(visibility == View.VISIBLE) {
			postDelayed(autoPlayTask, AUTO_PLAY_DELAY);
		} else {
			removeCallbacks(autoPlayTask);
		}
	}
	
	public void setDatas(List<ClassDetailVo> list) {
		// Detaches the old adapter as page listener first, so it no longer updates the dots and
		// caption after it is replaced.
		viewPager.removeOnPageChangeListener(adapter);
		adapter = new ADPagerAdapter();
		datas.clear();
		datas.addAll(list);
		
		dotView.setCountAndCurrent(list.size(), 0);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(adapter);
		// Starts near the middle of the virtual range, on a multiple of list.size(), so the first
		// item shows and swiping works both ways. With 5 items: 1073741823 - 3 = 1073741820. An
		// empty list starts at 0.
		viewPager.setCurrentItem(list.isEmpty() ? 0 : Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % list.size());
	}
	
	/**
	 * Runs the same sequence as setDatas with an empty list: zero dots and position 0, where pages
	 * are created as blank images.
	 */
	public void resetDatas() {
		viewPager.removeOnPageChangeListener(adapter);
		adapter = new ADPagerAdapter();
		datas.clear();
		dotView.setCountAndCurrent(0, 0);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(adapter);
		viewPager.setCurrentItem(0);
	}
	
	/**
	 * Row index in the host list, passed to itemAdapter on a click; it stays -1 until
	 * setItemAdapter is called.
	 */
	int position = -1;
	/** list 的adpater */
	ReadChildItemAdpter itemAdapter;
	public void setItemAdapter(ReadChildItemAdpter adapter, int position) {
		this.itemAdapter = adapter;
		this.position = position;
	}
	
	OnPicClickListner picClickListener; 
	public void setOnPicClickListner(OnPicClickListner picClickListener) {
		this.picClickListener = picClickListener;
	}
	
	public interface OnPicClickListner {
		void onPicClick(View v, ClassDetailVo data);
	}
	
	
	class ADPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

		private ADPagerAdapter() {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			if(!datas.isEmpty()) {
				// Reduces the virtual position to an item index: with 5 items, position 1073741822
				// gives index 2. A null item gets an empty caption.
				int index = position % datas.size();
				dotView.setCurrentIndex(index);
				ClassDetailVo data = datas.get(position % datas.size());
				if(data != null) {
					descView.setText(data.getName());
				} else {
					descView.setText("");
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		private View createPageView(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(datas == null || datas.isEmpty()) {
						return;
					}
					// Resolves the item from the pager's current position rather than from the
					// position this page was created for.
					ClassDetailVo data = getCurrentItemPostion();
					// Only the first non-null handler runs: itemAdapter, then picClickListener,
					// then opening the item's href1 JSON through openHref.
					if(itemAdapter != null) {
						itemAdapter.onItemClick(null,BannerFramLayout.this, BannerFramLayout.this.position, -1);
					} else if(picClickListener != null) {
						picClickListener.onPicClick(v, data);
					} else if(activity != null) {
						Href1Vo vo = Json.fromJson(data.getHref1(), Href1Vo.class);
						openHref(activity, vo);
					}
				}
			});
			// An empty datas leaves the ImageView without an image, and a null entry shows the
			// default banner drawable.
			if(!datas.isEmpty()) {
				ClassDetailVo data = datas.get(position % datas.size());
				if(data != null) {
					ImageDisplayTools.display(data.getPic_url(), imageView);
				} else {
					imageView.setImageResource(R.drawable.defalt_banner_icon);
				}
			}
			return imageView;
		}

		@Override
		public int getCount() {
			// A practically unbounded page count lets the carousel keep scrolling, while the real
			// items repeat by position modulo datas.size().
			return Integer.MAX_VALUE;
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewGroup viewGroup = (ViewGroup) container;
			View pageview = createPageView(viewGroup, position);
			viewGroup.addView(pageview);
			return pageview;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}
	}
	
	/**
	 * Starts a screen chosen by vo.getType(). CLASS passes the id as TAG_CLASS_ID, URL opens
	 * vo.getUrl() with ACTION_VIEW, and INFO, PROJECT and SCHEME pass the id as TAG_ID. A null vo
	 * or any other type does nothing.
	 */
	public static void openHref(BaseActivity activity, Href1Vo vo) {
		if(vo != null) {
			if(StringUtils.equals(vo.getType(), "CLASS")) {// 课程
				Intent intent = new Intent(activity, ClassPlayActivity.class);
				intent.putExtra("TAG_CLASS_ID", vo.getId());
				activity.startActivity(intent);
			} else if(StringUtils.equals(vo.getType(), "URL")) {// url
				Uri uri = Uri.parse(vo.getUrl());
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else if(StringUtils.equals(vo.getType(), "INFO")){// 资讯
				Intent intent = new Intent(activity, InfoDetailActivity.class);
				intent.putExtra("TAG_ID", vo.getId());
				activity.startActivity(intent);
			} else if(StringUtils.equals(vo.getType(), "PROJECT")){// 项目
				Intent intent = new Intent(activity, ProjectDeatilActivity.class);
				intent.putExtra("TAG_ID", vo.getId());
				activity.startActivity(intent);
			} else if(StringUtils.equals(vo.getType(), "SCHEME")){// 学习方案
				Intent intent = new Intent(activity, SchemeDeatilActivity.class);
				intent.putExtra("TAG_ID", vo.getId());
				activity.startActivity(intent);
			}
		}
	}
}
