/*
 * Shows one Article, passed in the launching intent's extras under "info", as title, content,
 * author and time in four text views under a 详情 title; if there are no extras, or no article in
 * them, it finishes at once.
 */
package com.cu.mzpaet;

import android.os.Bundle;
import android.widget.TextView;

import com.cu.mzpaet.model.Article;

public class ArticleInfoActivity extends BaseActivity {

	private TextView tv_title,tv_content,tv_zz,tv_time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_articlelinfo, "详情");

		// 需要"info"传入的文章，没有时直接关闭
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			Article art = (Article) bun.getSerializable("info");
			if (art != null) {
				// Views are looked up only once an article is known, so on the finish branches the
				// four fields stay null.
				tv_title = (TextView) findViewById(R.id.tv_title);
				tv_content = (TextView) findViewById(R.id.tv_content);
				tv_zz = (TextView) findViewById(R.id.tv_zz);
				tv_time = (TextView) findViewById(R.id.tv_time);

				tv_title.setText(art.getTitle());
				tv_content.setText(art.getContent());
				tv_zz.setText(art.getAuthor());
				// The time is shown exactly as the article's string holds it; nothing here parses
				// or formats it.
				tv_time.setText(art.getCommitDatetime());

			} else {
				finish();
			}
		}else{
			finish();
		}
	}

}
