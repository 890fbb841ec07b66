/*
 * Wraps a scrollable view with a footer bar that appears when the user keeps dragging upward past
 * the view's end. OnRefreshListener is called once the footer has been pulled past its full height
 * and released. onInterceptTouchEvent and onTouchEvent share initialY, isBeingDragged and state;
 * startDrag decides when a drag begins, and setState updates the footer's arrow, spinner and text.
 * All touches are ignored while the state is REFRESHING, so the owner must call onRefreshComplete
 * after loading to hide the footer and allow pulling again.
 */
package com.cu.mzpaet.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cu.mzpaet.R;

/**
 * 上拉刷新：列表已滚动到底部时继续向上拉，松开后触发刷新，提示栏显示在列表下方
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Footer states: pulled but not far enough, far enough to refresh on release, and refreshing
	 * until onRefreshComplete.
	 */
	private static final int PULL_TO_REFRESH = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2;

	private T refreshableView;
	private View headerView;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private TextView headerText;
	/**
	 * headerHeight is the footer's measured height, the pull distance needed to reach
	 * RELEASE_TO_REFRESH; touchSlop is the system's minimum move before a drag counts.
	 */
	private int headerHeight, touchSlop;
	private int state = PULL_TO_REFRESH;
	private float initialY;
	private boolean isBeingDragged = false;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		// The wrapped view gets zero height and weight 1, so it takes all the space above the
		// footer, which is added after it.
		addView(refreshableView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		addView(headerView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// The footer is measured once here, before layout, because each pull distance is compared
		// with its height.
		headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = headerView.getMeasuredHeight();
		// Starts with the footer hidden and the pull texts set; this must run after the footer's
		// views are found, since setState uses them.
		onRefreshComplete();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/* 是否已滚动到底部，可以开始上拉 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/* 刷新完成：隐藏提示栏并恢复到上拉状态 */
	public void onRefreshComplete() {
		isBeingDragged = false;
		setState(PULL_TO_REFRESH);
		headerView.setPadding(0, 0, 0, 0);
		headerView.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (state == REFRESHING) {
			return false;
		}
		// DOWN only records the start point. A MOVE is taken from the child once startDrag reports
		// a drag, and after that the rest of the gesture comes to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = ev.getY();
			isBeingDragged = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return startDrag(ev.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state == REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = ev.getY();
			// The gesture is claimed only when the view is at its end, so that later MOVE and UP
			// events keep arriving here.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (startDrag(ev.getY())) {
				// 按上拉距离露出提示栏，超过提示栏高度后松开即可刷新
				int distance = (int) (initialY - ev.getY());
				headerView.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
				// The top padding hides the part of the footer not yet pulled. With a 60 px
				// footer, a 20 px pull gives padding -40, and any pull of 60 px or more gives 0.
				headerView.setPadding(0, Math.min(0, distance - headerHeight), 0, 0);
				// With that 60 px footer, a pull of 61 px or more switches to RELEASE_TO_REFRESH,
				// and moving back below it switches back.
				setState(distance > headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release after a drag either starts the refresh, with setState keeping the footer
			// fully shown, or hides the footer again if it was not pulled far enough;
			// isBeingDragged is cleared either way.
			if (isBeingDragged) {
				if (state == RELEASE_TO_REFRESH) {
					isBeingDragged = false;
					setState(REFRESHING);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					onRefreshComplete();
				}
				return true;
			}
			break;
		}
		return false;
	}

	/* 到底部后手指向上移动超过touchSlop开始上拉，距离从此处算起 */
	private boolean startDrag(float y) {
		if (!isBeingDragged) {
			// Until the end is reached, the start point follows the finger, so the distance counts
			// from where the end was reached. For example, with an 8 px slop and a start at y 500,
			// a move to 490 starts the drag and resets initialY to 490.
			if (!isReadyForPull()) {
				initialY = y;
			} else if (initialY - y > touchSlop) {
				isBeingDragged = true;
				initialY = y;
			}
		}
		return isBeingDragged;
	}

	private void setState(int newState) {
		state = newState;
		headerImage.setVisibility(newState == REFRESHING ? View.GONE : View.VISIBLE);
		// The arrow turns upside down once releasing would refresh.
		headerImage.setRotation(newState == RELEASE_TO_REFRESH ? 180 : 0);
		headerProgress.setVisibility(newState == REFRESHING ? View.VISIBLE : View.GONE);
		if (newState == PULL_TO_REFRESH) {
			headerText.setText(R.string.pull_to_refresh_pull_label);
		} else if (newState == RELEASE_TO_REFRESH) {
			headerText.setText(R.string.pull_to_refresh_release_label);
		} else {
			headerText.setText(R.string.pull_to_refresh_refreshing_label);
			// Entering REFRESHING shows the footer at full height, whatever padding the last pull
			// left.
			headerView.setPadding(0, 0, 0, 0);
			headerView.setVisibility(View.VISIBLE);
		}
	}
}
