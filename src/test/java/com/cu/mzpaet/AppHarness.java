package com.cu.mzpaet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bureau.BureauService;

/** The app's tests: starts the bureau's stand-in once, and reads what the app shows while its worker threads answer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	@BeforeClass
	public static void startService() {
		BureauService.start(Integer.getInteger("stub.port"));
	}

	@After
	public void serviceBack() {
		BureauService.down(false);
	}

	/**
	 * Runs the main looper, its clock keeping pace with the real one, until the condition holds (the
	 * app's requests run on their own threads).
	 */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** The texts of the latest dialog, title and message, joined by " | ". */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
	}

	/** Waits for a shown dialog whose texts hold the given part, and returns them. */
	public static String waitForDialog(String part) {
		waitFor(() -> dialogText().contains(part));
		return dialogText();
	}

	/** The text of the latest toast (ShowMessage replaces the toast's own text view). */
	public static String toastText() {
		return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView());
	}

	/** The texts of the shown TextViews under a view, joined by " | ". */
	public static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = texts(group.getChildAt(i));
				if (!text.isEmpty()) {
					sb.append(sb.length() > 0 ? " | " : "").append(text);
				}
			}
		}
		return sb.toString();
	}
}
