/*
 * Maps each element of the "result" array to a map of its NODENAME, CLJG, CLYJ and SLSJ strings.
 * Unlike ArticleService, one element missing any of these keys discards the whole list, while an
 * empty or failed reply gives an empty list.
 */
package com.cu.mzpaet.service;

import com.cu.mzpaet.model.PostParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseholdBusinessService extends BaseService {
	/**
	 * 获取户籍主页数据，出错时返回null
	 */
	public List<Map<String, String>> getData(PostParameter par){
		try {
			JSONArray ja = GetResultList(par);
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = (JSONObject) ja.opt(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("NODENAME", jo.getString("NODENAME"));
				map.put("CLJG", jo.getString("CLJG"));
				map.put("CLYJ", jo.getString("CLYJ"));
				map.put("SLSJ", jo.getString("SLSJ"));
				list.add(map);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}
	
	
}
