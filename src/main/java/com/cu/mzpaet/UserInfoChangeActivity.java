/*
 * Edits a user's profile. addData sends seven fields, including the plate type picker, under the
 * XGGRXX code. The handler then shows a success or failure dialog before closing the loading
 * indicator.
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

public class UserInfoChangeActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_userinfochange,"用户信息修改");
		onSubmit("addData");
		bindSelect(R.id.edt_HPZL, R.array.carType, null);
		
	}
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case ActivityUtil.POSTTRUE:
					// A POSTTRUE reply other than "1" and every POSTFALSE both show the same
					// failure text.
					if(msg.obj.equals("1")){
						showDialog("用户信息修改成功");
					}else{
						showDialog("用户信息修改失败");
					}
					break;
				case ActivityUtil.POSTFALSE:
					showDialog("用户信息修改失败");
				break;
			}
			// Reached for any message, so the loading indicator never stays open after a reply.
			dismissLoading();
			super.handleMessage(msg);
		};

	}  ;
	
	public void addData(){
		List<KeyOfValue> list = new ArrayList<KeyOfValue>();
		// Every key here has a leading 0, whereas the registration form gives its phone, password,
		// name and ID number entries a leading 1.
		list.add(KeyOfValue.makeModel(R.id.edt_userName, "0,userName"));
		list.add(KeyOfValue.makeModel(R.id.edt_phoneNo, "0,phoneNo"));
		list.add(KeyOfValue.makeModel(R.id.edt_SFZH, "0,SFZH"));
		list.add(KeyOfValue.makeModel(R.id.edt_JSZ, "0,JSZ"));
		list.add(KeyOfValue.makeModel(R.id.edt_carNo, "0,carNo"));
		list.add(KeyOfValue.makeModel(R.id.edt_FDJH, "0,FDJH"));
		list.add(KeyOfValue.makeModel(R.id.edt_HPZL, "0,HPZL"));
		postData(list, NumberUtils.XGGRXX, handler, true, true);
	}

}
