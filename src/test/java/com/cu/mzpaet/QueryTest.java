package com.cu.mzpaet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cu.mzpaet.pull.PullToRefreshListView;
import com.cu.mzpaet.util.ModelUtil.ModelType;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bureau.BureauService;

/** The query pages, each opened from its module list entry, asked for a known record, an unknown one and with a field left empty. */
public class QueryTest extends AppHarness {
	/** Opens the page behind the module list entry whose tag is that ModelUtil number. */
	static Activity open(ModelType type, String tag) throws Exception {
		ModelListActivity.type = type;
		ModelListActivity list = Robolectric.setupActivity(ModelListActivity.class);
		list.findViewById(R.id.layout_view).findViewWithTag(tag).performClick();
		return next(list);
	}

	/** Waits for the activity the page starts, and starts it. */
	@SuppressWarnings("unchecked")
	static Activity next(Activity from) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Types the values into the fields and clicks btn_commit. */
	static void ask(Activity a, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(values[i]);
		}
		a.findViewById(R.id.btn_commit).performClick();
	}

	/** Leaves the last field empty: its hint shows and nothing is posted. */
	static void askEmpty(Activity a, String clwid, int[] ids, String... values) {
		Map<String, String> before = BureauService.taken(clwid);
		ShadowToast.reset();
		values[values.length - 1] = "";
		ask(a, ids, values);
		assertEquals(((EditText) a.findViewById(ids[ids.length - 1])).getHint().toString(), toastText());
		assertSame(before, BureauService.taken(clwid));
	}

	/** Picks the list item with that key for a select field. */
	static void pick(Activity a, int id, String key) {
		a.findViewById(id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_array_layout).findViewWithTag(key).performClick();
	}

	/** A page answered in a dialog: the known record (recorded in layout_addview), the last field changed, and left empty. */
	static Activity check(ModelType type, String tag, String clwid, int[] ids, String[] known, String answer, String recorded,
			String other, String otherAnswer) throws Exception {
		Activity a = open(type, tag);
		askEmpty(a, clwid, ids, known.clone());
		ask(a, ids, known);
		waitForDialog(answer);
		assertEquals(recorded, texts(a.findViewById(R.id.layout_addview)).split(" \\| ")[0]);
		String[] values = known.clone();
		values[values.length - 1] = other;
		ask(a, ids, values);
		assertFalse(waitForDialog(otherAnswer).contains(answer));
		return a;
	}

	@Test
	public void answeredInDialog() throws Exception {
		int[] driver = {R.id.edt_userName, R.id.edt_cardNum};
		check(ModelType.JGYW, "0", "1001", new int[] {R.id.edt_carName, R.id.edt_engineSix}, new String[] {"粤M12345", "123456"},
				"您的机动车年审日期至2025-06-30", "年审日期:2025-06-30", "000000", "抱歉，没有获取到机动车年审信息！");
		check(ModelType.JGYW, "1", "1002", driver, new String[] {"张三", "441402199001011234"},
				"您的驾驶证有效日期为:2026-05-20", "有效日期:2026-05-20", "441402199001010000", "您的驾驶证有效日期为:");
		check(ModelType.JGYW, "3", "1004", new int[] {R.id.edt_carNum, R.id.edt_motorNum}, new String[] {"粤M67890", "654321"},
				"您的机动车状态:逾期未检验", "机动车状态:逾期未检验", "000000", "您的机动车状态:");
		check(ModelType.JGYW, "4", "1005", driver, new String[] {"王五", "441402198505053456"},
				"您的驾驶证状态为：正常", "驾驶证状态:正常", "441402198505050000", "抱歉，没有获取到驾驶证状态信息！");
		check(ModelType.HZYW, "5", "1006", new int[] {R.id.edt_babyName}, new String[] {"李明"},
				"重名个数:2个", "重名个数:2个", "王小明", "重名个数:0个");
		check(ModelType.HZYW, "36", "1036", new int[] {R.id.edt_XM, R.id.edt_SFZHM}, new String[] {"赵六", "441402199203151357"},
				"您的身份证有效期为:2032年03月15日", "有效期:2032年03月15日", "441402199203150000", "信息输入有误，无法查询！");
		int[] doc = {R.id.edt_carName};
		// each variant posts its own CLWID: another variant's document is not found
		check(ModelType.CRJ, "7", "1008", doc, new String[] {"E12345678"},
				"你的中国公民出国境证件有效日期为：2029年06月30日", "有效日期:2029年06月30日", "V87654321", "抱歉，没有获取到信息！");
		check(ModelType.CRJ, "8", "1009", doc, new String[] {"V87654321"},
				"您的外国人签证有效日期为：2025年01月31日", "有效日期:2025年01月31日", "L20240001", "抱歉，没有获取到信息！");
		check(ModelType.CRJ, "9", "1010", doc, new String[] {"L20240001"},
				"您的境外人员临时住宿登记有效日期为：2024年08月31日", "有效日期:2024年08月31日", "E12345678", "抱歉，没有获取到信息！");
		// the record is kept for the next time the page opens
		assertEquals("年审日期:2025-06-30", texts(open(ModelType.JGYW, "0").findViewById(R.id.layout_addview)).split(" \\| ")[0]);
	}

	@Test
	public void trafficUntreat() {
		Activity a = Robolectric.setupActivity(TrafficUntreatActivity.class);
		View result = a.findViewById(R.id.layout_addview);
		int[] ids = {R.id.edt_carNum};
		askEmpty(a, "1003", new int[] {R.id.edt_typeName}, "");
		pick(a, R.id.edt_typeName, "02");
		String[][] asked = {{"粤M12345", "未交款"}, {"粤M67890", "已交款"}, {"粤M00000", "未交款"}};
		for (String[] q : asked) {
			ask(a, ids, q[0]);
			waitFor(() -> texts(result).startsWith("交款状态:" + q[1]));
		}
	}

	/** None found shows a dialog; those found open IllegalListActivity, a row each: its paid mark (1 paid, 0 not) and first line. */
	static void violations(Activity a, int[] ids, String[] none, String[] found, String... rows) throws Exception {
		ask(a, ids, none);
		waitForDialog("没有违章信息！");
		ask(a, ids, found);
		ListView lv = (ListView) ((IllegalListActivity) next(a)).findViewById(R.id.lv_illegal);
		assertEquals(rows.length, lv.getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = lv.getChildAt(i);
			int icon = rows[i].startsWith("1") ? R.drawable.icon_yijiao : R.drawable.icon_weijiao;
			assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.iv_bj)).getDrawable()).getCreatedFromResId());
			assertEquals(rows[i].substring(1), texts(row).split(" \\| ")[0]);
		}
	}

	@Test
	public void violationLists() throws Exception {
		Activity a = open(ModelType.JGYW, "26");
		int[] ids = {R.id.edt_HPHM, R.id.edt_CLSBDH};
		askEmpty(a, "1028", new int[] {R.id.edt_HPHM, R.id.edt_HPZL}, "粤M12345", "");
		pick(a, R.id.edt_HPZL, "02");
		violations(a, ids, new String[] {"粤M67890", "LSVCD4CR7FN000002"}, new String[] {"粤M12345", "LSVAB2BR5EN000001"},
				"1违法地址：梅州市梅江区江南路与彩虹路交叉口", "0违法地址：梅州市梅县区新城宪梓大道");
		a = open(ModelType.JGYW, "27");
		ids = new int[] {R.id.edt_DABH, R.id.edt_JSZH, R.id.edt_DSR};
		askEmpty(a, "1029", ids, "441400123456", "441402199001011234", "张三");
		violations(a, ids, new String[] {"441400654321", "441402198505053456", "王五"},
				new String[] {"441400123456", "441402199001011234", "张三"}, "0违法地址：梅州市梅江区梅州大道");
	}

	@Test
	public void householdProgress() throws Exception {
		Activity a = open(ModelType.HZYW, "6");
		int[] ids = {R.id.edt_accepted};
		askEmpty(a, "1007", ids, "HZ20240001");
		ask(a, ids, "HZ00000000");
		assertEquals(0, ((PullToRefreshListView) next(a).findViewById(R.id.lv_household)).getRefreshableView().getCount());
		ask(a, ids, "HZ20240001");
		Activity list = next(a);
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_household)).getRefreshableView();
		assertEquals(3, lv.getCount());
		// tapping a step opens its detail
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		assertEquals("环节 | 审核 | 处理结果 | 审核通过 | 处理意见 | 符合迁入条件 | 受理时间 | 2024-05-08 15:10:00",
				texts(((HouseholdInfoActivity) next(list)).findViewById(R.id.layout_mzpaet_framework_main)));
	}
}
