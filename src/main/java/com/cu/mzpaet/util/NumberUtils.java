/*
 * Holds four-digit string codes, each a public static field, most with a comment naming their
 * query or data-collection service. The values are Strings, not ints, and the fields are not
 * final, so any code can reassign them at run time.
 */
package com.cu.mzpaet.util;

public class NumberUtils {

	/**
	 * Values lie between 1001 and 1037 and are all distinct. They are a separate numbering from
	 * ModelUtil's menu ids: vehicle violation lookup is 1028 here but 26 there.
	 */
	public static String JDCNSCX = "1001"; // 机动车年审查询
	public static String JSZDQHZCX = "1002"; // 驾驶证到期换证查询
	public static String JTWFWCLCX = "1003"; // 交通违法未处理查询
	public static String JDCZTCX = "1004"; // 机动车状态查询
	public static String JSZZTCX = "1005"; // 驾驶证状态查询
	public static String XSEQMCMCX = "1006"; // 新生儿起名重名查询
	public static String HZYWBLJDCX = "1007"; // 户政业务办理进度查询
	public static String ZGGMCGJZJYXRQCX = "1008"; // 中国公民出国境证件有效日期查询
	public static String WGRQZYXRQCX = "1009"; // 外国人签证有效日期查询
	public static String JWRYLSZSDJYXRQCX = "1010"; // 境外人员临时住宿登记有效日期查询
	public static String JRFBSJCX = "1011"; // 今日发布数据查询
	public static String JTZKSJCX = "1012"; // 交通状况数据查询
	public static String JFTXSJCX = "1013"; // 警方提醒数据查询
	public static String FFZZSJCX = "1014"; // 防范支招数据查询
	public static String QNXZSJCX = "1015"; // 请您协助数据查询
	public static String JTGZSJCX = "1016"; // 交通管制数据查询
	public static String JHSJSJCX = "1017"; // 计划事件数据查询
	public static String TFSJSJCX = "1018"; // 突发事件数据查询
	public static String YHDL = "1019"; // 用户登录
	public static String YHGRXXCX = "1020"; // 用户个人信息查询
	public static String WYBLSJCJ = "1021"; // 我要爆料数据采集
	public static String ZZSBSJCJ = "1022"; // 租住申报数据采集
	public static String ZZSBSJCX = "1023"; // 租住申报数据查询
	public static String HYCSXXSJCJ = "1024"; // 行业场所信息数据采集
	public static String HYCSSBSJCX = "1025"; // 行业场所申报数据查询
	public static String YJJYSJCJ = "1026"; // 意见建议数据采集
	public static String JDCWZCX = "1028"; // 机动车违章查询
	public static String JSZWZCX = "1029"; // 驾驶证违章查询
	public static String SJFSYZM = "1030"; // 手机发送验证码
	public static String XGGRXX = "1031"; // 修改个人信息
	public static String YHZC = "1032"; // 用户注册
	/**
	 * YJBJ, 1033, is the only code here without a descriptive comment.
	 */
	public static String YJBJ = "1033";
	public static String CYRYSJCJ = "1034"; // 从业人员数据采集
	public static String CYRYSJCX = "1035"; // 从业人员数据查询
	public static String SFZYXQCX = "1036"; // 身份证有效期查询
	public static String QSNJXCX = "1037"; // 青少年警讯查询
}
