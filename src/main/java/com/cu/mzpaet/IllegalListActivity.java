/*
 * Shows the violation records passed in as the "list" extra, one row per Illegal, with address,
 * time, points and fine amount. The activity closes itself if the list cannot be read. Rows are
 * inflated once per position and cached in the map field. A marker icon is set on rows whose JKBJ
 * is "1".
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cu.mzpaet.model.Illegal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class IllegalListActivity extends BaseActivity {
	ListView lv_illegal;
	List<Illegal> list;
	Map<Integer, View> map;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_illegallist, "违章结果");
		
		lv_illegal=(ListView) findViewById(R.id.lv_illegal);
		map=new HashMap<Integer, View>();
		
		// Any exception here, such as missing extras or a value of the wrong type, is caught and
		// ignored; list then stays null and the check below finishes the activity.
		try {
			list=(List<Illegal>) getIntent().getExtras().getSerializable("list");//传值
			IllegalAdapter adapter=new IllegalAdapter();
			lv_illegal.setAdapter(adapter);
		} catch (Exception e) {
			
		}
		if(list==null){
			finish();
		}
	}

	public class IllegalAdapter extends BaseAdapter{
		LayoutInflater inflater = LayoutInflater.from(context);
		
		@Override
		public int getCount() {
			return list.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns null for every position; getView reads rows straight from list.
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			
			if(map.get(position)==null){
				view=inflater.inflate(R.layout.page_illegallist_item, null);
				
				TextView tv_WFDZ=(TextView) view.findViewById(R.id.tv_WFDZ);
				TextView tv_WFSJ=(TextView) view.findViewById(R.id.tv_WFSJ);
				TextView tv_WFJFS=(TextView) view.findViewById(R.id.tv_WFJFS);
				TextView tv_FKJE=(TextView) view.findViewById(R.id.tv_FKJE);
				ImageView iv_bj=(ImageView) view.findViewById(R.id.iv_bj);
				
				Illegal ill=list.get(position);
				// A null entry keeps the layout's default texts and icon but is still cached.
				if(ill!=null){
					tv_WFDZ.setText("违法地址："+ill.getWFDZ());
					tv_WFSJ.setText("违法时间："+ill.getWFSJ());
					tv_WFJFS.setText("违法记分数："+ill.getWFJFS());
					tv_FKJE.setText("罚款金额："+ill.getFKJE());
					
					// Any other JKBJ value, or null, leaves the icon from the layout.
					if(ill.getJKBJ()!=null&&ill.getJKBJ().equals("1")){
						iv_bj.setImageResource(R.drawable.icon_yijiao);
					}
				}
				
				map.put(position, view);
			}
			else {
				view=map.get(position);
			}
			return view;
		}
	}
}
