/*
 * Queries ID-card validity from a name field and an ID-number field. getData posts both under the
 * SFZYXQCX request id. The handler shows either an input-error dialog or the formatted date, and
 * records the date with today's date under the SFZYXQ action type.
 */
package com.cu.mzpaet;

import android.os.Bundle;
import android.os.Handler;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.util.ActionUtil;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class IdCardValidityActivity extends BaseActivity {
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
                // A reply of exactly "false" is handled like POSTFALSE, with the same dialog.
                if(msg.obj.toString().equals("false")){
					showDialog("信息输入有误，无法查询！");
				}
				else {
					showDialog("您的身份证有效期为:"+ActivityUtil.getTimesStr(msg.obj.toString()));
					// The stored value is today's date, a comma, then the formatted date.
					bindQueryResult(ActionUtil.ActionType.SFZYXQ, "有效期", getCurrDate()+","+ActivityUtil.getTimesStr(msg.obj.toString()));
				}
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("信息输入有误，无法查询！");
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
		setContentView(R.layout.page_idcardvalidity, "身份证有效期查询");
		bindQueryResult(ActionUtil.ActionType.SFZYXQ, "有效期", null);
		onSubmit("getData");
	}

	public void getData(){
		List<KeyOfValue> list=new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_XM, "1,XM"));
		list.add(KeyOfValue.makeModel(R.id.edt_SFZHM, "1,SFZHM"));
		
		postData(list, NumberUtils.SFZYXQCX ,handler, true, false);
	}
	
}
