/*
 * Plain Serializable record of one article's title, author, publish time and content, all kept as
 * strings, so it can travel in a Bundle as ArticleInfoActivity's "info" extra.
 */
package com.cu.mzpaet.model;

import java.io.Serializable;

public class Article implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;//标题
	private String author;//作者
	private String commitDatetime;//发布时间
	private String content;//内容

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getCommitDatetime() {
		return commitDatetime;
	}
	public void setCommitDatetime(String commitDatetime) {
		this.commitDatetime = commitDatetime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
