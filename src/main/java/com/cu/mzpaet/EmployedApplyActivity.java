/*
 * Collects a worker's personal data with a required photo and posts both to the server. The photo
 * view opens SelectPicActivity, and onActivityResult keeps the returned path in picPath; the sex
 * radio group keeps the checked button's tag in sex. postData stops when no photo is chosen,
 * checks the text rows through CheckTextBox, then uploads the fields and the photo on a background
 * thread. handler shows a success dialog for a result of "1" and a failure dialog otherwise, then
 * closes the loading indicator.
 */
package com.cu.mzpaet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class EmployedApplyActivity extends BaseActivity {
	public ImageView iv_ZP;
	private static final int TO_SELECT_PHOTO = 15;
	private String picPath;
	/**
	 * This value is sent as XB when the user never touches the radio group.
	 */
	private String sex = "1";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_employedapply, "从业人员数据采集");
		
		iv_ZP = (ImageView) findViewById(R.id.iv_ZP);
		iv_ZP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(context,SelectPicActivity.class),TO_SELECT_PHOTO);
			}
		});
		RadioGroup rdo_sex=(RadioGroup)findViewById(R.id.rdo_XB);
		rdo_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// The checked id is read from the group instead of using checkedId. The button's
				// tag, not its label, becomes the value that is sent.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton)findViewById(radioButtonId);
				sex=rb.getTag().toString();
			}
		});
		
		onSubmit("postData");
	}

	public void postData() {
		// Without a photo nothing is checked or sent; the user only gets a message.
		if(picPath==null){
			ShowMessage("请选择照片");
		}else{
			List<KeyOfValue> list = new ArrayList<KeyOfValue>();
			// A literal row taken from the field, not from a view.
			list.add(KeyOfValue.makeModel("XB", sex));
			
			list.add(KeyOfValue.makeModel(R.id.edt_XM, "1,XM"));
			list.add(KeyOfValue.makeModel(R.id.edt_MZ, "1,MZ"));
			list.add(KeyOfValue.makeModel(R.id.edt_ZJHM, "1,ZJHM"));
			list.add(KeyOfValue.makeModel(R.id.edt_GZDW, "1,GZDW"));
			list.add(KeyOfValue.makeModel(R.id.edt_DWDZ, "1,DWDZ"));
			list.add(KeyOfValue.makeModel(R.id.edt_WHCD, "1,WHCD"));
			list.add(KeyOfValue.makeModel(R.id.edt_HJDZ, "1,HJDZ"));

			final PostParameter post = CheckTextBox(list, NumberUtils.CYRYSJCJ);
			if (post != null) {
				Map<String,String> imgmap=new HashMap<String,String>();
				// The photo is sent under key "zp", while the alarm screen uses "pic".
				imgmap.put("zp", picPath);
				showLoading("正在提交,请稍候...",false);
				new Thread(){
					public void run() {
						String result = BaseService.postImgData(post, imgmap);
						// Only a result of "1" is success; null or any other value is a failure.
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
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TO_SELECT_PHOTO:
				// Picking again replaces the previous path and thumbnail.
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
	 * Runs on the main thread; after every message, dismissLoading closes the indicator opened in
	 * postData.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				showDialog("提交从业人员数据成功");
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("提交从业人员数据失败");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};

}
