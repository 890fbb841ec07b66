/*
 * Turns each element of the service's "result" array into an Article with its author,
 * commitDatetime, content and title. Any failure, including a missing key, stops the loop and
 * returns the articles built so far, so the list may be partial or empty but is not null.
 */
package com.cu.mzpaet.service;

import com.cu.mzpaet.model.Article;
import com.cu.mzpaet.model.PostParameter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleService extends BaseService{
	public List<Article> getData(PostParameter par){
		List<Article> list = new ArrayList<Article>();
		try {
			JSONArray ja = GetResultList(par);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = (JSONObject)ja.opt(i);
				Article art = new Article();
				art.setAuthor(jo.getString("author"));
				art.setCommitDatetime(jo.getString("commitDatetime"));
				art.setContent(jo.getString("content"));
				art.setTitle(jo.getString("title"));
				list.add(art);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
}
