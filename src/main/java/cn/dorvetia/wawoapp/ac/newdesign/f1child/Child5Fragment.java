/*
 * Declares a fragment that takes all its behavior from MainSpecialFragment unchanged.
 */
package cn.dorvetia.wawoapp.ac.newdesign.f1child;

import cn.dorvetia.wawoapp.ac.fragment.MainSpecialFragment;

public class Child5Fragment extends MainSpecialFragment {
}
