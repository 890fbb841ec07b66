/*
 * Serializable value object holding a person's employment record as ten plain strings. Each getter
 * returns its field and each setter stores its argument unchanged, with no checks, so any field
 * may be null.
 */
package com.cu.mzpaet.model;

import java.io.Serializable;

public class Employed implements Serializable {

	/**
	 * Fixed at 1L, so serialized instances still read back after compatible field changes, while
	 * incompatible changes fail at deserialization.
	 */
	private static final long serialVersionUID = 1L;
	
	private String GZDW;//工作单位
	private String DWDZ;//单位地址
	private String XM;//姓名
	private String XB;//性别
	private String MZ;//民族
	private String ZJHM;//证件号码
	private String WHCD;//文化程度
	private String LXDH;//联系电话
	private String HJDZ;//户籍住址
	private String ZP;//照片
	
	
	public String getGZDW() {
		return GZDW;
	}
	public void setGZDW(String gZDW) {
		GZDW = gZDW;
	}
	public String getDWDZ() {
		return DWDZ;
	}
	public void setDWDZ(String dWDZ) {
		DWDZ = dWDZ;
	}
	
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getXB() {
		return XB;
	}
	public void setXB(String xB) {
		XB = xB;
	}
	public String getMZ() {
		return MZ;
	}
	public void setMZ(String mZ) {
		MZ = mZ;
	}
	public String getZJHM() {
		return ZJHM;
	}
	public void setZJHM(String zJHM) {
		ZJHM = zJHM;
	}
	public String getWHCD() {
		return WHCD;
	}
	public void setWHCD(String wHCD) {
		WHCD = wHCD;
	}
	public String getLXDH() {
		return LXDH;
	}
	public void setLXDH(String lXDH) {
		LXDH = lXDH;
	}
	public String getHJDZ() {
		return HJDZ;
	}
	public void setHJDZ(String hJDZ) {
		HJDZ = hJDZ;
	}
	public String getZP() {
		return ZP;
	}
	public void setZP(String zP) {
		ZP = zP;
	}
	
	
}
