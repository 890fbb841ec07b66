/*
 * Puts a ListView inside the pull-to-refresh wrapper and reports it ready for pulling when its
 * last row is fully on screen.
 */
package com.cu.mzpaet.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		lv.setId(android.R.id.list);// 布局中的id留给外层控件
		return lv;
	}

	/* 列表为空，或最后一项已完整显示时可以上拉 */
	@Override
	protected boolean isReadyForPull() {
		// The last row's view is found by its offset from the first visible position. For example,
		// 20 items with the first visible at 12 gives child 7. getChildAt returns null when that
		// row is not laid out, which makes the answer false, while an empty list (last is -1) is
		// always ready.
		ListView lv = getRefreshableView();
		int last = lv.getCount() - 1;
		View child = lv.getChildAt(last - lv.getFirstVisiblePosition());
		return last < 0 || (child != null && child.getBottom() <= lv.getHeight());
	}
}
