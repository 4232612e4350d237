/*
 * Runs the outgoing-call screen. On start it logs the call in history, listens for phone-state
 * broadcasts and call-state changes, starts a ten-second countdown, and sends three server
 * requests whose replies go to CallInfoHandler. A ring during the countdown sets hasRung, so
 * CallTimeoutHandler skips the SIM fallback. A ring is answered automatically while the
 * icall_call_back preference is on. The screen closes when a call goes off-hook, or when a ring
 * later turns idle.
 */
package com.lorvario.icallctrip.call;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;
import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.utils.PrefsHelper;
import com.lorvario.icallctrip.view.widget.CircularImage;
import com.valriren.smartphone.util.MyEngine;

import java.lang.reflect.Method;
import java.util.Timer;

import org.doubango.ngn.model.NgnHistoryAVCallEvent;
import org.doubango.ngn.model.NgnHistoryEvent;

public class CallingActivity extends Activity implements View.OnClickListener {

	private Button keyDialButton;
	TextView callBackView;
	private Handler mainHandler;
	private TelephonyManager telephonyManager;
	ITelephony telephonyService;
	private CallStateListener callStateListener;
	/**
	 * Set on a ring so that a later idle state closes the screen; idle before any ring leaves it
	 * open.
	 */
	private boolean ringing = false;
	private TextView nameView;
	private TextView numberView;
	CircularImage headImageView;
	private PhoneStateReceiver phoneStateReceiver;
	/**
	 * Both the timeout and onDestroy unregister the receiver, and this flag keeps it from being
	 * unregistered twice, since unregisterReceiver throws for a receiver that is not registered.
	 */
	boolean receiverRegistered = false;
	Timer countdownTimer;
	/**
	 * CountdownTask sends the current value and then decrements it; only the message carrying 0
	 * starts the timeout path.
	 */
	int countdown = 10;
	boolean hasRung = false;
	String phoneNumber;
	TextView areaView;
	private Handler infoHandler = new CallInfoHandler(this);
	Handler timeoutHandler = new CallTimeoutHandler(this);
	public static long callId = -1;

	/**
	 * Adds an outgoing entry to the engine's call history, with the bare number as display name
	 * and a SIP address that has the number on both sides of the @.
	 */
	private void recordOutgoingCall(String phoneNumber) {

		NgnHistoryAVCallEvent voicecallevent = new NgnHistoryAVCallEvent(
				false, "sip:" + phoneNumber + "@" + phoneNumber);
		voicecallevent.setDisplayName(phoneNumber);
		voicecallevent.setStatus(NgnHistoryEvent.StatusType.Outgoing);
		MyEngine.getInstance().getCallHistoryService()
				.addCallHistory(voicecallevent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_out);
		this.phoneNumber = getIntent().getExtras().getString("phonenumber");
		recordOutgoingCall(phoneNumber);
		registerPhoneReceiver();
		startCountdown();// 开始倒计时
		bindViews();
		this.initDialButton();
		ICallApplication.callLogNeedsRefresh = true;
		ApiClient.queryNumber(this, phoneNumber, infoHandler);
		ApiClient.queryUserInfo(this, "86" + phoneNumber, infoHandler);
		ApiClient.reportCall(this, ICallApplication.accountNumber, phoneNumber,
				infoHandler);
		this.initTelephony();
	}

	public void initTelephony() {
		// Must exist before listen below, because the RINGING branch of CallStateListener posts
		// the auto-answer to it.
		mainHandler = new Handler();
		telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// getITelephony is a hidden method, so it is looked up and opened by reflection; if
			// that fails, the trace is printed and telephonyService stays null.
			Method m = TelephonyManager.class.getDeclaredMethod("getITelephony");
			m.setAccessible(true);

			// to get the ITelephony class

			this.telephonyService = (ITelephony) m
					.invoke(telephonyManager);

		} catch (Exception e) {

			e.printStackTrace();
		}
		callStateListener = new CallStateListener();
		telephonyManager
				.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	private void bindViews() {
		nameView = (TextView) findViewById(R.id.call_name);
		areaView = (TextView) findViewById(R.id.tv_area);
		// Contact names are keyed by the formatted number, the same form numberView shows; a
		// missing or empty name falls back to a fixed label.
		String contactName = ICallApplication.contactNames.get(AppUtils
				.formatNumber(phoneNumber));
		if (contactName != null && !contactName.equals("")) {
			nameView.setText(contactName);
		} else {
			nameView.setText("未知");
		}
		numberView = (TextView) findViewById(R.id.call_number);
		numberView.setText(AppUtils.formatNumber(phoneNumber));
		callBackView = (TextView) findViewById(R.id.tv_call_back);
		callBackView.setText("正在接通中,请稍候...");
		headImageView = (CircularImage) findViewById(R.id.call_headpic);
	}

