/*
 * Serializable carrier of the settings for one editable field: title, etHit, etValue, tip,
 * resultVaule and viewId, plus a valuelength limit.
 */
package cn.dorvetia.wawoapp.bean;

import java.io.Serializable;

public class UserModifyInputBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String title;
	
	private String etHit;
	
	private String etValue;
	
	private String tip;
	
	private String resultVaule;
	
	/**
	 * A plain int with no default, so it reads 0 until setViewId is called.
	 */
	private int viewId;
	

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEtHit() {
		return etHit;
	}

	public void setEtHit(String etHit) {
		this.etHit = etHit;
	}

	public String getEtValue() {
		return etValue;
	}

	public void setEtValue(String etValue) {
		this.etValue = etValue;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getResultVaule() {
		return resultVaule;
	}

	public void setResultVaule(String resultVaule) {
		this.resultVaule = resultVaule;
	}
	
	public int getViewId() {
		return viewId;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	/**
	 * Starts at 8 for every new instance; the setter stores any value as given, with no check
	 * against zero or negative numbers.
	 */
	private int valuelength = 8;

	public int getValuelength() {
		return valuelength;
	}

	public void setValuelength(int valuelength) {
		this.valuelength = valuelength;
	}
	
	
	
	
	
}
