/*
 * Reuses the order list, but requests orders with the "nonPayment" status.
 */
package cn.dorvetia.wawoapp.ac.fragment.myorder;

/**
 * 全部，待付款，代消费
 * 
 */

public class MyOrderWaitPayFragment extends MyOrderAllFragment {

	@Override
	protected String getStatus() {
		return "nonPayment";
	}
}
