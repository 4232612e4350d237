/*
 * Call-log adapter for the dialer. When the shared base adapter asks to fill the search text, it
 * writes the chosen number into CallFragment's static dial input and places the cursor at the end,
 * so the next keypad press appends to it.
 */
package com.lorvario.icallctrip.fragment;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;

import com.lorvario.icallctrip.calllog.adapter.CallHistroySimpleAdapter;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;

import java.util.List;

class DialCallLogAdapter extends CallHistroySimpleAdapter {

	final CallFragment fragment;

	DialCallLogAdapter(CallFragment fragment,
			List<List<ContactCallBean>> ListofCall, String highlight,
			Context context) {
		super(ListofCall, highlight, context);
		this.fragment = fragment;
	}

	// Puts the number into the dial input and moves the cursor to its end
	@Override
	public void fillSearchText(String searchNumber) {
		// setText fires the dial watcher, which filters the list down to this number's prefix.
		CallFragment.dialInput.setText(searchNumber);
		CharSequence text = CallFragment.dialInput.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

}
