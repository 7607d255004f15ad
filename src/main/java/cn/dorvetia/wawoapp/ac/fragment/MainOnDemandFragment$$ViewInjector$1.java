/*
 * Click listener that passes a debounced tap on the search button to the fragment's onSearchClick,
 * which opens the search activity.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainOnDemandFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final MainOnDemandFragment fragment;

  MainOnDemandFragment$$ViewInjector$1(MainOnDemandFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onSearchClick();
  }
}
