/*
 * Wraps a list of CarItemVo cart items, with no paging fields.
 */
package cn.dorvetia.wawoapp.invo.shoppingcar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty list by default, so getList is non-null until setList is given null.
	 */
	private List<CarItemVo> list = new ArrayList<CarItemVo>(0);

	public List<CarItemVo> getList() {
		return list;
	}

	public void setList(List<CarItemVo> list) {
		this.list = list;
	}

}
