/*
 * Binds InitActivity's logo image into its logoimage field and forwards taps on it, through a
 * debouncing listener, to onImageClick. reset clears the field.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

public class InitActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final InitActivity activity, Object source)
  {
    View view = finder.findRequiredView(source, R.id.logoimage, "field 'logoimage' and method 'imageClick'");
    activity.logoimage = ((ImageView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onImageClick();
      }
    });
  }

  public static void reset(InitActivity activity)
  {
    activity.logoimage = null;
  }
}
