/*
 * Collects a trade-venue record through a form and submits it. initView registers addData as the
 * submit action and binds the pick lists. Choosing a city rebinds the police-station list, and
 * both certificate-type fields share one array. addData gathers fifteen form fields with their
 * request keys and posts them under HYCSXXSJCJ. The handler turns the reply into a success or
 * failure dialog.
 */
package com.cu.mzpaet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustryCollectActivity extends BaseActivity {
	
	/**
	 * Created during construction on the main thread, so its dialogs and dismissLoading run on the
	 * main thread whichever thread posts the reply.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				// Only a reply equal to the string "1" counts as success; any other POSTTRUE
				// payload shows the failure dialog, and a null payload throws
				// NullPointerException.
				if(msg.obj.equals("1"))showDialog("提交成功");
				else showDialog("提交失败");
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("部分数据有误，无法提交！");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_industrycollect, "行业场所信息采集");
		initView();
	}
	
	public void initView(){
		// Passed as a string, so it must match the method name addData below.
		onSubmit("addData");
		// The chosen city's key is parsed as 1 to 8 to choose which station list fills
		// edt_XQPCS. Other numbers leave it unchanged, and a non-numeric key throws
		// NumberFormatException.
		bindSelect(R.id.edt_city, R.array.city, new OnValueChange() {
			@Override
			public void onChange(String code, String text) {
				switch (Integer.valueOf(code)) {
				case 1:
					bindSelect(R.id.edt_XQPCS, R.array.MJQPCS, null);
					break;
				case 2:
					bindSelect(R.id.edt_XQPCS, R.array.MXQPCS, null);
					break;
				case 3:
					bindSelect(R.id.edt_XQPCS, R.array.XNSPCS, null);
					break;
				case 4:
					bindSelect(R.id.edt_XQPCS, R.array.DPXPCS, null);
					break;
				case 5:
					bindSelect(R.id.edt_XQPCS, R.array.FSXPCS, null);
					break;
				case 6:
					bindSelect(R.id.edt_XQPCS, R.array.WHXPCS, null);
					break;
				case 7:
					bindSelect(R.id.edt_XQPCS, R.array.PYXPCS, null);
					break;
				case 8:
					bindSelect(R.id.edt_XQPCS, R.array.JLXPCS, null);
					break;

				default:
					break;
				}
			}
		});
		
		// Both certificate-type pickers use the same ZJZL array, so they offer identical options.
		bindSelect(R.id.edt_FRZJLX, R.array.ZJZL, null);//法人证件类型
		bindSelect(R.id.edt_DWFZRZJZL, R.array.ZJZL, null);//单位负责人证件类型;
		
	}
	
	public void addData(){
		List<KeyOfValue> list=new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_city, "1,SSX"));//所属县
		list.add(KeyOfValue.makeModel(R.id.edt_XZ, "1,XZ"));//乡镇
		list.add(KeyOfValue.makeModel(R.id.edt_DWMC, "1,DWMC"));//单位名称
		list.add(KeyOfValue.makeModel(R.id.edt_LXDH, "1,LXDH"));//联系电话
		list.add(KeyOfValue.makeModel(R.id.edt_XQPCS, "1,XQPCS"));//辖区派出所
		
		// Legal-representative fields; the certificate type comes from the ZJZL picker bound in
		// initView.
		list.add(KeyOfValue.makeModel(R.id.edt_FDDBXM, "1,FRXM"));//法人姓名
		list.add(KeyOfValue.makeModel(R.id.edt_FRZJLX, "1,FRZJLX"));//法人证件类型
		list.add(KeyOfValue.makeModel(R.id.edt_FRZJHM, "1,FRZJHM"));//法人证件号码
		list.add(KeyOfValue.makeModel(R.id.edt_FRLXDH, "1,FRLXDH"));//法人联系固定电话
		list.add(KeyOfValue.makeModel(R.id.edt_FRSJHM, "1,FRSJHM"));//法人手机号码
		
		// Unit-head fields, mirroring the legal-representative group above, with their own ZJZL
		// picker.
		list.add(KeyOfValue.makeModel(R.id.edt_DWFZRXM, "1,DWFZRXM"));//单位负责人姓名
		list.add(KeyOfValue.makeModel(R.id.edt_DWFZRZJZL, "1,DWFZRZJZL"));//单位负责人证件种类
		list.add(KeyOfValue.makeModel(R.id.edt_DWFZRZJHM, "1,DWFZRZJHM"));//单位负责人证件号码
		list.add(KeyOfValue.makeModel(R.id.edt_DWFZRLXDH, "1,DWFZRLXDH"));//单位负责人联系固定电话
		list.add(KeyOfValue.makeModel(R.id.edt_DWFZRSJHM, "1,DWFZRSJHM"));//单位负责人联系电话
		
		postData(list, NumberUtils.HYCSXXSJCJ ,handler, true, true);
	}
}
