// Stand-in for the SlidingMenu library, written from this app's calls: the page sits above, the left
// (behind) and right (secondary) menus are shown or hidden over it without gestures or animation.
package com.slidingmenu.lib2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	private static final int LEFT = 0, RIGHT = 1;
	private final FrameLayout above, behind, secondary;
	private View open; // the menu now showing, or null
	private int mode = LEFT, shadowWidth, touchModeAbove;
	private float fadeDegree;
	private Drawable shadow, secondaryShadow;

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		behind = new FrameLayout(context);
		secondary = new FrameLayout(context);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		behind.setVisibility(GONE);
		secondary.setVisibility(GONE);
	}

	public void setContent(View view, ViewGroup.LayoutParams params) {
		above.removeAllViews();
		above.addView(view, params);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setSecondaryMenu(View view) {
		secondary.removeAllViews();
		secondary.addView(view);
	}

	/** The open menu is as wide as this view less the offset, so that much of the page stays uncovered. */
	public void setBehindOffset(int offset) {
		((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
		((LayoutParams) secondary.getLayoutParams()).leftMargin = offset;
		requestLayout();
	}

	public void setShadowWidth(int width) { shadowWidth = width; invalidate(); }
	public void setShadowDrawable(int resId) { shadow = getResources().getDrawable(resId); invalidate(); }
	public void setSecondaryShadowDrawable(int resId) { secondaryShadow = getResources().getDrawable(resId); invalidate(); }
	public void setFadeDegree(float degree) { fadeDegree = degree; }
	public void setTouchModeAbove(int touchMode) { touchModeAbove = touchMode; }
	/** 0 only the left menu, 1 only the right menu, 2 both. */
	public void setMode(int mode) { this.mode = mode; }

	public boolean isMenuShowing() { return open != null; }

	public void toggle() { toggle(true); }

	/** Closes the open menu, or opens the left one when none is open. No animation either way. */
	public void toggle(boolean animate) {
		if (open != null) show(null);
		else if (mode != RIGHT) show(behind);
	}

	public void showSecondaryMenu() {
		if (mode != LEFT) show(secondary);
	}

	private void show(View menu) {
		if (open != null) open.setVisibility(GONE);
		open = menu;
		if (menu != null) menu.setVisibility(VISIBLE);
	}

	/** A touch on the uncovered part of the page closes the open menu and goes no further. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (open != null && ev.getAction() == MotionEvent.ACTION_DOWN
				&& (ev.getX() < open.getLeft() || ev.getX() >= open.getRight())) {
			show(null);
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** Draws the shadow on the page along the open menu's inner edge. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Drawable d = open == behind ? shadow : open == secondary ? secondaryShadow : null;
		if (d != null) {
			int x = open == behind ? open.getRight() : open.getLeft() - shadowWidth;
			d.setBounds(x, 0, x + shadowWidth, getHeight());
			d.draw(canvas);
		}
	}
}
