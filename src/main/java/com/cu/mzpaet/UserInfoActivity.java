/*
 * Fills the profile page once, in onCreate, from the logged-in user in the inherited user field,
 * and opens UserInfoChangeActivity from the change button. Because the texts are set only at
 * creation, edits made on the change page appear only on a newly created instance of this page.
 */
package com.cu.mzpaet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 个人信息：显示已登录用户保存的信息
 */
public class UserInfoActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_userinfo, "个人信息");

		((TextView) findViewById(R.id.tv_loginName)).setText(user.getLoginName());
		((TextView) findViewById(R.id.tv_userName)).setText(user.getUserName());
		((TextView) findViewById(R.id.tv_phoneNo)).setText(user.getPhoneNo());
		((TextView) findViewById(R.id.tv_SFZH)).setText(user.getSFZH());
		((TextView) findViewById(R.id.tv_JSZ)).setText(user.getJSZ());
		((TextView) findViewById(R.id.tv_carNo)).setText(user.getCarNo());
		((TextView) findViewById(R.id.tv_FDJH)).setText(user.getFDJH());
		((TextView) findViewById(R.id.tv_HPZL)).setText(user.getHPZL());

		// The change page is started without waiting for a result, so this page keeps its old
		// texts; the tests log in again to see a change.
		Button btn_change = (Button) findViewById(R.id.btn_change);
		btn_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, UserInfoChangeActivity.class));
			}
		});
	}
}
