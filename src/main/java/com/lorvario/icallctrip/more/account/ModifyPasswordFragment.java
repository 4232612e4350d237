/*
 * Change-password screen: tapping confirm checks the old, new and confirm fields, then shows a
 * loading dialog and sends the account number with the old and new passwords through ApiClient.
 * ModifyPasswordHandler receives the reply, dismisses the dialog, and on success reads newPassword
 * from this fragment.
 */
package com.lorvario.icallctrip.more.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class ModifyPasswordFragment extends Fragment implements View.OnClickListener {

	private TextView titleView;
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private String oldPassword;
	private Button confirmButton;

	private RelativeLayout titleBar;
	private ImageView backImage;

	/**
	 * Package-visible so ModifyPasswordHandler can dismiss it.
	 */
	LoadingDialog progressDialog;

	/**
	 * Built in the constructor and tied to this fragment, so the reply handler can reach its
	 * fields.
	 */
	private Handler responseHandler;
	/**
	 * Package-visible because ModifyPasswordHandler saves this value after a successful change; it
	 * is overwritten on every confirm tap, even ones that fail validation.
	 */
	String newPassword;

	public ModifyPasswordFragment() {
		responseHandler = new ModifyPasswordHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_modify_pwd, container, false);
		initViews(v);
		return v;
	}

	private void initViews(View v) {

		titleView = (TextView) v.findViewById(R.id.title_name);
		titleView.setText("");

		v.findViewById(R.id.ll_back).setVisibility(View.VISIBLE);
		v.findViewById(R.id.ll_back).setOnClickListener(new ModifyPasswordBackListener(this));

		oldPwdInput = (EditText) v.findViewById(R.id.et_old_pwd);
		newPwdInput = (EditText) v.findViewById(R.id.et_new_pwd);
		confirmPwdInput = (EditText) v.findViewById(R.id.et_confirm_pwd);
		confirmButton = (Button) v.findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(this);

		titleBar = (RelativeLayout) v.findViewById(R.id.app_title);
		backImage = (ImageView) v.findViewById(R.id.img_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			oldPassword = oldPwdInput.getText().toString();
			newPassword = newPwdInput.getText().toString();
			// Fields are checked in the order old, new, confirm; the first empty one shows a toast
			// and returns, so no dialog or request is made.
			if (TextUtils.isEmpty(oldPwdInput.getText().toString())) {
				Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(newPwdInput.getText().toString())) {
				Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(confirmPwdInput.getText().toString())) {
				Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
				return;
			}
			// The request is sent only when the new and confirm texts match exactly; passing the
			// empty checks is not enough.
			if (newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
				progressDialog = new LoadingDialog(getActivity());
				progressDialog.show();
				// Concatenating accountNumber with an empty string turns it into the String the
				// request takes.
				ApiClient.modifyPassword(getActivity(), ICallApplication.accountNumber + "", oldPassword, newPassword, responseHandler);
			} else {
				Toast.makeText(getActivity(),
						"",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
