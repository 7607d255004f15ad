/*
 * Runnable that drives the JsdLoadingLayout animation by reading and writing its stoped,
 * curentResid, mHeaderImage and delayRunnable fields, posting itself again after each swap.
 */
package com.handmark.pulltorefresh.library.internal;

// Swaps the header icon between the two frames every 100 ms while refreshing
class IconToggleRunnable
	implements Runnable
{
  
  final JsdLoadingLayout layout;
  
  IconToggleRunnable(JsdLoadingLayout jsdloadinglayout)
  {
    layout = jsdloadinglayout;
  }

  public void run()
  {
      // A set stoped flag ends the loop because nothing is reposted.
      if(layout.stoped){
          return;
      }
      
      if(layout.curentResid == JsdLoadingLayout.resid[0]){
          layout.curentResid = JsdLoadingLayout.resid[1];
      }else{
          layout.curentResid = JsdLoadingLayout.resid[0];
      }
      
      layout.mHeaderImage.setImageResource(layout.curentResid);
      layout.postDelayed(layout.delayRunnable, 100L);
  }
}
