/*
 * Click listener holding the Fragment2Replace it serves; each debounced click calls showSecondTab,
 * which moves the pager to page 1.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class Fragment2Replace$$ViewInjector$2 extends DebouncingOnClickListener {
  final Fragment2Replace target;

  Fragment2Replace$$ViewInjector$2(Fragment2Replace fragment2Replace) {
    this.target = fragment2Replace;
  }

  @Override
  public void doClick(View view) {
    this.target.showSecondTab();
  }
}
