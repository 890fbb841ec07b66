/*
 * Posts requests to one endpoint with Apache HttpClient and unwraps the JSON replies. Each request
 * carries the PostParameter fields ts, custId, signmsg, CLWID and version plus the extra pairs
 * from getOtherPara. GetResponse sends them URL-encoded; postImgData sends them as multipart data
 * with JPEG images. The GetResult*, GetResultList and GetResultObj helpers parse GetResponse
 * output, expecting an object whose "result" key holds an array. Each call creates its own client
 * and shuts it down in finally, so calls share no connection state.
 */
package com.cu.mzpaet.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cu.mzpaet.model.PostParameter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseService {
	/**
	 * Read once at class load from the mzpaet.service system property, with a fixed default when
	 * it is unset.
	 */
	public static final String SERVICEURL = System.getProperty("mzpaet.service", "http://203.0.113.10:8000/request"); 
	
	/**
	 * Null or empty input yields an empty mutable list that getUrl appends to. An entry with a
	 * null key or value throws on toString and is skipped; the other entries still go through.
	 */
	public static List<NameValuePair> getOtherPara(Map<String,String> param){
		List<NameValuePair> parList = new ArrayList<NameValuePair>();
		if (param!=null&&param.size()>0){
			Object[] o = param.entrySet().toArray();
			for (int i = 0; i < o.length; i++) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, String> es = (Map.Entry<String, String>) o[i];
				try {
					parList.add(new BasicNameValuePair(es.getKey().toString(), es
						.getValue().toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		}
		return parList;
	}
	
	private static List<NameValuePair> getUrl(PostParameter para) {   
		List<NameValuePair> parList = getOtherPara(para.getOtherPara());
				
		// The standard fields come after the extras, and an extra with the same name is sent twice
		// rather than replaced.
		parList.add(new BasicNameValuePair("ts", para.getTs()));
		parList.add(new BasicNameValuePair("custId", para.getCusId()));
		parList.add(new BasicNameValuePair("signmsg", para.getSignmsg()));
		parList.add(new BasicNameValuePair("CLWID", para.getCLWID()));
		parList.add(new BasicNameValuePair("version", para.getVersion()));
        return parList;   
    }  
	
	public static String GetResponse(PostParameter para){
		HttpPost httpRequest = new HttpPost(SERVICEURL);		
		HttpClient httpClient = new DefaultHttpClient();
		try {
			List<NameValuePair> parList = getUrl(para);	
			// The request is encoded as UTF-8, while the reply below is decoded as GBK.
			HttpEntity entity = new UrlEncodedFormEntity(parList,HTTP.UTF_8);
			//body
			httpRequest.setEntity(entity);
			
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			
			// Any status other than 200, or any exception, falls through to return null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {	
				StringBuffer sb = new StringBuffer();				
				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream instream = httpEntity.getContent();
				BufferedReader bf = new BufferedReader(new InputStreamReader(
						instream,"GBK"));
				String str = null;
				// readLine drops the line breaks and they are not added back, so a multi-line
				// reply comes back as one line.
				while ((str = bf.readLine())!=null) {					
					sb.append(str);
				}
				return sb.toString();
			}
		} catch (Exception e) {
				e.printStackTrace();
		} finally {
			// Runs on every path, including after the return above.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * Unwraps the first element, so {"result":[{"result":"1"}]} gives "1". An empty array or a
	 * JSONException gives "false".
	 */
	public static String GetResult(PostParameter para){
		String rs = BaseService.GetResponse(para);
		try {
			JSONArray result = new JSONObject(rs).getJSONArray("result");
			JSONObject jo = (JSONObject) result.opt(0);
			if (jo!=null){
				rs = jo.getString("result");
			}
			else
				rs = "false";
		} catch (JSONException e) {
			rs = "false";
			e.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * Does the same unwrapping on text already received, but maps any exception to "false".
	 */
	public static String GetResult(String rs){
		try {
			JSONArray result = new JSONObject(rs).getJSONArray("result");
			JSONObject jo = (JSONObject) result.opt(0);
			if (jo!=null){
				rs = jo.getString("result");
			}
			else
				rs = "false";
		} catch (Exception e) {
			rs = "false";
			e.printStackTrace();
		}
		return rs;
	}
	
	public static JSONArray GetResultList(PostParameter para){
		String rs = BaseService.GetResponse(para);
		// Starting with an empty array lets callers loop without a null check when the request or
		// parsing fails.
		JSONArray result = new JSONArray();
		try {
			result = new JSONObject(rs).getJSONArray("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static JSONObject GetResultObj(PostParameter para){
		String rs = BaseService.GetResponse(para);
		JSONObject jo = null;
		try {
			JSONArray ja = new JSONObject(rs).getJSONArray("result");
			// Gives null for an empty array, and the catch also leaves null if the first element
			// is not an object.
			jo = (JSONObject)ja.opt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
	
	/**
	 * Returns what GetResult returns, but discards anything it throws and returns null instead.
	 */
	public static String postData(PostParameter par){
		String rs = null;
		try {
			rs = BaseService.GetResult(par);
		} catch (Exception e) {
		}
		return rs;
	}
	
	/**
	 * Extra pairs are added with an explicit UTF-8 charset, and image parts are added last. The
	 * body is returned whatever the status code.
	 */
	public static String postImgData(PostParameter par,Map<String,String> imgMap) {
		HttpClient httpClient = new DefaultHttpClient();  
		try {
			HttpPost postRequest = new HttpPost(SERVICEURL);  
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			
			List<NameValuePair> parList = getOtherPara(par.getOtherPara());
			
			reqEntity.addPart("ts", new StringBody(par.getTs()));
			reqEntity.addPart("custId", new StringBody(par.getCusId()));
			reqEntity.addPart("signmsg", new StringBody(par.getSignmsg()));
			reqEntity.addPart("CLWID", new StringBody(par.getCLWID()));
			reqEntity.addPart("version", new StringBody(par.getVersion()));
			
			for (NameValuePair nv:parList){
				reqEntity.addPart(nv.getName(), new StringBody(nv.getValue(), Charset.forName("UTF-8")));
			}
			
			AddEntity(reqEntity, imgMap);
			
			postRequest.setEntity(reqEntity);  
	        HttpResponse response = httpClient.execute(postRequest);  
	        BufferedReader reader = new BufferedReader(new InputStreamReader(response  
	            .getEntity().getContent(),"GBK"));  
	        StringBuilder s = new StringBuilder();  
	        String sResponse; 
	        while ((sResponse = reader.readLine()) != null) {  
	        	s.append(sResponse);  
	        }  
	        return s.toString();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return null;   
			} catch (Exception ex) {         
	        }
		} finally {
			httpClient.getConnectionManager().shutdown();
		}				
		return null;
	}
	
	public static void AddEntity(MultipartEntity mp,Map<String,String> imgMap){
		
		if (imgMap!=null&&imgMap.size()>0){
			Object[] o = imgMap.entrySet().toArray();
			for (int i = 0; i < o.length; i++) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, String> es = (Map.Entry<String, String>) o[i];
				// Each entry gets its own try, so one bad image path does not stop the rest.
				try {
					ByteArrayBody bab = getByteArray(es.getValue().toString());
					mp.addPart(es.getKey().toString(),bab);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		}
		else
			return;
	}
	
	/**
	 * Re-encodes the image as JPEG at quality 75 and names it with the current time in
	 * milliseconds. Returns null when the file cannot be decoded.
	 */
	public static ByteArrayBody getByteArray(String imgFilePath){
		ByteArrayBody bab = null;
		try {
			Bitmap bit = BitmapFactory.decodeFile(imgFilePath, null);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bit.compress(Bitmap.CompressFormat.JPEG, 75, baos);
			byte[] bytes = baos.toByteArray(); 
			bab = new ByteArrayBody(bytes, System.currentTimeMillis() + ".jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bab;
	}
	
}