	private void initDialButton() {
		this.keyDialButton = (Button) findViewById(R.id.key_dial);
		this.keyDialButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.key_dial:
			// Finishing runs the cleanup in onDestroy.
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Undoes each registration made in onCreate and initTelephony; the receiver is
		// unregistered only if the timeout has not already done so.
		if (telephonyManager != null)
			telephonyManager.listen(callStateListener,
					PhoneStateListener.LISTEN_NONE);
		if (countdownTimer != null)
			countdownTimer.cancel();
		if (receiverRegistered) {
			unregisterPhoneReceiver();
		}
		super.onDestroy();
	}

	/**
	 * Simulates a headset-hook press and release as media-button broadcasts, then a headset-plug
	 * broadcast with state 0. Each is an ordered broadcast limited to holders of CALL_PRIVILEGED,
	 * and the flag sends the last one to registered receivers only. Exceptions are printed.
	 */
	public synchronized void answerRingingCall() {
		try {
			Log.d("callsky", "answerRingingCall2");
			Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_HEADSETHOOK);
			downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
			sendOrderedBroadcast(downIntent,
					"android.permission.CALL_PRIVILEGED");

			Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP,
					KeyEvent.KEYCODE_HEADSETHOOK);
			upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
			sendOrderedBroadcast(upIntent,
					"android.permission.CALL_PRIVILEGED");

			Intent headSetUnPluggedintent = new Intent(
					Intent.ACTION_HEADSET_PLUG);
			headSetUnPluggedintent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
			headSetUnPluggedintent.putExtra("state", 0);
			headSetUnPluggedintent.putExtra("microphone", 1);
			headSetUnPluggedintent.putExtra("name", "Headset");
			sendOrderedBroadcast(headSetUnPluggedintent,
					"android.permission.CALL_PRIVILEGED");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches super, so Activity's own Back handling does not run; every other key
		// goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 监听PHONE_STATE状态的变化

	class PhoneStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 监听PHONE_STATE_CHANGE状态改变
			if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent
					.getAction())) {

				// The state is read from TelephonyManager rather than from the intent; the number
				// extra may be null and is only logged.
				String phone_number = intent
						.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				String state;
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				int state_value = telephonyManager.getCallState();
				switch (state_value) {
				case TelephonyManager.CALL_STATE_IDLE:
					state = "电话挂断";
					Log.i("RegisterActivity", "[Broadcast]" + state + "="
							+ phone_number);
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					state = "等待接电话";
					Log.i("RegisterActivity", "[Broadcast]" + state + "="
							+ phone_number);
					// Marks that a ring happened, so the timeout does not redial through the SIM.
					hasRung = true;
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					state = "通话中";
					Log.i("RegisterActivity", "[Broadcast]" + state + "="
							+ phone_number);
					break;
				}
			}
		}
	}

	// 监听通话状态的变化
	class CallStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String ingcomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// 响铃过后挂断时关闭界面
				if (ringing) {
					finish();
				}
				break;

			case TelephonyManager.CALL_STATE_OFFHOOK:
				// 来电接通 或者去电 拨出
				finish();
				break;

			case TelephonyManager.CALL_STATE_RINGING:
				System.out.println("CALL_STATE_RINGING");
				ringing = true;
				// 开启回拨自动接听时接起来电
				if (PrefsHelper.getInstance(CallingActivity.this).getBoolean("icall_call_back",
						true)) {
					// Zero delay still hands the answer to mainHandler's thread; the preference
					// counts as on when unset.
					mainHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							answerRingingCall();
						}
					}, 0);
				}
				break;
			}
		}
	}

	// 监听电话的广播
	public void registerPhoneReceiver() {
		receiverRegistered = true;
		Log.i("RegisterActivity", "registerIt");
		phoneStateReceiver = new PhoneStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(phoneStateReceiver, filter);
	}

	// 解绑电话的广播
	public void unregisterPhoneReceiver() {
		receiverRegistered = false;
		Log.i("RegisterActivity", "unregisterIt");
		unregisterReceiver(phoneStateReceiver);
	}

	public void startCountdown() {
		countdown = 10;
		countdownTimer = new Timer();
		// The first tick runs at once and then one follows each second, so the messages carry 10,
		// 9 … 0, and the zero arrives about ten seconds after start.
		countdownTimer.schedule(new CountdownTask(this), 0, 1000);
	}

}
