/*
 * Pairs a ClassDetailVo with a provider name string, both null until set.
 */
package cn.dorvetia.wawoapp.invo.order;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;

import java.io.Serializable;

public class OrderDetailVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Typed as the base ClassDetailVo, so a CurriculumVo, which extends it, can be stored here
	 * too.
	 */
	private ClassDetailVo curriculum;
	private String providerName;//所属机构

	public ClassDetailVo getCurriculum() {
		return curriculum;
	}

	public void setCurriculum(ClassDetailVo curriculum) {
		this.curriculum = curriculum;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

}
