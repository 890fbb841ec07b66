/*
 * Shows the details of one progress step, passed in as the "map" extra by HouseholdListActivity.
 * It fills four text views from the NODENAME, CLJG, CLYJ and SLSJ entries, and closes itself when
 * the extras or the map are missing.
 */
package com.cu.mzpaet;

import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

public class HouseholdInfoActivity extends BaseActivity {

	private TextView tv_title,tv_content,tv_zz,tv_time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_householdlinfo, "详情");

		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			Map<String, String> map = (Map<String, String>) bun.getSerializable("map");
			if (map != null) {
				tv_title = (TextView) findViewById(R.id.tv_title);
				tv_content = (TextView) findViewById(R.id.tv_content);
				tv_zz = (TextView) findViewById(R.id.tv_zz);
				tv_time = (TextView) findViewById(R.id.tv_time);
				
				tv_title.setText(map.get("NODENAME"));
				tv_content.setText(map.get("CLJG"));
				tv_zz.setText(map.get("CLYJ"));
				tv_time.setText(map.get("SLSJ"));

			} else {
				finish();
			}
		}else{
			finish();
		}
	}

}
