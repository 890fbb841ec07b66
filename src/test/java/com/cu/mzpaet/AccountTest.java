/*
 * Drives the login, registration and profile pages through their UI under Robolectric, against
 * BureauService, and checks toasts, dialogs, the saved user and the shown fields. The helpers open
 * each page from the intent the previous page started, so the tests follow the app's own
 * navigation, and AppHarness.waitFor lets requests on worker threads finish before results are
 * checked.
 */
package com.cu.mzpaet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.cu.mzpaet.model.User;
import com.cu.mzpaet.util.SPUtil;

import bureau.BureauService;

/** The account: log in by name or phone code, register, and view and change the user's info. */
public class AccountTest extends AppHarness {
	/** The intent of the bottom bar's 我的 while nobody is logged in: LoginActivity, then UserInfoActivity. */
	static Intent loginIntent() {
		// While logged out, this button must start LoginActivity; the intent is returned so that
		// tests open the login page with the extras the app gave it.
		SuggestionActivity page = Robolectric.setupActivity(SuggestionActivity.class);
		page.findViewById(R.id.btn_mian_wybl).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static LoginActivity openLogin(Intent intent) {
		// setup() runs create, start and resume, so the page is ready for clicks.
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> cls, Activity from) {
		// Takes the next queued started intent, checks its target, and builds that activity from
		// it so that any extras carry over.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * setText writes straight into the field without key events, which is enough for pages that
	 * read the text when submitting.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Logs in by name and password, and returns the page opened after it. */
	static UserInfoActivity login(Intent intent, String name, String pass) {
		LoginActivity login = openLogin(intent);
		type(login, R.id.edt_userName, name);
		type(login, R.id.edt_userPass, pass);
		click(login, R.id.btn_commit);
		// Login is posted off the main thread, and the page finishing shows that the answer
		// arrived and was handled.
		waitFor(login::isFinishing);
		assertEquals("登录成功", toastText());
		// After a successful login the page starts UserInfoActivity, which is opened here from
		// that intent.
		return start(UserInfoActivity.class, login);
	}

	@Test
	public void loginByName() {
		// The checks follow the page's order, name first and then password, and in name mode the
		// button keeps its 登录 label.
		LoginActivity login = openLogin(loginIntent());
		click(login, R.id.btn_commit);
		assertEquals("请输入用户名", toastText());
		type(login, R.id.edt_userName, "test");
		click(login, R.id.btn_commit);
		assertEquals("请输入密码", toastText());
		assertEquals("登录", text(login, R.id.btn_commit));
		type(login, R.id.edt_userPass, "654321");
		click(login, R.id.btn_commit);
		// A wrong password shows the failure toast after the request and leaves the login page
		// open.
		waitFor(() -> toastText().equals("登录失败"));
		assertFalse(login.isFinishing());

		UserInfoActivity info = login(loginIntent(), "test", "123456");
		// A successful login stores the user, read back here through SPUtil, and the profile shows
		// the fields the service returned for that account.
		User user = new SPUtil(info).getUser();
		assertEquals("test", user.getLoginName());
		assertEquals("13800000000", text(info, R.id.tv_phoneNo));
		assertEquals("441402199001011234", text(info, R.id.tv_SFZH));
	}

	@Test
	public void rightMenuShowsTheLoginOnReturnToTheMainScreen() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("未登录", text(main.get(), R.id.btn_user));
		click(main.get(), R.id.btn_mian_wybl);
		login(shadowOf(main.get()).getNextStartedActivity(), "test", "123456");
		// Cycling MainActivity through pause, stop, restart and resume makes it refresh the user
		// button, which must then show the logged-in name.
		main.pause().stop().restart().resume();
		assertEquals("已登录:test", text(main.get(), R.id.btn_user));
	}

	@Test
	public void switchingBackRestoresThePasswordField() {
		LoginActivity login = openLogin(loginIntent());
		// Switching to phone-code mode and back must restore the password hint and the password
		// input type.
		click(login, R.id.btn_fsm);
		click(login, R.id.btn_sm);
		assertEquals("请输入密码", ((TextView) login.findViewById(R.id.edt_userPass)).getHint().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				((TextView) login.findViewById(R.id.edt_userPass)).getInputType());
	}

	@Test
	public void loginByPhoneCode() {
		LoginActivity login = openLogin(loginIntent());
		click(login, R.id.btn_fsm);
		assertEquals("手机号码:", text(login, R.id.tv_username));
		// Both of these checks fail on the page itself with no request: first no phone number,
		// then committing before a code was requested.
		click(login, R.id.btn_getCode);
		assertEquals("请输入手机号码！", toastText());
		type(login, R.id.edt_userName, "13800000000");
		type(login, R.id.edt_userPass, "1");
		click(login, R.id.btn_commit);
		assertEquals("请先获取验证码！", toastText());
		// With the service down, a failed code request must leave the button enabled for another
		// try.
		BureauService.down(true);
		click(login, R.id.btn_getCode);
		waitFor(() -> toastText().equals("验证码获取失败"));
		assertTrue(login.findViewById(R.id.btn_getCode).isEnabled());
		BureauService.down(false);

		click(login, R.id.btn_getCode);
		// A successful request starts a countdown on the button, seen first at 29 and then at 28
		// as the main looper's clock advances, and the button stays disabled meanwhile.
		waitFor(() -> text(login, R.id.btn_getCode).startsWith("获取验证码("));
		assertEquals("获取验证码(29)", text(login, R.id.btn_getCode));
		waitFor(() -> text(login, R.id.btn_getCode).equals("获取验证码(28)"));
		assertFalse(login.findViewById(R.id.btn_getCode).isEnabled());
		// codeFor gives the code the service issued. A wrong code is rejected right after the
		// click, while the right one logs in through a request.
		String code = BureauService.codeFor("13800000000");
		type(login, R.id.edt_userPass, code + "1");
		click(login, R.id.btn_commit);
		assertEquals("验证码输入有误", toastText());

		type(login, R.id.edt_userPass, code);
		click(login, R.id.btn_commit);
		waitFor(() -> toastText().equals("登录成功"));
		start(UserInfoActivity.class, login);
		User user = new SPUtil(login).getUser();
		// A phone-code login saves the phone number as the login name, with login type "0".
		assertEquals("13800000000", user.getLoginName());
		assertEquals("0", user.getLoginType());
	}

	@Test
	public void registerThenLogin() {
		LoginActivity login = openLogin(loginIntent());
		click(login, R.id.btn_reg);
		UserRegActivity reg = start(UserRegActivity.class, login);
		// Registration checks for an empty phone number first, and then that the two passwords
		// match.
		click(reg, R.id.btn_commit);
		assertEquals("请输入手机号码", toastText());
		type(reg, R.id.edt_phoneNo, "13900000001");
		type(reg, R.id.edt_passwd, "abc123");
		type(reg, R.id.edt_passwd2, "abc124");
		type(reg, R.id.edt_userName, "reguser");
		type(reg, R.id.edt_SFZH, "441402199202022345");
		click(reg, R.id.btn_commit);
		assertEquals("两次密码输入不相同", toastText());

		type(reg, R.id.edt_passwd2, "abc123");
		// HPZL is a list field: clicking it opens a dialog whose buttons are the choices, and the
		// button labelled 小型汽车 is clicked.
		click(reg, R.id.edt_HPZL);
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_array_layout);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (((Button) items.getChildAt(i)).getText().toString().equals("小型汽车")) {
				items.getChildAt(i).performClick();
			}
		}
		assertEquals("小型汽车", text(reg, R.id.edt_HPZL));
		click(reg, R.id.btn_commit);
		waitForDialog("注册成功");
		// The service must have received the plate type as its code rather than its label, along
		// with the phone number; the new account then logs in and shows both.
		Map<String, String> taken = BureauService.taken("1032");
		assertEquals("02", taken.get("HPZL"));
		assertEquals("13900000001", taken.get("phoneNo"));

		UserInfoActivity info = login(loginIntent(), "reguser", "abc123");
		assertEquals("13900000001", text(info, R.id.tv_phoneNo));
		assertEquals("02", text(info, R.id.tv_HPZL));
	}

	@Test
	public void changeUserInfo() {
		// The same login intent is used again after the change, so the second profile page is a
		// new instance showing the saved car number.
		Intent toLogin = loginIntent();
		UserInfoActivity info = login(toLogin, "test", "123456");
		click(info, R.id.btn_change);
		UserInfoChangeActivity change = start(UserInfoChangeActivity.class, info);
		type(change, R.id.edt_userName, "test");
		type(change, R.id.edt_carNo, "粤M54321");
		click(change, R.id.btn_commit);
		waitForDialog("用户信息修改成功");

		info = login(toLogin, "test", "123456");
		assertEquals("粤M54321", text(info, R.id.tv_carNo));
	}
}
