/*
 * Callback reporting a pull scroll with its mode, state and three int values.
 */
package com.handmark.pulltorefresh.library;

public abstract interface PushViewScollListener
{
  public abstract void onScoll(PullToRefreshBase.Mode mode, PullToRefreshBase.State state, int scroll, int start, int end);
}
