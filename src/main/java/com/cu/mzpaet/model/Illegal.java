/*
 * Serializable value object for one offence record with five string fields. Payment flag, time,
 * points and amount are all kept as text, so parsing is left to callers, and the accessors do no
 * checks.
 */
package com.cu.mzpaet.model;

import java.io.Serializable;

public class Illegal implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String JKBJ;//是否缴款
	private String WFSJ;//违法时间
	private String WFDZ;//违法地点
	private String WFJFS;//违法积分数
	private String FKJE;//罚款金额
	
	
	public String getJKBJ() {
		return JKBJ;
	}
	public void setJKBJ(String jKBJ) {
		JKBJ = jKBJ;
	}
	public String getWFSJ() {
		return WFSJ;
	}
	public void setWFSJ(String wFSJ) {
		WFSJ = wFSJ;
	}
	public String getWFDZ() {
		return WFDZ;
	}
	public void setWFDZ(String wFDZ) {
		WFDZ = wFDZ;
	}
	public String getWFJFS() {
		return WFJFS;
	}
	public void setWFJFS(String wFJFS) {
		WFJFS = wFJFS;
	}
	public String getFKJE() {
		return FKJE;
	}
	public void setFKJE(String fKJE) {
		FKJE = fKJE;
	}
	

	
	
}
