package com.cu.mzpaet;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start (see README): its launcher run under Robolectric, printing what the main screen shows. */
public class StartApp extends AppHarness {
	@Test
	public void start() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		TextView notice = (TextView) main.findViewById(R.id.tv_message);
		waitFor(() -> !notice.getText().toString().equals("正在加载数据..."));
		System.out.println("main screen: " + texts(main.getWindow().getDecorView()));
		System.out.println("dialog: " + dialogText());
	}
}
