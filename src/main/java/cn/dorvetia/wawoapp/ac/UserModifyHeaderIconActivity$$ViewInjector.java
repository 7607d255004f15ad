/*
 * Finds the take-photo and select-photo buttons in the given source through the ButterKnife finder
 * and attaches their listeners; findRequiredView throws if either id is absent.
 */
package cn.dorvetia.wawoapp.ac;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class UserModifyHeaderIconActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final UserModifyHeaderIconActivity activity, Object source)
  {
    finder.findRequiredView(source, R.id.take_photo_button, "method 'takePhoto'").setOnClickListener(new UserModifyHeaderIconActivity$$ViewInjector$1(activity));
    finder.findRequiredView(source, R.id.select_photo_button, "method 'selectPhoto'").setOnClickListener(new UserModifyHeaderIconActivity$$ViewInjector$2(activity));
  }

  /**
   * Nothing is cleared here because only listeners are bound and no view fields are held.
   */
  public static void reset(UserModifyHeaderIconActivity activity)
  {
  }
}
