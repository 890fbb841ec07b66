/*
 * Collects a rental residence registration form and submits it. initView ties the submit button to
 * postData, links the edt_SSQ picker so that its choice refills the edt_PCS picker, and adds two
 * date pickers. initPara builds the field mappings that postData sends. The handler turns the
 * server reply into a dialog and then closes the loading indicator.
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

/** 
 * 出租屋暂住登记
 */
public class RentliveApplyActivity extends BaseActivity {
	/**
	 * Field id to key mappings for the whole form. initPara fills this list, and postData reads it
	 * only when the user submits.
	 */
	private List<KeyOfValue> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_rentliveapply,"租住申报数据采集");
		initView();
		initPara();
	}

	public void initView() {
		// The string matches the public postData method below, so renaming one means renaming the
		// other.
		onSubmit("postData");
		bindSelect(R.id.edt_SSQ, R.array.city, new OnValueChange() {
			
			@Override
			public void onChange(String code, String text) {
				// The chosen city code selects the option array for edt_PCS. For example, code "3"
				// loads R.array.XNSPCS. Codes outside 1 to 8 leave edt_PCS as it was, and a
				// non-numeric code makes Integer.valueOf throw.
				switch (Integer.valueOf(code)) {
				case 1:
					bindSelect(R.id.edt_PCS, R.array.MJQPCS,null);
					break;
				case 2:
					bindSelect(R.id.edt_PCS, R.array.MXQPCS,null);
					break;
				case 3:
					bindSelect(R.id.edt_PCS, R.array.XNSPCS,null);
					break;
				case 4:
					bindSelect(R.id.edt_PCS, R.array.DPXPCS,null);
					break;
				case 5:
					bindSelect(R.id.edt_PCS, R.array.FSXPCS,null);
					break;
				case 6:
					bindSelect(R.id.edt_PCS, R.array.WHXPCS,null);
					break;
				case 7:
					bindSelect(R.id.edt_PCS, R.array.PYXPCS,null);
					break;
				case 8:
					bindSelect(R.id.edt_PCS, R.array.JLXPCS,null);
					break;
				}
				
			}
		});
		selectDate(R.id.edt_QZRQ,null);
		selectDate(R.id.edt_TZRQ,null);
		
	}
	
	public void postData(){
		// Sends the list built by initPara under the ZZSBSJCJ code, and the reply comes back
		// through handler.
		postData(list, NumberUtils.ZZSBSJCJ, handler, true, true);
	}
	public Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case ActivityUtil.POSTTRUE:
					// POSTTRUE counts as success only when the reply text is exactly "1"; any
					// other text shows the failure dialog.
					if(msg.obj.toString().equals("1")){
						showDialog("提交成功！");
					}else{
						showDialog("提交失败！");
					}
					break;
				case ActivityUtil.POSTFALSE:
					showDialog("部分数据有误，无法提交！");
					break;
		}
		// Runs after every message, including ones with another what value, so the loading
		// indicator always closes.
		dismissLoading();
		super.handleMessage(msg);
		};
		};
	private void initPara(){
		list = new ArrayList<KeyOfValue>();
		// Each entry pairs a view id with a string made of a leading number, a comma and the key
		// name.
		list.add(KeyOfValue.makeModel(R.id.edt_roomNo, "1,roomNo"));
		list.add(KeyOfValue.makeModel(R.id.edt_SSQ, "1,SSQ"));
		list.add(KeyOfValue.makeModel(R.id.edt_XZ, "1,XZ"));
		list.add(KeyOfValue.makeModel(R.id.edt_PCS, "1,PCS"));
		list.add(KeyOfValue.makeModel(R.id.edt_WZ, "1,WZ"));
		list.add(KeyOfValue.makeModel(R.id.edt_LXDH, "1,LXDH"));
		list.add(KeyOfValue.makeModel(R.id.edt_ZZRXM, "1,ZZRXM"));
		list.add(KeyOfValue.makeModel(R.id.edt_ZZRLXDH, "1,ZZRLXDH"));
		list.add(KeyOfValue.makeModel(R.id.edt_ZZRGZDW, "1,ZZRGZDW"));
		list.add(KeyOfValue.makeModel(R.id.edt_ZZRSFZH, "1,ZZRSFZH"));
		list.add(KeyOfValue.makeModel(R.id.edt_QZRQ, "1,QZRQ"));
		list.add(KeyOfValue.makeModel(R.id.edt_TZRQ, "1,TZRQ"));
	}
}
