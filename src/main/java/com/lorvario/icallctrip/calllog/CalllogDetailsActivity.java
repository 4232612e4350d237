/*
 * Lists the call records passed in by the intent and offers two actions on the first record's
 * number, which comes from getRemark. Dial starts CallingActivity with that number. Invite opens
 * the SMS composer with the share text and also reports the invite to the server, and
 * SmsResultHandler handles the server's replies.
 */
package com.lorvario.icallctrip.calllog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.call.CallingActivity;
import com.lorvario.icallctrip.calllog.adapter.DetailsRecordsAdapter;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

import java.util.List;

public class CalllogDetailsActivity extends Activity implements View.OnClickListener {

	/**
	 * Dismissed by SmsResultHandler when the invite-SMS reply arrives, if it is set.
	 */
	LoadingDialog loadingDialog;
	private ListView recordsList;
	private DetailsRecordsAdapter recordsAdapter;

	private Button dialButton;
	private Button inviteButton;
	private Button actionButton;

	private TextView dialLabel;
	private TextView inviteLabel;

	private RelativeLayout titleBar;
	private LinearLayout contentLayout;
	private ImageView backImage;
	private TextView titleView;

	/**
	 * Filled from the parcelable list extra under contantbean; both buttons read index 0, so an
	 * empty list makes either click throw.
	 */
	List<ContactCallBean> records;
	private Handler resultHandler = new SmsResultHandler(this);
	private String shareText = "我正在使用一款好用、有趣的免费网络通话软件“呼我旅行”，可轻松实现朋友间互通语音、多方通话 、还可以和陌生人语音交友。多彩皮肤、按键音任您选。还犹豫什么，赶快呼我，我在这里等着你 ！下载地址：http://app.example/icextension/download.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calllog_details);
		records = this.getIntent().getParcelableArrayListExtra("contantbean");
		this.initViews();
	}

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(
				new BackClickListener(this));
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("通话详情");
		recordsList = (ListView) findViewById(R.id.lv_records);

		dialButton = (Button) findViewById(R.id.btn_dial);
		inviteButton = (Button) findViewById(R.id.btn_invite);
		titleBar = (RelativeLayout) findViewById(R.id.app_title);
		backImage = (ImageView) findViewById(R.id.img_back);

		dialButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);

		dialLabel = (TextView) findViewById(R.id.tv_dial);
		inviteLabel = (TextView) findViewById(R.id.tv_invite);

		// The adapter is built once around the list from the intent.
		if (recordsAdapter == null) {
			recordsAdapter = new DetailsRecordsAdapter(records, this);
			recordsList.setAdapter(recordsAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_dial:
			intent = new Intent(this, CallingActivity.class);
			// CallingActivity reads the number from the phonenumber extra.
			intent.putExtra("phonenumber",
					records.get(0).getRemark());
			startActivity(intent);
			break;
		case R.id.btn_invite:
			Uri uri = Uri.parse("smsto:" + records.get(0).getRemark());
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
			smsIntent.putExtra("sms_body", shareText);
			// The composer opens before the server request, so the user sees it whatever the
			// server answers.
			startActivity(smsIntent);
			// The sender goes as "86" plus the account number, and the recipient number goes bare.
			String cpNum = "86" + ICallApplication.accountNumber;
			String phoneNum = records.get(0).getRemark();
			ApiClient.sendInvite(this, cpNum, phoneNum, resultHandler);
			break;
		default:
			break;
		}
	}
}
