/*
 * Serializable value object carrying one rental-residence application. It holds the applicant's
 * user name, the address down to house number and room, attribute fields for the area, a contact
 * phone, the rental state and the sign and return dates, among further codes. Every field is a
 * String with a plain getter and setter that does no checking or conversion. Nulls and any formats
 * therefore pass through unchanged, and callers must validate or parse values themselves.
 */
package com.cu.mzpaet.model;

import java.io.Serializable;

/**
 * 租住申请
 */
public class RentliveApply implements Serializable {

	/**
	 * Fixed at 1L, so serialized forms stay readable after compatible field changes, while
	 * incompatible changes fail at deserialization.
	 */
	private static final long serialVersionUID = 1L;
	
	private String username;// 用户名
	private String SSQ;// 所属区
	private String XZJD;// 乡镇街道
	private String JWH;// 居委会
	private String JLX;// 巷弄户编码
	private String JLXName;
	private String MPH;// 门牌号
	private String MPHMC;// 门牌号名称
	private String XZ;//乡镇
	private String QZ;//区镇属性
	private String PCS;//派出所属性
	private String SQ;//社区属性
	private String WZ;//维征属性
	private String roomNo;//未申报
	private String LXDH;// 联系电话
	private String YHLB;
	private String FWZLH;
	private String FWLB;
	private String FWYT;
	private String FWJS;
	private String FWMJ;
	private String FWGLLB;
	private String FWCQZH;
	private String FWCQXZ;
	private String ZHZRS;
	private String HGYXM;//户管员
	private String isCZFW;//是否出租房屋
	private String CZZT;//出租状态
	private String QZRQ;// 签租日期
	private String TZRQ;// 退租日期
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getRoomNo() {
		return roomNo;
	}
	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}
	public String getSSQ() {
		return SSQ;
	}
	public void setSSQ(String sSQ) {
		SSQ = sSQ;
	}
	public String getXZJD() {
		return XZJD;
	}
	public void setXZJD(String xZJD) {
		XZJD = xZJD;
	}
	public String getJWH() {
		return JWH;
	}
	public void setJWH(String jWH) {
		JWH = jWH;
	}
	public String getJLX() {
		return JLX;
	}
	public void setJLX(String jLX) {
		JLX = jLX;
	}
	public String getJLXName() {
		return JLXName;
	}
	public void setJLXName(String jLXName) {
		JLXName = jLXName;
	}
	public String getMPH() {
		return MPH;
	}
	public void setMPH(String mPH) {
		MPH = mPH;
	}
	public String getMPHMC() {
		return MPHMC;
	}
	public void setMPHMC(String mPHMC) {
		MPHMC = mPHMC;
	}
	public String getXZ() {
		return XZ;
	}
	public void setXZ(String xZ) {
		XZ = xZ;
	}
	public String getQZ() {
		return QZ;
	}
	public void setQZ(String qZ) {
		QZ = qZ;
	}
	public String getPCS() {
		return PCS;
	}
	public void setPCS(String pCS) {
		PCS = pCS;
	}
	public String getSQ() {
		return SQ;
	}
	public void setSQ(String sQ) {
		SQ = sQ;
	}
	public String getWZ() {
		return WZ;
	}
	public void setWZ(String wZ) {
		WZ = wZ;
	}
	public String getLXDH() {
		return LXDH;
	}
	public void setLXDH(String lXDH) {
		LXDH = lXDH;
	}
	/**
	 * From here the accessors come in a different order from the field declarations. Each pair
	 * still maps one-to-one to the field of the same name, so look fields up by name rather than
	 * by position.
	 */
	public String getFWLB() {
		return FWLB;
	}
	public void setFWLB(String fWLB) {
		FWLB = fWLB;
	}
	public String getFWYT() {
		return FWYT;
	}
	public void setFWYT(String fWYT) {
		FWYT = fWYT;
	}
	public String getFWJS() {
		return FWJS;
	}
	public void setFWJS(String fWJS) {
		FWJS = fWJS;
	}
	public String getFWMJ() {
		return FWMJ;
	}
	public void setFWMJ(String fWMJ) {
		FWMJ = fWMJ;
	}
	public String getYHLB() {
		return YHLB;
	}
	public void setYHLB(String yHLB) {
		YHLB = yHLB;
	}
	public String getFWZLH() {
		return FWZLH;
	}
	public void setFWZLH(String fWZLH) {
		FWZLH = fWZLH;
	}
	public String getFWCQXZ() {
		return FWCQXZ;
	}
	public void setFWCQXZ(String fWCQXZ) {
		FWCQXZ = fWCQXZ;
	}
	public String getFWCQZH() {
		return FWCQZH;
	}
	public void setFWCQZH(String fWCQZH) {
		FWCQZH = fWCQZH;
	}
	public String getZHZRS() {
		return ZHZRS;
	}
	public void setZHZRS(String zHZRS) {
		ZHZRS = zHZRS;
	}
	public String getFWGLLB() {
		return FWGLLB;
	}
	public void setFWGLLB(String fWGLLB) {
		FWGLLB = fWGLLB;
	}
	public String getHGYXM() {
		return HGYXM;
	}
	public void setHGYXM(String hGYXM) {
		HGYXM = hGYXM;
	}
	/**
	 * The field keeps its "is" prefix and is a String, so the getter is getIsCZFW and returns text
	 * rather than a boolean.
	 */
	public String getIsCZFW() {
		return isCZFW;
	}
	public void setIsCZFW(String isCZFW) {
		this.isCZFW = isCZFW;
	}
	public String getCZZT() {
		return CZZT;
	}
	public void setCZZT(String cZZT) {
		CZZT = cZZT;
	}
	/**
	 * Both dates are stored as the text given. Nothing checks their format or that the return date
	 * comes after the sign date.
	 */
	public String getQZRQ() {
		return QZRQ;
	}
	public void setQZRQ(String qZRQ) {
		QZRQ = qZRQ;
	}
	public String getTZRQ() {
		return TZRQ;
	}
	public void setTZRQ(String tZRQ) {
		TZRQ = tZRQ;
	}
	
	

}
