/*
 * Modal loading indicator tied to an async HTTP request. showWithRequest shows a message and keeps
 * the RequestHandle. Any dismissal, including the back key allowed by setCancelable(true), cancels
 * that request if it is still running. The plain show() is overridden to do nothing, so the dialog
 * appears only through showWithRequest or showWithMessage.
 */
package cn.dorvetia.wawoapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;

import com.loopj.android.http.RequestHandle;

public class DataLoadDialog extends Dialog {
    protected Context context;
    @InjectView(R.id.text_view)
    protected TextView text_view;
    /**
     * Null until showWithRequest runs; dismiss checks it before cancelling.
     */
    private RequestHandle requestHandle;

    public DataLoadDialog(Context context) {
        super(context, R.style.sfwatDialog);
        this.context = context;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_data_load_progress);
        ButterKnife.inject(this);
    }

    /**
     * 常用的show方法，当点击取消的时候，会取消该网络请求
     *
     * @param msg            提示用户的信息
     * @param requestHandle      异步的请求句柄
     */
    public void showWithRequest(String msg, RequestHandle requestHandle) {
        // super.show() must come first: onCreate, which the first show triggers, sets the layout
        // and injects text_view, so setText before it would hit a null view.
        super.show();
        getWindow().setWindowAnimations(R.style.progress_dialog_animation);
        this.requestHandle = requestHandle;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        // A null or empty msg falls back to the default loading text.
        if (msg != null && !msg.isEmpty()) {
            text_view.setText(msg);
        } else {
            text_view.setText("加载中...");
        }
    }

    @Override
    public void dismiss() {
        // Only unfinished requests are cancelled; cancel(true) also allows interrupting one that
        // is already running.
        super.dismiss();
        if (requestHandle != null) {
            if (!requestHandle.isFinished())
                requestHandle.cancel(true);
        }
    }

    /**
     * 不建议使用
     */
     @Deprecated
    public void showWithMessage(String msg) {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        if (msg != null && !msg.isEmpty()) {
            text_view.setText(msg);
        } else {
            text_view.setText("加载中...");
        }
    }


    /**
     * Left empty so a bare show() never displays the dialog; callers use showWithRequest instead.
     */
    @Override
    @Deprecated
    public void show() {

    }
}
