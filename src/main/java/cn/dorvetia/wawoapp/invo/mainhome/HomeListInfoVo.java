/*
 * Generic home-page list result: a column id and a nested ColumnVo whose data list holds items of
 * any type T.
 */
package cn.dorvetia.wawoapp.invo.mainhome;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeListInfoVo<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;//栏目id
	private ColumnVo<T> column;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ColumnVo<T> getColumn() {
		return column;
	}

	public void setColumn(ColumnVo<T> column) {
		this.column = column;
	}

	/**
	 * As a static nested class it serializes without any reference to an outer instance; its list
	 * starts empty.
	 */
	public static class ColumnVo<T> implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<T> data = new ArrayList<T>(0);

		public List<T> getData() {
			return data;
		}

		public void setData(List<T> data) {
			this.data = data;
		}

	}

}
