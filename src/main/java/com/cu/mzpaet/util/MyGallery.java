/*
 * Gallery whose fling moves by exactly one item, whatever its speed, by turning the fling into a
 * single left or right D-pad key press.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 轮播图相册：每次滑动只切换一张图片
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 向右滑动显示上一张，向左滑动显示下一张
		int keyCode;
		// A positive velocity means the finger moved right; a zero velocity counts as leftward and
		// shows the next item.
		if (velocityX > 0) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		// super.onFling is never called, so the Gallery's own momentum scrolling does not run, and
		// true marks the fling as handled.
		return true;
	}
}
