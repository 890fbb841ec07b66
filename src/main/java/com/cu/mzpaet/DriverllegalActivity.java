/*
 * Looks up traffic violations by three entered fields and opens IllegalListActivity with the
 * results. postData checks the input, then a background thread fetches a JSON array, turns each
 * object into an Illegal through getIllegal and fills illlist. handler then either passes the list
 * under key "list" or reports that there are no violations. illlist is written on the worker
 * thread and read on the main thread only after the message has been posted.
 */
package com.cu.mzpaet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cu.mzpaet.model.Illegal;
import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.model.PostParameter;
import com.cu.mzpaet.service.BaseService;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverllegalActivity extends BaseActivity {

	/**
	 * Created once in onCreate and reused for every query.
	 */
	List<Illegal> illlist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_driveillegal, "驾驶证违章查询");

		illlist = new ArrayList<Illegal>();
		onSubmit("postData");
	}

	public void postData() {

		List<KeyOfValue> list = new ArrayList<KeyOfValue>();
		list.add(KeyOfValue.makeModel(R.id.edt_DABH, "1,DABH"));
		list.add(KeyOfValue.makeModel(R.id.edt_JSZH, "1,JSZH"));
		list.add(KeyOfValue.makeModel(R.id.edt_DSR, "1,DSR"));

		final PostParameter para = CheckTextBox(list,
				NumberUtils.JSZWZCX);

		if (para != null) {
			showLoading("正在查询，请稍候...",false);

			new Thread() {
				public void run() {

					JSONArray array = BaseService.GetResultList(para);
					// drop results of an earlier query
					illlist.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						illlist.add(getIllegal(obj));
					}
					// An empty array leads to the no-violation dialog.
					if (illlist.size() > 0) {
						handler.sendEmptyMessage(ActivityUtil.POSTTRUE);
					} else {
						handler.sendEmptyMessage(ActivityUtil.POSTFALSE);
					}
				}
			}.start();
		}
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case ActivityUtil.POSTTRUE:
				Intent intent = new Intent(context, IllegalListActivity.class);
				Bundle bun = new Bundle();
				// The cast works because illlist is an ArrayList, which is Serializable.
				bun.putSerializable("list", (Serializable) illlist);
				intent.putExtras(bun);
				startActivity(intent);
				break;
			case ActivityUtil.POSTFALSE:
				showDialog("没有违章信息！");
				break;
			default:
				break;
			}
			dismissLoading();
			super.handleMessage(msg);
		}
	};

	/**
	 * getString throws when a key is missing, so fields are filled in this order up to the first
	 * missing one. For example, without WFJFS only FKJE and WFDZ are set. The Illegal is returned
	 * in either case.
	 */
	public Illegal getIllegal(JSONObject obj) {
		Illegal ill = new Illegal();
		try {
			ill.setFKJE(obj.getString("FKJE"));
			ill.setWFDZ(obj.getString("WFDZ"));
			ill.setWFJFS(obj.getString("WFJFS"));
			ill.setWFSJ(obj.getString("WFSJ"));
			ill.setJKBJ(obj.getString("JKBJ"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ill;
	}
}
