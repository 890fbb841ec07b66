/*
 * Shows one module group as a vertical list of buttons. The static type field is set by the caller
 * before the activity starts. In onCreate it selects both the page title and the entries returned
 * by ModelUtil. Each entry is a comma-separated string: the first part becomes the button tag and
 * the second part becomes the label. Each click is handed to ModelUtil.btnClick along with the
 * button.
 */
package com.cu.mzpaet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cu.mzpaet.util.ModelUtil;
import com.cu.mzpaet.util.Util;

import java.util.List;

/**
 * 模块列表：显示跳转过来的模块列表
 * 注意：！非常重要：是综合模块。所有模块都是以该模块为模型显示的。
 *
 */
public class ModelListActivity extends BaseActivity {
    private LinearLayout layout_view;
    private List<String> modellist;
    public ModelUtil mutil;
    /**
     * Static so the launching screen can set it before startActivity; it stays at its last value
     * for later launches.
     */
    public static ModelUtil.ModelType type = ModelUtil.ModelType.JGYW;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTitles reads type, so type must be set before this activity is created.
        setContentView(R.layout.page_modellist, getTitles());
        layout_view = (LinearLayout) findViewById(R.id.layout_view);
        mutil = new ModelUtil(this);
        modellist = mutil.getModelList(type);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dip2px(context, 50));
        // One LayoutParams instance is shared by every button; all buttons get the same 50-dip
        // height and margins.
        par.setMargins(Util.dip2px(context, 10), Util.dip2px(context, 5), Util.dip2px(context, 10), 0);
        Drawable img_on = context.getResources().getDrawable(R.drawable.modelitem_right);
        // setCompoundDrawables needs explicit bounds, so the arrow is sized to its intrinsic
        // minimum.
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        for (int i = 0; i < modellist.size(); i++) {
            Button btn = new Button(context);
            btn.setLayoutParams(par);
            // Each entry must contain a comma; without one, strs[1] throws an
            // ArrayIndexOutOfBoundsException.
            String[] strs = modellist.get(i).split(",");
            btn.setText(strs[1]);
            // Backgrounds rotate through three styles by position: items 0, 3 and 6 use the first
            // style, and so on.
            switch (i % 3) {
                case 0:
                    btn.setBackgroundResource(R.drawable.model_item_one_selector);
                    break;
                case 1:
                    btn.setBackgroundResource(R.drawable.model_item_two_selector);
                    break;
                case 2:
                    btn.setBackgroundResource(R.drawable.model_item_three_selector);
                    break;
            }
            btn.setPadding(40, 10, 30, 10);
            btn.setTag(strs[0]);
            // The size is given in pixels converted from 10 dip, so it scales with screen density.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dip2px(context, 10));
            btn.setTextColor(Util.ConvertColorToInt("#333333"));
            btn.setCompoundDrawables(null, null, img_on, null);
            btn.setGravity(Gravity.LEFT | Gravity.CENTER);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set from strs[0] travels with the view, so btnClick can tell which
                    // entry was tapped.
                    mutil.btnClick(v);
                }
            });
            layout_view.addView(btn);
        }
    }

    /**
     * 获取显示标题
     */
    private String getTitles() {
        String title = "交管业务";

        // JGYW and any type not listed here fall back to the default title.
        switch (type) {
            case HZYW:
                title = "户政业务";
                break;
            case JMHD:
                title = "警民互动";
                break;
            case PAFK:
                title = "平安防控";
                break;
            case CYGL:
                title = "参与管理";
                break;
            case CRJ:
                title = "出入境";
                break;
            default:
                title = "交管业务";
                break;
        }
        return title;
    }
}
