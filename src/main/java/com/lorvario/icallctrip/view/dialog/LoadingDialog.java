/*
 * Inflates the myprogressdialog layout in the R.style.dialog theme at construction and adds no
 * behavior of its own.
 */
package com.lorvario.icallctrip.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lorvario.icallctrip.R;

/** A small dialog with a spinning progress bar. */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.myprogressdialog);
	}
}
