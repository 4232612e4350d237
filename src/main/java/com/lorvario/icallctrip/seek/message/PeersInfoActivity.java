/*
 * Shows one peer's details: it reads account and area from the launching intent's extras, shows
 * the area at once, and requests the peer's info by account. The other views are only looked up
 * here and are package-visible.
 */
package com.lorvario.icallctrip.seek.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;

public class PeersInfoActivity extends Activity {

	private String area;
	private String account;
	private TextView titleView;
	private TextView seekTitleView;
	private TextView areaView;
	TextView nicknameView;
	TextView phoneView;
	TextView qqView;
	TextView wechatView;
	TextView ageView;
	LinearLayout sexLayout;
	ImageView sexImage;
	/**
	 * Created with the activity, so the peer-info reply is handed back to this instance.
	 */
	private Handler handler = new PeerInfoHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peers_info);
		
		// getExtras() is used without a null check, so launching this activity with no extras
		// throws here.
		account = getIntent().getExtras().getString("account");
		area = getIntent().getExtras().getString("area");
		
		initViews();
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("找玩伴");
		
		seekTitleView = (TextView) findViewById(R.id.seek_title);
		seekTitleView.setText("同行小组");
		
		findViewById(R.id.ll_back).setOnClickListener(new FinishClickListener(this));
		
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		areaView = (TextView) findViewById(R.id.tv_area);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		qqView = (TextView) findViewById(R.id.tv_qq);
		wechatView = (TextView) findViewById(R.id.tv_wechat);
		ageView = (TextView) findViewById(R.id.tv_age);
		// A missing area extra shows as the text null after the label.
		areaView.setText("同行目的地 : " + area);
		
		sexLayout = (LinearLayout) findViewById(R.id.ll_sex);
		sexImage = (ImageView) findViewById(R.id.img_sex);
		
		// Called last, after every view is looked up, so the reply has views to write into.
		ApiClient.getPeerInfo(this, account, handler);
	}
}
