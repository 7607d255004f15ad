/*
 * Drives a course detail and video playback screen: it loads a course by the id passed in the
 * intent, fills the description, price, teacher and related-course views, and plays a chosen
 * chapter's video in a Vitamio VideoView. onCreate wires the web views, animators, chapter adapter
 * and share button, then starts the detail and chapter requests; a successful detail response
 * chains the related-course, comment and favorite-status requests. Playback state lives in shared
 * flags (isStarted, isPaused, isSeeking, isFullScreen) and saved positions that the player
 * listeners, a once-a-second handler tick, the seek bar and the lifecycle callbacks all read and
 * update. Favorite, like, comment and cart actions open the login screen when no user is signed
 * in, and dispatchDataChange refreshes favorite, comment-count and purchase state from app
 * broadcasts.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.newdesign.CommentsListActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity;
import cn.dorvetia.wawoapp.adapter.ClassChapterGridItemAdpter;
import cn.dorvetia.wawoapp.ctview.FixBorderImageView;
import cn.dorvetia.wawoapp.ctview.ScaleFramLayout;
import cn.dorvetia.wawoapp.ctview.SlWebView;
import cn.dorvetia.wawoapp.dialog.ShareDialog;
import cn.dorvetia.wawoapp.dialog.TipDialog;
import cn.dorvetia.wawoapp.invo.ChapterVo;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.TagVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.invo.mainondemand.CommentListInfoVo;
import cn.dorvetia.wawoapp.outvo.CartAddCartVo;
import cn.dorvetia.wawoapp.outvo.FavoriteVo;
import cn.dorvetia.wawoapp.outvo.GetChapterByCurriculumIdVo;
import cn.dorvetia.wawoapp.outvo.GetCommentsVo;
import cn.dorvetia.wawoapp.outvo.GetCurriculumByTagIdVo;
import cn.dorvetia.wawoapp.outvo.GetFavoriteStatusVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.outvo.ZanVo;
import cn.dorvetia.wawoapp.util.AessetTools;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.SystemUtils;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.WeakHandler;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.IWawoCallback;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;
import cn.dorvetia.wawoapp.viamio.VideoCashFileUtil;
import cn.dorvetia.wawoapp.viamio.VitamioChecker;

import com.loopj.android.http.RequestHandle;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Also acts as the ShareDialog listener, so a platform tapped in the dialog arrives at onShare
 * below, which builds and sends the share for the loaded course.
 */
public class ClassPlayActivity extends BaseActivity implements ShareDialog.ShareButtonClickListner {

    /**
     * Intent extra key for the course id; onCreate reads it with a default of -1, and the
     * related-course items reuse it to open another instance of this screen.
     */
    public static final String EXTRA_CLASS_ID = "TAG_CLASS_ID";
    /**
     * The only message the playback handler acts on; each one refreshes time and progress, counts
     * idle seconds and re-posts itself one second later.
     */
    public  static  final  int MSG_HIDE_CONTROLS = 1;
    /**
     * Stream whose maximum and current volume are read in initPlayer; no code here changes the
     * volume.
     */
    public  static  final  int AUDIO_STREAM = AudioManager.STREAM_MUSIC;


    /**
     * Control Views
     *
     */
    @InjectView(R.id.videoview)
    protected VideoView videoview;

    /**
     * Loading indicator shown from playVideo and onPrepared until buffering ends, and hidden again
     * on error or completion.
     */
    @InjectView(R.id.buffer_progress)
    protected View buffer_progress ;

    /**
     * Large centre button, visible while nothing plays or playback is paused; it shares
     * togglePlayback with the control-bar button.
     */
    @InjectView(R.id.middle_play_button)
    protected View middle_play_button;

    //顶部的加载图片
    @InjectView(R.id.temp_image_view)
    protected ImageView temp_image_view;
    //全屏时的顶部bar
    @InjectView(R.id.full_screen_title_bar_layout)
    protected View full_screen_title_bar_layout;
    //title 栏标题
    @InjectView(R.id.full_title_title_textview)
    protected TextView full_title_title_textview;

    /**
     * Bottom control bar; a translationY of 0 means it is on screen, which is the test
     * animateControlBar and the idle tick use before hiding it.
     */
    @InjectView(R.id.control_bar_layout)
    protected View control_bar_layout;

    @InjectView(R.id.control_play_button)
    protected ImageButton control_play_button;

    @InjectView(R.id.full_screen_button)
    protected ImageButton full_screen_button;

    /**
     * Progress is treated as a percentage of the duration, both when the user drags it and when
     * the tick writes the playback position into it; it is disabled until playback is prepared or
     * resumed.
     */
    @InjectView(R.id.vedio_progress_bar)
    protected SeekBar vedio_progress_bar;

    @InjectView(R.id.time_view)
    protected TextView time_view;


    /**
     * Overlay shown only while a full-screen brightness drag is in progress and hidden again when
     * the finger lifts.
     */
    @InjectView(R.id.light_voice_layout)
    protected View light_voice_layout;

    @InjectView(R.id.light_voice_image_view)
    protected ImageView light_voice_image_view;

    @InjectView(R.id.light_voice_text_view)
    protected TextView light_voice_text_view;


    //下载速度的提示
    @InjectView(R.id.download_speed_text)
    protected TextView download_speed_text;


    @InjectView(R.id.content_sc_layout)
    protected ScrollView content_sc_layout;

    //顶部layout的动画
    private Animator titleBarShowAnimator;
    /**
     * Slides the full-screen title bar up by 38dp, the same offset onCreate applies before any
     * animation runs, so hidden and initial states match.
     */
    Animator titleBarHideAnimator;
    //底部layout的动画
    private Animator controlBarShowAnimator;
    Animator controlBarHideAnimator;


    //自定义的 webview的容器
    @InjectView(R.id.class_detail_slwebview)
    protected SlWebView class_detail_slwebview;

    //开课的内容
    @InjectView(R.id.start_class_slwebview)
    protected SlWebView start_class_slwebview;

    //开课的内容layout
    @InjectView(R.id.start_class_layout)
    protected View start_class_layout;
    //详细内容
    @InjectView(R.id.class_detail_web_layout)
    protected View class_detail_web_layout;

    /**
     * 根据不同的类型 只使用其中一个
     * 章节列表的layout
     */
    @InjectView(R.id.charpter_layout)
    protected View charpter_layout;

    //章节列表grid
    @InjectView(R.id.charpter_grid_view)
    protected GridView charpter_grid_view;

    //缩放的framelayout
    @InjectView(R.id.scale_frame_layout)
    protected ScaleFramLayout scale_frame_layout;

    /**
     * 课程详情显示控件
     */
    @InjectView(R.id.class_name)
    protected TextView class_name;

    @InjectView(R.id.class_desc_content)
    protected TextView class_desc_content;

    @InjectView(R.id.price_text)
    protected TextView price_text;

    @InjectView(R.id.add_car_button)
    protected Button add_car_button;

    @InjectView(R.id.buy_class_layout)
    protected View buy_class_layout;

    @InjectView(R.id.teacher_name)
    protected TextView teacher_name;

    @InjectView(R.id.teacher_tags)
    protected TextView teacher_tags;

    @InjectView(R.id.teacher_desc)
    protected TextView teacher_desc;

    @InjectView(R.id.teacher_image)
    protected ImageView teacher_image;

    @InjectView(R.id.class_desc_time)
    protected TextView class_desc_time;

    @InjectView(R.id.class_like_number_text)
    protected TextView class_like_number_text;

    @InjectView(R.id.class_like_status_image)
    protected ImageView class_like_status_image;

    @InjectView(R.id.comment_count_number)
    protected TextView comment_count_number;

    @InjectView(R.id.zan_number_text)
    protected TextView zan_number_text;

    //相关课程列表
    @InjectView(R.id.about_class_list)
    protected RecyclerView about_class_list;


    @InjectView(R.id.about_class_layout)
    protected View about_class_layout;

