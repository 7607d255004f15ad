/*
 * Subclass of ClassDetailVo that adds only its own serialVersionUID, so it carries exactly the
 * inherited fields.
 */
package cn.dorvetia.wawoapp.invo.fr1;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;

public class F1ChildItemVo extends ClassDetailVo {

	private static final long serialVersionUID = 1L;

}
