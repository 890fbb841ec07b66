/*
 * Looks up household-registration progress for the number typed into edt_accepted. getData builds
 * the request with CheckTextBox and, only when that returns a parameter, calls the service on a
 * worker thread. The handler then puts the returned list under "result" and opens
 * HouseholdListActivity on the main thread.
 */
package com.cu.mzpaet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.model.PostParameter;
import com.cu.mzpaet.service.HouseholdBusinessService;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseholdBusinessActivity extends BaseActivity{
	HouseholdBusinessService service;
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				List<Map<String, String>> result=(List<Map<String, String>>) msg.obj;
				Intent in=new Intent(HouseholdBusinessActivity.this,HouseholdListActivity.class);
				Bundle bundle=new Bundle();
				// The cast requires the returned list to be Serializable at runtime; otherwise
				// this throws ClassCastException.
				bundle.putSerializable("result", (Serializable) result);
				in.putExtras(bundle);
				startActivity(in);
				break;

			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_householdbusiness, "户政业务办理进度");
		service=new HouseholdBusinessService();
		onSubmit("getData");
	}
	
	public void getData(){
		List<KeyOfValue> list=new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_accepted, "1,SLH"));
		
		final PostParameter para=CheckTextBox(list,NumberUtils.HZYWBLJDCX);
		if(para!=null){
			showLoading("正在查询,请稍候...", false);
			// The service call runs off the main thread, and its list is always posted as
			// POSTTRUE, even when it is null.
			new Thread(){
				public void run() {
					List<Map<String, String>> result=service.getData(para);
					Message msg=new Message();
					msg.what=ActivityUtil.POSTTRUE;
					msg.obj=result;
					handler.sendMessage(msg);
				};
			}.start();
		}
	}
}
