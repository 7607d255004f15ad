// Stand-in for Gensee's live video view: a blank view (no video arrives here) with the render
// mode the room would draw with.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

  public enum RenderMode {
    /** Stretched to fill the view. */
    RM_ADPT_XY
  }

  private RenderMode renderMode = RenderMode.RM_ADPT_XY;

  public GSVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setRenderMode(RenderMode renderMode) {
    this.renderMode = renderMode;
  }
}
