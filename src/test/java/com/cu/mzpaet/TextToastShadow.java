package com.cu.mzpaet;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A device gives an app that targets SDK 29 or lower a text toast with a view (a LinearLayout
 * holding the text), which BaseActivity.ShowMessage restyles; Robolectric's toast has none.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = new Toast(context);
		toast.setView(ToastPresenter.getTextToastView(context, text));
		toast.setDuration(duration);
		return toast;
	}
}
