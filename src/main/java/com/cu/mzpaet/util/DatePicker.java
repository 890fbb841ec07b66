/*
 * Builds a year/month/day stepper view whose six buttons move a date by one day, month or year,
 * and reports the result. Each click parses the three text fields into a date, shifts it with
 * GregorianCalendar, stores it in the static date field and calls setValue. setValue rewrites the
 * fields from that field and notifies the listener. Because date is static, every instance and the
 * static getCurrent* methods share the last picked date; before any click they use the present
 * date.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cu.mzpaet.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePicker {
	Button btn_yjia;
	Button btn_yjian;
	Button btn_mjia;
	Button btn_mjian;
	Button btn_djia;
	Button btn_djian;
	EditText edt_y;
	EditText edt_m;
	EditText edt_d;
	View view;
	Context activity;

	public void setOnTimeChangeListener(OnTimeChangeListener listener) {
		this.listener = listener;
	}

	OnTimeChangeListener listener;

	public DatePicker(Context activity) {
		this.activity = activity;
		view = LayoutInflater.from(activity).inflate(R.layout.select_date, null);
		btn_yjia = (Button) view.findViewById(R.id.btn_yjia);
		btn_yjia.setOnClickListener(click);
		btn_yjian = (Button) view.findViewById(R.id.btn_yjian);
		btn_yjian.setOnClickListener(click);
		btn_mjia = (Button) view.findViewById(R.id.btn_mjia);
		btn_mjia.setOnClickListener(click);
		btn_mjian = (Button) view.findViewById(R.id.btn_mjian);
		btn_mjian.setOnClickListener(click);
		btn_djia = (Button) view.findViewById(R.id.btn_djia);
		btn_djia.setOnClickListener(click);
		btn_djian = (Button) view.findViewById(R.id.btn_djian);
		btn_djian.setOnClickListener(click);
		edt_y = (EditText) view.findViewById(R.id.edt_y);
		edt_m = (EditText) view.findViewById(R.id.edt_m);
		edt_d = (EditText) view.findViewById(R.id.edt_d);
		// The listener is still null here, because a caller can only set it after construction, so
		// this first fill is never reported.
		setValue();
	}

	public void setValue() {
		// Reads the shared static date, or now if it is unset, through the static getters, so
		// after any click this shows the picked date rather than today.
		String y = getCurrentYear(), m = getCurrentMonth(), d = getCurrentDay();
		edt_y.setText(y);
		edt_m.setText(m);
		edt_d.setText(d);
		if (listener != null)
			listener.onChange(y, m, d);
	}

	public String getTimeStr() {
		return edt_y.getText().toString() + "/" + edt_m.getText().toString() + "/" + edt_d.getText().toString();
	}

	public View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GregorianCalendar gc = new GregorianCalendar();
			// The fields' text is parsed back as "yyyy/MM/dd". Hand-typed text that the Date
			// constructor cannot parse leaves the date last set.
			try {
				gc.setTime(new Date(getTimeStr()));
			} catch (IllegalArgumentException e) {
				gc.setTime(date == null ? new Date() : date);
			}

			switch (v.getId()) {
			case R.id.btn_djia:
				gc.add(GregorianCalendar.DATE, 1); // 整数往后推,负数往前移动
				break;
			case R.id.btn_djian:
				gc.add(GregorianCalendar.DATE, -1);
				break;
			case R.id.btn_mjia:
				// GregorianCalendar.add clamps the day of month: 31 January plus one month becomes
				// 28 or 29 February, and a day step past 31 December rolls into the next year.
				gc.add(GregorianCalendar.MONTH, 1);
				break;
			case R.id.btn_mjian:
				gc.add(GregorianCalendar.MONTH, -1);
				break;
			case R.id.btn_yjia:
				gc.add(GregorianCalendar.YEAR, 1);
				break;
			case R.id.btn_yjian:
				gc.add(GregorianCalendar.YEAR, -1);
				break;

			}
			// Stored before setValue so that the getters read the new date.
			date = gc.getTime();
			setValue();
		}
	};
	static Date date;

	public static String getCurrentYear() {
		return getFormatDate("yyyy");
	}

	public static String getCurrentMonth() {
		return getFormatDate("MM");
	}

	public static String getCurrentDay() {
		return getFormatDate("dd");
	}

	/**
	 * Patterns go through SimpleDateFormat with the default locale; "MM" and "dd" zero-pad, so
	 * March 5 gives "03" and "05".
	 */
	protected static String getFormatDate(String formatString) {
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		String currentDate;
		if (date == null)
			currentDate = format.format(new Date());
		else
			currentDate = format.format(date);
		return currentDate;
	}

	public View getView() {
		return view;
	}

	public static interface OnTimeChangeListener {
		public void onChange(String year, String month, String day);
	}
}
