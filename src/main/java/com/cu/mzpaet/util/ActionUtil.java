/*
 * Provides, for each ActionType, a storage key and a small vertical view. The view shows a saved
 * query result under its title, with the query time on a second line. getKey and getView are
 * independent, and getView reads the saved "time,result" string through SPUtil.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionUtil {
	/**
	 * 行为类型枚举
	 *
	 */
	public enum ActionType{
		JDCNS,//机动车年审
		JSZDQHZ,//驾驶证到期换证
		JTWFWCL,//交通违法未处理
		JDCZT,//机动车状态
		JSZZT,//驾驶证状态
		XSEQMCM,
		HZYWBL,//户政业务办理		
		ZGGMCGJZJYXRQ,
		WGRQZYXQ,//外国人签注有效日期
		
		JWRYLSZSDJYXQ,//境外人员临时住宿登记有效期
		SFZYXQ,//身份证有效期
	}
	
	/**
	 * 通过行为枚举获取保存时的键
	 * @param at 行为枚举
	 * @return 保存时的键组合成的字符串
	 */
	public static String getKey(ActionType at){
		// Every constant has a case that appends exactly its own name, so SFZYXQ gives
		// "ACTION_SFZYXQ". A constant added without a case would get the bare "ACTION_", shared
		// with any other such constant. A null argument throws from the switch.
		String actionKey = "ACTION_";
		switch(at){
		case JDCNS:
			actionKey += "JDCNS";
			break;
		case JSZDQHZ:
			actionKey += "JSZDQHZ";
			break;
		case JTWFWCL:
			actionKey += "JTWFWCL";
			break;
		case JDCZT:
			actionKey += "JDCZT";
			break;
		case JSZZT:
			actionKey += "JSZZT";
			break;
		case XSEQMCM:
			actionKey += "XSEQMCM";
			break;
		case HZYWBL:
			actionKey += "HZYWBL";
			break;
		case ZGGMCGJZJYXRQ:
			actionKey += "ZGGMCGJZJYXRQ";
			break;
		case WGRQZYXQ:
			actionKey += "WGRQZYXQ";
			break;
		case JWRYLSZSDJYXQ:
			actionKey += "JWRYLSZSDJYXQ";	
			break;
		case SFZYXQ:
			actionKey += "SFZYXQ";	
			break;
		default:
				break;
		}
		return actionKey;
	}
	
	
	/**
	 * 根据行为枚举把对应的信息转换为View
	 * @param at 行为枚举
	 * @param title 标题
	 * @param context 上下文
	 * @param sp 保存的"查询时间,结果"值的来源
	 * @return ActionView
	 */
	public static View getView(ActionType at,String title,Context context,SPUtil sp)
	{
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(param);
		layout.setOrientation(LinearLayout.VERTICAL);
		// With a comma in the result, or an empty value, the split does not give exactly two parts
		// and both lines show the placeholder. For example, "T,R" shows R after the title and T as
		// the query time.
		String[] sv = sp.getValue(at).split(",");
		String msg="请查询";
		String time="请查询";
		if(sv.length==2){
			msg = sv[1];
			time = sv[0];
		}
		TextView tv = new TextView(context);
		tv.setText(title+":"+msg);
		layout.addView(tv);
		TextView tv2 = new TextView(context);
		tv2.setText("查询时间:"+time);
		layout.addView(tv2);
		// Only the time line gets these params, with a top margin of 5 passed through Util.dip2px.
		// The title line keeps its default layout.
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param2.setMargins(0, Util.dip2px(context, 5), 0, 0);
		tv2.setLayoutParams(param2);
		return layout;
	}
}
