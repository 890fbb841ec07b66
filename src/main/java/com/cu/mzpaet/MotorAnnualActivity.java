/*
 * Queries a vehicle's annual inspection date from a plate number and an engine number. postData
 * hands the two fields and a query code to the shared post routine, which reports back through the
 * handler. On success the handler shows the date and stores it with the current date as the last
 * query result. The string "false" means no record was found.
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.util.ActionUtil;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询机动车年审信息
 */
@SuppressLint("UseSparseArrays")
public class MotorAnnualActivity extends BaseActivity {
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ActivityUtil.POSTTRUE:
                    // A reply whose text is "false" counts as no record found, even though the
                    // request itself succeeded.
                    if (msg.obj.toString().equals("false")) {
                        showDialog("抱歉，没有获取到机动车年审信息！");
                    } else {
                        showDialog("您的机动车年审日期至" + msg.obj);
                        // 绑定查询记录
                        bindQueryResult(ActionUtil.ActionType.JDCNS, "年审日期", getCurrDate() + "," + msg.obj);
                    }
                    break;
                case ActivityUtil.POSTFALSE:
                    showDialog("查询失败,请检查数据是否输入正确！");
                    break;
                default:
                    break;
            }
            // Runs for every message, so the loading indicator closes on success, failure and
            // unknown codes alike.
            dismissLoading();
            super.handleMessage(msg);
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_motorannual, "机动车年审查询");
        // 绑定查询记录
        bindQueryResult(ActionUtil.ActionType.JDCNS, "年审日期", null);

        // The string names the no-argument postData method below; keep the two in step if either
        // is renamed.
        onSubmit("postData");
    }

    public void postData() {
        List<KeyOfValue> list = new ArrayList<KeyOfValue>();
        // Each entry pairs an input view with a field spec whose second part is the request field
        // name.
        list.add(KeyOfValue.makeModel(R.id.edt_carName, "1,CPHM"));
        list.add(KeyOfValue.makeModel(R.id.edt_engineSix, "1,FDJH"));
        postData(list, NumberUtils.JDCNSCX, handler, true, false);
    }
}
