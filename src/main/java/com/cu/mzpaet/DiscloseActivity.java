/*
 * Sends a tip-off form made of two dropdowns bound from string arrays, the name, phone and content
 * fields, and the logged-in user name. addData builds the rows and hands them to postData together
 * with handler. The POSTTRUE message carries the server reply in obj, and only a reply equal to
 * "1" is shown as success.
 */
package com.cu.mzpaet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscloseActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_disclose, "我要爆料");

		onSubmit("addData");

		bindSelect(R.id.edt_disType, R.array.disType, null);
		bindSelect(R.id.edt_levelType, R.array.levelType, null);
	}

	public void addData() {

		List<KeyOfValue> list = new ArrayList<KeyOfValue>();

		// Without a logged-in user, the username is still sent, as an empty string.
		if (user != null) {
			list.add(KeyOfValue.makeModel("username", user.getUserName()));
		} else {
			list.add(KeyOfValue.makeModel("username", ""));
		}

		list.add(KeyOfValue.makeModel(R.id.edt_disType, "1,type"));
		list.add(KeyOfValue.makeModel(R.id.edt_levelType, "1,level"));

		list.add(KeyOfValue.makeModel(R.id.edt_disName, "1,author"));
		list.add(KeyOfValue.makeModel(R.id.edt_phoneNum, "1,phoneNo"));

		list.add(KeyOfValue.makeModel(R.id.edt_content, "1,content"));

		postData(list, NumberUtils.WYBLSJCJ, handler, true,
				true);

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				// POSTTRUE only means a reply arrived; the reply itself decides success or
				// failure.
				if (msg.obj.equals("1"))
					showDialog("爆料成功");
				else
					showDialog("爆料失败");
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("爆料失败");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};

}