    //课程详情
    @InjectView(R.id.a_class_teacher)
    protected TextView a_class_teacher;

    @InjectView(R.id.a_class_people_num)
    protected TextView  a_class_people_num;

    @InjectView(R.id.a_class_type)
    protected TextView a_class_type;

    @InjectView(R.id.c_class_categroy)
    protected TextView c_class_categroy;
    /**
     * Business Related
     */
    volatile  int  pendingRequestCount = 0;
    /**
     * Stays -1 when the intent carries no id, in which case onCreate returns before any setup or
     * request.
     */
    int  classId  = -1;
    /**
     * Incremented once per handler tick and reset to 0 by taps, seek-bar moves and the full-screen
     * toggle, so the bars hide only after about nine seconds with no interaction.
     */
    volatile   int     controlIdleCounter = 0;  //控制条空闲计数器 大于9 的话 会进行动画处理
    //产品的收藏状态
    int    favoriteStatus  = 0;

    /**
     * 是否是全屏
     */
    private boolean   isFullScreen = false;

    //进入seek状态
    boolean   isSeeking = false;

    //seek开始前 当前进度的时间
    long    seekStartTime  = 0 , seekTargetTime  = 0;

    //亮度相关
    int   savedBrightness  = 125;
    /**
     * Only used to derive the lowest allowed brightness, 3 * 800 / 255 = 9 in integer arithmetic;
     * the upper clamp is 255.
     */
    int   maxBrightness = 800;
    //是否由本页切换了自动亮度模式
    boolean brightnessModeChanged = false;

    //音量相关 暂时不处理
    AudioManager   audioManager;
    /**
     * Filled from the audio service in initPlayer alongside currentVolume; nothing later reads
     * either value.
     */
    int maxVolume  = 0;
    int  currentVolume = 0;


    //上次更新的时间
    long  lastUpdateTime = 0 ;

    /**
     * Receives every touch on the video frame first; its listener decides taps and whether the
     * down event is consumed.
     */
    GestureDetector gestureDetector;

    /**
     * Created lazily on the first chapter with no video URL and reused afterwards.
     */
    TipDialog tipDialog;

    //章节adapter
    ClassChapterGridItemAdpter  chapterAdapter;

    /**
     * Null until the Vitamio check succeeds and initListeners runs, which is why finish checks it
     * before removing messages.
     */
    WeakHandler<ClassPlayActivity>   handler;

    //是否已开始播放
    boolean   isStarted = false;
    //暂停标志位
    boolean   isPaused = false;

   /**
    * Set by pausePlayback to the position at the moment of pausing, -1 when nothing was paused or
    * a new chapter starts.
    */
   private long  pausedPosition = -1L;

   /**
    * Copied from pausedPosition in onStop and used by onPrepared to seek back when the player is
    * prepared again; values of 0 or less mean start from the beginning.
    */
   long savedPosition = -1L;

    //标题栏的分享按钮
    private ImageButton shareButton;

    /**
     * Built on the first share-button tap and reused, with this activity registered as its
     * listener.
     */
    private ShareDialog shareDialog;

    //当前请求的课程的信息
    ClassDetailVo   classDetail;



    /**
     * The order matters: the web views and animators (which also create the chapter adapter) must
     * exist before requestChapters fills the adapter and before togglePlayback reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_class_play);

        setTitleText("布道");
        setTitleBarStyle(true, R.color.wawo_white);

        //课程id
        classId  = getIntent().getIntExtra(EXTRA_CLASS_ID,-1);
        // Without a course id nothing is initialised or requested, so the screen stays in its
        // inflated layout state.
        if(classId  == -1) return;

        //初始化内容
        configureWebView(class_detail_slwebview);
        // Both course-content web views get identical settings; which one is shown is decided
        // later in bindClassDetailViews.
        configureWebView(start_class_slwebview);

        //初始化动画
        initAnimators();

        //加入分享按钮到标题
        setupShareButton();


        //检测 vitamio 并初始化播放器监听
         VitamioChecker.checkVitamio(this, new VitamioChecker.ICheckEvent() {
            // Player listeners and the tick handler are installed only when the check reports
            // success; otherwise the screen closes.
            @Override
            public void checkResult(boolean ok) {
                if(ok){
                    initListeners();
                }else{
                    finish();
                }
            }
        });

        // Runs independently of the Vitamio result, so the seek bar, brightness handling and touch
        // gestures are set up either way.
        initPlayer();

        //全屏模式下 顶部bar 先移出屏幕
        ViewHelper.setTranslationY(full_screen_title_bar_layout, (float) -(ViewUtils.dip2px(this, 38.0f)));
        // Reset before the first requests so the count starts from the two requests issued just
        // below.
        pendingRequestCount = 0;

        //初始化数据
        requestClassDetail();
        // Runs in parallel with the detail request; the chapter grid is filled when this response
        // arrives.
        requestChapters();

    }

    /**
     * 播放/暂停按钮
     */
    @OnClick({R.id.middle_play_button, R.id.control_play_button})
    public void togglePlayback(){
        // Three cases in order: pause if playing, resume if paused, otherwise start the selected
        // chapter, or the first one per the comment below, when the adapter has chapters. With no
        // chapters the tap does nothing.
        if(videoview.isPlaying()){
            pausePlayback();
        }else if(isPaused){
            resumePlayback();
        }else if(chapterAdapter.getCount() > 0){
            // playVideo receives the chapter's cover picture, its HD video URL and its name, which
            // becomes the full-screen title.
            ChapterVo   chapterVo = chapterAdapter.getSelectedChapter();
            //播放点击的选项 或者第一个
            playVideo(chapterVo.getVideo_pic(), chapterVo.getVideo_hd(), chapterVo.getName());
        }
    }

    /**
     * Acts only when pausePlayback set isPaused, so calling it from onResume after a fresh start
     * or a stop does nothing.
     */
    public void resumePlayback(){
        if(videoview !=   null && isPaused){
            isPaused  =false;
            videoview.start();
            middle_play_button.setVisibility(View.GONE);
            control_play_button.setImageResource(R.drawable.pause);
            vedio_progress_bar.setEnabled(true);
        }
    }


