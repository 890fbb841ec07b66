/*
 * Builds the login page and runs two login modes against BaseService: mode 1 posts a name and
 * password, and mode 0 posts a phone number and an SMS code fetched first. Network calls run on
 * plain threads and report back to lhandler by message codes. lhandler updates the buttons, saves
 * a User through SPUtil, and forwards POSTTRUE or POSTFALSE to the Handler given to getLoginView.
 * getLoginView must run first, because the other methods use the views it finds. In mode 1 the
 * chain is postData, POSTTRUE, getInfo, message 1998, and then POSTTRUE to the caller.
 */
package com.cu.mzpaet.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cu.mzpaet.BaseActivity;
import com.cu.mzpaet.R;
import com.cu.mzpaet.UserRegActivity;
import com.cu.mzpaet.model.PostParameter;
import com.cu.mzpaet.model.User;
import com.cu.mzpaet.service.BaseService;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserUtil {
	private BaseActivity context;  	
    private TextView tv_userPass;
    private TextView tv_userName;
    private TextView et_userPass;
    private TextView et_userName;
    private Timer timer;
    private Button btn_getCode;
    Button btn_commit;
    Button btn_reg;
    /**
     * 1 selects name and password, 0 selects phone and code. The click listener sets it, and
     * postData, getUser and lhandler read it.
     */
    private int LoginType=1;
    Handler handler;
    /**
     * Countdown for the code button. The timer thread decrements it, and case 1996 resets it to
     * 30.
     */
    private int time = 30;
    /**
     * Holds the code returned by getCode. It stays null until a fetch succeeds, which lets the
     * commit check tell a missing code from a wrong one.
     */
    private String Yzm=null;
    
	public UserUtil(BaseActivity context) {
		super();
		this.context = context;
	}
	
	/**
	 * hand receives only POSTTRUE or POSTFALSE and may be null. The view is inflated without a
	 * parent, so the caller must attach it.
	 */
	public View getLoginView(Handler hand) {
		handler=hand;
		View view = LayoutInflater.from(context).inflate(R.layout.page_login, null);
		et_userName=(EditText)view.findViewById(R.id.edt_userName);
		et_userPass=(EditText)view.findViewById(R.id.edt_userPass);
		et_userPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		tv_userName=(TextView)view.findViewById(R.id.tv_username);
		tv_userPass=(TextView)view.findViewById(R.id.tv_userPass);
		Button btn_sm=(Button)view.findViewById(R.id.btn_sm);
		Button btn_fsm=(Button)view.findViewById(R.id.btn_fsm);
		btn_getCode=(Button)view.findViewById(R.id.btn_getCode);
		btn_getCode.setOnClickListener(click);
		btn_sm.setOnClickListener(click);
		btn_fsm.setOnClickListener(click);
		btn_reg=(Button)view.findViewById(R.id.btn_reg);	 
		btn_reg.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, UserRegActivity.class));
			}
		});
		btn_commit=(Button)view.findViewById(R.id.btn_commit);	 
		btn_commit.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In code mode the typed code is compared with Yzm on the device before anything
				// is posted. Password mode goes straight to postData.
				if(LoginType==0 && !et_userPass.getText().toString().equals(Yzm)){
					if(Yzm==null){
						context.ShowMessage("请先获取验证码！"); 
					}else{
						context.ShowMessage("验证码输入有误"); 
					}
				} else{
					postData(et_userName,et_userPass);
				}
			}
		});
		return view;
	}
	
	/**
	 * The click listener checks that the phone field is non-empty before calling this. The button
	 * stays disabled until failure (1995) or until the countdown that 1997 starts has finished.
	 */
	public void getCode(){
		PostParameter post=new PostParameter();
		post.setCLWID(NumberUtils.SJFSYZM);
		Map<String, String> mappara=new HashMap<String, String>();
		mappara.put("phoneNo", et_userName.getText().toString());
		post.setOtherPara(mappara);
		btn_getCode.setEnabled(false);
		btn_getCode.setText("正在获取验证码...");
    	new Thread(){
    		public void run(){
    			// A null result makes getString throw. The catch turns that, like a missing YZM
    			// key, into message 1995.
    			JSONObject obj = BaseService.GetResultObj(post);
    			try {
    				Yzm = obj.getString("YZM");
    				lhandler.sendEmptyMessage(1997);
    			} catch (Exception e) {
    				e.printStackTrace();
    				lhandler.sendEmptyMessage(1995);
    			}
    		}
    	}.start();
	}
	
	/**
	 * An empty field shows that field's hint as the message. Only a result of exactly "1" counts
	 * as success.
	 */
	public void postData(TextView et_userName,TextView et_userPass) {
		if(et_userName.getText().toString().equals("")){
			context.ShowMessage(et_userName.getHint().toString()); 
		}else if(et_userPass.getText().toString().equals("")){
			context.ShowMessage(et_userPass.getHint().toString()); 
		}else{
			final PostParameter post=new PostParameter();
			post.setCLWID(NumberUtils.YHDL);
			Map<String, String> mappara=new HashMap<String, String>();
			mappara.put("LoginName", et_userName.getText().toString());
			mappara.put("PWD", et_userPass.getText().toString());
			mappara.put("LoginType", LoginType+"");
			post.setOtherPara(mappara);
			btn_commit.setText("正在登录,请稍候...");
        	new Thread(){
        		public void run(){
        			String resultStr;
					try {
						resultStr = BaseService.GetResult(post);
						if(resultStr!=null && resultStr.equals("1")){
							lhandler.sendEmptyMessage(ActivityUtil.POSTTRUE);
						}else{
							lhandler.sendEmptyMessage(ActivityUtil.POSTFALSE);
						}
					} catch (Exception e) {
						e.printStackTrace();
						lhandler.sendEmptyMessage(ActivityUtil.POSTFALSE);
					}
        		}
        	}.start();
        }
	}
	/**
	 * Reads the login name still in the name field. opt(0) gives null on an empty array; getUser
	 * then fails inside its try and returns null, which is reported as POSTFALSE.
	 */
	public void getInfo(){
		final PostParameter postpara=new PostParameter();
		postpara.setCLWID(NumberUtils.YHGRXXCX);
		Map<String, String> mappara=new HashMap<String, String>();
		mappara.put("LoginName", et_userName.getText().toString());
		postpara.setOtherPara(mappara);
    	new Thread(){
    		public void run(){
    			JSONArray jsonarr = BaseService.GetResultList(postpara);
    			JSONObject obj2 = (JSONObject)jsonarr.opt(0);
    			User user=getUser(obj2);
        		if(user!=null){
        			new SPUtil(context).setUser(user);
        			lhandler.sendEmptyMessage(1998);
        		}else{
        			lhandler.sendEmptyMessage(ActivityUtil.POSTFALSE);
        		}
    		}
    	}.start();
	}
	/**
	 * Any missing key throws JSONException and returns null, so a partial profile is never
	 * returned. The login name comes from the field, not the JSON.
	 */
	public User getUser(JSONObject obj){
		User user=new User();
		try{
		  	user.setCarNo(obj.getString("carNo"));
		  	user.setFDJH(obj.getString("FDJH"));
		  	user.setHPZL(obj.getString("HPZL"));
		  	user.setJSZ(obj.getString("JSZ"));
		  	user.setLoginName(et_userName.getText().toString());
		  	user.setPhoneNo(obj.getString("phoneNo"));
		  	user.setUserName(obj.getString("userName"));
		  	user.setSFZH(obj.getString("SFZH"));
		  	user.setLoginType(LoginType+"");
		  	return user;
		}catch (Exception e) {
			e.printStackTrace();
			user=null;
		}
		return user;
	}
	/**
	 * The no-argument constructor binds this handler to the Looper of the thread that builds this
	 * object, and its view updates need that to be the main thread.
	 */
	public Handler lhandler=new Handler(){
		@Override  
        public void handleMessage(Message msg) {  
            switch(msg.what){  
                case ActivityUtil.POSTTRUE:  
                	// Password mode fetches the profile before reporting success. Code mode saves
                	// a User with only login type 0 and the phone number as login name.
                	if(LoginType==1){
                		getInfo(); 
                	}else{
                		User u=new User();
                		u.setLoginType("0");
                		u.setLoginName(et_userName.getText().toString());
                		new SPUtil(context).setUser(u); 
                		lhandler.sendEmptyMessage(1998);
                	}
                	
                    break; 
                case ActivityUtil.POSTFALSE:
                	if(handler!=null)  
                		handler.sendEmptyMessage(ActivityUtil.POSTFALSE);
                	btn_commit.setText("登录");
                	break;
                case 1995:
                	context.ShowMessage("验证码获取失败");
                	btn_getCode.setText("获取验证码");
                	btn_getCode.setEnabled(true); 
                	break;
                case 1996:
                	// time is decremented before each message, so the button counts 29 down to 1
                	// and is enabled again at 0.
                	if(time<=0){
                		timer.cancel();
                		time = 30;
                		btn_getCode.setText("获取验证码");
                		btn_getCode.setEnabled(true); 
                	}else{
                		btn_getCode.setText("获取验证码("+time + ")");
                	}
                	break;
                case 1997:
            	   // A daemon timer that fires at once and then every second, handing each display
            	   // update to lhandler.
            	   timer = new Timer(true);
            	   timer.schedule(new TimerTask() {
						@Override   
						public void run() {    
						 --time;
						 lhandler.sendEmptyMessage(1996);
					 }   
				 }, 0, 1000);
                	break;
                case 1998:
                	if(handler!=null)
                		handler.sendEmptyMessage(ActivityUtil.POSTTRUE);
                	btn_commit.setText("登录");
            } 
            super.handleMessage(msg);  
		} 
	};
	/**
	 * Switching mode changes labels, hints, input type and code-button visibility but keeps the
	 * text already entered.
	 */
	public View.OnClickListener click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){ 
			case R.id.btn_sm:
				et_userPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				et_userPass.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
				tv_userName.setText("用户名:");
				et_userName.setHint("请输入用户名");
				tv_userPass.setText("密码:");
				et_userPass.setHint("请输入密码");  
				btn_getCode.setVisibility(View.GONE);
				LoginType=1;
				break; 
			case R.id.btn_fsm: 
				et_userPass.setInputType(InputType.TYPE_CLASS_NUMBER); 
				tv_userName.setText("手机号码:");
				et_userName.setHint("请输入手机号码");
				tv_userPass.setText("验证码:");
				et_userPass.setHint("请输入验证码");
				btn_getCode.setVisibility(View.VISIBLE);
				LoginType=0;
				break;  
			case R.id.btn_getCode:
				if(!et_userName.getText().toString().equals("")){
					getCode();
				}else{
					context.ShowMessage("请输入手机号码！");
				}
				break; 
			}
		}
	};
}
