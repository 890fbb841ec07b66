/*
 * Checks the module list pages, the article lists with pull-to-load paging, and the article page.
 * Module pages are chosen through the static ModelListActivity.type and article lists through
 * ArticleListActivity.type, so each test sets the static before opening the page. labels, started
 * and idle come from MainScreenTest.
 */
package com.cu.mzpaet;

import static com.cu.mzpaet.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cu.mzpaet.pull.PullToRefreshListView;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.ArticleType;
import com.cu.mzpaet.util.ModelUtil.ModelType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The module lists, the article lists and an article. */
public class ArticleTest extends AppHarness {
	@Test
	public void eachModuleListShowsItsTitleAndEntries() {
		// The titles are listed in ModelType declaration order, so titles[type.ordinal()] pairs
		// each type with its page title.
		String[] titles = {"交管业务", "户政业务", "平安防控", "参与管理", "出入境", "警民互动"};
		for (ModelType type : ModelType.values()) {
			ViewGroup entries = entries(type);
			assertEquals(titles[type.ordinal()], text((Activity) entries.getContext(), R.id.tv_basemaintitle));
			assertEquals(labels(type), texts(entries));
		}
		// After the density qualifier changes, a newly opened page is used to check the entries'
		// text size in pixels under hdpi.
		RuntimeEnvironment.setQualifiers("+hdpi");
		assertEquals(15f, ((TextView) entries(ModelType.JMHD).getChildAt(0)).getTextSize(), 0);
	}

	@Test
	public void moduleEntriesOpenTheirPagesOrSayNotYetOnline() {
		ViewGroup entries = entries(ModelType.JMHD);
		// The simple class name each JMHD entry starts, or null where the entry only shows the
		// not-online toast and starts nothing.
		String[] opens = {"MzgaWeiXin", null, null, "WorkActivity", null};
		for (int i = 0; i < opens.length; i++) {
			// The toast is reset each round so that an earlier toast cannot satisfy the
			// empty-toast check.
			ShadowToast.reset();
			assertEquals(opens[i], open(entries, i));
			assertEquals(opens[i] == null ? "暂未上线,敬请期待！" : "", toastText());
		}
		entries = entries(ModelType.CRJ);
		for (int i = 0; i < 3; i++) {
			// The first three 出入境 entries open the same page and differ only in the static
			// validity type they set, which is checked by index.
			assertEquals("GoAbroadPapActivity", open(entries, i));
			assertEquals(GoAbroadPapActivity.ValidityType.values()[i], GoAbroadPapActivity.type);
		}
		entries = entries(ModelType.PAFK);
		for (int i = 0; i < entries.getChildCount(); i++) {
			assertEquals("ArticleListActivity", open(entries, i));
			// Each 平安防控 entry sets ArticleListActivity.type to the type whose title is the entry's
			// own label.
			assertEquals(texts(entries.getChildAt(i)), ActivityUtil.getArticleTitle(ArticleListActivity.type));
		}
	}

	@Test
	public void articleListPagesOnPullAndOpensAnArticle() {
		ArticleListActivity.type = ArticleType.JRFB;
		ArticleListActivity page = Robolectric.setupActivity(ArticleListActivity.class);
		assertEquals("今日发布", text(page, R.id.tv_basemaintitle));
		PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.lv_article);
		ListView list = pull.getRefreshableView();
		// The first load gives 20 articles, each pull adds another page, and the third page holds
		// only 5, making 45; each step checks the last row's title.
		for (int last : new int[] {20, 40, 45}) {
			if (last > 20) {
				pull(pull);
			}
			waitFor(() -> list.getCount() == last);
			assertEquals("梅州公安今日发布第" + last + "期", texts(lastRow(list)));
		}
		// A pull after the last, partial page only shows the all-loaded toast, and since the list
		// is not empty the empty view stays hidden.
		pull(pull);
		assertEquals("全部数据加载完毕", toastText());
		assertFalse(page.findViewById(R.id.layout_null).isShown());
		// Clicking the last row opens ArticleInfoActivity with that article, and its parent's
		// texts come in the order title, author, time, content.
		lastRow(list).findViewById(R.id.layout_item).performClick();
		ArticleInfoActivity info = Robolectric.buildActivity(ArticleInfoActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("梅州公安今日发布第45期 | 梅州市公安局 | 2024-05-20 09:00:00 | 今日发布第45期：全市治安平稳，请市民注意防范电信诈骗。",
				texts((View) info.findViewById(R.id.tv_title).getParent()));
		// Without the article extra, the info page finishes straight away.
		assertTrue(Robolectric.setupActivity(ArticleInfoActivity.class).isFinishing());
	}

	@Test
	public void pagingKeepsItsTypeAfterAnotherListCloses() {
		ArticleListActivity.type = ArticleType.JRFB;
		ArticleListActivity page = Robolectric.setupActivity(ArticleListActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.lv_article);
		waitFor(() -> pull.getRefreshableView().getCount() == 20);
		// Opening another list from the title menu changes the static type; after that list
		// closes, the first list must still load its own second page.
		click(page, R.id.btn_title_all);
		((ViewGroup) page.findViewById(R.id.layout_pafk)).getChildAt(2).performClick();
		ArticleListActivity other = Robolectric.buildActivity(ArticleListActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("交通状况", text(other, R.id.tv_basemaintitle));
		other.onBackPressed();
		// Scrolls to the end so the pull is allowed, because the footer pull needs the last row
		// fully shown.
		lastRow(pull.getRefreshableView());
		pull(pull);
		waitFor(() -> pull.getRefreshableView().getCount() == 40);
	}

	@Test
	public void emptyArticleListShowsTheEmptyView() {
		ArticleListActivity.type = ArticleType.TFSJ;
		ArticleListActivity page = Robolectric.setupActivity(ArticleListActivity.class);
		assertEquals("突发事件", text(page, R.id.tv_basemaintitle));
		// A list type with no articles must end with the empty view shown.
		waitFor(() -> page.findViewById(R.id.layout_null).isShown());
	}

	static ViewGroup entries(ModelType type) {
		// The static type must be set before setupActivity, because the page reads it when it is
		// created.
		ModelListActivity.type = type;
		return (ViewGroup) Robolectric.setupActivity(ModelListActivity.class).findViewById(R.id.layout_view);
	}

	static String open(ViewGroup entries, int i) {
		entries.getChildAt(i).performClick();
		return started((Activity) entries.getContext());
	}

	/** Scrolls the list to its end and returns the row shown last. */
	static View lastRow(ListView list) {
		// The selection takes effect only after layout, so idle(0) runs before the last child is
		// read.
		list.setSelection(list.getCount() - 1);
		idle(0);
		return list.getChildAt(list.getChildCount() - 1);
	}

	/** A pull past the list's end: down, up past the touch slop, on past the footer's height, release. */
	static void pull(PullToRefreshListView pull) {
		// All events share one down time and x 50 and start 10 px above the bottom. The first
		// move, 50 px up, passes the touch slop and starts the drag, resetting the start point;
		// the second brings the distance to 250 px, which must exceed the footer height for the
		// release to refresh.
		long t = SystemClock.uptimeMillis();
		float y = pull.getHeight() - 10;
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		int[] ups = {0, 50, 300, 300};
		for (int i = 0; i < 4; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, y - ups[i], 0));
		}
	}
}
