/*
 * Splash screen that pulses the logo while it posts the installed version code for init data. A
 * success reply is cached through CashTools and compared with the server's internal_version. A
 * newer version opens a non-cancelable update dialog; otherwise navigateToMain opens Main2Activity
 * once at least two seconds have passed since the request started. On failure the logo becomes
 * tappable to retry. The stopped and pendingNavigate flags hold navigation back while the activity
 * is stopped, and onResume completes it.
 */
package cn.dorvetia.wawoapp.ac;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.invo.InitRespVo;
import cn.dorvetia.wawoapp.outvo.InitVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.VesionTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.update.APKDownLoaderWithUI;
import cn.dorvetia.wawoapp.util.update.UpdateBean;

import com.loopj.android.http.RequestHandle;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class InitActivity extends BaseActivity {
	@InjectView(R.id.logoimage)
	protected ImageView logoimage;


	private RequestHandle requestHandle;
	/**
	 * Start time of the latest init request. navigateToMain measures the two-second minimum from
	 * it.
	 */
	private long lastStartTime = 0;

	AnimatorSet animatorSet;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_init);
		animatorSet = new AnimatorSet();
		// Each animator scales the logo to 1.2 over 2000 ms and reverses forever, so the logo
		// pulses until animatorSet.end is called.
		ObjectAnimator sx = ObjectAnimator.ofFloat(logoimage, "scaleX", 1.2f);
		sx.setDuration(2000);
		sx.setRepeatCount(ObjectAnimator.INFINITE);
		sx.setRepeatMode(ObjectAnimator.REVERSE);
		animatorSet.playTogether(sx);
		ObjectAnimator sy = ObjectAnimator.ofFloat(logoimage, "scaleY", 1.2f);
		sy.setDuration(2000);
		sy.setRepeatCount(ObjectAnimator.INFINITE);
		sy.setRepeatMode(ObjectAnimator.REVERSE);
		animatorSet.playTogether(sy);
		fetchInitData();
	}

	@OnClick(R.id.logoimage)
	public void onImageClick() {
		fetchInitData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		if (pendingNavigate) {
			pendingNavigate = false;
			navigateToMain();
		}
	}

	private void fetchInitData() {
		lastStartTime = System.currentTimeMillis();
		// Disabling the logo stops a second tap from starting another request while one is in
		// flight.
		logoimage.setEnabled(false);
		animatorSet.start();
		final InitVo initVo = new InitVo(VesionTools.getVersionCode(InitActivity.this));
		requestHandle = HttpUtil.getInstance().postJson(false,InitActivity.this,
				"http://app-server.example:8082/center/api/rest/client/init?source=android", initVo, new JsonReqHandler<InitVo>(initVo) {

			@Override
			public void handleSuccess(final InitVo d, String jsonString) {
				dismissLoadingDialog();
				ResponseVo responseVo = Json.fromJson(jsonString, ResponseVo.class);
				if (responseVo == null) {
					// A reply that cannot be parsed, and any non-success code below, goes through
					// handleFailure, so both share the retry path.
					handleFailure(d, new CException("数据解析失败"));
					return;
				}
				if("000000".equals(responseVo.getCode())) {
					InitRespVo intResp =  Json.fromJson(responseVo.getData(), InitRespVo.class);
					CashTools.getInstance(InitActivity.this).setInitRespVo(intResp);
					final UpdateBean up = new UpdateBean();
					up.setForce_update(intResp.getForce_update());
					up.setInternal_version(intResp.getInternal_version());
					up.setMd5(intResp.getMd5());
					up.setUrl(intResp.getUrl());
					// Only a strictly newer server version prompts the user. With equal versions
					// the app goes straight on.
					if (up.getInternal_version() > VesionTools.getVersionCode(WawoApp.getInstance())) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示");
						builder.setNegativeButton("更新程序", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								new APKDownLoaderWithUI(activity).execute(new UpdateBean[] { up });
							}
						});
						// With force_update 1, the only choice besides updating is quitting the
						// app. Any other value offers "next time", which continues to the main
						// screen.
						if (up.getForce_update() == 1) {
							builder.setMessage("检测到有最新版本，请更新程序！");
							builder.setPositiveButton("退出程序", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									WawoApp.getInstance().exitApp();
								}
							});
						} else {
							builder.setMessage("检测到有最新版本，建议您更新程序！");
							builder.setPositiveButton("下次更新", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
										navigateToMain();
								}
							});
						}
						// Not cancelable, so the dialog can be left only through one of its
						// buttons.
						builder.setCancelable(false);
						builder.show();
						animatorSet.end();
					} else {
							navigateToMain();
					}
				}else{
					handleFailure(d,new CException(responseVo.getMessage()));
				}
			}

			@Override
			public void handleFailure(InitVo d, CException error) {
				dismissLoadingDialog();
				showToast(error.getMessage());
				logoimage.setEnabled(true);
				animatorSet.end();
			}
		});
		showNonCancelableLoadingDialog("初始化数据...", requestHandle);
	}

	final void navigateToMain() {
		// Waits out whatever remains of two seconds since the request started, clamped to 0..2000
		// ms. For example, a reply 500 ms after the start waits 1500 ms, while one after 3000 ms
		// proceeds at once.
		long diff = lastStartTime + 2 * 1000 - System.currentTimeMillis();
		if(diff < 0) {
			diff = 0;
		}
		if (diff > 2 * 1000) {
			diff = 2 * 1000;
		}
		logoimage.postDelayed(new Runnable() {
			@Override
			public void run() {
				// If the activity has stopped by then, the move is saved in pendingNavigate, and
				// onResume calls navigateToMain again.
				if (!stopped) {
					animatorSet.end();
					Intent intent = new Intent(activity, Main2Activity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.progress_dialog_show,R.anim.progress_dialog_dismiss);
					finish();
				} else {
					pendingNavigate = true;
				}
			}
		}, diff);
	}

	boolean stopped = false;
	boolean pendingNavigate = false;

	@Override
	protected void onStop () {
		super.onStop();
		stopped = true;
	}
}
