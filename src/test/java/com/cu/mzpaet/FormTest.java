/*
 * Fills in and submits each form page through its UI, checks what BureauService recorded for each
 * request id, and checks SelectPicActivity's results. fill types into focusable fields and picks
 * from list dialogs for the others. commit waits for the result dialog, because posting runs off
 * the main thread, and posted matches each recorded field against a regular expression. photo
 * returns a real temporary JPEG as the picker's result, so the forms post non-empty image data.
 */
package com.cu.mzpaet;

import static com.cu.mzpaet.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cu.mzpaet.util.ModelUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bureau.BureauService;

/** The forms posted to the bureau (1021 1022 1024 1026 1033 1034) and the photo picker. */
public class FormTest extends AppHarness {
	/**
	 * The format of the date dialog's title; the fields themselves show y-M-d, without zero
	 * padding.
	 */
	static final DateTimeFormatter TITLE = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

	@Test
	public void disclose() {
		Activity a = entry("我要爆料", DiscloseActivity.class);
		// List fields are given labels here, and posted below expects their codes rather than the
		// labels.
		fill(a, edt_disType, "刑事线索", edt_levelType, "紧急", edt_disName, "张三", edt_phoneNum, "138", edt_content, "有人打架");
		commit(a, "爆料成功");
		// username is posted empty, since this test does no login.
		posted("1021", "username", "", "type", "2", "level", "2", "author", "张三", "phoneNo", "138", "content", "有人打架");
	}

