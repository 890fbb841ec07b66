/*
 * Shows one article title at a time from a list the caller owns, and moves to the next every DELAY
 * ms on the main thread, wrapping to the first. updateUI shows the current title and restarts the
 * self-reposting next runnable, and onDetachedFromWindow stops it. setList must be called before
 * updateUI, because show reads the list.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cu.mzpaet.model.Article;

import java.util.List;

/**
 * 滚动公告：每次显示一条标题，每隔几秒切换到下一条，到末尾后从头开始
 */
public class VerticalScrollTextView extends TextView {

	private static final long DELAY = 3000;// 切换间隔(毫秒)
	/**
	 * 当前显示的公告在列表中的位置
	 */
	public int index = 0;
	private Context context;
	private List<Article> list;
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Each run posts itself again, so a single post from updateUI keeps the rotation going until
	 * its callbacks are removed.
	 */
	private Runnable next = new Runnable() {
		@Override
		public void run() {
			index++;
			show();
			handler.postDelayed(this, DELAY);
		}
	};

	public VerticalScrollTextView(Context context) {
		super(context);
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 列表由调用者在主线程中清空和追加，这里只保留引用，每次切换时读取当前大小
	 */
	public void setList(List<Article> list) {
		this.list = list;
	}

	/**
	 * 显示当前公告并开始定时切换
	 */
	public void updateUI() {
		// Pending runs are removed first, so that repeated updateUI calls don't stack several
		// rotations that would advance faster.
		handler.removeCallbacks(next);
		show();
		handler.postDelayed(next, DELAY);
	}

	private void show() {
		// 列表可能变短，超出范围时回到第一条
		if (index >= list.size()) {
			// For example, with three titles the index goes 0, 1, 2, and the run that makes it 3
			// resets it here to 0.
			index = 0;
		}
		setText(list.get(index).getTitle());
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
