/*
 * Date-picker callback for PostActivity: writes the picked date into activity.timeView as
 * year-month-day text and sets activity.timeSelected.
 */
package com.lorvario.icallctrip.seek;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final PostActivity activity;

	DateSetListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Logs the raw values; the text below adds one to the month, so monthOfYear 2 with
		// dayOfMonth 3 shows as year-3-3, with no zero padding.
		System.out.println("年" + year + "月" + monthOfYear + "日" + dayOfMonth);
		// monthOfYear is zero-based
		activity.timeView.setText(new StringBuilder().append(year).append("-")
				.append(monthOfYear + 1).append("-").append(dayOfMonth).toString());
		activity.timeSelected = true;
	}
}
