/*
 * Queries a vehicle's registration status from a plate number and an engine number through the
 * shared post routine. The handler shows the status and stores it with the current date as the
 * last query result, or shows an input error message on failure.
 */
package com.cu.mzpaet;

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
 * 机动车状态
 */
public class MotorStateActivity extends BaseActivity {
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ActivityUtil.POSTTRUE:
                    showDialog("您的机动车状态:" + msg.obj);
                    // 绑定查询记录
                    bindQueryResult(ActionUtil.ActionType.JDCZT, "机动车状态", getCurrDate() + "," + msg.obj);
                    break;
                case ActivityUtil.POSTFALSE:
                    showDialog("号牌号码或发动机号有误，请核对后再次查询！");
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
        setContentView(R.layout.page_motorstate, "机动车状态");
        // 绑定查询记录
        bindQueryResult(ActionUtil.ActionType.JDCZT, "机动车状态", null);

        // The string names the getData method below, so the two names must match.
        onSubmit("getData");
    }

    public void getData() {
        List<KeyOfValue> list = new ArrayList<KeyOfValue>();
        list.add(KeyOfValue.makeModel(R.id.edt_carNum, "1,HPHM"));
        list.add(KeyOfValue.makeModel(R.id.edt_motorNum, "1,FDJH"));
        postData(list, NumberUtils.JDCZTCX, handler, true, false);
    }
}
