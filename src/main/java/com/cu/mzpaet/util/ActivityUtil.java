/*
 * Maps ArticleType constants to display titles and to CLWID values from NumberUtils, and reformats
 * eight-character date strings. It also defines four result codes, 1000 to 1003.
 */
package com.cu.mzpaet.util;

public class ActivityUtil {
	public static final int POSTDONE = 1000;
	
	public static final int POSTTRUE = 1001;
	public static final int POSTFALSE = 1002;
	public static final int POSTERROR = 1003;
	
	public static String getArticleTitle(ArticleType at){
		// Only nine categories have titles. NULL, JDCNS, JTWFWCL and JSZDQ reach default and get
		// an empty string.
		String resultString = "";
		switch (at) {
		case JRFB:
			resultString = "今日发布";
			break;
		case JTZK:
			resultString = "交通状况";
			break;
		case JFTX:
			resultString = "警方提醒";
			break;
		case FFZZ:
			resultString = "防范支招";
			break;
		case QNXZ:
			resultString = "请您协助";
			break;
		case JTGZ:
			resultString = "交通管制";
			break;
		case JHSJ:
			resultString = "计划事件";
			break;
		case TFSJ:
			resultString = "突发事件";
			break;
		case QSNJX:
			resultString = "青少年警讯";
			break;

		default:
			break;
		}
		
		return resultString;
	}
	
	/**
	 * 根据文章类型获得对用的CLWID类型
	 */
	public static String getArticleClwid(ArticleType at){
		// Covers the same nine constants as getArticleTitle, and every other constant gets an
		// empty string.
		String resultString = "";
		switch (at) {
		case JRFB:
			resultString = NumberUtils.JRFBSJCX;
			break;
		case JTZK:
			resultString = NumberUtils.JTZKSJCX;
			break;
		case JFTX:
			resultString = NumberUtils.JFTXSJCX;
			break;
		case FFZZ:
			resultString = NumberUtils.FFZZSJCX;
			break;
		case QNXZ:
			resultString = NumberUtils.QNXZSJCX;
			break;
		case JTGZ:
			resultString = NumberUtils.JTGZSJCX;
			break;
		case JHSJ:
			resultString = NumberUtils.JHSJSJCX;
			break;
		case TFSJ:
			resultString = NumberUtils.TFSJSJCX;
			break;
		case QSNJX:
			resultString = NumberUtils.QSNJXCX;
			break;

		default:
			break;
		}
		
		return resultString;
	}
	
	/**
	 * 把8位时间字符串（yyyyMMdd）转换为中文形式表示
	 */
	public static String getTimesStr(String times){
		try{
			String[] str = new String[3];
			// Only exactly eight characters are reformatted, so "12345678" becomes "1234年56月78日".
			// Other lengths come back unchanged, and null is printed and returned as null.
			if (times.length()==8){
				str[0] = times.substring(0, 4);
				str[1] = times.substring(4, 6);
				str[2] = times.substring(6);
				times = str[0] + "年" + str[1] + "月" + str[2] +"日";
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
		return times;
	}
}
