/*
 * Registers a new user. A radio group keeps the chosen sex in a field, and addData packs it with
 * the text fields into the list posted under YHZC. The handler turns the reply into a dialog and
 * closes the loading indicator.
 */
package com.cu.mzpaet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class UserRegActivity extends BaseActivity{
	
	/**
	 * Starts as "1", so a submit that never touches the radio group still sends a value.
	 */
	private String sex="1";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_userreg,"用户注册");
		onSubmit("addData");
		RadioGroup rdo_sex=(RadioGroup) findViewById(R.id.rdo_sex);
		rdo_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the checked button's id from the group, then takes that button's tag.
				// Every radio button in rdo_sex therefore needs a tag, because toString is called
				// on it.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb=(RadioButton)findViewById(radioButtonId);
				sex = rb.getTag().toString();
			}
		});
		bindSelect(R.id.edt_HPZL, R.array.carType, null);
		
	}
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case ActivityUtil.POSTTRUE:
					if(msg.obj.equals("1")){
						showDialog("注册成功");
					}else{
						showDialog("注册失败");
					}
					break;
				case ActivityUtil.POSTFALSE:
					showDialog("注册失败");
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		};

	}  ;
	
	public void addData(){
		List<KeyOfValue> list = new ArrayList<KeyOfValue>();
		// Built from the field's value when addData runs, so it reflects the latest radio choice.
		list.add(KeyOfValue.makeModel("sex", sex));
		list.add(KeyOfValue.makeModel(R.id.edt_phoneNo, "1,phoneNo"));
		list.add(KeyOfValue.makeModel(R.id.edt_passwd, "1,passwd"));
		// This is the only entry built from two view ids; it pairs edt_passwd with edt_passwd2
		// instead of giving a key name.
		list.add(KeyOfValue.makeModel(R.id.edt_passwd, R.id.edt_passwd2));
		list.add(KeyOfValue.makeModel(R.id.edt_userName, "1,userName"));
		list.add(KeyOfValue.makeModel(R.id.edt_SFZH, "1,SFZH"));
		// Email and the car fields carry a leading 0, unlike the leading 1 on the fields above.
		list.add(KeyOfValue.makeModel(R.id.edt_email, "0,email"));
		list.add(KeyOfValue.makeModel(R.id.edt_JSZ, "0,JSZ"));
		list.add(KeyOfValue.makeModel(R.id.edt_carNo, "0,carNo"));
		list.add(KeyOfValue.makeModel(R.id.edt_FDJH, "0,FDJH"));
		list.add(KeyOfValue.makeModel(R.id.edt_HPZL, "0,HPZL"));	
				
		postData(list, NumberUtils.YHZC, handler, true, true);
	}

}
