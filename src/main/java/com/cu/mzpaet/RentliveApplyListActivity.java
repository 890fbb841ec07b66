/*
 * Shows the rental registration query page by loading its layout with a title, and has no other
 * behaviour.
 */
package com.cu.mzpaet;

import android.os.Bundle;

public class RentliveApplyListActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_rentliveapplylist,"租住申报数据查询");
	}

}
