/*
 * Queries the status of a driving licence by name and ID number, using the same layout as the
 * expiry query. The server reply arrives in msg.obj of a POSTTRUE message. The text "false" means
 * no status was found and nothing is stored; any other value is shown and saved with the current
 * date.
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
 * 驾驶证状态查询
 */
@SuppressLint("UseSparseArrays")
public class DriverStateActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_driveexpire, "驾驶证状态");
		bindQueryResult(ActionUtil.ActionType.JSZZT, "驾驶证状态", null);
		onSubmit("getData");
	}

	public void getData() {

		List<KeyOfValue> list = new ArrayList<KeyOfValue>();

		list.add(KeyOfValue.makeModel(R.id.edt_userName, "1,XM"));
		list.add(KeyOfValue.makeModel(R.id.edt_cardNum, "1,SFZ"));

		postData(list, NumberUtils.JSZZTCX, handler, true,false);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				// The reply is compared as text, so only the exact string "false" leads to the
				// no-data branch.
				if (msg.obj.toString().equals("false")) {
					showDialog("抱歉，没有获取到驾驶证状态信息！");
				} else {
					showDialog("您的驾驶证状态为：" + msg.obj);
					bindQueryResult(ActionUtil.ActionType.JSZZT, "驾驶证状态", getCurrDate() + ","
							+ msg.obj);
				}
				break;
			// Unlike a POSTTRUE reply of "false", this branch tells the user that the name or ID
			// number was wrong.
			case ActivityUtil.POSTFALSE:
				showDialog("姓名或身份证号码有误，请核对后再次查询！");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};
}
