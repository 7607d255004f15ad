/*
 * Joins a Gensee broadcast room as an attendee and shows its video full screen, using a class
 * description passed in the intent as JSON. onCreate validates that JSON, the current user and the
 * room number and password, then builds an RtSimpleImpl whose join and release callbacks report
 * results. joinLive starts an RtComp with this activity as its callback. onInited then joins the
 * room, while onErr ends the screen through a dialog. Back presses, the exit button and onStop all
 * leave the room. The screen closes from onRelease, either at once or after a dialog. Taps on the
 * video area slide the exit button along an axis that depends on orientation.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.dialog.TipDialog;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;
import cn.dorvetia.wawoapp.util.ViewUtils;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;
import com.loopj.android.http.RequestHandle;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Plays a Gensee live class in full screen.
 */
public class LivePlayActivity extends BaseActivity implements RtComp.Callback {

    /**
     * Intent extra key whose value must be a ClassDetailVo serialized as JSON; a blank or
     * unparsable value closes the activity.
     */
    public static final String EXTRA_CLASS_JSON = "TAG_CLASS_JSON";

    @InjectView(R.id.surface_casting_cus)
    protected GSVideoView videoView;

    @InjectView(R.id.exit_button)
    protected ImageView exit_button;

    private ClassDetailVo classDetail;
    private RtSimpleImpl liveRoom;

    private TipDialog tipDialog;

    /**
     * Chooses which animator pair toggleExitButton uses; it starts true and is updated only in
     * onConfigurationChanged.
     */
    private boolean portrait = true;
    /**
     * Set between onStop and onResume; onRelease reads it to finish silently instead of showing a
     * dialog.
     */
    volatile boolean isStopped = false;
    private float exitButtonOffsetY;
    private float exitButtonOffsetX;
    private Animator hideYAnimator;
    private Animator showYAnimator;

