/*
 * Collects an alarm report with an optional photo and posts it to the server, and offers a button
 * that opens the phone dialer with 110. Tapping the thumbnail opens SelectPicActivity, and
 * onActivityResult keeps the returned file path in picPath, which postData later attaches under
 * key "pic". postData checks the rows through CheckTextBox and uploads on a background thread. It
 * reports through handler, which shows a dialog and closes the loading indicator on the main
 * thread.
 */
package com.cu.mzpaet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.model.PostParameter;
import com.cu.mzpaet.service.BaseService;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;
import com.cu.mzpaet.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallPolicesssActivity extends BaseActivity {
	public ImageView iv_ZP;
	private static final int TO_SELECT_PHOTO = 15;
	/**
	 * Null until a photo is returned. Until then the report is sent with an empty image map.
	 */
	private String picPath;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_callpolice, "一键报警");
		
		iv_ZP=(ImageView)findViewById(R.id.iv_pic);
		iv_ZP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(context, SelectPicActivity.class),
						TO_SELECT_PHOTO);
			}
		});
		Button btn_call=(Button)findViewById(R.id.btn_call); 
		btn_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only fills the number into the dialer; the user still has to press
				// call.
				Intent intent=new Intent(Intent.ACTION_DIAL,Uri .parse("tel:110"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				startActivity(intent);
			}
		});
		
		// The submit action is named by a string, so this text must match the postData method
		// name.
		onSubmit("postData");
	}
	
	
	
	public void postData(){
		List<KeyOfValue> list=new ArrayList<KeyOfValue>();

		// These three rows are fixed values; they are not read from the screen.
		list.add(KeyOfValue.makeModel("phoneNo", "123"));
		list.add(KeyOfValue.makeModel("username", "123"));
		list.add(KeyOfValue.makeModel("position", "101,101"));

		list.add(KeyOfValue.makeModel(R.id.edt_content,"1,content"));
		
		// A null result means the form did not pass CheckTextBox, and nothing is sent.
		final PostParameter post=CheckTextBox(list, NumberUtils.YJBJ);
		
		if(post!=null){
			Map<String,String> imgmap=new HashMap<String,String>();
			if(picPath!=null){
				imgmap.put("pic", picPath);
			}
			showLoading("正在提交,请稍候...",false);
			new Thread(){
				public void run() {
					String result = BaseService.postImgData(post, imgmap);
					// Only a parsed result of exactly "1" counts as success; a null result or any
					// other value is reported as failure.
					result = BaseService.GetResult(result);
					if (result != null) {
						if(result.equals("1")){
							handler.sendEmptyMessage(ActivityUtil.POSTTRUE);
						}else{
							handler.sendEmptyMessage(ActivityUtil.POSTFALSE);
						}
					} else {
						handler.sendEmptyMessage(ActivityUtil.POSTFALSE);
					}
				}
			}.start();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled picks and other request codes leave picPath and the image unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TO_SELECT_PHOTO:
				picPath = data.getStringExtra("photo_path");
				Bitmap bm = BitmapFactory.decodeFile(picPath);
				iv_ZP.setBackgroundColor(Util.ConvertColorToInt("#ffffff"));
				iv_ZP.setImageBitmap(bm);
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * This handler is created in a field initializer on the main thread, so its messages run there
	 * and may touch views. dismissLoading runs after every message, including unknown ones.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				showDialog("报警信息提交成功");
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("报警信息提交失败");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};

}
