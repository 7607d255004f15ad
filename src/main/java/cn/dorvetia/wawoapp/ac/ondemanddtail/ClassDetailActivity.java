/*
 * Course detail screen that plays chapter videos and shows index, detail and comment pages.
 * onCreate reads the course id and builds the title-bar buttons and the pager. It then starts the
 * video library check, sets up gestures, audio and animators, and loads the course detail. The
 * detail reply may chain a favorite-status request; both requests share the request field, which
 * onStop cancels. Player state (paused, seeking, idleTicks, favoriteId) lives in package fields
 * that the listener classes in this package read and write. The tick handler exists only after the
 * library check succeeds.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.OffLineClassActivity;
import cn.dorvetia.wawoapp.ac.fragment.WawoFragmentPagerAdapter;
import cn.dorvetia.wawoapp.adapter.ClassIndexItemAdpter;
import cn.dorvetia.wawoapp.ctview.ScaleFramLayout;
import cn.dorvetia.wawoapp.ctview.ScollLockLayout;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;
import cn.dorvetia.wawoapp.dialog.TipDialog;
import cn.dorvetia.wawoapp.invo.ChapterVo;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.mainondemand.CommentListInfoVo;
import cn.dorvetia.wawoapp.outvo.FavoriteVo;
import cn.dorvetia.wawoapp.outvo.GetFavoriteStatusVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.SystemUtils;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.WeakHandler;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;
import cn.dorvetia.wawoapp.viamio.VideoCashFileUtil;
import cn.dorvetia.wawoapp.viamio.VitamioChecker;

import com.loopj.android.http.RequestHandle;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ClassDetailActivity extends BaseActivity {

	/**
	 * Intent extra holding the course id; the index and comment fragments also receive it.
	 */
	public static final String CLASS_ID_EXTRA = "TAG_CLASS_ID";

	@InjectView(R.id.videoview)
	protected VideoView videoview;
	/**
	 * -1 means no id was supplied; onCreate finishes the activity in that case.
	 */
	private int classId = -1;
	
	@InjectView(R.id.off_line_class_button)
	protected Button off_line_class_button;
	
	@InjectView(R.id.parent_layout)
	protected ScollLockLayout parent_layout;

	@InjectView(R.id.middle_play_button)
	protected View middle_play_button;

	@InjectView(R.id.control_play_button)
	protected ImageButton control_play_button;

	@InjectView(R.id.temp_image_view)
	protected ImageView temp_image_view;

	@InjectView(R.id.download_speed_text)
	protected TextView download_speed_text;

	@InjectView(R.id.buffer_progress)
	protected View buffer_progress;

	@InjectView(R.id.time_view)
	protected TextView time_view;

	@InjectView(R.id.full_screen_title_bar_layout)
	protected View full_screen_title_bar_layout;

	@InjectView(R.id.control_bar_layout)
	protected View control_bar_layout;

	@InjectView(R.id.light_voice_layout)
	protected View light_voice_layout;

	@InjectView(R.id.light_voice_image_view)
	protected ImageView light_voice_image_view;

	@InjectView(R.id.light_voice_text_view)
	protected TextView light_voice_text_view;

	@InjectView(R.id.scale_frame_layout)
	protected ScaleFramLayout scale_frame_layout;

	@InjectView(R.id.full_screen_button)
	protected ImageButton full_screen_button;

	@InjectView(R.id.full_title_title_textview)
	protected TextView full_title_title_textview;

	@InjectView(R.id.view_pager)
	protected WawoViewPager view_pager;

	@InjectView(R.id.bottom_line)
	protected View bottom_line;

	@InjectView(R.id.textview1)
	protected TextView textview1;

	@InjectView(R.id.textview2)
	protected TextView textview2;

	@InjectView(R.id.textview3)
	protected TextView textview3;

	private ClassIndexFragment indexFragment;

	private ClassDetailFragment detailFragment;
	private ClassCommentFragment commentFragment;

	// 分享按钮
	private ImageButton shareButton;

	// 收藏按钮
	private ImageButton collectButton;
	
	private ClassDetailVo classDetail;
	
	/**
	 * Chapter list shared with the index page; onPlayClick and the completion callback pick
	 * chapters from it.
	 */
	ClassIndexItemAdpter chapterAdapter;
	
	TipDialog tipDialog;
	
	/**
	 * Null until the video library check succeeds and initPlayerListeners runs; finish checks for
	 * that.
	 */
	WeakHandler<ClassDetailActivity> handler;
	
	/**
	 * The most recent detail or favorite-status request, cancelled in onStop. The add-favorite
	 * request is not stored here.
	 */
	RequestHandle request;
	
	public CommentListInfoVo commentList = new CommentListInfoVo();
	
	/**
	 * 0 表示未收藏
	 * 否则表示收藏id
	 */
	int favoriteId = 0;
	
	/**
	 * 是否已经暂停
	 */
	boolean paused = false;
	
	private Animator showTitleAnimator;
	
	Animator hideTitleAnimator;
	
	private Animator showControlAnimator;
	
	Animator hideControlAnimator;
	
	/**
	 * Seconds since the controls were last toggled; the tick handler hides the controls once this
	 * goes above 3.
	 */
	volatile int idleTicks = 0;
	
	public static final int MSG_TICK = 1;

	public static final int MAX_IDLE_TICKS = 3;
	
	/**
	 * Screen brightness in 0..254, changed by vertical swipes on the left half. initAudio replaces
	 * this value with the system value.
	 */
	int brightness = 125;

	/**
	 * Set when initAudio switched the system from automatic to manual brightness, so that
	 * onDestroy switches it back.
	 */
	boolean brightnessModeChanged = false;

	/**
	 * Half of this value splits brightness swipes (left) from volume swipes (right).
	 */
	int screenWidth = 800;

	AudioManager audioManager;

	int maxVolume = 0;

	/**
	 * Current music-stream volume, which the gesture listener keeps between 0 and maxVolume.
	 */
	int volume = 0;

	/**
	 * Time of the last volume step, used to limit steps to one per 80 ms.
	 */
	long lastVolumeChangeTime = 0;

	/**
	 * True while a horizontal swipe is building a seek. It blocks auto-hide and makes the time
	 * label show seekPosition.
	 */
	boolean seeking = false;

	long seekStartPosition = 0;

	/**
	 * Target position in ms while seeking; the touch listener applies it when the finger lifts.
	 */
	long seekPosition = 0;
	
	GestureDetector gestureDetector;
	
	private boolean fullScreen = false;
	
	/**
	 * Last selected pager page, set by onPageSelected.
	 */
	private int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_class_detail);
		
		setTitleBarStyle(true, R.color.title_color);
		
		// A missing extra yields -1, which closes the screen before any other setup.
		classId = getIntent().getIntExtra(CLASS_ID_EXTRA, -1);
		
		parent_layout.setAllowImageScorll(false);
		
		if(classId == -1){
			finish();
			
		} else {
			setTitleText("课程详情");
			
			initActionButtons();
			
			//初始化子页面
			initViewPager();
			
			// The check's callback installs the player listeners and the tick loop, or closes the
			// screen on failure.
			VitamioChecker.checkVitamio(this, new ClassDetailActivity$1(this));
			
			initAudio();
			
			initAnimators();
			
			// Places the full-screen title bar 38 dp above its position, the same end state as
			// hideTitleAnimator, so it starts hidden.
			ViewHelper.setTranslationY(full_screen_title_bar_layout, -ViewUtils.dip2px(this, 38));
			
			//等到加载到数据是，才可点
			off_line_class_button.setEnabled(false);
			
			// setClassDetail later enables the offline button, but only for a non-zero price.
			loadClassDetail();
		}
	}

	@Override
	protected boolean isSwipeGestureEnabled() {
		return true;
	}

	@Override
	protected void onDestroy() {
		// Restores automatic brightness only if initAudio turned it off.
		if (brightnessModeChanged) {
			SystemUtils.setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, this);
		}
		super.onDestroy();
	}

	@Override
	protected void dispatchDataChange(Intent intent) {
		super.dispatchDataChange(intent);
		String type = intent.getStringExtra("APP_DATA_CHANGE_KEY");
		// A login status change reloads the detail, so the favorite status is queried with the new
		// sid.
		if (StringUtils.equals(type, "LOGIN_STATUE_CHANGE")) {
			//登陆状态改变,重新加载
			loadClassDetail();
		}
	}
	
	public CommentListInfoVo getCommentList() {
		return commentList;
	}

	public void setCommentList(CommentListInfoVo commentList) {
		this.commentList = commentList;
	}

	private void loadClassDetail(){
		// The sid may be blank; the reply handler then skips the favorite-status request.
		final IdAndSid idAndSid = new IdAndSid(classId, CashTools.getInstance(this).getSid());
		
		request = HttpUtil.getInstance().postJson(true, activity, "http://edu-api.example:8082/app_center/api/rest/content/getCurriculumById?source=android", idAndSid, new ClassDetailActivity$2(this, idAndSid));
		// The loading dialog is tied to this request. It stays open until the detail reply, or the
		// chained favorite-status reply, closes it.
		showLoadingDialog("加载中...", request);
	}
	
	/**
	 * 查询收藏状态
	 */
	RequestHandle requestFavoriteStatus(String sid, int resid, String type) {
		// Builds a status query for a single resource: the course id is the only entry in the
		// res_id list.
		GetFavoriteStatusVo getFavoriteStatusVo = new GetFavoriteStatusVo();
		getFavoriteStatusVo.setSid(sid);
		getFavoriteStatusVo.setRes_type(type);
		getFavoriteStatusVo.getRes_id().add(resid);

		return HttpUtil.getInstance().postJson(true, activity, "http://edu-api.example:8082/app_center/api/rest/user/getfavoritestatus?source=android", getFavoriteStatusVo, new ClassDetailActivity$3(this, getFavoriteStatusVo));
	}
	
	/**
	 * Uses the selected icon for any non-zero favoriteId and the normal icon for 0.
	 */
	final void updateFavoriteIcon() {
		if (favoriteId != 0) {
			collectButton.setImageResource(R.drawable.class_play_like_sel);
		} else {
			collectButton.setImageResource(R.drawable.class_play_like_nor);
		}
	}

	public ClassDetailVo getClassDetail() {
		return classDetail;
	}

	public void setClassDetail(ClassDetailVo classDetail) {
		// Besides storing the detail, this updates the title text, the offline button and both
		// fragments that take the detail. initViewPager creates those fragments before
		// loadClassDetail is first called.
		this.classDetail = classDetail;
		full_title_title_textview.setText(classDetail.getName());
		// A price of exactly 0 keeps the offline button disabled; any other price enables it.
		if(classDetail.getProduct().getPrice().doubleValue() == 0){
			off_line_class_button.setEnabled(false);
		} else{
			off_line_class_button.setEnabled(true);
		}
		
		if(detailFragment != null){
			detailFragment.setClassDetail(classDetail);
		}
		
		if(commentFragment != null){
			commentFragment.setClassDetail(classDetail);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		HttpUtil.cancelRequest(request);
	}
	
	@OnClick({R.id.control_play_button, R.id.middle_play_button})
	public void onPlayClick(){
		// Three cases, checked in order. A playing video is paused and a paused one is resumed.
		// Otherwise the selected chapter starts if the list has any chapters; with an empty list
		// the click does nothing.
		if(videoview.isPlaying()){
			pauseVideo();
			
		} else if(paused){
			//暂停中
			resumeVideo();
		} else if(chapterAdapter.getCount() > 0){
			//开始播放第一个
			ChapterVo chapter = chapterAdapter.getSelectedChapter();
			playVideo(chapter.getVideo_pic(), chapter.getVideo_hd(), chapter.getName());
		}
	}
	
	public ClassIndexItemAdpter getChapterAdapter() {
		return chapterAdapter;
	}
	
	public void updateCoverImage(){
		// Shows the selected chapter's cover only when the list has chapters.
		if(chapterAdapter.getCount() > 0){
			ChapterVo chapter = chapterAdapter.getSelectedChapter();
			ImageDisplayTools.display(chapter.getVideo_pic(), temp_image_view);
		}
	}

	/**
	 * 播放视频
	 * @param coverImageUrl 封面图
	 * @param url 视频地址
	 * @param title 标题
	 */
	public boolean playVideo(String coverImageUrl, String url, String title){
		// Returns true only when a video URI was set; the cover image is shown in either case.
		boolean result = false;
		
		temp_image_view.setVisibility(View.VISIBLE);
		ImageDisplayTools.display(coverImageUrl, temp_image_view);
		
		if(StringUtils.isBlank(url)){
			//播放地址为空，提示
			if(tipDialog == null){
				tipDialog = new TipDialog(activity);
			}
			tipDialog.showMessage("对不起，没有视频路径");
			
		} else {
			full_title_title_textview.setText(title);
			
			// The black background hides the surface while the video loads; the buffering-end
			// callback clears it 100 ms later.
			videoview.setBackgroundColor(Color.BLACK);
			
			// Playback itself starts in the prepared callback, not here.
			videoview.setVideoURI(VideoCashFileUtil.resolveVideoUri(activity, url, false));
			videoview.requestFocus();
			result = true;
			
			middle_play_button.setVisibility(View.GONE);
			
			// The progress indicator stays visible until buffering ends.
			buffer_progress.setVisibility(View.VISIBLE);
		}
		
		return result;
	}
	
	public void pauseVideo(){
		// paused is set only for a playing video, so onResume later resumes only what onPause
		// stopped or what buffering paused.
		if(videoview.isPlaying()){
			paused = true;
			videoview.pause();
			middle_play_button.setVisibility(View.VISIBLE);
			control_play_button.setImageResource(R.drawable.pause_play_button);
		}
	}
	
	@Override
	protected void onResume() {
		// Restarts playback only if paused is set.
		resumeVideo();
		super.onResume();
	}
	
	public void resumeVideo(){
		if(videoview != null){
			if(paused){
				paused = false;
				videoview.start();
				middle_play_button.setVisibility(View.GONE);
				control_play_button.setImageResource(R.drawable.pause);
			}
		}
	}
	
	@Override
	protected void onPause() {
		pauseVideo();
		super.onPause();
	}
	
	final void initPlayerListeners(){
		
		// The handler must exist before the library-check callback sends the first tick.
		handler = new ClassDetailActivity$4(this, this);
		
		videoview.setOnPreparedListener(new ClassDetailActivity$5(this));

		videoview.setOnErrorListener(new ClassDetailActivity$6(this));

		videoview.setOnCompletionListener(new ClassDetailActivity$7(this));
		
		videoview.setOnInfoListener(new ClassDetailActivity$8(this));
	}
	
	@Override
	public void finish() {
		// 播放器未初始化时（如缺少课程id或视频库加载失败）handler 为空
		if(handler != null){
			handler.removeMessages(MSG_TICK);
		}
		if(videoview != null){
			videoview.stopPlayback();
		}
		super.finish();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void initAudio(){
		videoview.getHolder().setFormat(PixelFormat.RGBX_8888);
		// Starting brightness comes from the system, so the first swipe steps from the current
		// level.
		brightness = SystemUtils.getScreenBrightness(this);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// Switches automatic brightness to manual and records the change; onDestroy undoes it.
		if (SystemUtils.getScreenBrightnessMode(this) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			SystemUtils.setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, this);
			brightnessModeChanged = true;
		}

		ClassDetailActivity$9 simpleOnGestureListener = new ClassDetailActivity$9(this);

		gestureDetector = new GestureDetector(this, simpleOnGestureListener);

		// Touches on the video frame reach the gesture detector through this listener.
		scale_frame_layout.setOnTouchListener(new ClassDetailActivity$10(this));
	}
	
	public void updateTimeView(){
		// Updates only while the video is playing. During a seek the label shows the pending
		// target instead of the current position, and a negative position is skipped.
		if (videoview.isPlaying()) {
			long duration = videoview.getDuration();
			if(seeking){
				time_view.setText(formatTime(seekPosition, duration));
				
			} else {
				long position = videoview.getCurrentPosition();
				if(position >= 0){
					time_view.setText(formatTime(position, duration));
				}
			}
		}
	}
	
	String formatTime(long position, long duration) {
		// Positions are in ms and are converted to whole seconds; for example, 65500 and 300000
		// are formatted as 65 and 300 seconds.
		return DateTimeTool.formatDuration(position / 1000) + "/" + DateTimeTool.formatDuration(duration / 1000);
	}

	/**
	 * Tap handler that resets the idle count. Controls at translation 0 are hidden only while
	 * playing and not seeking. Otherwise the controls slide back into view, and in full screen the
	 * title bar does too.
	 */
	public void toggleControls(){
		idleTicks = 0;
		if (ViewHelper.getTranslationY(control_bar_layout) == 0) {
			if (videoview.isPlaying() && !seeking) {
				
				if(scale_frame_layout.isFullScreen()){
					hideTitleAnimator.start();
				}
				hideControlAnimator.start();
			}
		} else {
			
			showControlAnimator.start();
			if(scale_frame_layout.isFullScreen()){
				showTitleAnimator.start();
			}
		}
	}

	private void initAnimators(){
		// Show animators slide to translation 0. Hide animators slide the title 38 dp up and the
		// control bar 48 dp down, each over 300 ms. Visibility checks elsewhere test translationY
		// == 0.
		showTitleAnimator = ObjectAnimator.ofFloat(full_screen_title_bar_layout, "translationY", 0);
		showTitleAnimator.setDuration(300);
		showTitleAnimator.setInterpolator(new AccelerateInterpolator());
		
		hideTitleAnimator = ObjectAnimator.ofFloat(full_screen_title_bar_layout, "translationY", -ViewUtils.dip2px(this, 38));
		hideTitleAnimator.setDuration(300);
		hideTitleAnimator.setInterpolator(new AccelerateInterpolator());
		
		showControlAnimator = ObjectAnimator.ofFloat(control_bar_layout, "translationY", 0);
		showControlAnimator.setDuration(300);
		showControlAnimator.setInterpolator(new AccelerateInterpolator());
		
		hideControlAnimator = ObjectAnimator.ofFloat(control_bar_layout, "translationY", ViewUtils.dip2px(this, 48));
		hideControlAnimator.setDuration(300);
		hideControlAnimator.setInterpolator(new AccelerateInterpolator());
	}
	
	@OnClick(R.id.full_screen_button)
	public void toggleFullScreen(){
		idleTicks = 0;
		// Leaving full screen restores portrait, the window and the normal title bar. The
		// full-screen title bar is animated away only if it is showing.
		if(fullScreen){
			scale_frame_layout.setFullScreen(false);
			full_screen_button.setImageResource(R.drawable.full_screen);
			
			ViewUtils.setWindowFullScreen(activity, false);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			fullScreen = false;
			
			setTitleBarVisible(true);
			
			if(ViewHelper.getTranslationY(full_screen_title_bar_layout) == 0){
				hideTitleAnimator.start();
			}
			
			off_line_class_button.setVisibility(View.VISIBLE);
		} else {
			full_screen_button.setImageResource(R.drawable.exit_fullscreen);
			
			// On entering full screen, the full-screen title bar is placed at 0 at once, so it
			// shows without animation; the offline button is hidden.
			ViewHelper.setTranslationY(full_screen_title_bar_layout, 0);
			
			ViewUtils.setWindowFullScreen(activity, true);
			scale_frame_layout.setFullScreen(true);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			fullScreen = true;
			setTitleBarVisible(false);

			off_line_class_button.setVisibility(View.GONE);
		}
	}
	
	@OnClick({R.id.full_title_return_button, R.id.full_title_title_textview})
	public void onBackButtonClick(){
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// In full screen the back key only leaves full screen.
		if(fullScreen){
			toggleFullScreen();
		} else {
			super.onBackPressed();
		}
	}
	
	@OnClick(R.id.textview1)
	public void showIndexTab() {
		view_pager.setCurrentItem(0);
	}

	@OnClick(R.id.textview2)
	public void showDetailTab() {
		view_pager.setCurrentItem(1);
	}

	@OnClick(R.id.textview3)
	public void showCommentTab() {
		view_pager.setCurrentItem(2);
	}
	
	/**
	 * Builds the three pages in tab order; the index and comment pages receive the course id as an
	 * argument.
	 */
	private void initViewPager() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		chapterAdapter = new ClassIndexItemAdpter(activity);
		indexFragment = new ClassIndexFragment();
		Bundle indexBundle = new Bundle();
		indexBundle.putInt(CLASS_ID_EXTRA, classId);
		indexFragment.setArguments(indexBundle);

		detailFragment = new ClassDetailFragment();

		commentFragment = new ClassCommentFragment();
		Bundle comment_bundle = new Bundle();
		comment_bundle.putInt(CLASS_ID_EXTRA, classId);
		commentFragment.setArguments(comment_bundle);

		fragments.add(indexFragment);
		fragments.add(detailFragment);
		fragments.add(commentFragment);
		
		MyOnPageChangeListener listener = new MyOnPageChangeListener();
		// The listener is added before the adapter and the current page are set.
		view_pager.addOnPageChangeListener(listener);

		view_pager.setAdapter(new WawoFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		view_pager.setCurrentItem(currentPage);
		// Called directly so the tab colors and the underline match currentPage at start, without
		// relying on the pager to report the initial page.
		listener.onPageSelected(currentPage);
	}
	
	private void initActionButtons() {
		// 添加分享按钮
		shareButton = new ImageButton(activity);
		// The fixed id lets the favorite button be placed to its left with LEFT_OF.
		shareButton.setId(1001);
		shareButton.setBackgroundResource(R.drawable.y_button_selector);
		shareButton.setScaleType(ImageView.ScaleType.FIT_XY);
		shareButton.setImageResource(R.drawable.ic_actionbar_share);
		int padding = ViewUtils.dip2px(activity, 12);
		shareButton.setPadding(padding, padding, padding, padding);
		
		int buttonWidth = ViewUtils.dip2px(activity, 48);
		// Both buttons are 48 dp squares with 12 dp padding, and the share button sits at the
		// right edge.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		shareButton.setOnClickListener(new ClassDetailActivity$11(this));
		
		addTitleRightView(shareButton, layoutParams);

		// 添加收藏按钮
		collectButton = new ImageButton(activity);
		collectButton.setBackgroundResource(R.drawable.y_button_selector);
		collectButton.setScaleType(ImageView.ScaleType.FIT_XY);
		// 收藏颜色由选中情况确定，收藏颜色会改变
		collectButton.setImageResource(R.drawable.ic_actionbar_collect);
		collectButton.setPadding(padding, padding, padding, padding);
		collectButton.setOnClickListener(new ClassDetailActivity$12(this));
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
		layoutParams2.addRule(RelativeLayout.LEFT_OF, shareButton.getId());
		addTitleRightView(collectButton, layoutParams2);
	}
	
	final void addFavorite(){
		// Does nothing until the detail and its product have loaded.
		if(classDetail != null && classDetail.getProduct() != null){
			//收藏
			final FavoriteVo favoriteVo = new FavoriteVo();
			favoriteVo.setSid(CashTools.getInstance(this).getSid());
			favoriteVo.setType("1");
			favoriteVo.setRes_id(classDetail.getId());
			favoriteVo.setRes_name(classDetail.getName());
			favoriteVo.setRes_type(classDetail.getType());
			
			// The request handle is not kept, so onStop does not cancel this request.
			HttpUtil.getInstance().postJson(true, activity, "http://edu-api.example:8082/app_center/api/rest/user/favorite?source=android", favoriteVo, new ClassDetailActivity$13(this, favoriteVo));
			
			// The dialog has no request handle; the favorite reply handler closes it.
			showLoadingDialog("收藏中...", null);
		}
	}
	
	@OnClick(R.id.off_line_class_button)
	public void onOfflineClick() {
		if (classDetail != null) {
			// Needs both a current user and a non-blank sid; otherwise it opens the login screen
			// with NEED_START_MAIN set to false.
			if (getCurrentUser() != null && !StringUtils.isBlank(CashTools.getInstance(this).getSid())) {
				Intent intent = new Intent(activity, OffLineClassActivity.class);
				// The detail is passed to the offline screen as a JSON string.
				intent.putExtra("TAG_ClassDetailVo", Json.toJson(classDetail));
				startActivity(intent);
			}else{
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("NEED_START_MAIN", false);
				startActivity(intent);
			}
			
		}
	}

	/**
	 * Keeps the tab labels and the underline in step with the pager. While the pager scrolls, the
	 * underline slides by one tab width per page. When a page is selected, the active label takes
	 * the highlight color and the underline snaps under it.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * 这个方法会在屏幕滚动过程中不断被调用
		 * 
		 * @param position
		 *            :当前页面，及你点击滑动的页面
		 * @param offset
		 * 
		 *            :当前页面偏移的百分比
		 * @param offsetPixels
		 *            :当前页面偏移的像素位置
		 */
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			switch (position) {
			case 0:
				// For example, with a 120 px underline, page 0 at offset 0.5 moves it to 60 px and
				// page 1 at offset 0.25 moves it to 150 px. Offset 1 is skipped, and scrolling
				// from page 2 is left to onPageSelected.
				if (offset != 1) {

					float mTagetX = offset * bottom_line.getWidth();
					ViewHelper.setTranslationX(bottom_line, mTagetX);
				}
				break;
			case 1:
				if (offset != 1) {

					float mTagetX = bottom_line.getWidth() + offset * bottom_line.getWidth();
					ViewHelper.setTranslationX(bottom_line, mTagetX);
				}
				break;

			default:
				break;
			}
		}

		/**
		 * 这个方法会在屏幕停止滚动之后被调用
		 * 
		 * @param position
		 */
		@Override
		public void onPageSelected(int position) {
			// Positions outside 0..2 change no colors but are still stored in currentPage.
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
				ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth() * 2);
				break;
			}

			currentPage = position;
		}

		@Override
		public void onPageScrollStateChanged(int position) {

		}
	}
}
