/*
 * Sends the single suggestion text field when the submit button runs addData. The handler then
 * reports the outcome as a dialog and closes the loading indicator.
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

public class SuggestionActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_suggestion,"意见建议");
		onSubmit("addData");
	}
	 
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case ActivityUtil.POSTTRUE:
					// equals on the raw object is true only if the reply is the String "1";
					// anything else shows the failure dialog.
					if(msg.obj.equals("1")){
						showDialog("意见提交成功,感谢您的反馈！");
					}else{
						showDialog("意见提交失败");
					}
					break;
				case ActivityUtil.POSTFALSE:
					showDialog("输入输入有误，无法提交");
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		};

	}  ;
	
	public void addData(){
		// The list is rebuilt on each submit rather than kept in a field.
		List<KeyOfValue> list = new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_suggestion, "1,YJJY"));
		postData(list, NumberUtils.YJJYSJCJ, handler, true, true);
		
	}

}
