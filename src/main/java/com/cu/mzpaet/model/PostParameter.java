/*
 * Supplies common request fields: a timestamp fixed on first use and a signature that is the MD5
 * hex of a constant key followed by that timestamp. Because the timestamp is cached, one instance
 * always reports the same ts and signmsg, so a fresh timestamp needs a new instance.
 */
package com.cu.mzpaet.model;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class PostParameter implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 时间戳
	 */
	private String ts = null;
	
	/**
	 * The first call stores the current epoch milliseconds as a decimal string, and later calls
	 * return that same string.
	 */
	public String getTs(){
		if(ts==null){
			long times = System.currentTimeMillis();
			ts = times+"";
		}
		return ts;
	};

	/**
	 * 客户id
	 */
	public String getCusId() {
		return "YOUR_CUS_ID";
	}

	/**
	 * 验签，签名密钥+ts 的md5值
	 */
	private String signmsg;
	public String getSignmsg() {
		signmsg = getMD5Str(SIGNMSGSTR+getTs());
		return signmsg;
	}

	/**
	 * 签名字符串
	 */
	private static final String SIGNMSGSTR = "YOUR_SIGN_KEY";
	
	/**
	 * 版本号
	 */
	public String getVersion(){
		return "1.7";
	}

	/**
	 * UserName
	 */
	private String username;
	public String getUsername() {
		return username;
	}
	
	/**
	 * 其他参数
	 */
	private Map<String,String> otherPara;
	
	
	public Map<String, String> getOtherPara() {
		return otherPara;
	}
	public void setOtherPara(Map<String, String> otherPara) {
		this.otherPara = otherPara;
	}
	
	/**
	 * 警务模块ID
	 */
	public void setCLWID(String cLWID) {
		this.CLWID = cLWID;
	}
	public String getCLWID() {
		return CLWID;
	}
	private String CLWID;

	/**
	 * 需要md5的字符串转换为16进制字符串，输出长度32
	 * 
	 * @param str
	 * @return
	 */
	private String getMD5Str(String str) {
		// Null or empty input throws IllegalArgumentException. Masking with 0xFF gives 0 to 255,
		// and values under 0x10 get a leading "0", so byte 0x0a gives "0a" and byte -1 gives "ff",
		// making 32 hex characters. If MD5 is unavailable, the trace is printed and an empty
		// string is returned.
		MessageDigest messageDigest = null;

		if (str == null || str.length() == 0)
			throw new IllegalArgumentException(
					"String to encript cannot be null or zero length");

		StringBuffer hexString = new StringBuffer();
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes());
			byte[] hash = messageDigest.digest();

			for (int index = 0; index < hash.length; index++) {
				if ((0xff & hash[index]) < 0x10) {
					hexString.append("0"+ Integer.toHexString((0xFF & hash[index])));
				} else {
					hexString.append(Integer.toHexString(0xFF & hash[index]));
				}
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return hexString.toString();
	}
	
}
