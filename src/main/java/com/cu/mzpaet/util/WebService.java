/*
 * Sends form parameters to a URL by HTTP POST and returns the response body as text. Each call
 * uses a fresh HttpClient, which is shut down in finally.
 */
package com.cu.mzpaet.util;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class WebService {

	/**
	 * 以表单方式提交参数到url，返回应答文本；没有应答(非200或异常)时返回null
	 */
	public static String GetResponse(String url, List<NameValuePair> params) {
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Parameters are form-encoded as UTF-8, and execute blocks the calling thread until
			// the server answers.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				// 应答未指明编码时按GBK读取
				return EntityUtils.toString(entity, "GBK");
			}
		} catch (Exception e) {
			// Any failure, from encoding to reading, is printed and ends in the same null as a
			// non-200 status, so callers cannot tell the two apart.
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager releases the connection on every path: body
			// read, wrong status, or exception.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
