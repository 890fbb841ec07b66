/*
 * Wraps android.app.Dialog to show a titled alert from the dialog_alert layout, with either a text
 * message or a caller-supplied view, plus a second flow that embeds a DatePicker and returns the
 * chosen date as integers. Both flows send the two buttons through one click handler, which runs
 * the matching action and then calls dismiss. The alertDialog field keeps only the most recently
 * shown dialog, so dismiss closes that one and not earlier ones still on screen.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cu.mzpaet.R;

public class Dialog {
	private Context context;
	private android.app.Dialog alertDialog;

	public Dialog(Context context) {
		this.context = context;
	}

	public void show(String title, String message, View view, String lefttext, String righttext, final OnClickListener leftClick, final OnClickListener rightClick,
			final OnDismissListener dismiss) {
		View mainview = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
		LinearLayout layout_mess = (LinearLayout) mainview.findViewById(R.id.layout_dialog_mess);
		TextView tv_title = (TextView) mainview.findViewById(R.id.tv_dialog_title);
		TextView tv_message = (TextView) mainview.findViewById(R.id.tv_dialog_message);

		// A supplied view replaces the message area's children and padding, so message is ignored
		// in that case.
		if (view != null) {
			layout_mess.removeAllViews();
			layout_mess.setPadding(0, 0, 0, 0);
			layout_mess.addView(view);
		} else {
			tv_message.setText(message);
		}
		tv_title.setText(title);
		ImageView iv_dialog_spilt = (ImageView) mainview.findViewById(R.id.iv_dialog_spilt);
		Button btn_left = (Button) mainview.findViewById(R.id.btn_dialog_left);
		Button btn_right = (Button) mainview.findViewById(R.id.btn_dialog_right);
		boolean isspilit = false;
		// When both labels are null or empty, the left button is still shown with its existing
		// text, so at least one button is visible in every case.
		if ((lefttext == null || lefttext.equals("")) && (righttext == null || righttext.equals(""))) {

			btn_left.setVisibility(View.VISIBLE);
		}
		if (lefttext != null && !lefttext.equals("")) {
			btn_left.setText(lefttext);
			btn_left.setVisibility(View.VISIBLE);
		}
		if (righttext != null && !righttext.equals("")) {
			btn_right.setText(righttext);
			btn_right.setVisibility(View.VISIBLE);
			isspilit = true;
		}
		// The divider is shown only when the right button is, even if the left button is hidden.
		if (isspilit) {
			iv_dialog_spilt.setVisibility(View.VISIBLE);
		}
		View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_dialog_left:
					if (leftClick != null)
						leftClick.onClick(v);
					break;
				case R.id.btn_dialog_right:
					if (rightClick != null)
						rightClick.onClick(v);
					break;
				}
				// Runs after either callback, and the dismissal then fires the OnDismissListener
				// attached below.
				dismiss();
			}
		};
		btn_left.setOnClickListener(click);
		btn_right.setOnClickListener(click);
		alertDialog = new android.app.Dialog(context, R.style.loading_dialog);
		alertDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dismiss != null)
					dismiss.onDismiss();

			}
		});
		// Cancelable, so the back key closes the dialog without either click callback; only the
		// dismiss callback runs then.
		alertDialog.setCancelable(true);
		alertDialog.setContentView(mainview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		alertDialog.show();
	}

	public void showDatePicker(final OnDatePicker picker) {
		View mainview = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
		final LinearLayout layout_mess = (LinearLayout) mainview.findViewById(R.id.layout_dialog_mess);
		final TextView tv_title = (TextView) mainview.findViewById(R.id.tv_dialog_title);
		DatePicker pic = new DatePicker(context);
		pic.setOnTimeChangeListener(new DatePicker.OnTimeChangeListener() {

			@Override
			public void onChange(String y, String m, String d) {
				// The tag carries the date as year-month-day joined by "-" for the OK handler,
				// while the text is only for display.
				tv_title.setText(y + "年" + m + "月" + d + "日");
				tv_title.setTag(y + "-" + m + "-" + d);

			}
		});
		// Set here because DatePicker fills its fields in its constructor, before the listener
		// above is attached. The values come from the shared static date, so a date picked earlier
		// shows again.
		tv_title.setText(DatePicker.getCurrentYear() + "年" + DatePicker.getCurrentMonth() + "月" + DatePicker.getCurrentDay() + "日");
		tv_title.setTag(DatePicker.getCurrentYear() + "-" + DatePicker.getCurrentMonth() + "-" + DatePicker.getCurrentDay());
		layout_mess.removeAllViews();
		layout_mess.setPadding(0, 0, 0, 0);
		layout_mess.addView(pic.getView());
		ImageView iv_dialog_spilt = (ImageView) mainview.findViewById(R.id.iv_dialog_spilt);
		Button btn_left = (Button) mainview.findViewById(R.id.btn_dialog_left);
		Button btn_right = (Button) mainview.findViewById(R.id.btn_dialog_right);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setText("确定");
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("取消");
		iv_dialog_spilt.setVisibility(View.VISIBLE);
		View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_dialog_left:
					// The month is one-based as formatted by "MM": parts "03" and "05" pass 3 and
					// 5, not a zero-based Calendar month.
					String[] str = tv_title.getTag().toString().split("-");
					int year = Integer.parseInt(str[0]);
					int month = Integer.parseInt(str[1]);
					int day = Integer.parseInt(str[2]);
					picker.onSet(year, month, day);
					break;
				case R.id.btn_dialog_right:
					// Cancel only closes the dialog; picker is not called.
					break;
				}
				dismiss();
			}
		};

		btn_left.setOnClickListener(click);
		btn_right.setOnClickListener(click);
		// No dismiss listener is attached here, unlike in show.
		alertDialog = new android.app.Dialog(context, R.style.loading_dialog);
		alertDialog.setCancelable(true);
		alertDialog.setContentView(mainview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		alertDialog.show();
	}

	public void dismiss() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	public interface OnDismissListener {
		public void onDismiss();
	}

	public interface OnClickListener {
		public void onClick(View v);
	}

	public interface OnDatePicker {
		void onSet(int year, int month, int day);
	}
}