	@Test
	public void rentliveApply() {
		Activity a = entry("租住申报", RentliveApplyActivity.class);
		// The district must be picked first, after which the station list holds only that
		// district's two stations.
		fill(a, edt_SSQ, "梅县区");
		a.findViewById(edt_PCS).performClick();
		assertEquals("新城派出所 | 程江派出所", texts(list()));
		// Both dates are picked through the dialog, and their y-M-d texts are expected in the
		// post.
		String from = date(a, edt_QZRQ), to = date(a, edt_TZRQ);
		fill(a, edt_PCS, "程江派出所", edt_roomNo, "301", edt_XZ, "程江镇", edt_WZ, "8号", edt_LXDH, "2", edt_ZZRXM, "李四", edt_ZZRLXDH, "3",
				edt_ZZRGZDW, "中学", edt_ZZRSFZH, "4");
		commit(a, "提交成功！");
		posted("1022", "SSQ", "2", "PCS", "MXQ02", "XZ", "程江镇", "ZZRXM", "李四", "QZRQ", from, "TZRQ", to);
		// a day cleared by hand: + goes on from the date last set
		a.findViewById(edt_TZRQ).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(edt_d)).setText("");
		// With the day field emptied, + must still advance from the date last set, giving one day
		// past the chosen end date.
		d.findViewById(btn_djia).performClick();
		assertEquals(LocalDate.parse(to, DateTimeFormatter.ofPattern("y-M-d")).plusDays(1).format(TITLE), ((TextView) d.findViewById(tv_dialog_title)).getText().toString());
	}

	@Test
	public void industryCollect() {
		Activity a = entry("行业场所信息采集", IndustryCollectActivity.class);
		// The two ID-type fields use different lists, and both are posted as codes.
		fill(a, edt_city, "兴宁市", edt_XQPCS, "福兴派出所", edt_FRZJLX, "护照", edt_DWFZRZJZL, "居民身份证", edt_XZ, "福兴",
				edt_DWMC, "旅馆", edt_LXDH, "1", edt_FDDBXM, "王五", edt_FRZJHM, "E1", edt_FRLXDH, "2", edt_FRSJHM, "3",
				edt_DWFZRXM, "赵六", edt_DWFZRZJHM, "4", edt_DWFZRLXDH, "5", edt_DWFZRSJHM, "6");
		commit(a, "提交成功");
		posted("1024", "SSX", "3", "XQPCS", "XNS02", "FRZJLX", "2", "DWFZRZJZL", "1", "FRXM", "王五");
	}

	@Test
	public void suggestion() {
		Activity a = entry("意见建议", SuggestionActivity.class);
		fill(a, edt_suggestion, "多巡逻");
		commit(a, "意见提交成功");
		posted("1026", "YJJY", "多巡逻");
	}

	@Test
	public void employedApply() throws Exception {
		Activity a = entry("新增从业人员", EmployedApplyActivity.class);
		// Without a photo the page refuses with a toast and posts nothing.
		refused(a, "1034", "请选择照片");
		photo(a, iv_ZP);
		// The first gender button is posted as XB "0".
		a.findViewById(rdo_btn_0).performClick();
		fill(a, edt_XM, "陈小红", edt_MZ, "汉族", edt_ZJHM, "4", edt_GZDW, "宾馆", edt_DWDZ, "彩虹路", edt_WHCD, "高中", edt_HJDZ, "新城");
		commit(a, "提交从业人员数据成功");
		// zp must look like a non-zero byte count, that is, the photo's data was sent.
		posted("1034", "XB", "0", "XM", "陈小红", "HJDZ", "新城", "zp", "[1-9].* bytes");
	}

	@Test
	public void callPolice() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// MainActivity first shows a new-version dialog, which is awaited before the page is used.
		waitForDialog("发现新版本"); // the stand-in's newer version, offered first
		main.findViewById(layout_5).performClick();
		Activity a = open(main, CallPolicesssActivity.class);
		refused(a, "1033", "请输入报警内容");
		fill(a, edt_content, "金山路车祸");
		// With the service down, the failure dialog shows; a later commit succeeds, and without a
		// photo no pic field is sent.
		BureauService.down(true);
		commit(a, "报警信息提交失败");
		BureauService.down(false);
		commit(a, "报警信息提交成功");
		posted("1033", "content", "金山路车祸", "pic", null);
		// Once a photo is attached, the same form is sent again with pic data.
		photo(a, iv_pic);
		commit(a, "报警信息提交成功");
		posted("1033", "pic", "[1-9].* bytes");
		a.findViewById(btn_call).performClick();
		// filterEquals compares action, data and the other filter fields, so this checks for a
		// dial intent to tel:110.
		assertTrue(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:110")).filterEquals(shadowOf(a).getNextStartedActivity()));
	}

	@Test
	public void selectPic() {
		// Registers the test provider as the media store, so the camera intent's scan call gets an
		// answer and gallery lookups find no row.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		Intent take = pic(btn_take_photo, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
		// The returned path is the path of the file the camera was told to write.
		assertEquals(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), take.getStringExtra("photo_path"));
		Intent picked = pic(btn_pick_photo, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///a.jpg")));
		// The gallery Uri finds no row, so the path falls back to the Uri's own path.
		assertEquals("/a.jpg", picked.getStringExtra("photo_path"));
		// A cancelled camera and the cancel button both end without RESULT_OK, so pic returns null
		// for each.
		assertNull(pic(btn_take_photo, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null));
		assertNull(pic(btn_cancel, null, 0, null));
	}

	/** Presses a picker button and answers what it starts: that intent with the picker's result extras, or null. */
	static Intent pic(int button, String action, int code, Intent data) {
		SelectPicActivity a = Robolectric.setupActivity(SelectPicActivity.class);
		a.findViewById(button).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		// A null action marks a button that starts nothing, so no result is fed back.
		if (action != null) {
			assertEquals(action, i.getAction());
			shadowOf(a).receiveResult(i, code, data);
		}
		assertTrue(a.isFinishing());
		// Merging the result extras into the started intent lets one intent carry both
		// EXTRA_OUTPUT and photo_path.
		return shadowOf(a).getResultCode() == Activity.RESULT_OK ? i.putExtras(shadowOf(a).getResultIntent()) : null;
	}

	/** The media store, which a pre-R app's camera intent asks to scan its file. */
	public static class Media extends ContentProvider {
		/**
		 * Answers the scan call with the file's Uri in EXTRA_STREAM.
		 */
		public Bundle call(String method, String file, Bundle in) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(file)));
			return out;
		}
		/**
		 * A null cursor makes SelectPicActivity fall back to the Uri's own path.
		 */
		public Cursor query(Uri u, String[] c, String s, String[] a, String o) { return null; }
		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Taps the photo; SelectPicActivity returns a small JPEG. */
	static void photo(Activity a, int view) throws Exception {
		File f = File.createTempFile("photo", ".jpg");
		f.deleteOnExit();
		// An 8 by 8 black JPEG gives the form real bytes to post.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
		a.findViewById(view).performClick();
		// The tap must start SelectPicActivity for a result, and the temporary file's path is
		// returned as photo_path.
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SelectPicActivity.class.getName(), i.getComponent().getClassName());
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("photo_path", f.getPath()));
	}

	/** Opens a 参与管理 module-list entry. */
	static Activity entry(String entry, Class<? extends Activity> cls) {
		// Every form page used here is reached from the 参与管理 module list.
		ModelListActivity.type = ModelUtil.ModelType.CYGL;
		ModelListActivity list = Robolectric.setupActivity(ModelListActivity.class);
		click((ViewGroup) list.findViewById(layout_view), entry);
		return open(list, cls);
	}

	static Activity open(Activity from, Class<? extends Activity> cls) {
		// Takes the next started intent, checks its class and builds that activity from it.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	static void click(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (((TextView) group.getChildAt(i)).getText().toString().equals(text)) {
				group.getChildAt(i).performClick();
				return;
			}
		}
		// The failure message lists the labels present, showing what could have been clicked.
		fail(text + " not in " + texts(group));
	}

	/** The latest list dialog's items. */
	static ViewGroup list() {
		return (ViewGroup) ShadowDialog.getLatestDialog().findViewById(dialog_array_layout);
	}

	/** Picks a date: + moves the dialog's title a day on, 确定 sets the field. */
	static String date(Activity a, int field) {
		a.findViewById(field).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		TextView title = (TextView) d.findViewById(tv_dialog_title);
		// Parses the title and expects + to move it one day on; 确定 then writes that day into the
		// field as y-M-d, with month and day unpadded.
		LocalDate day = LocalDate.parse(title.getText(), TITLE).plusDays(1);
		d.findViewById(btn_djia).performClick();
		assertEquals(day.format(TITLE), title.getText().toString());
		d.findViewById(btn_dialog_left).performClick();
		String text = day.format(DateTimeFormatter.ofPattern("y-M-d"));
		assertEquals(text, ((TextView) a.findViewById(field)).getText().toString());
		return text;
	}

	/** Types into each field, or picks the item from a list field's dialog (a field not focusable). */
	static void fill(Activity a, Object... idText) {
		// The arguments alternate view id and text, so an odd count or a wrong type throws.
		for (int i = 0; i < idText.length; i += 2) {
			TextView v = (TextView) a.findViewById((Integer) idText[i]);
			// Typed fields are focusable. List fields are not, so they are clicked and the item is
			// chosen from the dialog, after which the field must show it.
			if (v.isFocusable()) {
				v.setText((String) idText[i + 1]);
			} else {
				v.performClick();
				click(list(), (String) idText[i + 1]);
				assertEquals(idText[i + 1], v.getText().toString());
			}
		}
	}

	/** Posts nothing, showing why. */
	static void refused(Activity a, String clwid, String why) {
		Map<String, String> before = BureauService.taken(clwid);
		a.findViewById(btn_commit).performClick();
		assertEquals(why, toastText());
		// assertSame checks that the map taken returns for this id is the very object from before
		// the click, so no new post of this id has replaced it.
		assertSame(before, BureauService.taken(clwid));
	}

	static void commit(Activity a, String success) {
		a.findViewById(btn_commit).performClick();
		// Posting runs off the main thread, so the dialog is awaited rather than checked at once.
		waitForDialog(success);
	}

	/** The stand-in's last CLWID request has: key, pattern, ... (null: no such field). */
	static void posted(String clwid, String... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			String got = BureauService.taken(clwid).get(kv[i]);
			// Each expected value is a regular expression matched against the whole recorded
			// value. A null expected value requires the field to be absent, and the failure
			// message shows the key and the actual value.
			assertTrue(kv[i] + "=" + got, got == null ? kv[i + 1] == null : got.matches(kv[i + 1]));
		}
	}
}
