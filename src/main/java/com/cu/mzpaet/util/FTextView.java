/*
 * Single-line TextView that marquee-scrolls text too long for its width without end, because it
 * always reports itself focused.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏文字：标题过长时不需要焦点也能跑马灯滚动
 */
public class FTextView extends TextView {

	public FTextView(Context context) {
		super(context);
		init();
	}

	public FTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Marquee ellipsizing applies only to single-line text, so this setting has to stay.
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);// 无限循环
	}

	/**
	 * 跑马灯只在有焦点时滚动，这里始终返回true
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
