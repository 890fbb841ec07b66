/*
 * Queries how many others share the name typed in the baby-name field, showing the count in a
 * dialog and the result row, or an input error.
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
 * 
 * @description 新生儿起名重名查询
 */
public class NewbornNameActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_newbornname, "新生儿起名重名");
		// The value starts as null; a successful query rebinds it with the current date and count.
		bindQueryResult(ActionUtil.ActionType.XSEQMCM, "重名个数", null);
		onSubmit("getData");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				showDialog("重名个数:" + msg.obj + "个");
				// For example, msg.obj of 12 stores "<current date>,12个".
				bindQueryResult(ActionUtil.ActionType.XSEQMCM, "重名个数", getCurrDate() + "," + msg.obj + "个");
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("姓名输入有误，无法查询！");
				break;
			default:
				break;
			}
			// Runs for every message, unknown codes included, so loading always clears.
			dismissLoading();
			super.handleMessage(msg);
		}
	};

	public void getData() {
		List<KeyOfValue> list = new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_babyName, "1,XM"));
		// Passes the handler whose cases above display the outcome.
		postData(list, NumberUtils.XSEQMCMCX, handler, true, false);
	}
}
