/*
 * Builds the slide-out left menu. onCreate keeps the host activity and a ModelUtil, so it must run
 * before onCreateView uses them. onCreateView walks two parallel arrays and fills each container
 * with buttons for the model type at the same index. ModelUtil supplies each type's entries as
 * comma-separated strings, and addView turns each entry into a styled button. A click passes the
 * button to ModelUtil.btnClick and then calls toggle(false) on the activity's sm.
 */
package com.cu.mzpaet.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cu.mzpaet.BaseActivity;
import com.cu.mzpaet.R;
import com.cu.mzpaet.util.ModelUtil;
import com.cu.mzpaet.util.Util;

import java.util.List;

public class LeftFragment extends Fragment{

	/**
	 * Paired by position with models: ids[i] receives the buttons of models[i], so both arrays
	 * must keep the same length and order, since the loop is bounded by ids.length.
	 */
	private int[] ids = {
			R.id.layout_jgyw,
			R.id.layout_hzyw,
			R.id.layout_pafk,
			R.id.layout_qtyw,
			R.id.layout_crj,
			R.id.layout_jmhd};
	private ModelUtil.ModelType[] models = {
			ModelUtil.ModelType.JGYW,//监管业务
			ModelUtil.ModelType.HZYW,//户籍业务
			ModelUtil.ModelType.PAFK,//平安风控
			ModelUtil.ModelType.CYGL,//其他业务
			ModelUtil.ModelType.CRJ,//出入境
			ModelUtil.ModelType.JMHD};//警民互动
	private BaseActivity activity;
	private ModelUtil util;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the host activity is not a BaseActivity.
		activity = (BaseActivity) getActivity();
		util = new ModelUtil(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_left, null);
		for (int i = 0; i < ids.length; i++) {
			LinearLayout layout = (LinearLayout)view.findViewById(ids[i]);
			// A container id missing from fragment_left is skipped, and that model's list is never
			// requested.
			if(layout != null){
				List<String> modellist = util.getModelList(models[i]);
				addView(layout,modellist);			}
		}
		view.setFocusableInTouchMode(true);
		return view;
	}

	/**
	 * An entry such as "a,b" gives tag "a" and label "b". An entry without a comma makes strs[1]
	 * throw ArrayIndexOutOfBoundsException. An empty list adds no buttons.
	 */
	public void addView(LinearLayout layout,List<String> modellist){
		// Every button shares this one LayoutParams and the one Drawable below. The 1 px top
		// margin separates the rows.
		LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,Util.dip2px(activity, 60));
		par.setMargins(0, 1, 0, 0);
		Drawable img_on = activity.getResources().getDrawable(R.drawable.model_item_right);
		// setCompoundDrawables draws with the bounds already set, so the bounds are sized here
		// first.
		img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
		for (int i = 0; i < modellist.size(); i++) {
			Button btn = new Button(activity);
			btn.setLayoutParams(par);
			String[] strs = modellist.get(i).split(",");
			btn.setText(strs[1]);
			// The size is given in raw pixels after dp conversion, so the system font-scale
			// setting does not change it.
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dip2px(activity, 11));
			btn.setTextColor(Util.ConvertColorToInt("#a1c8e7"));
			btn.setBackgroundResource(R.drawable.model_item_selector);
			btn.setPadding(20, 10, 30, 10);
			btn.setTag(strs[0]);//添加标识
			btn.setCompoundDrawables(null, null, img_on, null);
			btn.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					util.btnClick(v);
					activity.sm.toggle(false);
				}
			});
			layout.addView(btn);
		}
	
	}

	@Override
	public void onResume() {

		super.onResume();
		
	}
	
}
