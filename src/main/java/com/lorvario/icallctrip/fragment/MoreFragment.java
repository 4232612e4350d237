/*
 * Builds the "more" page, which shows the stored profile of the current account and routes each
 * button to its settings screen. The inflated view is cached in the fragment and reused on every
 * onCreateView. Profile text comes from PrefsHelper under keys suffixed with
 * ICallApplication.accountNumber and is reloaded on a result code of 40 or when the name is empty
 * on resume. The update button shows a LoadingDialog and calls ApiClient.checkUpdate with a
 * MoreHandler, which later dismisses that dialog and handles the reply. The exit button opens a
 * ConfirmDialog whose confirm button kills the process.
 */
package com.lorvario.icallctrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.more.EditMyInfoActivity;
import com.lorvario.icallctrip.more.ShareActivity;
import com.lorvario.icallctrip.more.about.AboutActivity;
import com.lorvario.icallctrip.more.account.AccountManagementActivity;
import com.lorvario.icallctrip.more.callsettings.CallSettingsActivity;
import com.lorvario.icallctrip.more.common.CommonSettingsActivity;
import com.lorvario.icallctrip.more.recharge.RechargeActivity;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.utils.PrefsHelper;
import com.lorvario.icallctrip.view.dialog.ConfirmDialog;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;
import com.lorvario.icallctrip.view.widget.CircularImage;

