/*
 * Finds the tip label, text field and save button in the given source through the ButterKnife
 * finder, stores the first two on the activity's fields and attaches the save handler.
 */
package cn.dorvetia.wawoapp.ac;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class UserModifyInputActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, UserModifyInputActivity activity, Object source)
  {
    activity.tip_text = ((TextView)finder.findRequiredView(source, R.id.tip_text, "field 'tip_text'"));
    activity.input_et = ((EditText)finder.findRequiredView(source, R.id.input_et, "field 'input_et'"));
    finder.findRequiredView(source, R.id.save_button, "method 'saveButtonClick'").setOnClickListener(new UserModifyInputActivity$$ViewInjector$1(activity));
  }

  /**
   * Clears the two view fields, while the button keeps its listener.
   */
  public static void reset(UserModifyInputActivity activity)
  {
    activity.tip_text = null;
    activity.input_et = null;
  }
}
