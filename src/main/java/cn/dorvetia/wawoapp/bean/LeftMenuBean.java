/*
 * Holds one side-menu entry: its text, icon resource, the Fragment class it opens, a notification
 * count and a selected flag. Equality and hashing use only the Fragment class and the text, so
 * entries can be matched in collections while their icon, count or selection changes.
 */
package cn.dorvetia.wawoapp.bean;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * @ClassName: LeftMenuBean.java
 * @Description: 侧滑栏bean
 */
public class LeftMenuBean implements Serializable { 
	
	private static final long serialVersionUID = 1L;
	
	public LeftMenuBean() {
	}
	
	/**
	 * Leaves cls null, so two such entries with the same text are equal.
	 */
	public LeftMenuBean(String text, int icon) {
		this.text = text;
		this.icon = icon;
	}
	
	public LeftMenuBean(String text, int icon, Class<? extends Fragment> cls) {
		this.text = text;
		this.icon = icon;
		this.cls = cls;
	}
	
	/** 打开的Fragment */
	private Class<? extends Fragment> cls;
	/** 侧滑栏的显示的文字 */
	private String text;
	/** 侧滑栏的icon */
	private int icon;
	/** 侧滑栏显示的通知数字 */
	private int notifyNumber;
	/** 是否选中 */
	private boolean selected = false;

	/**
	 * Combines cls and then text with the usual 31 multiplier, with null counting as 0; it must
	 * stay in step with equals, which compares the same two fields.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cls == null) ? 0 : cls.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes rather than using instanceof, so an instance of a subclass never
		// equals a LeftMenuBean.
		if (getClass() != obj.getClass())
			return false;
		LeftMenuBean other = (LeftMenuBean) obj;
		if (cls == null) {
			if (other.cls != null)
				return false;
		} else if (!cls.equals(other.cls))
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		return true;
	}

	public Class<? extends Fragment> getCls() {
		return cls;
	}

	public void setCls(Class<? extends Fragment> cls) {
		this.cls = cls;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getNotifyNumber() {
		return notifyNumber;
	}

	public void setNotifyNumber(int notifyNumber) {
		this.notifyNumber = notifyNumber;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
}
