/*
 * Hosts the main screen: a sliding left menu whose items each name a fragment class, and a content
 * area showing an instance of the selected item's fragment. selectMenuItem is the path that
 * changes selection, flipping the flags the adapter draws, optionally closing the menu and
 * replacing the fragment. The header switches between a login button and the user's phone and
 * picture. The selection survives recreation as JSON in the saved state.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.MainHomeFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainLiveFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainMyColletionFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainMyWalletFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainNoticeFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainOnDemandFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainPlayRecordFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainSettingFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainSpecialFragment;
import cn.dorvetia.wawoapp.ac.fragment.MainUserCenterFragment;
import cn.dorvetia.wawoapp.ac.fragment.myorder.MainMyOrderFragment;
import cn.dorvetia.wawoapp.bean.LeftMenuBean;
import cn.dorvetia.wawoapp.ctview.CircleImageView;
import cn.dorvetia.wawoapp.ctview.LSlidingMenu;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import org.apache.commons.lang3.StringUtils;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private static final String SAVED_ITEM_KEY="OUT_CURRENT_ITEM";
	@InjectView(R.id.slidingmenu)
	protected LSlidingMenu slidingmenu;
	@InjectView(R.id.left_menu_list)
	protected ListView left_menu_list;
	MemuFuntionAdpater menuAdapter;
	/**
	 * Null until the first selection or a restore.
	 */
	private LeftMenuBean selectedItem;
	@InjectView(R.id.top_layout)
	protected View  top_layout;
	@InjectView(R.id.user_info_layout)
	protected View  user_info_layout;
	@InjectView(R.id.login_button)
	protected View  login_button;
	
	@InjectView(R.id.header_icon)
	protected CircleImageView  header_icon;
	@InjectView(R.id.user_name)
	protected TextView  user_name;
	private FragmentManager fragmentManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_main);
		fragmentManager=getSupportFragmentManager();
		// These two items are built before initMenu and not added to the adapter, so they are
		// reached only through the header and settings buttons, not as list rows.
		userCenterItem=new LeftMenuBean("个人中心", R.drawable.ic_launcher, MainUserCenterFragment.class);
		settingItem=new LeftMenuBean("设置", R.drawable.ic_launcher, MainSettingFragment.class);
		initMenu();
		
		if(savedInstanceState!=null){
			String selectedStr=savedInstanceState.getString(SAVED_ITEM_KEY);
			if(StringUtils.isNotBlank(selectedStr)){
				// The deserialized bean is a new object, so findMenuItem swaps it for the matching
				// live instance whose flag the adapter draws. This path only marks the item; it
				// does not replace the content fragment.
				LeftMenuBean restored=Json.fromJson(selectedStr, LeftMenuBean.class);
				if(restored!=null){
					selectedItem=findMenuItem(restored);
					selectedItem.setSelected(true);
					menuAdapter.notifyDataSetChanged();
				}
			}
		}
		if(selectedItem==null){
			// Posted so the default selection runs after the menu view is attached; position 0 is
			// home, and the menu is left as is.
			slidingmenu.post(new Runnable() {
				@Override
				public void run() {	
					selectMenuItem((LeftMenuBean)menuAdapter.getItem(0),false);
				}
			});
		}
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(SAVED_ITEM_KEY, Json.toJson(selectedItem));
		super.onSaveInstanceState(outState);
	}
	public LSlidingMenu getSlidingMenu(){
		return slidingmenu;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row taps count only while the menu is open.
		if(slidingmenu.isOpened()){
			selectMenuItem(menuAdapter.getItem(position),true);
		}
	}
	
	@Override
	protected void dispatchDataChange(Intent data) {
		super.dispatchDataChange(data);
		String key=data.getStringExtra("APP_DATA_CHANGE_KEY");
		// Both keys lead to the same refresh, which redraws login state and picture together.
		if(StringUtils.equals(key, "LOGIN_STATUE_CHANGE")){
			refreshLoginState();
		}else if(StringUtils.equals(key, "USER_HEADER_ICON_CHANGE")){
			refreshLoginState();
		}
	}
	private void refreshLoginState(){
		UserEntity userEntity=getCurrentUser();
		// Logged out shows only the login button; logged in shows phone number and picture
		// instead. INVISIBLE keeps the hidden view's space.
		if(userEntity==null){
				//未登陆状态
				login_button.setVisibility(View.VISIBLE);
				user_info_layout.setVisibility(View.INVISIBLE);
		}else{
			 //已登陆状态
				login_button.setVisibility(View.INVISIBLE);
				user_info_layout.setVisibility(View.VISIBLE);
 				user_name.setText(""+userEntity.getMobile_phone());
				ImageDisplayTools.display(userEntity.getSm_pic(),header_icon);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the header matches the current user whenever the screen
		// returns, including from the login page.
		refreshLoginState();
	}
	
	@OnClick(R.id.user_info_layout)
	public void userInfoLayoutClick(){
		selectMenuItem(userCenterItem, true);
	}
	@OnClick(R.id.setting_button)
	public void settingButtonClick(){
		selectMenuItem(settingItem, true);
	}
	@OnClick(R.id.feed_back_button)
	public void feedBackButtonClick(){
		startActivity(new Intent(this,FeedBackActivity.class));
	}
	@OnClick(R.id.login_button)
	public void toLoginPage(){
		startActivity(new Intent(this,LoginActivity.class));
	}
	
	private void selectMenuItem(LeftMenuBean item,boolean needCloseSlidingMenu){
		// Choosing the current item again only re-marks and redraws it; the fragment is not
		// recreated and the menu stays open.
		if(item.equals(selectedItem)){
			selectedItem.setSelected(true);
			menuAdapter.notifyDataSetChanged();
		}else{
			//替换item
			if(selectedItem!=null){selectedItem.setSelected(false);}
			
			selectedItem=item;
			selectedItem.setSelected(true);
			menuAdapter.notifyDataSetChanged();
			//替换fragment
			if(needCloseSlidingMenu){
				closeSlidingMenu();
			}
			Fragment fragment=null;
			// The fragment is built through its no-argument constructor each time; a failing
			// construction or transaction is only logged, leaving the new item marked over the old
			// content.
			Class fragmentCls=selectedItem.getCls();
			if(fragmentCls!=null){
				try{
					FragmentTransaction ft=fragmentManager.beginTransaction();
					 fragment=(Fragment)fragmentCls.newInstance();
					 ft.replace(R.id.content_continer, fragment);
					 ft.commit();
				}catch (Exception e) {
					LogUtils.debug(e);
				}
			}
		}
	}
	private LeftMenuBean findMenuItem(LeftMenuBean restored){
		for(int i=0;i<menuAdapter.getCount();i++){
			LeftMenuBean item=menuAdapter.getItem(i);
			// Class objects compare by identity, so a restored bean matches the live item naming
			// the same fragment class; with no match the restored bean itself is returned.
			if(item.getCls()==restored.getCls()){return item;}
		}
		if(userCenterItem.getCls()==restored.getCls()){return userCenterItem;}
		if(settingItem.getCls()==restored.getCls()){return settingItem;}
		return restored;
	}
	public void closeSlidingMenu(){
		if(slidingmenu.isOpened()){
			slidingmenu.setMenuOpen(false,true);
		}
	}
	public void toggleSlidingMenu(){
		final boolean isOpen=slidingmenu.isOpened();
		slidingmenu.setMenuOpen(!isOpen,true);
	}
	/**
	 * Kept so onBackPressed can tell by identity whether home is showing.
	 */
	private LeftMenuBean homeItem;
	private LeftMenuBean userCenterItem;
	private LeftMenuBean settingItem;
	
	
	/**
	 * Insertion order fixes row positions; home must stay first for the default selection in
	 * onCreate.
	 */
	private void initMenu() {
		menuAdapter=new MemuFuntionAdpater(this);
		homeItem=new LeftMenuBean("首页", R.drawable.home_left_menu_home, MainHomeFragment.class);
		menuAdapter.getItems().add(homeItem);
		menuAdapter.getItems().add(new LeftMenuBean("点播课程", R.drawable.home_left_menu_on_demand, MainOnDemandFragment.class));
		menuAdapter.getItems().add(new LeftMenuBean("直播课程", R.drawable.home_left_menu_online, MainLiveFragment.class));
		menuAdapter.getItems().add(new LeftMenuBean("专题课程", R.drawable.home_letf_menu_topic, MainSpecialFragment.class));
		menuAdapter.getItems().add(new LeftMenuBean("我的收藏", R.drawable.home_left_menu_collected, MainMyColletionFragment.class));
		menuAdapter.getItems().add(new LeftMenuBean("播放记录", R.drawable.home_left_menu_play_record, MainPlayRecordFragment.class));
		menuAdapter.getItems().add(new LeftMenuBean("我的订单", R.drawable.home_left_menu_order, MainMyOrderFragment.class));
		menuAdapter.getItems().add(new LeftMenuBean("我的钱包", R.drawable.home_left_menu_wallet, MainMyWalletFragment.class));
		menuAdapter.getItems().add(new LeftMenuBean("通知", R.drawable.home_left_menu_notice, MainNoticeFragment.class));
		left_menu_list.setAdapter(menuAdapter);	
		left_menu_list.setOnItemClickListener(this);
	}
	private long lastBackTime=0;
	@Override
	public void onBackPressed() {
		// Back first closes an open menu, then returns to home from any other item; only on home,
		// or with no selection, does it count toward exit.
		if(slidingmenu.isOpened()){
			closeSlidingMenu();
		}else if(selectedItem!=null&&selectedItem!=homeItem){
			selectMenuItem(homeItem, true);
		}else{
			long current=System.currentTimeMillis();
			// Example: a press at 10000 ms with lastBackTime 0 shows the prompt and stores 10000;
			// one at 11500 is within 2000 ms, so home launches and the timer resets, making the
			// next exit need two presses again.
			if(current-lastBackTime>2000){
				//两秒之内再次点退出有效
				Toast.makeText(getApplicationContext(), "再按一次退出程序", 0).show();
				lastBackTime=current;
			}else{
				lastBackTime=0;
				// Launching the home intent sends the app to the background rather than finishing
				// this activity.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}
		}
	}
}
