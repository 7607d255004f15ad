/*
 * Binds QuesstionDialog's message text and its two buttons from source by id, and attaches click
 * handlers that call the dialog's confirm and cancel methods. reset only clears the three fields
 * and leaves the listeners on the views.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class QuesstionDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QuesstionDialog target, Object source) {
    target.message_text = (TextView) finder.findRequiredView(source, R.id.message_text, "field 'message_text'");
    View view;
    // findRequiredView fails with the given description when an id is missing, so the dialog's
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirm_button' and method 'confirmButtonClick'");
    target.confirm_button = (Button) view;
    view.setOnClickListener(new QuesstionDialog$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'cancelButtonClick'");
    target.cancel_button = (Button) view;
    view.setOnClickListener(new QuesstionDialog$$ViewInjector$2(target));
  }

  public static void reset(QuesstionDialog target) {
    target.message_text = null;
    target.confirm_button = null;
    target.cancel_button = null;
  }
}
