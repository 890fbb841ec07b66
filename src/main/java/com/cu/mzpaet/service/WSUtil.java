/*
 * Builds web-service method URLs by appending "WebService.asmx/" and a method name to a shared
 * base path.
 */
package com.cu.mzpaet.service;

public class WSUtil {
	/**
	 * Static and not final, so reassigning it changes every later URL. No separator is added, so
	 * the value needs its own trailing slash.
	 */
	public static String selfServerPath = WSUrl.TestPath;
	
	private String createSelfWS(String serverName){
		return selfServerPath + "WebService.asmx/" + serverName;
	}
		
	public String getVersionsUrl(){
		String wsUrl = this.createSelfWS("getVersions");
		return wsUrl;
	}
			
	public String AddCallPolice(){
		String wsUrl = this.createSelfWS("AddCallPolice");
		return wsUrl;
	}
	
	public String loaduploadResume(){
		String wsUrl = this.createSelfWS("uploadResume");
		return wsUrl;
	}
		
	public String GetUsersById(){
		String wsUrl = this.createSelfWS("GetUsersById");
		return wsUrl;
	}

}
