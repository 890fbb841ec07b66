/*
 * Stores login and app state in one private SharedPreferences file: a start-animation flag, the
 * logged-in user id, strings keyed through ActionUtil, and a User joined into one
 * semicolon-separated string. Every setter commits synchronously. setUser and getUser must keep
 * the same nine-field order, because getUser rebuilds the User by position.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cu.mzpaet.model.User;

public class SPUtil {
	private SharedPreferences sp;
	private static final String STARTANIM_KEY = "startanim";

	public SPUtil(Context context) {
		sp = context.getSharedPreferences("MZPAET_CONFIG",
				Context.MODE_PRIVATE);
	}
	
    /**
     * Returns false without reading STARTANIM_KEY, so the value written by setStartAnim does not
     * change the result.
     */
    public boolean isStartAnim() {
    	return false;
    }

    public void setStartAnim(boolean startAnim) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(STARTANIM_KEY, startAnim);
        editor.commit();
    }
    
    public void setLogin(String userid){
    	SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserId", userid);
        editor.commit();
    }
    
    public String getLogin(){ 
    	return sp.getString("UserId", ""); 
    }
    
    /**
     * A missing id reads as "", so both never logging in and storing "" count as logged out.
     */
    public boolean isLogin(){
    	if(getLogin().equals("")){
    		return false;
    	}else{
    		return true;
    	}
    }
    
    public void setValue(ActionUtil.ActionType key,String value){
    	SharedPreferences.Editor editor = sp.edit();
        editor.putString(ActionUtil.getKey(key), value);
        editor.commit();
    }
    
    public String getValue(ActionUtil.ActionType Key){
    	return sp.getString(ActionUtil.getKey(Key), "");
    }
    
    /**
     * Null fields are written as the text "null". A field that contains ";" would shift every
     * later field when read back.
     */
    public void setUser(User user) { 
    	StringBuilder buf=new StringBuilder();
    	buf.append(user.getCarNo());
    	buf.append(";"); 
    	buf.append(user.getFDJH());
    	buf.append(";"); 
    	buf.append(user.getHPZL());
    	buf.append(";"); 
    	buf.append(user.getJSZ());
    	buf.append(";"); 
    	buf.append(user.getLoginName());
    	buf.append(";"); 
    	buf.append(user.getPhoneNo());
    	buf.append(";"); 
    	buf.append(user.getSFZH());
    	buf.append(";"); 
    	buf.append(user.getUserName());
    	buf.append(";");
    	buf.append(user.getLoginType());
    	SharedPreferences.Editor editor = sp.edit();
        editor.putString("MZPAET_USER", buf.toString());
        editor.commit();
    }

    public User getUser() { 
    	String str=sp.getString("MZPAET_USER", "");
		User user=null;
		// Skips an empty store, and also a User whose eight text fields were null with login type
		// 1, which setUser writes as exactly this string.
		if(!str.equals("") && !str.equals("null;null;null;null;null;null;null;null;1")){
    	try {
			// split drops trailing empty strings, so an empty login type leaves fewer than nine
			// parts; vals[8] then throws and the catch returns null.
			String vals[]=str.split(";");
			user=new User();
			user.setCarNo(vals[0]);
			user.setFDJH(vals[1]);
			user.setHPZL(vals[2]);
			user.setJSZ(vals[3]);
			user.setLoginName(vals[4]);
			user.setPhoneNo(vals[5]);
			user.setSFZH(vals[6]);
			user.setUserName(vals[7]);
			user.setLoginType(vals[8]);
		} catch (Exception e) {
			e.printStackTrace();
			user=null;
		} 
		}
    	return user;
    }
}
