/*
 * Opens the services page by loading its layout with a title, and has no other behaviour.
 */
package com.cu.mzpaet;

import android.os.Bundle;

public class WorkActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_work,"我要办事");
		
	}

}
