/*
 * Finds the content field, tip label and submit button through the ButterKnife finder, stores the
 * first two on the activity and attaches the submit handler; a missing id throws.
 */
package cn.dorvetia.wawoapp.ac;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class UserRefundActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, UserRefundActivity activity, Object source)
  {
    activity.content = ((EditText)finder.findRequiredView(source, R.id.content, "field 'content'"));
    activity.tip_text = ((TextView)finder.findRequiredView(source, R.id.tip_text, "field 'tip_text'"));
    finder.findRequiredView(source, R.id.commint_button, "method 'commintButtonClick'").setOnClickListener(new UserRefundActivity$$ViewInjector$1(activity));
  }

  /**
   * Sets the two view fields to null, while the button keeps its listener.
   */
  public static void reset(UserRefundActivity activity)
  {
    activity.content = null;
    activity.tip_text = null;
  }
}