    /***
     * 初始化播放器
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPlayer(){
        // Seeking stays off until onPrepared or resumePlayback enables it, so drags before
        // playback have no position to move.
        vedio_progress_bar.setEnabled(false);

        //播放器 surfaceview
        videoview.getHolder().setFormat(PixelFormat.RGBX_8888);

        //当前屏幕的 亮度
        savedBrightness = SystemUtils.getScreenBrightness(this);
        // 获取系统最大音量
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Read from the music stream named by AUDIO_STREAM.
        maxVolume = audioManager.getStreamMaxVolume(AUDIO_STREAM);
        // 获取当前值
        currentVolume = audioManager.getStreamVolume(AUDIO_STREAM);


        //自动亮度模式下 切换到手动模式
        if (SystemUtils.getScreenBrightnessMode(this) == 1) {
            // Manual mode is needed for the window brightness changes below; the flag lets
            // onDestroy switch automatic mode back on only when this screen turned it off. A value
            // of 1 from SystemUtils is compared directly against the automatic mode.
            SystemUtils.setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, this);
            brightnessModeChanged = true;
        }

        // Tap handling for the video area: before playback starts taps are ignored; while playing
        // a tap toggles the bars; while paused a tap resumes.
        GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning false here does not stop the touch listener, which always returns true
                // itself.
                if(!isStarted) return  false;

                //如果播放器正在播放 只是 animate control
                if (videoview.isPlaying()){
                    animateControlBar();
                } else if(isPaused){
                    //video 是暂停的 继续开始
                    resumePlayback();
                }
                return  false;
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Claiming the down event only once playback has started lets the detector follow
                // the rest of the gesture; before that taps are not tracked.
                return isStarted;
            }
        };

        gestureDetector = new GestureDetector(this, onGestureListener);

        // Handles brightness dragging on the left half of the video frame, and only in full-screen
        // mode; the right half is ignored.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            //是否在调节亮度
            boolean isLightAction;
            //开始改变的时候的Y
            float startTouchYPos;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event goes to the gesture detector first, so taps work in both windowed
                // and full-screen mode.
                gestureDetector.onTouchEvent(motionEvent);

                //只有全屏时 才能滑动调节亮度
                if (!isFullScreen) {
                    // Outside full screen the event is still consumed, so parent views such as the
                    // scroll view do not take over the touch.
                    return true;
                }

                float x = motionEvent.getX();
                float y = motionEvent.getY();

                int width = view.getWidth();
                int height = view.getHeight();

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTouchYPos = y;
                        //左半边屏幕调节亮度
                        isLightAction = x < width / 2;
                        // The half is chosen once at ACTION_DOWN and kept for the whole gesture,
                        // even if the finger crosses the centre.
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isLightAction) {
                            // Positive when the finger moves up, so an upward drag brightens the
                            // screen.
                            float delY = startTouchYPos - y;
                            // One full screen height of drag changes brightness by 25 steps out of
                            // 255; for a 1080px-high view a 100px upward move gives 25 / 1080 *
                            // 100 ≈ 2.31, so brightness goes from 125 to (int) 127.31 = 127.
                            float yStep = (25f / height) * delY;
                            // Moves too small to reach one whole step break out before
                            // startTouchYPos is updated, so small movements add up until they
                            // amount to a step: about 43px on a 1080px-high view.
                            if ((int) yStep == 0) break;
                            savedBrightness = (int) (savedBrightness + yStep);
                            // Clamped to the range 9..255; 9 is 3 * 800 / 255 in integer
                            // arithmetic.
                            if (savedBrightness < (3 * maxBrightness / 255)) {
                                savedBrightness = 3 * maxBrightness / 255;
                            } else if (savedBrightness > 255) {
                                savedBrightness = 255;
                            }
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            // The window attribute takes a fraction from 0 to 1 and affects only
                            // this window, not the system setting.
                            params.screenBrightness = savedBrightness / 255.0f;
                            getWindow().setAttributes(params);

                            light_voice_layout.setVisibility(View.VISIBLE);
                            light_voice_image_view.setImageResource(R.drawable.sun);
                            // Shows the level as a whole percentage, so 127 becomes (int) (127 /
                            // 255 * 100) = 49%.
                            light_voice_text_view.setText((int) (savedBrightness / 255.0f * 100) + "%");
                        }
                        // Each applied step measures the next one from the current finger position
                        // rather than from the original touch.
                        startTouchYPos = y;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Ending or cancelling the gesture hides the overlay and clears the mode,
                        // so the next gesture decides its half again.
                        light_voice_layout.setVisibility(View.GONE);
                        isLightAction = false;
                        break;
                }
                return true;
            }
        };

        // The listener goes on the scaling frame around the video, so it sees touches whether or
        // not the view is in full screen.
        scale_frame_layout.setOnTouchListener(onTouchListener);
    }


    /**
     * 控制条的显示和隐藏动画
     */
    public void animateControlBar(){

        //设置 idle为0
        controlIdleCounter = 0;
        //查看控制条 是否移动了
        if(ViewHelper.getTranslationY(control_bar_layout) == 0.0F){
            //当前视频正在播放 且不在seek 则隐藏 control bar
            if(videoview.isPlaying() && isSeeking == false){
                //全屏时 顶部的bar 也一起隐藏
                if (scale_frame_layout.isFullScreen()) {
                    titleBarHideAnimator.start();
                }

                // Hiding happens only while playing and not seeking, so a tap on a paused video or
                // mid-drag never removes the controls; showing, in the else branch, has no such
                // condition.
                controlBarHideAnimator.start();
            }

        }else{
            //否则 动画 bar显示出来
            controlBarShowAnimator.start();
            //全屏时 顶部的title bar也会出来
            if(scale_frame_layout.isFullScreen()){
                titleBarShowAnimator.start();
            }
        }
    }


    /**
     * 播放器监听的初始化
     */
    final void initListeners() {
        //计时器 更新进度并在空闲时隐藏控制条
        handler = new WeakHandler<ClassPlayActivity>(this) {

            // Runs once per second once playback is prepared; it does nothing after the activity
            // starts finishing or for any other message type.
            @Override
            protected void handleMessage(ClassPlayActivity reference, Message msg) {
                // Without this check a tick arriving after finish would touch views of a closing
                // screen; finish also removes pending ticks.
                if(reference.isFinishing()) return;
                if(msg.what != MSG_HIDE_CONTROLS) return;

                reference.updateTimeView();
                reference.updateProgressBar();

                // Nine ticks at one second apart give about nine idle seconds before the bars are
                // hidden; the counter is reset after each hide so the next hide waits another nine
                // ticks.
                reference.controlIdleCounter++;
                //seek时不隐藏
                if (reference.controlIdleCounter >= 9 && reference.isSeeking == false) {
                    reference.controlIdleCounter = 0;
                    //只有在播放状态下且控制条显示时 才去隐藏
                    if (reference.videoview.isPlaying()
                            && ViewHelper.getTranslationY(reference.control_bar_layout) == 0f) {
                        if (reference.scale_frame_layout.isFullScreen()) {
                            reference.titleBarHideAnimator.start();
                        }
                        reference.controlBarHideAnimator.start();
                    }
                }

                // Re-posting at the end keeps the loop going for as long as the activity lives;
                // onPrepared removes any pending tick before starting so only one loop runs.
                sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 1000L);
            }
        };

        // Dragging only previews the target time; the player is moved once, when the finger lifts,
        // and only if playback has started.
        vedio_progress_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by updateProgressBar arrives with fromUser false and is ignored, so
                // the tick never triggers a seek.
                if(!fromUser) return;

                isSeeking  = true;
                controlIdleCounter = 0;

