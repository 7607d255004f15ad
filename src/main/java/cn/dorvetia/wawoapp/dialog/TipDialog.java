/*
 * Dialog that shows one message. On first display, showMessage's call to show runs onCreate, which
 * inflates the layout and injects the views. The call then stretches the window to full width,
 * centres it and fills the text. The confirm tap, or a cancel, closes it.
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
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;

/**
 * One-message notice with a button that closes it. Callers go on in their dismiss listener.
 */
public class TipDialog extends Dialog {
    protected Context context;

    @InjectView(R.id.message_text)
    protected TextView message_text;

    public TipDialog(Context context) {
        // Applies the app's dialog style. setCancelable(true) lets the back key dismiss the dialog
        // as well as the confirm button.
        super(context, R.style.sfwatDialog);
        this.context = context;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.confirm_button)
    public void onConfirmClick() {
        dismiss();
    }

    public void showMessage(String msg) {
        // super.show() comes first so that onCreate has already injected message_text.
        super.show();
        // Width, height and gravity are reapplied on every call, overriding whatever the style set
        // for the window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        // A null or empty message clears the text, so a reused dialog never shows a leftover
        // message.
        if (msg != null && !msg.isEmpty()) {
            message_text.setText(msg);
        } else {
            message_text.setText("");
        }
    }
}
