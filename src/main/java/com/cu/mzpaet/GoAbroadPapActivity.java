/*
 * Runs one of three validity-date lookups, chosen by the static type field before the screen
 * opens. initTitle fills the title, result prefix, query action type and request id for that
 * variant. onCreate must call it before setContentView and bindQueryResult, which read those
 * fields. postData sends the single text field's value under that request id. The handler then
 * runs on the main thread and shows either a failure dialog or the formatted date, recording the
 * date together with today's date.
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.util.ActionUtil;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class GoAbroadPapActivity extends BaseActivity {
	private String Title;
	private String Message;
	/**
	 * Static, so the last value set stays in effect for every later launch until it is changed; it
	 * defaults to CGZJ.
	 */
	public static ValidityType type=ValidityType.CGZJ;
	public enum ValidityType{CGZJ,WGRQZ,JWRYLSZSDJ};
	private ActionUtil.ActionType atype;//查询类型
	private String CLWID;
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
                // A reply whose text is exactly "false" counts as no result, the same as
                // POSTFALSE.
                if(msg.obj.toString().equals("false")){
					showDialog("抱歉，没有获取到信息！");
				}
				else {
					String result=ActivityUtil.getTimesStr(msg.obj.toString());
					toMessage(result);
					bindQueryResult(atype, "有效日期", getCurrDate()+","+result);
				}
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("抱歉，没有获取到信息！");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitle();
		setContentView(R.layout.page_goabroadpap, Title);
		bindQueryResult(atype,"有效日期", null);
		onSubmit("postData");
	}

	public void postData(){
		List<KeyOfValue> list=new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_carName, "1,JJHM"));
		
		postData(list, CLWID, handler, true, false);
	}
	
	private void toMessage(String str){
		showDialog(Message+str);
	}
	
	private void initTitle(){
		switch (type) {
		case CGZJ:
			Title="中国公民出国境证件有效日期查询";
			atype=ActionUtil.ActionType.ZGGMCGJZJYXRQ;
			CLWID=NumberUtils.ZGGMCGJZJYXRQCX;
			Message="你的中国公民出国境证件有效日期为：";
			break;
			
		case WGRQZ:
			Title="外国人签证有效日期查询";
			atype=ActionUtil.ActionType.WGRQZYXQ;
			CLWID=NumberUtils.WGRQZYXRQCX;
			Message="您的外国人签证有效日期为：";
			break;
			
		case JWRYLSZSDJ:
			Title="境外人员临时住宿登记有效日期查询";
			atype=ActionUtil.ActionType.JWRYLSZSDJYXQ;
			CLWID=NumberUtils.JWRYLSZSDJYXRQCX;
			Message="您的境外人员临时住宿登记有效日期为：";
			break;

		default:
			break;
		}
	}
}