//个人中心Fragment
public class MoreFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated once and kept for the fragment's life, so the views and listeners set up in
	 * initViews survive the fragment being shown again.
	 */
	private View rootView;

	private TextView titleText;


	// 基本信息
	// 人脸
	private CircularImage headImage;
	private TextView nameText;
	private TextView numberText;

	private TextView themeText;
	private TextView ageText;
	private LinearLayout sexLayout;
	private ImageView sexImage;

	// 最上边按钮
	private RelativeLayout titleLayout;// 进入编辑界面

	private RelativeLayout progressDialog;
	// 按钮
	private Button accountButton;
	private Button infoLayout;

	private Button rechargeButton;
	private Button callSettingsButton;
	private Button shareButton;
	
	private Button updateButton;
	private Button commonSettingsButton;
	private Button aboutButton;
	private Button exitButton;

	private LinearLayout moreLayout;

	/**
	 * Receives the asynchronous reply to the update check started in onClick.
	 */
	private Handler handler = new MoreHandler(this);

	/**
	 * Package-visible so MoreHandler can dismiss it; it stays null until the update button is
	 * first pressed.
	 */
	LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and view lookup happen only on the first call; later calls return the same
		// cached view tree.
		if(rootView==null){
			System.out.println("onCreateView");
			rootView = inflater.inflate(R.layout.fragment_more, null);
			initViews(rootView);
		}
		//缓存的rootView需要判断是否被加载过避免
        ViewGroup parent = (ViewGroup)rootView.getParent();
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned, or adding it again would throw.
        if(parent!=null){
            System.out.println("parent");
            parent.removeView(rootView);
        }
        return rootView;
	}

	@SuppressWarnings("deprecation")
	private void initViews(View v) {

		titleText = (TextView) v.findViewById(R.id.title_name);
		titleText.setText("更多");
		
		// The back area in the shared title bar is hidden because this page has nothing to go back
		// to.
		v.findViewById(R.id.ll_back).setVisibility(View.GONE);

		nameText = (TextView) v.findViewById(R.id.tv_name);
		numberText = (TextView) v.findViewById(R.id.tv_number);
		themeText = (TextView) v.findViewById(R.id.tv_theme);
		ageText = (TextView) v.findViewById(R.id.tv_age);
		headImage = (CircularImage) v.findViewById(R.id.img_head);

		sexImage = (ImageView) v.findViewById(R.id.img_sex);
		sexLayout = (LinearLayout) v.findViewById(R.id.ll_sex);
		titleLayout = (RelativeLayout) v.findViewById(R.id.rl_info);
		titleLayout.setOnClickListener(this);

		progressDialog = (RelativeLayout) v.findViewById(R.id.app_title);
		// 初始化按钮
		accountButton = (Button) v.findViewById(R.id.btn_account);
		rechargeButton = (Button) v.findViewById(R.id.btn_recharge);

		callSettingsButton = (Button) v.findViewById(R.id.btn_call_settings);
		shareButton = (Button) v.findViewById(R.id.btn_share);
		updateButton = (Button) v.findViewById(R.id.btn_update);
		
		commonSettingsButton = (Button) v.findViewById(R.id.btn_common_settings);
		aboutButton = (Button) v.findViewById(R.id.btn_about);
		exitButton = (Button) v.findViewById(R.id.btn_exit);

		accountButton.setOnClickListener(this);

		rechargeButton.setOnClickListener(this);

		callSettingsButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);

		commonSettingsButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

		exitButton.setOnClickListener(this);
		moreLayout = (LinearLayout) v.findViewById(R.id.ll_more);


		// Called last, after every view field has been found, because it writes into those fields.
		refreshUserInfo();
	}

	// 刷新用户信息
	private void refreshUserInfo() {
		// If accountNumber is null, string concatenation produces the key "icall_name_null", so
		// the name, theme and age are read from that key instead.
		nameText.setText(PrefsHelper
				.getInstance(getActivity()).getString("icall_name_" + ICallApplication.accountNumber));

		numberText.setText(PrefsHelper
				.getInstance(getActivity()).getString("login_username"));

		themeText.setText(PrefsHelper
				.getInstance(getActivity()).getString("icall_theme_" + ICallApplication.accountNumber));

		ageText.setText(PrefsHelper
				.getInstance(getActivity()).getString("icall_age_" + ICallApplication.accountNumber));
		// A stored sex of "0" selects the female background and icon; every other value selects
		// the male ones.
		if (PrefsHelper
				.getInstance(getActivity()).getString("icall_sex_" + ICallApplication.accountNumber)
				.equals("0")) {
			sexLayout.setBackgroundResource(R.drawable.more_bg_female);
			sexImage.setBackgroundResource(R.drawable.more_icon_female);
		} else {
			sexLayout.setBackgroundResource(R.drawable.more_bg_male);
			sexImage.setBackgroundResource(R.drawable.more_icon_male);
		}

		AppUtils.loadHeadImage(headImage);

	}

	@Override
	//对应按钮的Click
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_recharge:
			startActivity(new Intent(getActivity(), RechargeActivity.class));
			break;
		case R.id.rl_info:
			// Uses request code 100, but onActivityResult only checks the result code.
			startActivityForResult(new Intent(getActivity(),
					EditMyInfoActivity.class), 100);
			break;
		case R.id.btn_account:
			startActivity(new Intent(getActivity(), 
					AccountManagementActivity.class));
			break;
		case R.id.btn_update:
			// A new dialog is made on every press and stored in the field, so MoreHandler
			// dismisses the most recent one.
			loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.show();
			// Returns at once; the result arrives later through handler as a message.
			ApiClient.checkUpdate(getActivity(),handler);
			break;
		case R.id.btn_call_settings:
			startActivity(new Intent(getActivity(), 
					CallSettingsActivity.class));
			break;
		case R.id.btn_share:
			startActivity(new Intent(getActivity(), 
					ShareActivity.class));
			break;
		case R.id.btn_about:
			startActivity(new Intent(getActivity(), 
					AboutActivity.class));
			break;
		case R.id.btn_common_settings:
			startActivity(new Intent(getActivity(), 
					CommonSettingsActivity.class));
			break;
		case R.id.btn_exit:
			ConfirmDialog dialog = new ConfirmDialog(getActivity(),
					"是否退出软件?");
			dialog.show();
			// Replaces the confirm button's handler so that confirming kills the process instead
			// of only closing the dialog.
			dialog.getConfirmButton().setOnClickListener(new ExitClickListener(this));
			break;


		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of 40 reloads the profile; any other result, including a cancel,
		// leaves the shown values as they were.
		if (resultCode == 40) {
			System.out.println("setInfo");
			refreshUserInfo();

		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// The profile is reloaded only when the name field is empty, so values already shown are
		// kept.
		if (TextUtils.isEmpty(nameText.getText().toString())){
			refreshUserInfo();
		}
		// Restores the account from saved login data when the static field is empty; this runs
		// after the refresh above, so that refresh still used the old accountNumber.
		if (ICallApplication.accountNumber==null||ICallApplication.accountNumber.equals("")){
			ICallApplication.accountNumber = 				PrefsHelper
					.getInstance(getActivity().getApplicationContext()).getString("login_username");
			ICallApplication.accountPassword = 				PrefsHelper
					.getInstance(getActivity().getApplicationContext()).getString("login_password");
		}
		
	}



	



}
