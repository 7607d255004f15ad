/*
 * Reuses MainOnDemandFragment unchanged under this class name, adding no behaviour.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import cn.dorvetia.wawoapp.ac.fragment.MainOnDemandFragment;

public class Fragment3 extends MainOnDemandFragment {
}
