/*
 * Shows a static page titled with the Meizhou police WeChat account name.
 */
package com.cu.mzpaet;

import android.os.Bundle;

/**
 * 梅州公安微信
 */
public class MzgaWeiXin extends BaseActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_mzgaweixin, "梅州公安微信");
	}
}
