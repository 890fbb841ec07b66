/*
 * Sets up MainActivity, waits for the version dialog that its start check raises, and drives the
 * dialog's buttons. Accepting downloads the package and starts its install; refusing lets the app
 * go on or, for a forced record, closes it. BureauService.version swaps the served record and
 * returns the old one, which the @After hook puts back.
 */
package com.cu.mzpaet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cu.mzpaet.util.VersionUtil;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bureau.BureauService;

/** The version check at the app's start, against the stand-in's version record (VerCode 18; the app is 17). */
public class VersionTest extends AppHarness {
	/**
	 * Null unless a test changed the record; restore() writes it back only when it is set.
	 */
	private String[] was;

	@After
	public void restore() {
		if (was != null) {
			BureauService.version(was[0], was[1]);
		}
	}

	private static void click(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	@Test
	public void updateDownloadsAndInstalls() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertTrue(waitForDialog("发现新版本，是否更新？").contains("1.修复查询结果显示问题\n2.新增青少年警讯栏目"));
		click(R.id.btn_dialog_right);
		// Accepting ends with the activity finishing, so this waits for the download to run its
		// course.
		waitFor(main::isFinishing);
		assertTrue(dialogText(), dialogText().startsWith("下载更新 | 已完成：100% | 20KB/20KB"));
		ViewGroup shown = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialog_mess)).getChildAt(0);
		ProgressBar bar = (ProgressBar) shown.getChildAt(1);
		// The progress bar counts bytes: its max and its progress both equal the 20000-byte file
		// that was written.
		assertEquals(20000, bar.getMax());
		assertEquals(20000, bar.getProgress());
		File apk = new File(Environment.getExternalStorageDirectory(), "mzpaet.apk");
		assertEquals(20000, apk.length());
		// The install is an ACTION_VIEW intent on the saved file, with the package-archive MIME
		// type.
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// the service out of reach: the download fails, nothing is installed and the app goes on
		main = Robolectric.setupActivity(MainActivity.class);
		waitForDialog("发现新版本，是否更新？");
		// Set after the dialog shows, so only the download meets the unreachable service.
		BureauService.down(true);
		click(R.id.btn_dialog_right);
		// Waits for VersionUtil's threads to end, then runs what they posted, so the asserts see
		// the outcome of the failed download.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(VersionUtil.class.getName())));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	@Test
	public void refusing() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitForDialog("发现新版本，是否更新？");
		click(R.id.btn_dialog_left);
		assertEquals("", dialogText());
		assertFalse(main.isFinishing());

		// With its second field set to 1, the record's dialog adds a notice, and refusing closes
		// the app.
		was = BureauService.version("18", "1");
		main = Robolectric.setupActivity(MainActivity.class);
		assertTrue(waitForDialog("发现新版本，是否更新？").contains("当前版本已经停止使用，请更新！"));
		click(R.id.btn_dialog_left);
		assertTrue(main.isFinishing());
	}

	@Test
	public void notNewerShowsNothing() {
		// Version 17 is not newer than the app, so no dialog appears.
		was = BureauService.version("17", "0");
		Robolectric.setupActivity(MainActivity.class);
		// the check's thread has ended when its answer is posted
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(VersionUtil.class.getName())));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", dialogText());
	}
}
