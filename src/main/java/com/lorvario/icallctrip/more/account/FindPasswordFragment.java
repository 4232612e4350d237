/*
 * Password-recovery screen: the user enters a phone number and taps the find button, which shows a
 * loading dialog and sends a request through ApiClient with FindPasswordHandler receiving the
 * reply. The handler dismisses the dialog and on success sets codeSent. CooldownResetTask clears
 * it a minute later, and while it is set further taps only show a toast.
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

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class FindPasswordFragment extends Fragment implements
        View.OnClickListener {

    private TextView titleView;
    private EditText phoneInput;
    private Button findButton;

    private RelativeLayout titleBar;
    private ImageView backImage;

    /**
     * Created once in the constructor and tied to this fragment, so every reply reaches the same
     * codeSent and progressDialog fields.
     */
    private Handler responseHandler;

    /**
     * Package-visible so FindPasswordHandler can dismiss it when a reply arrives.
     */
    LoadingDialog progressDialog;
    /**
     * Cooldown flag shared with FindPasswordHandler and CooldownResetTask; while true, taps on the
     * find button send no request.
     */
    boolean codeSent = false;


    public FindPasswordFragment() {
        responseHandler = new FindPasswordHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_find_password, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {

        titleView = (TextView) v.findViewById(R.id.title_name);
        titleView.setText("");
        v.findViewById(R.id.ll_back).setVisibility(View.VISIBLE);
        v.findViewById(R.id.ll_back).setOnClickListener(new FindPasswordBackListener(this));

        phoneInput = (EditText) v.findViewById(R.id.forget_username);
        findButton = (Button) v.findViewById(R.id.find_password);
        titleView = (TextView) v.findViewById(R.id.title_name);
        titleView.setText("");
        findButton.setOnClickListener(this);

        titleBar = (RelativeLayout) v.findViewById(R.id.app_title);
        backImage = (ImageView) v.findViewById(R.id.img_back);

    }

    private void requestPasswordCode() {
        String phone = phoneInput.getText().toString();
        // An empty number stops here with a toast; no dialog is shown and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), getString(R.string.register_input_phone),
                    Toast.LENGTH_SHORT).show();
        } else {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
            // The typed digits are sent with "86" placed in front, e.g. input 123 is sent as
            // 86123.
            ApiClient.findPassword(getActivity(), "86" + phone, responseHandler);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_password:
                // A request is allowed only when no recent success has set the cooldown flag.
                if (codeSent) {
                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                } else {
                    requestPasswordCode();
                }
                break;
            default:
                break;
        }
    }

}