    private Animator hideXAnimator;
    private Animator showXAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_live_play);

        // The animators target exit_button, so it must already be bound once setContentView
        // returns.
        initAnimators();

        String classDetailJson = getIntent().getStringExtra(EXTRA_CLASS_JSON);
        if (StringUtils.isBlank(classDetailJson)) {
            finish();
            return;
        }
        classDetail = Json.fromJson(classDetailJson, ClassDetailVo.class);
        if (classDetail == null) {
            finish();
            return;
        }

        if (getCurrentUser() == null) {
            showToast("");
            finish();
            return;
        }
        // The display name falls back from name to nickname to mobile phone, taking the first
        // non-blank value; it can still be blank if all three are.
        String userName = getCurrentUser().getName();
        if (StringUtils.isBlank(userName)) {
            userName = getCurrentUser().getNickName();
        }
        if (StringUtils.isBlank(userName)) {
            userName = getCurrentUser().getMobile_phone();
        }

        ProductVo product = classDetail.getProduct();
        if (product == null) {
            showToast("");
            finish();
            return;
        }

        // property 63 holds the room number, property 62 the join password
        String roomId = product.findPropertiesById(63).getValue();
        String roomPwd = product.findPropertiesById(62).getValue();
        if (StringUtils.isBlank(roomId) || StringUtils.isBlank(roomPwd)) {
            showToast("房间ID和房间密码不能为空");
            finish();
            return;
        }

        // Room session whose callbacks drive the end of this screen: a failed join or any release
        // leads to finish.
        liveRoom = new RtSimpleImpl() {
            @Override
            public Context onGetContext() {
                return getBaseContext();
            }

            @Override
            protected void onVideoStart() {}

            @Override
            protected void onVideoEnd() {}

            @Override
            public void onRoomJoin(final int code, UserInfo userInfo) {
                super.onRoomJoin(code, userInfo);
                dismissLoadingDialog();
                Log.d("", "onRoomJoin" + code + "    " + Json.toJson(userInfo));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String stringCode = "";
                        switch (code) {
                            // Code 0 is a successful join: only a toast is shown and the activity
                            // stays open; every other code opens a tip dialog whose dismissal
                            // finishes the activity.
                            case 0:
                                showToast("您已加入成功");
                                return;
                            case 1:
                                stringCode = "";
                                break;
                            case 2:
                                stringCode = "";
                                break;
                            case 3:
                                stringCode = "";
                                break;
                            case 4:
                                stringCode = "";
                                break;
                            case 5:
                                stringCode = "";
                                break;
                            case 6:
                                stringCode = "";
                                break;
                            default:
                                stringCode = "" + code + "";
                                break;
                        }
                        if (stringCode != null) {
                            showTipDialog(stringCode, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onRoomPublish(State state) {
                super.onRoomPublish(state);
            }

            @Override
            public void onJoin(boolean b) {
                Log.d("", "onJoin:" + b);
            }

            // Called after leaving the room; exitLive, onBackPressed and onStop all end up here
            // through leave(false).
            @Override
            protected void onRelease(int i) {
                final int reason = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = "";
                        switch (reason) {
                            case 0:
                                msg = "";
                                break;
                            case 1:
                                msg = "";
                                break;
                            case 2:
                                msg = "";
                                break;
                            case 3:
                                msg = "";
                                break;
                        }
                        Log.d("", msg);
                        // When the release follows onStop the activity finishes directly, since a
                        // dialog would not be visible.
                        if (isStopped) {
                            finish();
                        } else {
                            showTipDialog(msg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }
                });
            }
        };
        // The video view is attached before joining so frames have a target as soon as the room
        // starts sending video.
        liveRoom.setVideoView(videoView);
        videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        joinLive(userName, roomId, roomPwd);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Translation is reset because the toggle axis changes with orientation; a leftover offset
        // on the old axis would match neither state of the new one.
        ViewHelper.setTranslationX(exit_button,0.0f);
        ViewHelper.setTranslationY(exit_button,0.0f);
        // Portrait puts the button at bottom centre with no margin; landscape moves it to bottom
        // right, 20 dp in from the edge.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) exit_button.getLayoutParams());
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.rightMargin = 0;
            exit_button.setLayoutParams(params);
            portrait = true;
        } else {
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) exit_button.getLayoutParams());
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            params.rightMargin = ViewUtils.dpToPx(activity, 20);
            exit_button.setLayoutParams(params);
            portrait = false;
        }
    }

    /**
     * One TipDialog is reused; each call replaces its dismiss listener, so only the latest
     * listener runs, and it is invoked with a null view. listener must not be null.
     */
    public void showTipDialog(String dialogMsg, final View.OnClickListener listener) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(activity);
        }
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onClick(null);
            }
        });
        tipDialog.showMessage(dialogMsg);
    }

    @OnClick(R.id.exit_button)
    public void exitLive(View view) {
        // Leaving does not finish the activity here; the release callback does.
        liveRoom.leave(false);
    }

    @Override
    public void onInited(String s) {
        // The string handed to onInited is passed on unchanged as the second argument of
        // joinWithParam, which starts the room join that ends in onRoomJoin.
        liveRoom.joinWithParam("", s);
    }

    @Override
    public void onErr(final int errorCode) {
        // Any initialisation error removes the loading dialog and ends the screen once the tip
        // dialog is dismissed.
        dismissLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("" + errorCode);
                showTipDialog("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is set before onBackPressed so that the resulting onRelease takes the silent
        // finish path.
        isStopped = true;
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back leaves the room instead of finishing right
        // away.
        liveRoom.leave(false);
    }

    /**
     * Prepares attendee-only access to a broadcast-type room by room number, join password and
     * display nickname. The RtComp reports back through onInited or onErr on this activity. A
     * loading dialog stays up until onRoomJoin or onErr dismisses it.
     */
    private void joinLive(String userName, String roomId, String roomPwd) {
        InitParam param = new InitParam();
        param.setDomain("");
        param.setNumber(roomId);
        param.setLoginAccount("");
        param.setLoginPwd("");
        param.setNickName(userName);
        param.setJoinPwd(roomPwd);
        param.setServiceType(ServiceType.ST_CASTLINE);
        RtComp rtComp = new RtComp(getApplicationContext(), this);
        // Attendee-only mode is set before initWithGensee, which starts initialisation with the
        // parameters above.
        rtComp.setbAttendeeOnly(true);
        rtComp.initWithGensee(param);
        showLoadingDialog("正在加入直播", (RequestHandle) null);
    }

    @OnClick(R.id.live_frame_layout)
    public void toggleExitButton() {
        // The state is read from the current translation. At 0 the show animator runs and ends at
        // the offset; at the offset the hide animator returns it to 0. During a run the value
        // matches neither, so taps are ignored. Example: in portrait, a tap at 0 moves the button
        // 60 dp down, and the next tap brings it back.
        if (portrait) {
            if (ViewHelper.getTranslationY(exit_button) == 0) {
                showYAnimator.start();
            } else if (ViewHelper.getTranslationY(exit_button) == exitButtonOffsetY) {
                hideYAnimator.start();
            }
        } else {
            if (ViewHelper.getTranslationX(exit_button) == 0) {
                showXAnimator.start();
            } else if (ViewHelper.getTranslationX(exit_button) == exitButtonOffsetX) {
                hideXAnimator.start();
            }
        }
    }

    private void initAnimators() {
        // Both axes use the same 60 dp offset converted to pixels. Each move takes 300 ms with
        // acceleration, and the hide animators always target 0.
        exitButtonOffsetY = ViewUtils.dpToPx(this, 60);
        hideYAnimator = ObjectAnimator.ofFloat(exit_button, "translationY", 0).setDuration(300);
        hideYAnimator.setInterpolator(new AccelerateInterpolator());
        showYAnimator = ObjectAnimator.ofFloat(exit_button, "translationY", exitButtonOffsetY).setDuration(300);
        showYAnimator.setInterpolator(new AccelerateInterpolator());
        exitButtonOffsetX = ViewUtils.dpToPx(this, 60);
        hideXAnimator = ObjectAnimator.ofFloat(exit_button, "translationX", 0).setDuration(300);
        hideXAnimator.setInterpolator(new AccelerateInterpolator());
        showXAnimator = ObjectAnimator.ofFloat(exit_button, "translationX", exitButtonOffsetX).setDuration(300);
        showXAnimator.setInterpolator(new AccelerateInterpolator());
    }
}
