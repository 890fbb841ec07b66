/*
 * Neither method sends a request. Each blocks the calling thread for two seconds and then returns
 * fixed sample results.
 */
package com.cu.mzpaet.service;

import com.cu.mzpaet.model.PostParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业采集
 *
 */
public class IndustryCollectService extends BaseService{
	/**
	 * 添加行业采集信息（模拟：等待后返回"1"，被中断时返回"0"）
	 */
	public String addData(PostParameter para){
		String rs = "0";
		try {
			Thread.sleep(2000);
			rs = "1";
		} catch (Exception e) {
		} 
		return rs;
	}
	
	/**
	 * 获取行业采集列表（模拟数据）
	 */
	public List<Map<String, String>> getData(PostParameter para){
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			Thread.sleep(2000);
			// Builds 20 rows numbered from 1, so i = 0 gives "地址信息1" and "所属社区1". If the sleep is
			// interrupted, an empty list comes back.
			for (int i = 0; i < 20; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("NODENAME", "地址信息" + (i+1));
				map.put("CLJG", "所属社区" + (i+1));
				map.put("SLSJ", "2013-12-31 10:30:32");
				list.add(map);
			}			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return list;
	}
	
}
