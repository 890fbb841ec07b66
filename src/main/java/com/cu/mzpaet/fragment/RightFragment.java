/*
 * Builds the right-hand panel as a plain class rather than a Fragment, inflating fragment_right
 * with the BaseActivity given to the constructor. The user button's label shows the login state at
 * the moment onCreateView runs. Pressing the button opens user info, or the login screen when not
 * logged in, and then calls toggle(false) on the activity's sm. The other two buttons only show a
 * message.
 */
package com.cu.mzpaet.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cu.mzpaet.BaseActivity;
import com.cu.mzpaet.LoginActivity;
import com.cu.mzpaet.R;
import com.cu.mzpaet.UserInfoActivity;

@SuppressWarnings("unused")
public class RightFragment{

	BaseActivity context;
	LayoutInflater inflater;
	
	public RightFragment(BaseActivity context){
		this.context = context;
		this.inflater  = LayoutInflater.from(context);
	}
	
	public View onCreateView(){
		final View view = inflater.inflate(R.layout.fragment_right, null);
		
		Button btn_user = (Button)view.findViewById(R.id.btn_user);
		// Login state is read once here, so the label keeps this text until a new view is built.
		if(context.isLogin()){
			btn_user.setText("已登录:"+context.user.getLoginName());
		}else {
			btn_user.setText("未登录");
		}
		btn_user.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Class<?> cl =  UserInfoActivity.class;
				if(!context.isLogin()){
					cl = LoginActivity.class;
					// A Class object is Serializable, so it is stored as an extra under the key
					// "Class".
					intent.putExtra("Class", UserInfoActivity.class);
				}
				intent.setClass(context, cl);
				context.startActivity(intent);
				context.sm.toggle(false);
			}
		});
        
		Button btn_weibo = (Button)view.findViewById(R.id.btn_weibo);
		btn_weibo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.ShowMessage("暂未上线,敬请期待！");
			}
		});
        
		Button btn_yaoqing = (Button)view.findViewById(R.id.btn_yaoqing);
		btn_yaoqing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.ShowMessage("暂未上线,敬请期待！");
			}
		});
		view.setFocusableInTouchMode(true);
		return view;
	}

}
