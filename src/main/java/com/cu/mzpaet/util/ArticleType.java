package com.cu.mzpaet.util;

public enum ArticleType {
	/** 空位 */
	NULL,	
	/** 今日发布 */
	JRFB,	
	/** 交通状况 */
	JTZK,	
	/** 警方提醒 */
	JFTX,	
	/** 防范支招 */
	FFZZ,	
	/**请您协助**/
	QNXZ,	
	/**交通管制**/
	JTGZ,	
	/**计划事件**/
	JHSJ,	
	/**突发事件**/
	TFSJ,
	/**机动车年审**/
	JDCNS,
	/**交通违法未处理**/
	JTWFWCL,
	/**驾驶证到期换证**/
	JSZDQ,
	/**青少年警讯**/
	QSNJX
}
