/*
 * Shows a paged list of articles whose type is read from the static type field when the screen
 * opens. onCreate builds the framed layout and list, wires pull-to-refresh to fetch the next page,
 * then loads page 1. getData runs the request on a worker thread and hands the page to handler,
 * which runs on the UI thread, appends to list and refreshes the adapter. PageNo and isDone are
 * shared between the refresh listener and that thread.
 */
package com.cu.mzpaet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cu.mzpaet.model.Article;
import com.cu.mzpaet.model.PostParameter;
import com.cu.mzpaet.pull.PullToRefreshBase;
import com.cu.mzpaet.pull.PullToRefreshListView;
import com.cu.mzpaet.service.ArticleService;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.ArticleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListActivity extends BaseActivity {
	/**
	 * How callers pass the list's type in: set it before this activity starts. onCreate keeps it
	 * in pageType for the title and the requests. finish() resets it to NULL.
	 */
	public static ArticleType type = ArticleType.NULL;
	private ArticleType pageType;
	private ListView lv_article;
	private PullToRefreshListView listView;
	private List<Article> list;
	private ArticleAdapter adapter;
	private ArticleService service;
	private SparseArray<View> map;
	private LinearLayout layout_null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copied before setContentView because the title and every later request use pageType, and
		// finish() resets the static field.
		pageType = type;
		setContentView(R.layout.page_articlellist,
				ActivityUtil.getArticleTitle(pageType));
		list = new ArrayList<Article>();
		map = new SparseArray<View>();
		layout_null=(LinearLayout)findViewById(R.id.layout_null);
		listView = (PullToRefreshListView) findViewById(R.id.lv_article);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Each pull asks for the next page: PageNo goes from 1 to 2 before getData reads
				// it. Once a short page has set isDone, pulls only show a message and close the
				// refresh indicator.
				if (!isDone) {
					PageNo++;
					getData(false);
				} else {
					ShowMessage("全部数据加载完毕");
					if (listView != null) {
						listView.onRefreshComplete();
					}
				}
			}
		});
		lv_article = listView.getRefreshableView();
		adapter = new ArticleAdapter();
		lv_article.setAdapter(adapter);
		service = new ArticleService();
		// The first load passes true so a non-cancelable loading dialog covers the fetch; pull
		// refreshes pass false and show none.
		getData(true);
	}

	private int PageNo = 1;
	/**
	 * Written on the worker thread in getData and read on the UI thread in onRefresh.
	 */
	private boolean isDone = false;
	/**
	 * Created as a field initializer, so it is bound to the UI thread's looper, and handleMessage
	 * can touch views. It ignores msg.what and expects msg.obj to be a List of Article. The empty
	 * layout is shown only when the list is still empty after appending, and nothing hides it
	 * again.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			list.addAll((List<Article>) msg.obj);
			adapter.notifyDataSetChanged();
			dismissLoading();
			if (listView != null) {
				listView.onRefreshComplete();
			}
			if (list.size() == 0) {
				layout_null.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}
	};

	private void getData(final boolean isload) {
		if (isload) {
			showLoading("正在加载,请稍候...", false);
		}
		new Thread() {
			public void run() {
				PostParameter par = new PostParameter();
				// PageNo is read here, on the worker thread, so the increment in onRefresh must
				// come before getData is called.
				par.setCLWID(ActivityUtil.getArticleClwid(pageType));
				Map<String, String> para = new HashMap<String, String>();
				para.put("PageNo", PageNo + "");
				par.setOtherPara(para);
				List<Article> listart = service.getData(par);
				// 不足一页(20条)说明已加载到最后一页
				if (listart.size() < 20) {
					isDone = true;
				}
				handler.obtainMessage(0, listart).sendToTarget();
			};
		}.start();
	}

	/**
	 * Each row view is built once per position and cached in map, so convertView is never reused,
	 * and the background and click target are fixed when a row is first shown.
	 */
	private class ArticleAdapter extends BaseAdapter {
		LayoutInflater inflater = LayoutInflater.from(context);

		public ArticleAdapter() {
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (map.get(position) == null) {
				final Article art = list.get(position);
				view = inflater.inflate(R.layout.page_articlellist_item, null);
				LinearLayout layout_item = (LinearLayout) view
						.findViewById(R.id.layout_item);
				// Backgrounds cycle over three selectors by position; for example, row 4 gives 4 %
				// 3 = 1 and uses the second one.
				switch (position % 3) {
				case 0:
					layout_item
							.setBackgroundResource(R.drawable.model_item_one_selector);
					break;
				case 1:
					layout_item
							.setBackgroundResource(R.drawable.model_item_two_selector);
					break;
				case 2:
					layout_item
							.setBackgroundResource(R.drawable.model_item_three_selector);
					break;
				}
				layout_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ArticleListActivity.this,
								ArticleInfoActivity.class);
						Bundle bundle = new Bundle();
						// The clicked Article goes to ArticleInfoActivity as a Serializable extra
						// under the key "info".
						bundle.putSerializable("info", art);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				tv_title.setText(art.getTitle());
				map.put(position, view);
			} else {
				view = map.get(position);
			}
			return view;
		}
	}

	@Override
	public void finish() {
		// Resetting the static type means a later launch that does not set it sees NULL rather
		// than this screen's type.
		type = ArticleType.NULL;
		super.finish();
	}
}
