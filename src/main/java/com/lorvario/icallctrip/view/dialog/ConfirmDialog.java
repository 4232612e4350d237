/*
 * Builds a dialog from the dialog_alert layout in the dialog style and fills in the message once,
 * at construction.
 */
package com.lorvario.icallctrip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvario.icallctrip.R;

/** Shows a message with confirm and cancel buttons; callers wire the confirm button, cancel dismisses. */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private View confirmButton;

	public ConfirmDialog(Context context, String message) {
		super(context, R.style.dialog);
		setContentView(R.layout.dialog_alert);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		confirmButton = findViewById(R.id.btn_confirm);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	/**
	 * Callers attach their own click listener to this button; without one, confirm does nothing
	 * and the dialog stays open.
	 */
	public View getConfirmButton() {
		return confirmButton;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
