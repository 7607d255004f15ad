/*
 * Reuses GetCurriculumListBaseVo as is, adding no fields or methods.
 */
package cn.dorvetia.wawoapp.outvo;

public class GetCurriculumListVo extends GetCurriculumListBaseVo {

	private static final long serialVersionUID = 1L;

}