                // The target is progress percent of the duration, capped at the duration: at 37 on
                // a 600000 ms video it is 0.37 * 600000 = 222000 ms, shown in the time view as
                // formatted seconds over the total.
                long duration  = videoview.getDuration();
                //当前滑动 到的时间
                seekTargetTime = (long) ((progress / (double) 100) * duration);
                // A progress of 100 gives exactly the duration, so the cap matters only if the bar
                // can report more than 100.
                if (seekTargetTime >= duration) {
                    seekTargetTime = duration;
                }
                //更新当前视频的时间进度
                time_view.setText(formatTimeRange(seekTargetTime, duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
                // Starts the target at the current position so releasing without moving seeks back
                // to where playback already is.
                seekStartTime = videoview.getCurrentPosition();
                seekTargetTime = seekStartTime;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlIdleCounter = 0;
                if(isStarted){
                    // While isSeeking was true the tick kept showing seekTargetTime; clearing it
                    // afterwards lets the real position take over again.
                    videoview.seekTo(seekTargetTime);
                }
                isSeeking = false;
            }
        });

        // Fires after setVideoURI in playVideo, and again if the player is prepared after the
        // screen returns; it restores any saved position before starting.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //恢复之前的播放位置
                if(savedPosition > 0){
                    // savedPosition is set in onStop and cleared by playVideo, so a newly selected
                    // chapter always starts at 0.
                    videoview.seekTo(savedPosition);
                }

                //开始播放
                videoview.start();

                //直接隐藏加载图片
                temp_image_view.setVisibility(View.GONE);
                //开始按钮图片
                middle_play_button.setVisibility(View.GONE);
                //设置加载图片 全透明
                temp_image_view.setAlpha(0f);

                //缓冲和下载速度提示
                buffer_progress.setVisibility(View.VISIBLE);
                // Shown from the start of playback and hidden by the buffering-end info event, so
                // the speed text appears during the first fill.
                download_speed_text.setVisibility(View.VISIBLE);

                control_play_button.setImageResource(R.drawable.pause);

                //进入播放状态
                isStarted = true;

                vedio_progress_bar.setEnabled(true);

                //启动计时器
                handler.removeMessages(MSG_HIDE_CONTROLS);
                // Removing first guarantees a single tick loop even when the player is prepared
                // more than once.
                handler.sendEmptyMessage(MSG_HIDE_CONTROLS);
            }
        });


        // Resets the screen to its not-started state: cover image back at full opacity, centre
        // button shown, loading indicators hidden and isStarted cleared so taps and seeks stop
        // acting on the player.
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (videoview != null) {
                    videoview.stopPlayback();
                }
                isStarted = false;
                isPaused = false;
                temp_image_view.setAlpha(1.0f);
                middle_play_button.setVisibility(View.VISIBLE);
                temp_image_view.setVisibility(View.VISIBLE);
                buffer_progress.setVisibility(View.GONE);
                download_speed_text.setVisibility(View.GONE);
                control_play_button.setImageResource(R.drawable.pause_play_button);
                // The result is returned as false to the player; the UI reset above has already
                // been done here.
                return  false;
            }
        });

        // Performs the same reset as the error listener, so after the last frame a tap on the play
        // button starts the selected chapter from the beginning.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (videoview != null) {
                    videoview.stopPlayback();
                    isStarted = false;
                    isPaused = false;
                    temp_image_view.setAlpha(1.0f);
                    middle_play_button.setVisibility(View.VISIBLE);
                    temp_image_view.setVisibility(View.VISIBLE);
                    buffer_progress.setVisibility(View.GONE);
                    download_speed_text.setVisibility(View.GONE);
                    control_play_button.setImageResource(R.drawable.pause_play_button);
                }
            }
        });
        // Pauses on buffering start and restarts on buffering end, and shows the download rate
        // reported in extra while loading; every info event is reported as handled.
        videoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Only a playing video is paused, so a buffer event during a user pause
                        // does not change the pause state.
                        if (videoview.isPlaying()) {
                            //缓冲开始 暂停播放
                            videoview.pause();
                            buffer_progress.setVisibility(View.VISIBLE);
                            download_speed_text.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        //缓冲结束 继续播放
                        videoview.start();
                        temp_image_view.setVisibility(View.GONE);
                        buffer_progress.setVisibility(View.GONE);
                        download_speed_text.setVisibility(View.GONE);
                        break;
                    case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                        //显示网速
                        download_speed_text.setText(extra + " kb/s");
                        break;
                }
                // The buffering-end case starts the player without checking isPaused.
                return true;
            }
        });

    }



    //格式化要播放的时间
    private  String formatTimeRange(long  start,  long end){

        // Both values are milliseconds and are divided down to whole seconds before formatting, so
        // 222500 ms over 600000 ms formats as 222 s over 600 s.
        return DateTimeTool.formatDuration(start / 1000)+ "/" + DateTimeTool.formatDuration(end / 1000);
    }

    /**
     * 更新时间显示
     */
    public void updateTimeView(){
        // Updates only while playing; during a drag it shows the drag target instead of the real
        // position so the label does not jump back each second.
        if(videoview.isPlaying()){
            //总时长
            long duration  = videoview.getDuration();
            if(isSeeking){
                //当前正在seek 的动作
                time_view.setText(formatTimeRange(seekTargetTime, duration));
            }else{
                long position = videoview.getCurrentPosition();

                // Negative positions are skipped, leaving the previous text in place.
                if(position >= 0){
                    time_view.setText(formatTimeRange(position, duration));
                }
            }
        }

    }

    /**
     * Converts milliseconds to a whole percentage for the bar: 150000 ms of 600000 ms gives 25.
     * While seeking the bar keeps the target so the thumb stays under the finger.
     */
    public  void  updateProgressBar(){
        if(videoview.isPlaying()){
            long  duration  = videoview.getDuration();
            //如果正在seek的 话 直接 使用 seekTargetTime

            if(isSeeking){
                // The division is done in double so the ratio keeps its fraction before scaling by
                // 100 and truncating to int.
                double  percent = ((double)(seekTargetTime /(double)duration) * 100);
                vedio_progress_bar.setProgress((int)percent);

            }else{
                long position = videoview.getCurrentPosition();

                if(position >= 0){
                    double  percent = ((double)(position /(double)duration) * 100);
                    vedio_progress_bar.setProgress((int)percent);
                }
            }
        }
    }

    /**
     * Only a playing video is paused, so lifecycle calls from onPause are harmless when nothing is
     * playing.
     */
    public  void pausePlayback(){

        if(videoview.isPlaying()){
            //停止播放状态
            isPaused = true;
            // Captured before pausing; onStop copies it into savedPosition, which onPrepared uses
            // if the player has to be prepared again.
            pausedPosition = videoview.getCurrentPosition();


            videoview.pause();
            middle_play_button.setVisibility(View.VISIBLE);
            control_play_button.setImageResource(R.drawable.pause_play_button);
            vedio_progress_bar.setEnabled(false);
        }

    }


    @OnClick(R.id.teacher_layout)
    public  void  openTeacherDetail(){
        // Needs a loaded course with at least one teacher; only the first teacher is ever opened.
        if(classDetail == null || classDetail.getTeacher() == null || classDetail.getTeacher().isEmpty()) return;

        // The teacher screen receives the user id and name under the keys below; a teacher without
        // user info is skipped.
        TeacherVo teacherVo = classDetail.getTeacher().get(0);

        if(teacherVo.getUserInfo() == null) return;
        Intent intent  = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra("TAG_TEACHER_ID" ,teacherVo.getUserInfo().getId() );
        intent.putExtra("TAG_TEACHER_NAME" ,teacherVo.getUserInfo().getName() );
        activity.startActivity(intent);

    }


    @Override
    public  void finish(){
        //移除通知
        if(handler != null){
            // Stops the tick loop before the activity goes away so no more view updates are
            // scheduled.
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }
        //停止播放
        if(videoview !=  null){
            // Playback is stopped here as well, so closing by any route, including a failed
            // Vitamio check, releases the video.
            videoview.stopPlayback();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        //恢复自动亮度模式
        if (brightnessModeChanged) {
            // Puts automatic brightness back only when initPlayer switched it off, leaving a
            // user's manual setting untouched.
            SystemUtils.setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, this);
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Pausing here is what records pausedPosition, which onStop and onResume rely on.
        pausePlayback();
        super.onPause();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }
    @Override
    protected  void onRestart(){
        super.onRestart();
    }

    /**
     * Done after super so the activity is fully stopped before the position is carried over.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Carries the pause position over so that, if the player has to prepare again, onPrepared
        // seeks back to it.
        savedPosition =  pausedPosition;
        // Shows the current cover image behind the video so the frame is not blank when the screen
        // returns.
        videoview.setBackgroundDrawable(temp_image_view.getDrawable());
    }

    /**
     * Resumes only a paused video; a video that never started stays stopped.
     */
    @Override
    protected void onResume() {
        resumePlayback();
        super.onResume();
    }



    /**
     * In full screen Back first leaves full screen and restores portrait; only a second Back
     * leaves the screen.
     */
    @Override
    public  void onBackPressed(){
        if(isFullScreen){
            toggleFullScreen();
        }else{
            super.onBackPressed();
        }
    }

    @OnClick(R.id.back_button)
    public  void onBackClick(){
        onBackPressed();
    }


    /**
     * Always enables the swipe gesture regardless of the base class result.
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        super. isSwipeGestureEnabled();
        return  true;
    }

    /**
     * Reacts to three broadcast flags; each branch checks that the course is loaded before
     * changing anything.
     */
    @Override
    protected  void dispatchDataChange(Intent intent){
        super.dispatchDataChange(intent);

        // Flag values compared below: login change, comment count change and product purchase.
        String  flag = intent.getStringExtra("APP_DATA_CHANGE_KEY");

        //app的登陆状态已经改变 刷新页面设置
        if( StringUtils.equals(flag, "LOGIN_STATUE_CHANGE") &&  classDetail != null){
            //登陆事件 先去请求当前的收藏状态
            if(getCurrentUser() != null){
                // The counter is reset before re-requesting the favorite state for the newly
                // signed-in user.
                pendingRequestCount = 0;
                //请求收藏状态
                requestFavoriteStatus();

            }else{
                //否则未收藏
                favoriteStatus = 0;
                updateFavoriteIcon();
            }
        }

        if(StringUtils.equals(flag, "COMMENT_COUNT_CHANGE")){
            if( classDetail == null ||classDetail.getProduct() == null) return;

            int   commentCount  = intent.getIntExtra("CURRENT_COMMENT_COUNT", 0);
            int   tagId  = intent.getIntExtra("TAG_ID", -1);
            // Updates are applied only when the broadcast's TAG_ID is set and matches this
            // course's id; a missing id arrives as -1 and is ignored.
            if(-1 == tagId || tagId != classDetail.getId()) return;

            classDetail.getProduct().setComment_count(commentCount);

            comment_count_number.setText(""  + classDetail.getProduct().getComment_count());
        }

        /**
         * 用户购买了课程
         */
        if( StringUtils.equals(flag, "USER_BUY_PRODUCT_SUCCESS")
                &&   classDetail  != null  ){

            if(classDetail.getProduct()  == null) return;
            int[]  ids  = intent.getIntArrayExtra("USER_BUY_PRODUCT_SUCCESS_IDS");

            if(ids == null || ids.length <= 0 ) return;

            //判断是否修改自己的内容
            for(int  id :  ids){
                // Status 2 is the value that updatePriceAndButton and playVideo treat as
                // purchased, so setting it here makes the chapters playable without reloading.
                if(classDetail.getProduct().getId()  == id){
                    // 当前用户已经购买
                    add_car_button.setText("已购买");
                    //修改当前的 status 状态
                    classDetail.setUserOrderProductStatus(2);
                    add_car_button.setEnabled(false);
                    return;
                }

            }
        }
    }



    //播放相关章节
    public  boolean playVideo(String url , String videoUrl , String title){

        //必须已经购买了 此课程
        if(classDetail.getProduct() != null && classDetail.getProduct().getPrice().doubleValue() > 0 &&  classDetail.getUserOrderProductStatus()  !=  2){
            // Paid courses play only once bought (status 2); free courses and courses without a
            // product always play. The method expects classDetail to be loaded.
            activity.showToast("你还未购买该课程，请点击购买");
            return  false;
        }

        //播放
        temp_image_view.setVisibility(View.VISIBLE);

        ImageDisplayTools.display(url, temp_image_view);
        // The cover is shown before checking the URL, so a chapter without a video still changes
        // the preview image.
        if (StringUtils.isBlank(videoUrl)) {
            if (tipDialog == null) {
                tipDialog = new TipDialog(activity);
            }

            tipDialog.showMessage("对不起，没有视频路径");
            return false;
        }

        full_title_title_textview.setText(title);

        //新章节从头开始播放
        savedPosition = -1L;
        pausedPosition = -1L;

        videoview.setBackgroundColor(Color.BLACK);

       // Playback goes through the URI resolved by VideoCashFileUtil rather than the raw URL;
       // onPrepared then starts the video.
       Uri uri = VideoCashFileUtil.resolveVideoUri(activity, videoUrl, false);
       videoview.setVideoURI(uri);
       videoview.requestFocus();

        //隐藏中心播放按钮
       middle_play_button.setVisibility(View.GONE);
       buffer_progress.setVisibility(View.VISIBLE);

        vedio_progress_bar.setEnabled(true);
        return  true;
    }

    /**
     *
     * 模式全屏切换
     */
    @OnClick(R.id.full_screen_button)
    public   void  toggleFullScreen(){
        //控制条空闲动作 重置
        controlIdleCounter = 0;

        //当前不是全屏 进入全屏模式
        if(isFullScreen == false){
            // Entering full screen puts the title bar at 0 immediately rather than animating it,
            // forces landscape, hides the app title bar and the buy layout.
            full_screen_button.setImageResource(R.drawable.exit_fullscreen);
           ViewHelper.setTranslationY(full_screen_title_bar_layout, 0);
            //进一步设置全屏模式
            ViewUtils.setWindowFullScreen(activity, true);
            //全屏模式  设置视频窗口 平铺
            scale_frame_layout.setFullScreen(true);
            //强制横屏
           activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //标志位 设置全屏状态
            isFullScreen = true;
            setTitleBarVisible(false);
            buy_class_layout.setVisibility(View.GONE);

        }else{
            //否则 必须退出全屏模式
            //设置视频窗口 适应父窗口
            scale_frame_layout.setFullScreen(false);
            //设置全屏按钮图标
            full_screen_button.setImageResource(R.drawable.full_screen);
            //退出全屏模式
           ViewUtils.setWindowFullScreen(activity, false);

            // Leaving full screen forces portrait, not the sensor orientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //标志位 设置为false;
            isFullScreen = false;
            setTitleBarVisible(true);
            // The full-screen title bar is animated off only if it is currently shown; if the idle
            // tick already hid it no animation runs.
            if(ViewHelper.getTranslationY(full_screen_title_bar_layout)  == 0F){
                titleBarHideAnimator.start();
            }

            buy_class_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 绑定课程信息到数据UI的方法
     *
     */
    final  void bindClassDetailViews(){
        // Price and buy button are set first because they do not depend on the product-missing
        // branch below.
        ProductVo productVo  = this.classDetail.getProduct();

        // 更新价格
        updatePriceAndButton(classDetail);

        // Without a product every text is cleared and counts show 0, but the teacher section below
        // is still filled.
        if(productVo == null){
            class_name.setText("");
            class_desc_content.setText("");
            class_desc_time.setText("");

            class_like_number_text.setText("0");
            comment_count_number.setText("0");


        }else{

            //设置内容

            class_name.setText(productVo.getName());

            //属性72 简要介绍
            ServerPropertiesVo  introduceVo  = productVo.findPropertiesById(72);
            if(introduceVo == null){
                class_desc_content.setText("");
            }else{
                class_desc_content.setText(introduceVo.getValue());
            }

            //属性64 课程类型 1 为线下课 其余为线上课
            ServerPropertiesVo  classTypeVo  = productVo.findPropertiesById(64);
            // Any value other than "1" means an online course, which shows the chapter grid; a
            // missing property or "1" means offline, which shows the two HTML sections instead.
            if(classTypeVo  != null && !StringUtils.equals(classTypeVo.getValue(), "1" )){
                //线上课 显示章节列表
                class_detail_web_layout.setVisibility(View.GONE);
                start_class_layout.setVisibility(View.GONE);
                charpter_layout.setVisibility(View.VISIBLE);

                a_class_type.setText("课程方式："+ "线上课");

            } else{

                class_detail_web_layout.setVisibility(View.VISIBLE);
                start_class_layout.setVisibility(View.VISIBLE);
                a_class_type.setText("课程方式："+ "线下课");

                charpter_layout.setVisibility(View.GONE);
                // The product description fills the detail web view; property 80 fills the second
                // one, empty when absent.
                loadHtmlContent(classDetail.getProduct().getDesc(), class_detail_slwebview);

                //属性80 开课内容
                ServerPropertiesVo  classDetailVo  = productVo.findPropertiesById(80);

                if(classDetailVo  == null){
                    loadHtmlContent("", start_class_slwebview);
                }else{
                    loadHtmlContent(classDetailVo.getValue(), start_class_slwebview);
                }

            }




            List<TagVo>  tagVos  = classDetail.getCategorise();
            if(tagVos == null ||  tagVos.isEmpty()){
                c_class_categroy.setText("课程类别：" );
            }else{
                c_class_categroy.setText("课程类别：" + tagVos.get(0).getName());
            }

            // The headcount shown is the product's pay total.
            a_class_people_num.setText("人数规模：" + classDetail.getProduct().getPay_total() + "人");

            comment_count_number.setText("" + classDetail.getProduct().getComment_count());
            class_like_number_text.setText("" +  classDetail.getFavoriteNum());

        }

        List<TeacherVo>  teacherVos  = classDetail.getTeacher();


        // Requires a first teacher with user info; otherwise the teacher texts are cleared, the
        // description shows "0" and the default avatar is used.
        if(teacherVos == null ||  teacherVos.isEmpty() || teacherVos.get(0).getUserInfo() == null ){
            teacher_name.setText("");
            teacher_tags.setText("");
            // This branch writes "0" into the description field, unlike the empty strings used for
            // the other fields.
            teacher_desc.setText("0");
            a_class_teacher.setText("导师：");
            teacher_image.setImageResource(R.drawable.defalt_header_icon);

        }else{
            TeacherVo  teacherVo  = teacherVos.get(0);
            teacher_name.setText(teacherVo.getUserInfo().getName());

            a_class_teacher.setText("导师："+teacherVo.getUserInfo().getName());
            //老师标签
            ServerPropertiesVo  tagVosProp  = teacherVo.getUserInfo().findPropertiesById(24);
            if(tagVosProp == null){
                teacher_tags.setText("");
            }else{
                teacher_tags.setText(tagVosProp.getValue());
            }
            //老师简介
            ServerPropertiesVo  teachDescProps  = teacherVo.getUserInfo().findPropertiesById(17);
            if(teachDescProps == null){
                teacher_desc.setText("");
            }else{
                teacher_desc.setText(teachDescProps.getValue());
            }

            ImageDisplayTools.displayWithPlaceholder(teacherVo.getUserInfo().getBig_pic(), teacher_image,
                    R.drawable.defalt_header_icon);
        }

    }

    /**
     * 把html内容包上头尾后加载到webview
     * @param content
     * @param webView
     */
    private void loadHtmlContent(String content  ,SlWebView webView){

        // Wraps the content between two asset snippets, the start and end files, so each web view
        // gets a full document; blank content produces just the wrapper.
        StringBuilder builder = new StringBuilder(AessetTools.readAssetFile(activity, "info_html_start.txt"));
        if(StringUtils.isBlank(content)){
            builder.append("");
        }else{
            builder.append(content);
        }
        builder.append(AessetTools.readAssetFile(activity, "info_html_end.txt"));
        // Passing null as the encoding leaves the charset to the MIME type string given here.
        webView.loadData(builder.toString(), "text/html; charset=UTF-8", null);
    }




    /**
     * Wide viewport, overview mode and single-column layout make server HTML fit the screen width;
     * zoom is supported but its built-in controls are off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(SlWebView webView){

        WebSettings  webSettings  = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // A plain WebViewClient makes link navigation load inside the web view rather than in an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
    }



    /**
     * 初始化animators
     */
    private  void  initAnimators(){

        //设置顶部 title bar 的动画
        titleBarShowAnimator = ObjectAnimator.ofFloat(full_screen_title_bar_layout, "translationY", 0);
        titleBarShowAnimator.setDuration(300);
        titleBarShowAnimator.setInterpolator(new AccelerateInterpolator());

        // All four animators run 300 ms with acceleration; the hide targets are 38dp up for the
        // title bar and 48dp down for the control bar, and the show targets are 0.
        titleBarHideAnimator  = ObjectAnimator.ofFloat(full_screen_title_bar_layout, "translationY",
                (float) -(ViewUtils.dip2px(this, 38)));
        titleBarHideAnimator.setDuration(300);
        titleBarHideAnimator.setInterpolator( new AccelerateInterpolator());

        //设置底部控制bar 的动画
        controlBarShowAnimator =  ObjectAnimator.ofFloat(control_bar_layout, "translationY",  0);
        controlBarShowAnimator.setDuration(300);
        controlBarShowAnimator.setInterpolator( new AccelerateInterpolator());

        controlBarHideAnimator =  ObjectAnimator.ofFloat(control_bar_layout, "translationY",  (float) (ViewUtils.dip2px(this, 48)));
        controlBarHideAnimator.setDuration(300);
        controlBarHideAnimator.setInterpolator( new AccelerateInterpolator());

        // The chapter adapter is created here, so requestChapters and togglePlayback depend on
        // initAnimators having run first; the adapter is also the grid's click listener.
        chapterAdapter  = new ClassChapterGridItemAdpter(activity);
        charpter_grid_view.setAdapter(chapterAdapter);
        charpter_grid_view.setOnItemClickListener(chapterAdapter);

    }

    /**
     * 进行课程的请求
     */
     final void  requestClassDetail(){
        // Each request adds one to the counter and its success path takes one away.
        pendingRequestCount++;

        final IdAndSid   idAndSid  = new IdAndSid(classId, CashTools.getInstance(this).getSid());

        // Posts the course id and session id; the loading dialog is shown after the call returns
        // and dismissed in either callback.
        HttpUtil.getInstance().postJson(true,
                activity,
                "http://api.course.example:8082/center/api/rest/content/getCurriculumById?source=android",
                idAndSid,
                new IWawoCallback<ClassDetailVo>() {
            @Override
            public void onSuccess(ClassDetailVo responseObject) {
                dismissLoadingDialog();
                pendingRequestCount--;
                // Everything after this point needs the loaded course: binding the views, then the
                // three follow-up requests.
                classDetail = responseObject;
                bindClassDetailViews();


                // The related-course, comment and favorite requests are issued together, so their
                // responses can arrive in any order.
                loadRelatedClasses();
                loadComments();
                requestFavoriteStatus();

            }

            @Override
            public void onFailure(String message) {
                // Without course details the screen cannot work, so a failure shows the message
                // and closes the activity.
                activity.showToast(message);
                dismissLoadingDialog();
                activity.finish();
            }
        });
        // The dialog is given a null request handle.
        showLoadingDialog("加载中...", (RequestHandle)null);
    }

    /**
     * 加载章节信息列表
     */
    final  void requestChapters(){
        // Requests the chapter list for this course; on success the adapter gets the list and
        // redraws.
        pendingRequestCount++;

        final GetChapterByCurriculumIdVo   getChapterByCurriculumId  = new GetChapterByCurriculumIdVo(classId, CashTools.getInstance(activity).getSid());
        HttpUtil.getInstance().postJson(true, activity,
                "http://api.course.example:8082/center/api/rest/content/getChapterByCurriculumId?source=android",
                getChapterByCurriculumId,
                new IWawoCallback<List<ChapterVo>>() {
            @Override
            public void onSuccess(List<ChapterVo> responseObject) {
                pendingRequestCount--;
                // The list is handed to the adapter as received.
                chapterAdapter.setItems(responseObject);
                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
               activity.showToast(message);
            }
        });
    }

    /**
     * Free (price 0 or less) or product-less courses show ￥0.0 and keep the button disabled; paid
     * courses show Buy or Purchased depending on status 2.
     */
    private void updatePriceAndButton(ClassDetailVo classDetailVoParam){
        ProductVo  product  = classDetailVoParam.getProduct();
        //如果没有 内容
        if(product == null){
            price_text.setText("￥0.0");
            add_car_button.setEnabled(false);
        } else if(product.getPrice().doubleValue() <= 0){
            price_text.setText("￥0.0");
            add_car_button.setEnabled(false);

        }else{
            // The price is rounded to two decimals half-down and then shown as a double, so 19.995
            // shows as 19.99 while 20.00 shows as 20.0.
            price_text.setText("￥" + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
            if(classDetailVoParam.getUserOrderProductStatus() == 2){
                add_car_button.setText("已购买");
                add_car_button.setEnabled(false);
            }else{
                add_car_button.setText("购买");
                add_car_button.setEnabled(true);
            }

            //线下课 开课时间已过则不能购买
            ServerPropertiesVo  tpu  = product.findPropertiesById(64);
            // For offline courses, meaning property 64 is missing or "1", a start time in the past
            // disables buying and labels the button expired, even after the purchased label was
            // set above.
            if(tpu == null || StringUtils.equals(tpu.getValue(), "1")){
                long   startTime  =  product.getStart_time();
                if(System.currentTimeMillis() >  startTime){
                    add_car_button.setEnabled(false);
                    add_car_button.setText("已过期");
                }
            }
        }
    }


    /**
     * 相关课程列表
     */
    final void loadRelatedClasses(){
        // No course or no tags hides the related section without issuing a request.
        if(classDetail == null ){
            about_class_layout.setVisibility(View.GONE);
            return;
        }

        List<TagVo>  tagVos  = classDetail.getTag();
        if(tagVos == null || tagVos.isEmpty()){
            about_class_layout.setVisibility(View.GONE);
            return;
        }

        // Asks for page 1 with five courses under the course's first tag only.
        pendingRequestCount++;


        final GetCurriculumByTagIdVo  getCurriculumByTagIdVo  =  new GetCurriculumByTagIdVo();
        getCurriculumByTagIdVo .setPage(1);
        getCurriculumByTagIdVo .setItemcount(5);
        getCurriculumByTagIdVo .setSid(CashTools.getInstance(activity).getSid());
        // The first tag is the only tag sent in the request.
        getCurriculumByTagIdVo .getTag_id().add(tagVos.get(0).getId());

        HttpUtil.getInstance().postJson(true,
                activity,
                "http://api.course.example:8082/center/api/rest/content/getCurriculumList?source=android",
                getCurriculumByTagIdVo,
                new IWawoCallback<List<ClassDetailVo>>() {
            @Override
            public void onSuccess(List<ClassDetailVo> responseObject) {
                dismissLoadingDialog();

                if(responseObject == null || responseObject.isEmpty()) {
                    about_class_layout.setVisibility(View.GONE);
                    return;
                }

                //排除掉 当前课程
                Iterator<ClassDetailVo>  classDetailVoIterator  = responseObject.iterator();

                while (classDetailVoIterator.hasNext()){
                    ClassDetailVo  classDetailVo= classDetailVoIterator.next();
                    // Drops entries without a product and the entry whose product id equals
                    // classId, so the current course is not listed among its own related courses.
                    if(classDetailVo.getProduct() == null || classDetailVo.getProduct().getId()  == classId){
                        classDetailVoIterator.remove();
                    }
                }


                if(responseObject.isEmpty()){
                    about_class_layout.setVisibility(View.GONE);
                    return;
                }

                //从中间开始 可以左右循环滑动
                int   singleItemCout = 1073741823 / responseObject.size();
                int middlePosition  = singleItemCout * responseObject.size() / 2;

                ClassPlayItemAapter aboutClassAdapter = new ClassPlayItemAapter(responseObject);

                about_class_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                about_class_list.setAdapter(aboutClassAdapter);
                // Starting near the middle of the huge range leaves room to scroll both left and
                // right.
                about_class_list.scrollToPosition(middlePosition);

                // The counter is decremented only when the list is actually shown; the empty cases
                // above return first.
                pendingRequestCount--;

            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                activity.showToast(message);
            }
        });
    }

    /**
     * 加载课程的评论
     */
    final  void loadComments(){
        // Asks for one comment of this course and shows that comment's like count in the like
        // counter; no comment leaves the text unchanged.
        final GetCommentsVo  getCommentsVo = new GetCommentsVo();
        getCommentsVo.setPage(1);
        // A single item is enough because only the first entry is read.
        getCommentsVo.setItemcount(1);
        getCommentsVo.setRes_id(classId);
        getCommentsVo.setType2(14);
        getCommentsVo.setRes_type("1");

        HttpUtil.getInstance().postJson(false,
                activity,
                "http://api.course.example:8082/center/api/rest/content/getComment?source=android",
                getCommentsVo,
                new IWawoCallback<CommentListInfoVo>() {
            @Override
            public void onSuccess(CommentListInfoVo responseObject) {
                // A response with an empty list keeps whatever count is already shown.
                if (responseObject != null && !responseObject.getList().isEmpty())
                    zan_number_text.setText(responseObject.getList().get(0).getLike_count() + "");
            }

            @Override
            public void onFailure(String message) {
                zan_number_text.setText("0");
                activity.showToast(message);
            }
        });
    }


    /**
     * A signed-out user is sent to login without restarting the main screen; a signed-in user adds
     * a favorite only when the status is 0.
     */
    @OnClick(R.id.like_layout)
    public void lickLayoutClick(View view){
        if(getCurrentUser() == null){
            Intent  intent  = new Intent(activity, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            startActivity(intent);
        }else{
            // Status 0 means not favorited; any other value shows the already-favorited message
            // instead of sending a request.
            if(favoriteStatus == 0){
                //添加收藏
                addFavorite();

            }else{
                showToast("已收藏，在我的收藏中可删除");
            }
        }
    }

    /**
     *添加收藏
     */
    private void addFavorite(){
        // Needs a loaded course with a product; the favorite request sends the course id, name and
        // type.
        if( classDetail == null ||  classDetail.getProduct() == null ){
            return;
        }

        final FavoriteVo   favoriteVo  = new FavoriteVo();
        favoriteVo.setSid(CashTools.getInstance(this).getSid());
        favoriteVo.setType("1");
        favoriteVo.setRes_id(classDetail.getId());
        favoriteVo.setRes_name(classDetail.getName());
        favoriteVo.setRes_type(classDetail.getType());

        HttpUtil.getInstance().postJson(true,
                activity,
                "http://api.course.example:8082/center/api/rest/user/favorite?source=android",
                favoriteVo,
                new IWawoCallback<Object>() {
            @Override
            public void onSuccess(Object responseObject) {
                dismissLoadingDialog();
                // The status becomes 1 locally without asking the server again, and the icon
                // switches to the filled version.
                favoriteStatus = 1;
                updateFavoriteIcon();
                activity.showToast("收藏成功");

            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                activity.showToast(message);

            }
        });
        showLoadingDialog("收藏中...", (RequestHandle)null);
    }


    /**
     * 更新收藏按钮
     */
    final void updateFavoriteIcon(){
        // Status 0 selects the grey icon; every other value selects the yellow one.
        if(favoriteStatus == 0){
            class_like_status_image.setImageResource(R.drawable.ico_news_like_gray);
        }else{
            class_like_status_image.setImageResource(R.drawable.ico_video_like_yellow);
        }
    }

    /**
     * 获取登陆用户的收藏状态
     * @return
     */
    final RequestHandle requestFavoriteStatus(){
        // Asks for the favorite state of this one course and stores is_star from the first
        // returned entry; an empty response leaves the status unchanged. classDetail must already
        // be loaded.
        pendingRequestCount++;

        final GetFavoriteStatusVo getFavoriteStatus = new GetFavoriteStatusVo();
        getFavoriteStatus.setSid(CashTools.getInstance(this).getSid());
        getFavoriteStatus.setRes_type(classDetail.getType());
        getFavoriteStatus.getRes_id().add((classDetail.getId()));

        return HttpUtil.getInstance().postJson(true, activity,
                "http://api.course.example:8082/center/api/rest/user/getfavoritestatus?source=android",
                getFavoriteStatus,
                new IWawoCallback<List<FavoriteVo>>() {
            @Override
            public void onSuccess(List<FavoriteVo> responseObject) {
                pendingRequestCount--;

                if(responseObject == null ||  responseObject.isEmpty())  return;
                FavoriteVo  favoriteVo  = responseObject.get(0);
                // The server value is stored as-is, so any non-zero value counts as favorited in
                // updateFavoriteIcon and the like click handler.
                favoriteStatus = favoriteVo.getIs_star();
                updateFavoriteIcon();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    /**
     * 设置 share button
     */
    private  void setupShareButton(){
        // The button gets a fixed id and is placed at the right of the title bar.
        shareButton = new ImageButton(activity);
        shareButton.setId(1001);
        shareButton.setBackgroundResource(R.drawable.y_button_selector);
        shareButton.setScaleType(ImageView.ScaleType.FIT_XY);
        shareButton.setImageResource(R.drawable.ico_top_share_yellow);
        int  padding  = ViewUtils.dip2px(activity, 12);
        shareButton.setPadding(padding,padding, padding, padding);


        // A 48dp square with 12dp padding on every side leaves a 24dp area for the icon.
        int   buttonSize  = ViewUtils.dip2px(activity, 48);
        RelativeLayout.LayoutParams   titleParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        shareButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(view);
            }
        });

        addTitleRightView(shareButton, titleParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to finish shares done
        // through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports the share result with a toast for success, error and cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            activity.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            activity.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            activity.showToast("取消分享");
        }
    };


        /**
         * The dialog and its listener are built once and reused on later taps.
         */
        private void showShareDialog(View view) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            shareDialog.setListener(this);
        }
        shareDialog.show();
    }

    /**
     * Needs a loaded course with a product; the share text comes from property 72, falls back to
     * the title when that value is blank, stays empty when the property is missing, and is cut to
     * 100 characters.
     */
    @Override
    public   void  onShare(SHARE_MEDIA  shareMedia){
        if( classDetail == null || classDetail.getProduct() == null) return;

        String  title  = classDetail.getName();
        String   content = "";
        String   imageUrl  = classDetail.getProduct().getSm_pic_url();

        ServerPropertiesVo serverPropertiesVo  = classDetail.getProduct().findPropertiesById(72);
        if(serverPropertiesVo != null){
            if(StringUtils.isBlank(serverPropertiesVo.getValue()))
                content = title;
            else
                content = serverPropertiesVo.getValue();
        }

        //截取
        if(content.length() > 100) content =content.substring(0, 100);

        // The shared link is built from the course id.
        String   targetUrl = "http://www.course.example/video/" + classId +".htm";

        // Sina Weibo gets the title and link as plain text with the image; every other platform
        // gets separate text, title, link and image.
        if(shareMedia == SHARE_MEDIA.SINA){
            new  ShareAction(this)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener)
                    .withText( title + "," +  targetUrl)
                    .withMedia(new UMImage(activity, imageUrl)).share();
        }else{
            new  ShareAction(this)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener)
                    .withText( content)
                    .withTitle(title)
                    .withTargetUrl(targetUrl)
                    .withMedia(new UMImage(activity, imageUrl)).share();
        }
    }

    /**
     * Requires login like the other actions; a signed-in user sends a like request.
     */
    @OnClick(R.id.zan_layout)
    public  void zanLayoutOnClick(View view){
        if(getCurrentUser() == null){
            Intent  intent  = new Intent(activity, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            startActivity(intent);
        }else{
           likeClass();
        }
    }

    private  void  likeClass(){
        if( classDetail == null ||  classDetail.getProduct() == null ){
            return;
        }

        final ZanVo zanVo = new ZanVo();
        zanVo.setSid(CashTools.getInstance(this).getSid());
        // The like targets the product id, not the course id.
        zanVo.setRes_id(classDetail.getProduct().getId());
        zanVo.setRes_type("1");

        HttpUtil.getInstance().postJson(true,
                activity,
                "http://api.course.example:8082/center/api/rest/user/like?source=android",
                zanVo,
                new IWawoCallback<ZanVo>() {
            @Override
            public void onSuccess(ZanVo responseObject) {
                dismissLoadingDialog();
                // The counter shows the total like count returned by the server, not a locally
                // incremented value.
                zan_number_text.setText(""  + responseObject.getAll_count());
                activity.showToast("点赞成功");
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                activity.showToast(message);

            }
        });
        showLoadingDialog("点赞...", (RequestHandle)null);
    }

    /**
     * 评论事件
     */

    @OnClick(R.id.comment_count_layout)
    public void commentOnClick(View view){
        // Signed-in users open the comment list for this course id; the same id comes back as
        // TAG_ID in the comment-count broadcast. classDetail must be loaded here.
        if(getCurrentUser() == null){
            Intent  intent  = new Intent(activity, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, CommentsListActivity.class);
            intent.putExtra("TAG_ID", classDetail.getId());
            startActivity(intent);
        }
    }



    /**
     * Signed-out users go to login first; signed-in users add the course's product to the cart.
     */
    @OnClick(R.id.add_car_button)
    public  void    onAddCartClick(){
        if(getCurrentUser() == null){
            Intent  intent  = new Intent(activity, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            startActivity(intent);
        }else{
            addToCart();
        }
    }

    /**
     * 添加到购物车
     *
     */
    private  void   addToCart(){
        // Nothing is sent until the course and its product are loaded.
        if(  classDetail == null || classDetail.getProduct() == null ){
            return;
        }

        final CartAddCartVo cartAddCartVo = new CartAddCartVo();
        cartAddCartVo.setSid(CashTools.getInstance(this).getSid());
        // The cart receives the product id together with the session id.
        cartAddCartVo.setId(classDetail.getProduct().getId());

        HttpUtil.getInstance().postJson(true,
                activity,
                "http://api.course.example:8082/center/api/rest/cart/addCart?source=android",
                cartAddCartVo,
                new IWawoCallback<Object>() {
            @Override
            public void onSuccess(Object responseObject) {
                dismissLoadingDialog();
                activity.showToast("加入购物车成功");
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                activity.showToast(message);

            }
        });
        showLoadingDialog("加入购物车...", (RequestHandle)null);

    }

    /**
     * Related-course adapter whose positions wrap around the given list, so the row scrolls
     * without end; the list is the filtered response and must not be empty.
     */
    class  ClassPlayItemAapter extends RecyclerView.Adapter{

        /**
         * The list is never changed after construction; bindItem reads it by position modulo its
         * size.
         */
        private List<ClassDetailVo>  items ;

        /**
         * Holds the list passed in without making a copy.
         */
        public  ClassPlayItemAapter(List<ClassDetailVo> items){
            this.items  =  items;

        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item uses one layout, so viewType is passed along but not used.
            return newViewHolder(parent, viewType);
        }

        public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.class_paly_about_class_item,
                    parent,
                    false));
        }


        /**
         * Caches the root view, the cover image and the title for each related-course row.
         */
        class MyViewHolder  extends  RecyclerView.ViewHolder{

            /**
             * View Holder
             *
             */
            View  rootView;
            FixBorderImageView coverImage;
            TextView titleText;

            public  MyViewHolder(View itemView){
                super(itemView);
                this.rootView  = itemView;
                coverImage = (FixBorderImageView) itemView.findViewById(R.id.scale_image_view);
                // Fixes the cover to a 16:9 shape.
                coverImage .setRatio(16, 9);
                titleText = (TextView)  itemView.findViewById(R.id.title_text);

            }

        }

        /**
         * The cast is valid because onCreateViewHolder only ever creates MyViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ClassPlayItemAapter.MyViewHolder)  holder, position);
        }

        public  void bindItem( MyViewHolder  holder ,  int  paramInt){
            // Maps the virtual position into the real list: with 4 courses, position 536870913
            // shows course 536870913 % 4 = 1.
            final ClassDetailVo  classDetailVo  = items.get(paramInt % items.size());
            ProductVo productVo = classDetailVo.getProduct();
            if(productVo != null){
                ImageDisplayTools.display(productVo.getBig_pic_url(), holder.coverImage);
            }else{
                holder.coverImage.setImageResource(R.drawable.defalt_header_icon);
            }
            holder.titleText.setText(classDetailVo.getProduct().getName());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a related course opens a new instance of this screen for that course
                    // id.
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    intent.putExtra(EXTRA_CLASS_ID, classDetailVo.getId());
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {

            // Reports the largest int so the RecyclerView never reaches an end; bindItem wraps
            // each position back onto the real list.
            return  Integer. MAX_VALUE;
        }
    }


}
