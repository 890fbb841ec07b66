/*
 * Looks up traffic violations for a vehicle from its plate number, plate type and identification
 * code. postData validates the inputs into a PostParameter and runs the request on a worker
 * thread. The worker turns each JSON element into an Illegal and stores it in the shared illlist.
 * It then signals the handler, which opens the result list when the list is not empty and shows a
 * message when it is.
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

/**
 * 机动车违章查询
 */
public class MotorIllegalActivity extends BaseActivity {
    /**
     * Filled by the worker thread and read by the handler once the message arrives.
     */
    List<Illegal> illlist;

    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ActivityUtil.POSTTRUE:
                    Intent intent = new Intent(context, IllegalListActivity.class);
                    Bundle bun = new Bundle();
                    // The ArrayList is passed whole as a Serializable extra under the key "list".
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

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_motorillegal, "机动车违章查询");
        illlist = new ArrayList<Illegal>();
        // The plate type field is a selector filled from the carType array resource.
        bindSelect(R.id.edt_HPZL, R.array.carType, null);

        onSubmit("postData");
    }

    public void postData() {
        List<KeyOfValue> list = new ArrayList<KeyOfValue>();
        list.add(KeyOfValue.makeModel(R.id.edt_HPHM, "1,HPHM"));
        list.add(KeyOfValue.makeModel(R.id.edt_HPZL, "1,HPZL"));
        list.add(KeyOfValue.makeModel(R.id.edt_CLSBDH, "1,CLSBDH"));
        final PostParameter para = CheckTextBox(list, NumberUtils.JDCWZCX);
        // A null parameter means the input check failed, so no request or loading indicator is
        // started.
        if (para != null) {
            showLoading("正在查询，请稍候...", true);
            new Thread() {
                public void run() {
                    JSONArray array = BaseService.GetResultList(para);
                    // 清除上一次查询的结果
                    illlist.clear();
                    JSONObject obj;
                    for (int i = 0; i < array.length(); i++) {
                        obj = array.optJSONObject(i);
                        // array.optJSONObject returns null for an element that is not an object;
                        // getIllegal then catches the error and adds an empty Illegal.
                        illlist.add(getIllegal(obj));
                    }
                    if (illlist.size() > 0) {
                        handler.sendEmptyMessage(ActivityUtil.POSTTRUE);
                    } else {
                        handler.sendEmptyMessage(ActivityUtil.POSTFALSE);
                    }
                }
            }.start();
        }
    }

    public Illegal getIllegal(JSONObject obj) {
        Illegal ill = new Illegal();
        // A missing key throws at that field, so the fields set before it are kept and the rest
        // stay unset; the record is still added.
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
