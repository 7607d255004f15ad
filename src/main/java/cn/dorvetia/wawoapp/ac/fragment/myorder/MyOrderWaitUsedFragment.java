/*
 * Reuses the order list, but requests orders with the "completePayment" status.
 */
package cn.dorvetia.wawoapp.ac.fragment.myorder;

public class MyOrderWaitUsedFragment extends MyOrderAllFragment {

	@Override
	protected String getStatus() {
		return "completePayment";
	}
}
