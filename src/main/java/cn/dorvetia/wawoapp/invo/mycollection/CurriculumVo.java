/*
 * Reuses ClassDetailVo unchanged as its own type, adding no fields or methods.
 */
package cn.dorvetia.wawoapp.invo.mycollection;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;

/**
 * 播放记录里的课程 (object), 内容同ClassDetailVo.
 */
public class CurriculumVo extends ClassDetailVo {

	private static final long serialVersionUID = 1L;

}
