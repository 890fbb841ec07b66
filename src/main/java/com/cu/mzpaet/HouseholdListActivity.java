/*
 * Lists the progress steps that HouseholdBusinessActivity passed as the "result" extra, one row
 * per map, inside a pull-to-refresh list. A tap on a row opens HouseholdInfoActivity with that
 * row's map. Row views are built once per position and kept in the map field, so later requests
 * for the same position reuse the same view.
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cu.mzpaet.pull.PullToRefreshListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class HouseholdListActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private ListView lv_household;
	List<Map<String, String>> list;
	private HouseholdAdapter adapter;
	private Map<Integer, View> map;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_householdlist, "户政业务进度");
		map = new HashMap<Integer, View>();

		// Assumes the extras and the "result" entry exist; the adapter reads this list for both
		// its size and its rows.
		list = (List<Map<String, String>>) getIntent().getExtras()
				.getSerializable("result");

		listView = (PullToRefreshListView) findViewById(R.id.lv_household);
		lv_household = listView.getRefreshableView();

		adapter = new HouseholdAdapter();
		lv_household.setAdapter(adapter);
		// 点击环节打开详情
		lv_household.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, HouseholdInfoActivity.class);
				intent.putExtra("map", (Serializable) list.get(position));
				startActivity(intent);
			}
		});
	}

	private class HouseholdAdapter extends BaseAdapter {
		LayoutInflater inflater = LayoutInflater.from(context);

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;

			// convertView is not used; each position is inflated once and then served from the
			// cache, so a list of n rows keeps n views alive.
			if (!map.containsKey(position)) {
				Map<String, String> maps = list.get(position);

				view = inflater.inflate(R.layout.page_householdlist_item, null);

				TextView tv_title = (TextView) view
						.findViewById(R.id.tv_NODENAME);
				TextView tv_zz = (TextView) view.findViewById(R.id.tv_STATUS);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_CLJG);

				// Go by the keys, not the view ids: tv_STATUS gets CLJG and tv_CLJG gets SLSJ.
				tv_title.setText(maps.get("NODENAME"));
				tv_zz.setText(maps.get("CLJG"));
				tv_time.setText(maps.get("SLSJ"));

				map.put(position, view);
			} else {
				view = map.get(position);
			}

			return view;
		}

	}
}
