/*
 * Share-target picker: each of its three views maps to one SHARE_MEDIA value. A tap hands that
 * value to the listener, if one is set, and then closes the dialog. Unlike the other dialogs in
 * this package, show() still works and widens the window to full width, centered.
 */
package cn.dorvetia.wawoapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog {

    /**
     * Receives the SHARE_MEDIA value of the view that was tapped.
     */
    public interface ShareButtonClickListner {
        void onShare(SHARE_MEDIA shareMedia);
    }

    protected Context context;
    @InjectView(R.id.share_weixin)
    protected View share_weixin;
    @InjectView(R.id.share_qq)
    protected View share_qq;
    @InjectView(R.id.weibo_share)
    protected View weibo_share;

    /**
     * Null until setListener is called; with no listener, a tap only closes the dialog.
     */
    private ShareButtonClickListner listener;

    public ShareDialog(Context context) {
        super(context, R.style.sfwatDialog);
        this.context = context;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.share_weixin)
    public void onWeixinClick() {
        // The listener is called before dismiss, so it runs while the dialog is still open.
        if (listener != null)
            listener.onShare(SHARE_MEDIA.WEIXIN);
        dismiss();
    }

    @OnClick(R.id.share_qq)
    public void onQqClick(View v) {
        if (listener != null)
            listener.onShare(SHARE_MEDIA.QQ);
        dismiss();
    }

    @OnClick(R.id.weibo_share)
    public void onWeiboClick(View v) {
        // The weibo_share view maps to SHARE_MEDIA.SINA.
        if (listener != null)
            listener.onShare(SHARE_MEDIA.SINA);
        dismiss();
    }


    @Override
    public void show() {
        super.show();
        // The attributes are read after super.show() and written back, so the shown window becomes
        // full-width, wraps its content's height and is centered.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    public ShareButtonClickListner getListener() {
        return listener;
    }

    public void setListener(ShareButtonClickListner listener) {
        this.listener = listener;
    }
}
