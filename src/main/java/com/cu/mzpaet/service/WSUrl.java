/*
 * Holds the web-service base path, taken from the mzpaet.ws system property or a fixed default.
 */
package com.cu.mzpaet.service;

public class WSUrl {
	public static final String TestPath = System.getProperty("mzpaet.ws", "http://203.0.113.20:8076/");
}
