/*
 * Each test drives a MainActivity through clicks, back keys and the main looper's clock, then
 * checks what is shown, which activity was started and the static type fields that the list pages
 * read. The static helpers at the end are shared by all these tests.
 */
package com.cu.mzpaet;

import static com.cu.mzpaet.util.ModelUtil.ModelType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.cu.mzpaet.model.Article;
import com.cu.mzpaet.model.User;
import com.cu.mzpaet.util.ArticleType;
import com.cu.mzpaet.util.ModelUtil;
import com.cu.mzpaet.util.ModelUtil.ModelType;
import com.cu.mzpaet.util.SPUtil;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the frame every page shares (title bar, bottom bar) and its two menus. */
public class MainScreenTest extends AppHarness {
	/**
	 * JUnit makes a new instance for each test method, so every test starts from its own newly
	 * created activity.
	 */
	MainActivity main = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void carousel() {
		Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.layout_dian);
		int[] images = {R.drawable.img3, R.drawable.img1, R.drawable.img2};
		// Four selections over three images, so position 3 wraps round: i = 3 gives 3 % 3 = 0, so
		// img3 is shown and dot 0 is highlighted.
		for (int i = 0; i < 4; i++) {
			gallery.setSelection(i);
			// Runs the main-looper tasks already due without moving the clock, so the dots are
			// updated before the asserts read them.
			idle(0);
			assertEquals(images[i % 3], resId(gallery.getSelectedView()));
			assertEquals(3, dots.getChildCount());
			for (int d = 0; d < 3; d++) {
				assertEquals(d == i % 3 ? R.drawable.gallery_1_two : R.drawable.gallery_1_one, resId(dots.getChildAt(d)));
			}
		}
	}

	@Test
	public void notices() {
		TextView notice = (TextView) main.findViewById(R.id.tv_message);
		assertEquals("正在加载数据...", notice.getText().toString());
		// a fetched batch waits for the main thread: the placeholder is still what a tap reads
		MainActivity created = Robolectric.buildActivity(MainActivity.class).create().get();
		created.getData(ArticleType.JRFB);
		// Spins until no thread of a class nested in MainActivity is alive, so the fetch has ended
		// while its result still waits on the main looper.
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().startsWith(MainActivity.class.getName() + "$"))) {
			Thread.yield();
		}
		click(created, R.id.tv_message);
		assertNull(shadowOf(created).getNextStartedActivity());
		String last = "征集交通事故目击者";
		// Each check moves the clock on 3 seconds, stepping the ticker until it shows the last
		// title.
		waitFor(() -> idle(3) && notice.getText().toString().equals(last));
		StringBuilder shown = new StringBuilder(), expected = new StringBuilder();
		// 27 more steps run the whole list once more: 20 numbered issues, then six titles, ending
		// again on the last title.
		for (int i = 1; i <= 27; i++) {
			idle(3);
			shown.append(notice.getText()).append(',');
			expected.append(i <= 20 ? "梅州公安今日发布第" + i + "期," : "");
		}
		assertEquals(expected + "谨防冒充客服退款诈骗,夏季防溺水提醒,出门关好门窗,城区早高峰路况,梅龙高速车流平稳,寻找走失老人," + last + ",", shown.toString());
		// Tapped while it shows the last title, the ticker opens that same article.
		notice.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(last, ((Article) intent.getSerializableExtra("info")).getTitle());
	}

	@Test
	public void tilesAndBottomBarOpenTheirPages() {
		int[] buttons = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.btn_mian_jtzk, R.id.btn_mian_jrfb};
		ModelType[] types = {JGYW, HZYW, PAFK, CRJ, JMHD, CYGL};
		for (int i = 0; i < buttons.length; i++) {
			// Cleared before each click so that a value left by the previous tile cannot pass the
			// check.
			ModelListActivity.type = null;
			click(main, buttons[i]);
			assertEquals("ModelListActivity", started(main));
			assertEquals(types[i], ModelListActivity.type);
		}
		click(main, R.id.layout_5);
		assertEquals("CallPolicesssActivity", started(main));
		// On the main screen the home button starts nothing; from another page it returns to
		// MainActivity.
		click(main, R.id.btn_bottom_main);
		assertNull(started(main));
		Activity page = Robolectric.setupActivity(ModelListActivity.class);
		click(page, R.id.btn_bottom_main);
		assertEquals("MainActivity", started(page));
	}

	@Test
	public void backTwiceExits() {
		main.onBackPressed();
		assertEquals("再按一次退出", toastText());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void policeNoticesButtonOpensTheirList() {
		// Set to another value first, so the assert proves that the click set JFTX.
		ArticleListActivity.type = ArticleType.NULL;
		click(main, R.id.btn_mian_jftx);
		assertEquals("ArticleListActivity", started(main));
		assertEquals(ArticleType.JFTX, ArticleListActivity.type);
	}

	@Test
	public void backClosesAnOpenMenuBeforeTheExitPrompt() {
		int[][] menus = {{R.id.btn_title_all, R.id.layout_jgyw}, {R.id.btn_title_config, R.id.btn_user}};
		for (int[] menu : menus) {
			click(main, menu[0]);
			assertTrue(main.findViewById(menu[1]).isShown());
			// A full down and up pair sent through dispatchKeyEvent; the empty toast text shows
			// that the menu took the key.
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertFalse(main.findViewById(menu[1]).isShown());
			assertEquals("", toastText());
		}
		// With both menus closed, the same key now reaches the exit prompt.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", toastText());
	}

	@Test
	public void titleBarOpensTheMenus() {
		View left = main.findViewById(R.id.layout_jgyw);
		click(main, R.id.btn_title_all);
		assertTrue(left.isShown());
		click(main, R.id.btn_title_all);
		assertFalse(left.isShown());
		click(main, R.id.btn_title_config);
		assertTrue(main.findViewById(R.id.btn_user).isShown());
		assertFalse(left.isShown());
	}

	@Test
	public void mineAndRightMenuFollowTheLogin() {
		assertEquals("未登录", text(main, R.id.btn_user));
		click(main, R.id.btn_mian_wybl);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// The login page receives, in its "Class" extra, the page to open after login.
		assertEquals(UserInfoActivity.class, intent.getSerializableExtra("Class"));
		for (int id : new int[] {R.id.btn_weibo, R.id.btn_yaoqing}) {
			// Reset so that each button's toast is read on its own.
			ShadowToast.reset();
			click(main, id);
			assertEquals("暂未上线,敬请期待！", toastText());
		}
		User user = new User();
		user.setLoginName("test");
		new SPUtil(main).setUser(user);
		click(main, R.id.btn_mian_wybl);
		assertEquals("UserInfoActivity", started(main));
		assertEquals("已登录:test", text(Robolectric.setupActivity(MainActivity.class), R.id.btn_user));
	}

	@Test
	public void leftMenu() {
		// Listed in ModelType declaration order, so index i pairs each section with
		// ModelType.values()[i].
		int[] sections = {R.id.layout_jgyw, R.id.layout_hzyw, R.id.layout_pafk, R.id.layout_qtyw, R.id.layout_crj, R.id.layout_jmhd};
		for (int i = 0; i < sections.length; i++) {
			String shown = texts(main.findViewById(sections[i]));
			// The text before the first " | " is dropped; the rest must equal the section's
			// ModelUtil labels.
			assertEquals(labels(ModelType.values()[i]), shown.substring(shown.indexOf(" | ") + 3));
		}
		click(main, R.id.btn_title_all);
		((ViewGroup) main.findViewById(R.id.layout_jgyw)).getChildAt(1).performClick();
		assertEquals("MotorAnnualActivity", started(main));
		assertFalse(main.findViewById(R.id.layout_jgyw).isShown());
		// Under hdpi qualifiers, a newly set up activity shows that entry's text at 17 pixels.
		RuntimeEnvironment.setQualifiers("+hdpi");
		main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(17f, ((TextView) ((ViewGroup) main.findViewById(R.id.layout_jgyw)).getChildAt(1)).getTextSize(), 0);
	}

	/** The labels of a section's ModelUtil entries, joined as texts() joins them. */
	static String labels(ModelType type) {
		// Each entry is a comma-separated string whose field 1 is the label that is shown.
		return new ModelUtil(null).getModelList(type).stream().map(e -> e.split(",")[1]).collect(Collectors.joining(" | "));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The simple class name of the activity the activity started last, or null. */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity consumes the intent, so each start is reported once;
		// com.cu.mzpaet.MainActivity, for example, becomes MainActivity.
		return intent == null ? null : intent.getComponent().getClassName().replace("com.cu.mzpaet.", "");
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int resId(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	static boolean idle(int seconds) {
		// Moves the main looper's clock on by that many seconds, running the tasks that fall due;
		// returning true lets it sit inside a waitFor condition joined with &&.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return true;
	}
}
