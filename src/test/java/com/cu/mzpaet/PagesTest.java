/*
 * Opens pages that only display content, either directly or through a JMHD list entry, and checks
 * the title each one puts in the shared title bar. The web page's test also drives its
 * WebChromeClient through the shadow to check the loading progress and the location prompt.
 */
package com.cu.mzpaet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cu.mzpaet.util.ModelUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The pages that only show, each with its title. */
public class PagesTest extends AppHarness {
	private static String title(Activity page) {
		return ((TextView) page.findViewById(R.id.tv_basemaintitle)).getText().toString();
	}

	/** Opens a 警民互动 entry and returns the page it starts. */
	private static <T extends Activity> T open(String entry, Class<T> page) {
		// Set before the list is set up, so that the list shows the JMHD entries.
		ModelListActivity.type = ModelUtil.ModelType.JMHD;
		ModelListActivity list = Robolectric.setupActivity(ModelListActivity.class);
		// Entries are found by their tag, the ModelUtil number passed in as entry.
		list.findViewById(R.id.layout_view).findViewWithTag(entry).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		// The page is started with the list's intent, so it receives that intent's extras.
		return Robolectric.buildActivity(page, next).setup().get();
	}

	@Test
	public void pagesShowTheirTitles() {
		assertEquals("梅州公安微信", title(open("991", MzgaWeiXin.class)));
		assertEquals("我要办事", title(open("994", WorkActivity.class)));
		assertEquals("租住申报数据查询", title(Robolectric.setupActivity(RentliveApplyListActivity.class)));
	}

	@Test
	public void webViewLoadsTheUrlWithItsProgress() {
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("url", "http://127.0.0.1/weibo")).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView1);
		View bar = page.findViewById(R.id.layout_bar);
		assertEquals("公安微博", title(page));
		assertEquals("http://127.0.0.1/weibo", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Progress below 100 keeps the bar shown with its percentage; 100 hides it.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals("40%", texts(bar));
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());
		boolean[] allowed = {false};
		// The callback stores the allow flag so that the assert can read what the page granted.
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1", (origin, allow, retain) -> allowed[0] = allow);
		assertTrue(allowed[0]);
	}
}
