/*
 * Checks whether a traffic violation for a given plate type and plate number has been paid.
 * getData posts the two fields, and handler either writes the status into the query result area or
 * shows an error dialog.
 */
package com.cu.mzpaet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.util.ActionUtil;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * 交通违法处理接口
 */
public class TrafficUntreatActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_trafficuntreat,"交通违法未处理");
		// Shows the result area with no value until the first query returns.
		bindQueryResult(ActionUtil.ActionType.JTWFWCL, "交款状态", null);
		onSubmit("getData");
		bindSelect(R.id.edt_typeName, R.array.carType, null);
	}
	
	public void getData(){
		List<KeyOfValue> list = new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_typeName, "1,HPZL"));
		list.add(KeyOfValue.makeModel(R.id.edt_carNum, "1,HPHM"));
		// Unlike the submit forms in the other activities here, the last flag passed is false.
		postData(list, NumberUtils.JTWFWCLCX, handler, true, false);
	}
	
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case ActivityUtil.POSTTRUE:
					String result;
					// Any POSTTRUE reply other than "1" counts as unpaid. The text shown is the
					// current date, a comma, and the status.
					if(msg.obj.equals("1")){
						result = "已交款";
					}else{
						result = "未交款";
					}
					bindQueryResult(ActionUtil.ActionType.JTWFWCL, "交款状态",getCurrDate()+","+result);
					break;
				case ActivityUtil.POSTFALSE:
					// On POSTFALSE the previous result stays on screen and only a dialog appears.
					showDialog("车牌号码或种类有误，请核对后再重新查询！");
					break;
			}
			dismissLoading();
			super.handleMessage(msg);
		};

	}  ;

}
