/*
 * Queries a driving licence expiry date by name and ID number. onCreate shows the stored query
 * result with a null value, and getData posts both fields. On success, handler shows the returned
 * date and stores a new result: the current date and the returned value joined by a comma.
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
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
 * 驾驶证到期查询Activity
 */
@SuppressLint("UseSparseArrays")
public class DriverExpireActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_driveexpire, "驾驶证到期");

		// Called first with null, before any query has run; the success branch calls it again with
		// data.
		bindQueryResult(ActionUtil.ActionType.JSZDQHZ, "有效日期", null);

		onSubmit("getData");
	}

	public void getData() {

		List<KeyOfValue> list = new ArrayList<KeyOfValue>();

		list.add(KeyOfValue.makeModel(R.id.edt_userName, "1,XM"));
		list.add(KeyOfValue.makeModel(R.id.edt_cardNum, "1,SFZ"));

		postData(list, NumberUtils.JSZDQHZCX, handler, true,false);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				// msg.obj is appended as it is, so its string form is what the user sees.
				showDialog("您的驾驶证有效日期为:" + msg.obj);
				// 绑定查询结果
				bindQueryResult(ActionUtil.ActionType.JSZDQHZ, "有效日期", getCurrDate() + ","
						+ msg.obj);
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("您输入的姓名或身份证号码有误，请核对后再次查询！");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};
}
