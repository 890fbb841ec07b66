/*
 * Shows the login view built by UserUtil. On a successful login it opens the activity class passed
 * in the "Class" extra and closes itself; on failure it only shows a message.
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.UserUtil;

public class LoginActivity extends BaseActivity{
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				ShowMessage("登录成功");
				Intent intent = new Intent(context, cls);
				startActivity(intent);
				finish();
				break;
			case ActivityUtil.POSTFALSE:
				ShowMessage("登录失败");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	private Class<?> cls;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_login, "登录");
		try{
			// A missing extra leaves cls null; a value that is not a Class throws
			// ClassCastException here, which is caught and printed.
			cls=(Class<?>) getIntent().getSerializableExtra("Class");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		LinearLayout main_layoutView=(LinearLayout) findViewById(R.id.main_layoutView);
		main_layoutView.removeAllViews();
		UserUtil util=new UserUtil(this);	
		// The handler is handed to the login view; the switch above acts only on POSTTRUE and
		// POSTFALSE.
		main_layoutView.addView(util.getLoginView(handler));
	}
}
