/*
 * Lists payment records (PayRecordVo), each with its creation time to the minute, its name and a
 * signed amount. bindView picks the number format from payMoneyType and the sign from inOut.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.invo.order.PayRecordVo;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;

import org.apache.commons.lang3.StringUtils;

public class ConsumRecordItemAdpter extends SpBaseAdapter<PayRecordVo> {

	public ConsumRecordItemAdpter(BaseActivity context) {
		super(context);
	}

	@Override
	public void bindView(int position, View view, PayRecordVo item) {

		TextView timeText = SPViewHodler.findView(view, R.id.time_text);
		TextView nameText = SPViewHodler.findView(view, R.id.name);
		TextView moneyText = SPViewHodler.findView(view, R.id.money_text);
		timeText.setText(DateTimeTool.formatDateMinute(item.getCreateTime()));
		nameText.setText(item.getName());
		// Type 0 formats the amount with two decimals, and any other type formats it as an
		// integer. Only the exact string "in" counts as incoming. A null or any other value takes
		// the minus branch, which also adds the currency sign that the plus branch leaves out.
		if (item.getPayMoneyType() == 0) {
			if (StringUtils.equals(item.getInOut(), "in")) {
				moneyText.setText("+" + DFTools.formatTwoDecimals(item.getPayAmount()));

			} else {
				moneyText.setText("￥-" + DFTools.formatTwoDecimals(item.getPayAmount()));
			}
		} else {
			if (StringUtils.equals(item.getInOut(), "in")) {
				moneyText.setText("+" + DFTools.formatInteger(item.getPayAmount()));
			} else {
				moneyText.setText("￥-" + DFTools.formatInteger(item.getPayAmount()));
			}
		}
	}

	@Override
	public View createView(int position, View view, ViewGroup parent) {
		// Reuses convertView only when it is a ViewGroup; otherwise it inflates
		// consume_record_item unattached.
		if (view == null || !(view instanceof ViewGroup)) {
			view = inflater.inflate(R.layout.consume_record_item, parent, false);
		}
		return view;
	}

}
