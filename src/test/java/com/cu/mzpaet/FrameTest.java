/*
 * Sets up MainActivity and checks the frame it starts in: the title text, all five home tiles
 * visible, and the bottom bar with its five labels in order.
 */
package com.cu.mzpaet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FrameTest extends AppHarness {
	@Test
	public void mainActivityStartsInTheFrame() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("平安E通", ((TextView) main.findViewById(R.id.tv_basemaintitle)).getText().toString());
		for (int id : new int[] { R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5 }) {
			assertTrue(main.findViewById(id).isShown());
		}
		ViewGroup bottom = (ViewGroup) main.findViewById(R.id.layout_mzpaet_framework_bottom);
		assertTrue(bottom.isShown());
		// texts() joins the bar's labels with " | ", so both their order and their count are
		// checked.
		assertEquals("首页 | 警民互动 | 参与管理 | 警方提醒 | 我的", texts(bottom));
	}
}
