/*
 * Supplies the menu entries for each service category and turns a tapped entry into navigation.
 * getModelList returns "id,label" strings for one ModelType. btnClick reads a view's tag as the
 * integer id and opens the matching activity; where one screen serves several entries, it first
 * sets a static type on GoAbroadPapActivity or ArticleListActivity. Ids mapped to null show a
 * not-yet-available message through the BaseActivity instead.
 */
package com.cu.mzpaet.util;

import android.content.Intent;
import android.view.View;

import com.cu.mzpaet.ArticleListActivity;
import com.cu.mzpaet.BaseActivity;
import com.cu.mzpaet.DiscloseActivity;
import com.cu.mzpaet.DriverExpireActivity;
import com.cu.mzpaet.DriverStateActivity;
import com.cu.mzpaet.DriverllegalActivity;
import com.cu.mzpaet.EmployedApplyActivity;
import com.cu.mzpaet.GoAbroadPapActivity;
import com.cu.mzpaet.HouseholdBusinessActivity;
import com.cu.mzpaet.IdCardValidityActivity;
import com.cu.mzpaet.IndustryCollectActivity;
import com.cu.mzpaet.MotorAnnualActivity;
import com.cu.mzpaet.MotorIllegalActivity;
import com.cu.mzpaet.MotorStateActivity;
import com.cu.mzpaet.MzgaWeiXin;
import com.cu.mzpaet.NewbornNameActivity;
import com.cu.mzpaet.RentliveApplyActivity;
import com.cu.mzpaet.SuggestionActivity;
import com.cu.mzpaet.TrafficUntreatActivity;
import com.cu.mzpaet.WorkActivity;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {

	public enum ModelType {
		JGYW, HZYW, PAFK, CYGL, CRJ, JMHD
	}

	/**
	 * Used both as the Intent context and for ShowMessage.
	 */
	public BaseActivity context;

	public ModelUtil(BaseActivity context) {
		this.context = context;
	}

	/**
	 * The number before the comma matches a case in btnClick, for example 26 leads to
	 * MotorIllegalActivity; an id with no case there gets no response.
	 */
	public List<String> getModelList(ModelType type) {
		List<String> modellist = new ArrayList<String>();
		switch (type) {
		case JGYW:
			modellist.add("0,机动车年审查询");
			modellist.add("26,机动车违章查询");
			modellist.add("1,驾驶证到期换证查询");
			modellist.add("27,驾驶证违章查询");
			modellist.add("3,机动车状态查询");
			modellist.add("4,驾驶证状态查询");
			break;
		case HZYW:
			modellist.add("5,新生儿起名重名查询");
			modellist.add("6,户政业务办理进度查询");
			modellist.add("36,身份证有效期查询");
			break;
		case PAFK:
			modellist.add("10,今日发布");
			modellist.add("11,交通状况");
			modellist.add("12,警方提醒");
			modellist.add("13,防范支招");
			modellist.add("14,请您协助");
			modellist.add("15,交通管制");
			modellist.add("16,计划事件");
			modellist.add("17,突发事件");
			modellist.add("37,青少年警讯");
			break;
		case CYGL:
			modellist.add("20,我要爆料");
			modellist.add("21,租住申报");
			modellist.add("23,行业场所信息采集");
			modellist.add("34,新增从业人员");
			modellist.add("25,意见建议");
			break;
		case CRJ:
			modellist.add("7,中国公民出国境证件有效日期查询");
			modellist.add("8,外国人签证有效日期查询");
			modellist.add("9,境外人员临时住宿登记有效日期查询");
			break;
		case JMHD:
			modellist.add("991,梅州公安微信");
			modellist.add("992,梅州公安微博");
			modellist.add("993,警视网");
			modellist.add("994,我要办事");
			modellist.add("995,请您评价");
			break;
		}
		return modellist;
	}

	public void btnClick(View v) {
		// The tag must be non-null and hold plain integer text. getTag().toString() fails on a
		// null tag, and Integer.valueOf throws NumberFormatException on text such as "26,x", so
		// only the id part belongs in the tag.
		switch (Integer.valueOf(v.getTag().toString())) {
		case 991:
			toPage(MzgaWeiXin.class);
			break;
		case 0:
			toPage(MotorAnnualActivity.class);
			break;
		case 1:
			toPage(DriverExpireActivity.class);
			break;
		// Case 2 has a target, but no list returned by getModelList contains id 2.
		case 2:
			toPage(TrafficUntreatActivity.class);
			break;
		case 3:
			toPage(MotorStateActivity.class);
			break;
		case 4:
			toPage(DriverStateActivity.class);
			break;
		case 5:
			toPage(NewbornNameActivity.class);
			break;
		case 6:
			toPage(HouseholdBusinessActivity.class);
			break;
		case 7:
			// The Intent carries no extras, so this static field is the only thing that tells
			// entries 7, 8 and 9 apart.
			GoAbroadPapActivity.type = GoAbroadPapActivity.ValidityType.CGZJ;
			toPage(GoAbroadPapActivity.class);
			break;
		case 8:
			GoAbroadPapActivity.type = GoAbroadPapActivity.ValidityType.WGRQZ;
			toPage(GoAbroadPapActivity.class);
			break;
		case 9:
			GoAbroadPapActivity.type = GoAbroadPapActivity.ValidityType.JWRYLSZSDJ;
			toPage(GoAbroadPapActivity.class);
			break;
		case 10:
			// Cases 10 to 17 and 37 likewise share ArticleListActivity and differ only in this
			// static type.
			ArticleListActivity.type = ArticleType.JRFB;
			toPage(ArticleListActivity.class);
			break;
		case 11:
			ArticleListActivity.type = ArticleType.JTZK;
			toPage(ArticleListActivity.class);
			break;
		case 12:
			ArticleListActivity.type = ArticleType.JFTX;
			toPage(ArticleListActivity.class);
			break;
		case 13:
			ArticleListActivity.type = ArticleType.FFZZ;
			toPage(ArticleListActivity.class);
			break;
		case 14:
			ArticleListActivity.type = ArticleType.QNXZ;
			toPage(ArticleListActivity.class);
			break;
		case 15:
			ArticleListActivity.type = ArticleType.JTGZ;
			toPage(ArticleListActivity.class);
			break;
		case 16:
			ArticleListActivity.type = ArticleType.JHSJ;
			toPage(ArticleListActivity.class);
			break;
		case 17:
			ArticleListActivity.type = ArticleType.TFSJ;
			toPage(ArticleListActivity.class);
			break;
		case 20:
			toPage(DiscloseActivity.class);
			break;
		case 21:
			toPage(RentliveApplyActivity.class);
			break;
		case 22:
			// Ids 22, 24, 992, 993 and 995 all reach the message branch of toPage.
			toPage(null);
			break;
		case 23:
			toPage(IndustryCollectActivity.class);
			break;
		case 24:
			toPage(null);
			break;
		case 25:
			toPage(SuggestionActivity.class);
			break;
		case 26:
			toPage(MotorIllegalActivity.class);
			break;
		case 27:
			toPage(DriverllegalActivity.class);
			break;
		case 34:
			toPage(EmployedApplyActivity.class);
			break;
		case 36:
			toPage(IdCardValidityActivity.class);
			break;
		case 37:
			ArticleListActivity.type = ArticleType.QSNJX;
			toPage(ArticleListActivity.class);
			break;
		case 992:
			toPage(null);
			break;
		case 993:
			toPage(null);
			break;
		case 994:
			toPage(WorkActivity.class);
			break;
		case 995:
			toPage(null);
			break;
		}
	}

	/**
	 * A null class shows the message instead of starting anything; a non-null class starts a plain
	 * Intent with no extras or flags.
	 */
	private void toPage(Class<?> cla) {
		if (cla != null) {
			Intent intent = new Intent(context, cla);
			context.startActivity(intent);
		} else
			context.ShowMessage("暂未上线,敬请期待！");
	}
}
