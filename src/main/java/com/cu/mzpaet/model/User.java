/*
 * Serializable account record. The login type defaults to "1", and every other field stays null
 * until its setter runs. The accessors store and return values unchanged.
 */
package com.cu.mzpaet.model;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Fixed at 1L, so serialized forms stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String loginType="1";//登录类型：1.通过警号 2、通过身份证号
	private String loginName;//登录账号
	/**
	 * Identifiers such as ID, licence, plate and engine numbers are Strings, so leading zeros and
	 * letters are kept as entered.
	 */
	private String SFZH;//身份证号
	private String phoneNo;//电话号码
	private String userName;//用户名
	private String JSZ;//驾驶证号
	private String carNo;//车牌号码
	private String FDJH;//发动机号
	private String HPZL;//号牌种类
	
	public String getLoginType() {
		return loginType;
	}
	/**
	 * Any string is accepted; nothing here limits the value to "1" or "2".
	 */
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	public String getSFZH() {
		return SFZH;
	}
	public void setSFZH(String sFZH) {
		SFZH = sFZH;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getJSZ() {
		return JSZ;
	}
	public void setJSZ(String jSZ) {
		JSZ = jSZ;
	}
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public String getFDJH() {
		return FDJH;
	}
	public void setFDJH(String fDJH) {
		FDJH = fDJH;
	}
	public String getHPZL() {
		return HPZL;
	}
	public void setHPZL(String hPZL) {
		HPZL = hPZL;
	}
	
	
}
