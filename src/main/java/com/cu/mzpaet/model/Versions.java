/*
 * Holds one app-update record as strings: publish time, update level, version code, version name
 * and download path.
 */
package com.cu.mzpaet.model;

public class Versions {

	private String AddTime;//发布时间
	private String Levels;//更新级别：1为强制更新
	private String VerCode;//版本号
	private String VerName;//版本名称
	private String Path;//下载地址

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getLevels() {
		return Levels;
	}
	public void setLevels(String levels) {
		Levels = levels;
	}
	public String getVerCode() {
		return VerCode;
	}
	public void setVerCode(String verCode) {
		VerCode = verCode;
	}
	public void setVerName(String verName) {
		VerName = verName;
	}
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}
}
