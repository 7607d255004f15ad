/*
 * Binds TipDialog's message text view and hooks the confirm button to onConfirmClick; reset clears
 * only message_text.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class TipDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TipDialog target, Object source) {
    target.message_text = (TextView) finder.findRequiredView(source, R.id.message_text, "field 'message_text'");
    View view;
    // The button view is not kept; only its listener links back to the dialog.
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'onConfirmClick'");
    view.setOnClickListener(new TipDialog$$ViewInjector$1(target));
  }

  public static void reset(TipDialog target) {
    target.message_text = null;
  }
}
