/*
 * Loads share text from the server on create, with a dialog showing until ShareHandler fills
 * contentText. The share button then sends whatever contentText holds as plain text through a
 * system chooser.
 */
package com.lorvario.icallctrip.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

// 分享: 服务器给出的分享文字, 经系统分享发出
public class ShareActivity extends Activity implements View.OnClickListener {
	TextView contentText;
	LoadingDialog progressDialog;
	private Handler handler = new ShareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		((TextView) findViewById(R.id.title_name)).setText("分享");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.tv_content);
		// Created before the request, so ShareHandler can dismiss it without a null check.
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		ApiClient.getShare(this, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The text is read at tap time. If the reply has not arrived or failed, whatever the
			// view currently shows, possibly empty, is shared.
			intent.putExtra(Intent.EXTRA_TEXT, contentText.getText().toString());
			startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
			break;
		default:
			break;
		}
	}
}
