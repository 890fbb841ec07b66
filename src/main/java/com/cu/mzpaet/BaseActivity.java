/*
 * Base screen for the app's activities, setting up a title-less window, pan-on-keyboard input and
 * the screen size in pixels, and forcing portrait on every resume. setContentView(int, String)
 * wraps a page layout in a frame with a title bar, a bottom navigation bar and a two-sided sliding
 * menu. hideBottomNav and setSlidingMenuModel depend on fields set by that call. Form helpers turn
 * screen fields into a PostParameter (CheckTextBox) and send it on a worker thread with the result
 * posted to a caller's Handler (postData). bindSelect and selectDate store the chosen key or date
 * in a field's tag, and CheckTextBox reads that tag back for non-focusable fields. Loading
 * dialogs, toasts, list dialogs and a reflective submit button round out the shared behaviour.
 */
package com.cu.mzpaet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.cu.mzpaet.fragment.LeftFragment;
import com.cu.mzpaet.fragment.RightFragment;
import com.cu.mzpaet.model.KeyOfValue;
import com.cu.mzpaet.model.PostParameter;
import com.cu.mzpaet.model.User;
import com.cu.mzpaet.service.BaseService;
import com.cu.mzpaet.util.ActionUtil;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.ArticleType;
import com.cu.mzpaet.util.FTextView;
import com.cu.mzpaet.util.ModelUtil;
import com.cu.mzpaet.util.SPUtil;
import com.cu.mzpaet.util.Util;
import com.slidingmenu.lib.app2.SlidingFragmentActivity;
import com.slidingmenu.lib2.SlidingMenu;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends SlidingFragmentActivity {
	public Context context;
	public DisplayMetrics dm; // 分辨率对象
	/**
	 * Screen height and width in pixels, taken once from the display metrics in onCreate.
	 */
	public int fheight, fwidth;
	public SlidingMenu sm;
	private Button btn_bottom_main, btn_mian_jtzk, btn_mian_jrfb,
			btn_mian_jftx, btn_mian_wybl;
	private ImageButton btn_title_all, btn_title_config;
	private FTextView tv_basemaintitle;
	private Dialog loadingDialog;
	public boolean isRestartAnim = true;
	public boolean isMainFinish = true;
	boolean isendanim = true;
	boolean isfirstload = true;
	boolean isend = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before any content view is set, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(savedInstanceState);
		dm = this.getResources().getDisplayMetrics();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 软键盘弹出时平移窗口
		fheight = dm.heightPixels;
		fwidth = dm.widthPixels;
		context = this;
		// spUtil is created here, so isLogin, postData's callers and bindQueryResult all need
		// onCreate to have run first. user is loaded once here, and isLogin refreshes it.
		spUtil=new SPUtil(context);
		user=spUtil.getUser();
	}
	public SPUtil spUtil;
	public User user;
	/**
	 * Re-reads the stored user each call and overwrites the user field; logged in means only that
	 * a non-null User came back.
	 */
	public boolean isLogin(){
		user = spUtil.getUser();
		if(user!=null){
			return true;
		}else{
			return false;
		}
	}
	/* 框架内容视图 */
	private LinearLayout layout_mzpaet_framework_main,
			layout_mzpaet_framework_bottom;
	/* 框架内容显示WebView */
	private WebView frame_webview;

	/* 框架包含的内容视图 */
	private LinearLayout layout_addview;

	public void setFrameWebview(WebView view) {
		frame_webview = view;
	}

	public WebView getFrameWebView() {
		return frame_webview;
	}

	/**
	 * Plain layout with no frame. Title, navigation and menu fields stay unset, so hideBottomNav
	 * must not be used after this form.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	/**
	 * 建立框架视图
	 * 
	 * @param layoutResID
	 * @param title
	 */
	public void setContentView(int layoutResID, String title) {
		// 建立框架
		try {
			// The frame must be set before the findViewById calls below, which look up the frame's
			// containers. The page layout is then inflated and added at full size inside the main
			// container.
			super.setContentView(R.layout.frame_framework);
			View v = LayoutInflater.from(context).inflate(layoutResID, null);
			layout_mzpaet_framework_main = (LinearLayout) this
					.findViewById(R.id.layout_mzpaet_framework_main);
			layout_mzpaet_framework_bottom = (LinearLayout) this
					.findViewById(R.id.layout_mzpaet_framework_bottom);
			layout_mzpaet_framework_main.addView(v, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			buildTitle(title);
		} catch (Exception e) {
			// On any exception the page layout is shown without the frame; buildTitle may not have
			// finished, so sm and the navigation fields can be unset.
			super.setContentView(layoutResID);
		}
		// The behind view is set on both paths, the framed one and the fallback.
		setBehindContentView(R.layout.frame_menu);
	}

	/**
	 * 隐藏底部导航栏
	 * 
	 * @param con
	 *            true为隐藏
	 */
	public void hideBottomNav(boolean con) {
		// Top padding stays 54dp either way. Bottom padding is 55dp only while the bar is visible
		// and 0 when it is hidden, so content can use the freed space.
		if (con) {
			layout_mzpaet_framework_bottom.setVisibility(View.GONE);
			layout_mzpaet_framework_main.setPadding(0, Util.dip2px(context, 54),
					0, 0);
		} else {
			layout_mzpaet_framework_bottom.setVisibility(View.VISIBLE);
			layout_mzpaet_framework_main.setPadding(0, Util.dip2px(context, 54),
					0, Util.dip2px(context, 55));
		}
	}

	/**
	 * The title buttons read sm when clicked, not when wired, so it is fine that sm is only
	 * assigned further down this method. The left menu is a LeftFragment placed in R.id.menu; the
	 * secondary menu is the view built by a RightFragment.
	 */
	private void buildTitle(String title) {
		// 底部导航栏
		btn_bottom_main = (Button) findViewById(R.id.btn_bottom_main);
		btn_mian_jtzk = (Button) findViewById(R.id.btn_mian_jtzk);
		btn_mian_jrfb = (Button) findViewById(R.id.btn_mian_jrfb);
		btn_mian_jftx = (Button) findViewById(R.id.btn_mian_jftx);
		btn_mian_wybl = (Button) findViewById(R.id.btn_mian_wybl);

		btn_bottom_main.setOnClickListener(main_bottom_btn_click);
		btn_mian_jrfb.setOnClickListener(main_bottom_btn_click);
		btn_mian_jtzk.setOnClickListener(main_bottom_btn_click);
		btn_mian_jftx.setOnClickListener(main_bottom_btn_click);
		btn_mian_wybl.setOnClickListener(main_bottom_btn_click);
		// 顶部导航栏按钮
		btn_title_all = (ImageButton) findViewById(R.id.btn_title_all);
		btn_title_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.toggle();
			}
		});
		btn_title_config = (ImageButton) findViewById(R.id.btn_title_config);
		btn_title_config.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showSecondaryMenu();
			}
		});
		tv_basemaintitle = (FTextView) findViewById(R.id.tv_basemaintitle);
		tv_basemaintitle.setText(title);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		LeftFragment fragment = new LeftFragment();
		fragmentTransaction.replace(R.id.menu, fragment);
		fragmentTransaction.commit();

		sm = getSlidingMenu();
		sm.setShadowWidth(Util.dip2px(context, 5));
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffset(Util.dip2px(context, 55));
		sm.setFadeDegree(0.7f);
		sm.setMode(2);
		sm.setSecondaryMenu(new RightFragment(this).onCreateView());
		sm.setSecondaryShadowDrawable(R.drawable.shadowright);
		sm.setTouchModeAbove(0);
	}

	@Override
	protected void onRestart() {
		if (sm != null) {
			// Each restart replaces the secondary menu with a freshly built view; skipped when the
			// framed content view never set sm.
			sm.setSecondaryMenu(new RightFragment(this).onCreateView());
		}
		super.onRestart();
	}

	public void setSlidingMenuModel(int model) {
		sm.setTouchModeAbove(model);
	}

	/**
	 * One listener serves all five bottom buttons, switching on the view id. Home is skipped when
	 * the current class already is MainActivity, compared by class name strings. The list screens
	 * are set up through their static type fields, which must be assigned before startActivity.
	 */
	private View.OnClickListener main_bottom_btn_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_bottom_main:
				if (!BaseActivity.this.getClass().toString()
						.equals(MainActivity.class.toString())) {
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_mian_jtzk:
				ModelListActivity.type = ModelUtil.ModelType.JMHD;
				Intent jtzk = new Intent(context, ModelListActivity.class);
				startActivity(jtzk);
				break;
			case R.id.btn_mian_jrfb:
				ModelListActivity.type = ModelUtil.ModelType.CYGL;
				Intent jrfb = new Intent(context, ModelListActivity.class);
				startActivity(jrfb);
				break;
			case R.id.btn_mian_jftx:
				ArticleListActivity.type = ArticleType.JFTX;
				Intent jftx = new Intent(context, ArticleListActivity.class);
				startActivity(jftx);
				break;
			case R.id.btn_mian_wybl:
				Intent wybl=new Intent();	
				// When logged out this opens LoginActivity and passes UserInfoActivity.class as
				// the "Class" extra; when logged in it opens UserInfoActivity directly with no
				// extra.
				Class<?> cls=isLogin()?UserInfoActivity.class:LoginActivity.class;
				if(cls.equals(LoginActivity.class)){
					wybl.putExtra("Class", UserInfoActivity.class);
				}
				wybl.setClass(context, cls);
				startActivity(wybl);
				break;
			}
		}
	};

	/**
	 * 显示系统提示对话框
	 * 
	 * @param message
	 */
	public void showDialog(String message) {
		// Uses the app's own util Dialog, not android.app.Dialog, with a fixed title and a single
		// confirm button.
		new com.cu.mzpaet.util.Dialog(context).show("系统提示", message, null, null, "确定", null, null, null);
	}

	/**
	 * 显示正在处理对话框
	 * 
	 * @param message
	 * @param isBack
	 */
	public void showLoading(String message, boolean isBack) {
		// Each call builds a new dialog and overwrites loadingDialog, so dismissLoading closes
		// only the latest one; call it before showing another.
		View mainview = LayoutInflater.from(context).inflate(
				R.layout.dialog_loading, null);
		ImageView iv_loading = (ImageView) mainview
				.findViewById(R.id.iv_loading);
		TextView tv_loading = (TextView) mainview.findViewById(R.id.tv_loading);
		tv_loading.setText(message);

		Animation anima = AnimationUtils.loadAnimation(context,
				R.anim.pro_rotate);
		iv_loading.startAnimation(anima);
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		// isBack decides whether the back key can cancel the dialog.
		loadingDialog.setCancelable(isBack);
		loadingDialog.setContentView(mainview, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		loadingDialog.show();
	}

	public void dismissLoading() {
		// Does nothing if showLoading has never been called.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void setTitleText(String text) {
		// Does nothing when the framed setContentView did not build the title.
		if (tv_basemaintitle != null) {
			tv_basemaintitle.setText(text);
		}
	}

	/**
	 * 自定义TOAST显示信息
	 * 
	 * @param message
	 */
	public void ShowMessage(String message) {
		Toast toast = Toast.makeText(this.getApplicationContext(), message,
				Toast.LENGTH_SHORT);
		// The default toast view is emptied and refilled with a white 16sp TextView on the app's
		// toast background.
		LinearLayout toastView = (LinearLayout) toast.getView();
		toastView.removeAllViews();
		TextView tv = new TextView(context);
		tv.setTextColor(Util.ConvertColorToInt("#ffffff"));
		tv.setTextSize(16);
		tv.setText(message);
		toastView.addView(tv);
		toastView.setBackgroundResource(R.drawable.toast_bg);
		toastView.setPadding(20, 10, 20, 10);
		toast.show();
	}

	@Override
	protected void onResume() {
		// Portrait is forced on every resume, not just once.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

	/**
	 * 
	 * 进行内容转换,成为post参数
	 */
	public PostParameter CheckTextBox(List<KeyOfValue> list, String CLWID) {
		try {
			PostParameter post = new PostParameter();
			post.setCLWID(CLWID);
			Map<String, String> mappara = new HashMap<String, String>();
			for (int i = 0; i < list.size(); i++) {
				Object objkey = list.get(i).getKey();
				Object objvalue = list.get(i).getValue();
				if (objkey.getClass().toString()
						.equals(String.class.toString())) {
					mappara.put(objkey.toString(), objvalue.toString());
				} else if (objvalue
						.getClass().toString()
						.equals(Integer.class.toString())) {
					EditText et1 = (EditText) this.findViewById((Integer) objkey);
					EditText et2 = (EditText) this.findViewById((Integer) objvalue);
					if (!et1.getText().toString()
							.equals(et2.getText().toString())) {
						ShowMessage("两次密码输入不相同");
						return null;
					}
				} else {
					int id = (Integer) objkey;
					// values[0] equal to "1" marks the field required; values[1] is the parameter
					// key sent to the server.
					String[] values = ((String) list.get(i).getValue()).split(",");
					String isCheck = values[0];
					String key = values[1];
					EditText et = (EditText) this.findViewById(id);
					if (et != null) {
						if (isCheck.equals("1")
								&& et.getText().toString().equals("")) {
							ShowMessage(et.getHint().toString());
							return null;
						} else if (et.isFocusable()) {
							if (key.equals("HPHM") || key.equals("CPHM")) {
								// HPHM and CPHM values are sent upper-cased.
								mappara.put(key, et.getText().toString()
										.toUpperCase());
							} else {
								mappara.put(key, et.getText().toString());
							}
						} else {
							mappara.put(key, et.getTag() == null ? "" : et.getTag().toString());
						}
					}
				}
			}
			post.setOtherPara(mappara);
			return post;
		} catch (Exception e) {
			e.printStackTrace();
			ShowMessage("值传入异常,请检查");
		}
		return null;
	}

	/**
	 * 生成列表对话框
	 * 
	 * @param itemId
	 */
	public void createDialog(int itemId, DialogArrayItemClick click) {
		List<KeyOfValue> list = new ArrayList<KeyOfValue>();
		// Each array entry is "key,value" or a single item used as both. For example, "01,Car"
		// gives key "01" and value "Car", while "Car" gives "Car" for both. Parts after the second
		// are ignored.
		String[] strs = getResources().getStringArray(itemId);
		for (int i = 0; i < strs.length; i++) {
			String[] items = strs[i].split(",");
			if (items.length == 1) {
				list.add(KeyOfValue.makeModel(items[0], items[0]));
			} else {
				list.add(KeyOfValue.makeModel(items[0], items[1]));
			}
		}
		createDialog(list, click);
	}

	/**
	 * 生成列表对话框
	 * 
	 * @param list
	 * @param click
	 */
	public void createDialog(List<KeyOfValue> list, DialogArrayItemClick click) {
		// The dialog is 270dp wide with one button per entry. Each button's tag is the entry's
		// key, and a click runs the callback before closing the dialog.
		final Dialog listDialog = new Dialog(context, R.style.loading_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_array, null);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.dialog_array_layout);
		android.widget.LinearLayout.LayoutParams layoutpar = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutpar.setMargins(0, 1, 0, 0);
		Drawable img_on = this.getResources().getDrawable(
				R.drawable.modelitem_right);
		// setCompoundDrawables draws with the drawable's bounds, so they are set once here and the
		// same drawable is reused for every button.
		img_on.setBounds(0, 0, img_on.getMinimumWidth(),
				img_on.getMinimumHeight()); // 设置边界
		for (int i = 0; i < list.size(); i++) {
			final KeyOfValue kv = list.get(i);
			Button btn = new Button(context);
			btn.setText(kv.getValue().toString());
			btn.setLayoutParams(layoutpar);
			btn.setBackgroundResource(R.drawable.lv_item_selector);
			btn.setPadding(40, 20, 30, 20);
			btn.setTag(kv.getKey());
			btn.setCompoundDrawables(null, null, img_on, null);
			btn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					click.click(kv);
					listDialog.dismiss();
				}
			});
			layout.addView(btn);
		}
		listDialog.setCancelable(true);
		listDialog.setContentView(view, new LinearLayout.LayoutParams(
				Util.dip2px(context, 270), LayoutParams.FILL_PARENT));
		listDialog.show();
	}

	/**
	 * 获取当前系统时间
	 * 
	 * @return
	 */
	public String getCurrDate() {
		// A new formatter on each call gives year, month and day with Chinese unit characters, two
		// spaces, then 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
		String date = sdf.format(new Date()); // 当期日期
		return date;
	}
	/**
	 * 提交事件,点击提交按钮时通过反射调用指定名称的public方法
	 * 
	 * @param methodName
	 *            (String)类型方法名
	 */
	@SuppressLint("SimpleDateFormat")
	public void onSubmit(final String methodName) {
		// The layout must contain R.id.btn_commit. getMethod finds only public methods taking no
		// arguments, including inherited ones, and runs them on this activity.
		Button btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* 根据方法名，调用相应方法 */
				Class<?> classType = BaseActivity.this.getClass();
				try {
					Method addMethod = classType.getMethod(methodName);
					addMethod.invoke(BaseActivity.this);
				} catch (InvocationTargetException e) {
					// The method was found and failed itself: its own error goes on, as from a direct call.
					throw new RuntimeException(e.getCause());
				} catch (Exception e) {
					// Missing or inaccessible methods end up here and only show a message.
					ShowMessage("提交方法指定错误，方法必须为public");
				}
			}
		});
	}

	/**
	 * 绑定列表选择
	 * 
	 * @param edtId
	 * @param arrayId
	 * @param ovc
	 */
	public void bindSelect(int edtId, final int arrayId, final OnValueChange ovc) {
		// The click opens createDialog with the array resource. The choice's key goes to the
		// field's tag and its value to the text, then ovc is told both. Fields not found in the
		// layout get no listener.
		final TextView edt = (TextView) findViewById(edtId);
		if (edt != null) {
			edt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					createDialog(arrayId, new DialogArrayItemClick() {
						@Override
						public void click(KeyOfValue kv) {
							edt.setTag(kv.getKey().toString());
							edt.setText(kv.getValue().toString());
							if (ovc != null) {
								ovc.onChange(kv.getKey().toString(), kv
										.getValue().toString());
							}
						}
					});
				}
			});
		}
	}

	/**
	 * 选择时间
	 * 
	 * @param edtId
	 * @param firstValue
	 */
	public void selectDate(int edtId, final String firstValue) {
		// firstValue sets only the text, so the tag, which CheckTextBox sends for non-focusable
		// fields, stays unset until a date is picked.
		final TextView edt = (TextView) findViewById(edtId);
		if (firstValue != null && edt != null) {
			edt.setText(firstValue);
		}
		if (edt != null) {
			edt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The clicked view is cast to EditText. The picked date is written as
					// "year-month-day" with no zero padding to both text and tag, so month 5
					// appears as "5".
					new com.cu.mzpaet.util.Dialog(context).showDatePicker(new com.cu.mzpaet.util.Dialog.OnDatePicker() {
						@Override
						public void onSet(int year, int month, int day) {
							((EditText) v).setText(year + "-" + month + "-" + day);
							((EditText) v).setTag(year + "-" + month + "-" + day);
						}
					});
				}
			});
		}
	}

	/**
	 * 
	 * 绑定查询方法到framework_layout_addview
	 */
	public void bindQueryResult(ActionUtil.ActionType type, String title, String value) {
		// The container lookup is cached after the first successful find.
		if (layout_addview == null) {
			layout_addview = (LinearLayout) findViewById(R.id.layout_addview);
		}
		if (value != null) {
			// A non-null value is stored through spUtil under this type before the view is
			// rebuilt, so getView can read it.
			spUtil.setValue(type, value);
		}
		if (layout_addview != null) {
			// Any previous result view is removed, so only one is shown at a time.
			View view = ActionUtil.getView(type, title, context, spUtil);
			layout_addview.removeAllViews();
			layout_addview.addView(view);
		} else {
			ShowMessage("请在布局文件中加入以layout_addview为ID的LinearLayout");
		}
	}

	/**
	 * 提交或查询事件
	 * 
	 * @param list
	 * @param CLWID
	 * @param handler
	 * @param isLoading
	 * @param isSubmit
	 */
	public void postData(List<KeyOfValue> list, final String CLWID,
			final Handler handler, boolean isLoading, final boolean isSubmit) {
		// When CheckTextBox returns null, nothing is shown or sent and the handler gets no
		// message.
		final PostParameter para = CheckTextBox(list, CLWID);
		if (para != null) {
			if (isLoading) {
				String mess = "正在查询,请稍候...";
				if (isSubmit) {
					mess = "正在提交,请稍候...";
				}
				// The dialog is cancelable by back, and only the text differs between query and
				// submit.
				showLoading(mess, true);
			}
			new Thread() {
				public void run() {
					// Runs off the UI thread. A null result maps to POSTFALSE and anything else to
					// POSTTRUE, with the result string in obj. The loading dialog is left open, so
					// the handler has to call dismissLoading.
					String result = BaseService.postData(para);
					Message mes = new Message();
					if (result != null) {
						mes.what = ActivityUtil.POSTTRUE;
					} else {
						mes.what = ActivityUtil.POSTFALSE;
					}
					mes.obj = result;
					if (handler != null) {
						handler.sendMessage(mes);
					}
				};
			}.start();
		}
	}

	/**
	 * 列表对话框点击事件接口
	 */
	public interface DialogArrayItemClick {
		/**
		 * Receives the chosen entry from createDialog before the dialog closes.
		 */
		public void click(KeyOfValue kv);
	}

	/**
	 * 值改变事件
	 */
	public interface OnValueChange {
		/**
		 * Called by bindSelect with the chosen key and display value as strings.
		 */
		public void onChange(String key, String value);
	}
}
