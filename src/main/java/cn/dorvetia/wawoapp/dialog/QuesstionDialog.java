/*
 * Confirmation dialog with a message, a confirm button and a cancel button. Colors chosen through
 * the setters are applied only in onCreate. On confirm the optional clickListener runs and the
 * dialog then closes; cancel just closes it. The inherited show() does nothing, so showWithMessage
 * is the way to display it.
 */
package cn.dorvetia.wawoapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;

public class QuesstionDialog extends Dialog {
    protected Context context;


    @InjectView(R.id.confirm_button)
    protected Button confirm_button;

    @InjectView(R.id.cancel_button)
    protected Button cancel_button;

    @InjectView(R.id.message_text)
    protected TextView message_text;

    //自定义颜色设置
    private int confirmTextColor = Color.argb(0xff, 0x23, 0x23, 0x23);
    private int cancelTextColor = Color.argb(0xff, 0x23, 0x23, 0x23);
    private int messageTextColor = Color.argb(0xff, 0xfe, 0x67, 0x32);

    /**
     * Optional; when it is null, confirm only dismisses the dialog.
     */
    private View.OnClickListener clickListener;


    public QuesstionDialog(Context context) {
        super(context, R.style.sfwatDialog);
        this.context = context;
        setCancelable(true);
    }


    /**
     * Must be called before the first showWithMessage, because onCreate runs once and is the only
     * place the color reaches the button.
     */
    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
    }

    public void setMessageTextColor(int messageTextColor) {
        this.messageTextColor = messageTextColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_question);
        ButterKnife.inject(this);

        confirm_button.setTextColor(confirmTextColor);
        cancel_button.setTextColor(cancelTextColor);
        message_text.setTextColor(messageTextColor);
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_button)
    public void onConfirmClick(View view) {
        // The listener runs before dismiss, so it sees the dialog still open and receives the
        // confirm button's view.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showWithMessage(String msg) {
        // Showing first runs onCreate, which injects message_text; setting the text earlier would
        // hit a null field.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        // A null or empty msg clears the text instead of keeping an earlier message.
        if (msg != null && !msg.isEmpty()) {
            message_text.setText(msg);
        } else {
            message_text.setText("");
        }
    }


    @Override
    @Deprecated
    public void show() {

    }
}
