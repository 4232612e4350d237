/*
 * Account hub. Find-password and modify-password open as fragments in fragment_container, while
 * cost details opens CostDetailsActivity. The activity registers itself in
 * ICallApplication.activities in onCreate and removes itself in onDestroy, so the shared list
 * holds it only while it is alive.
 */
package com.lorvario.icallctrip.more.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;

// 账户管理: 找回密码, 修改密码, 消费明细
public class AccountManagementActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_management);
		ICallApplication.activities.add(this);
		((TextView) findViewById(R.id.title_name)).setText("账户管理");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_find_pwd).setOnClickListener(this);
		findViewById(R.id.ll_modify_pwd).setOnClickListener(this);
		findViewById(R.id.ll_cost_details).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ICallApplication.activities.remove(this);
	}

	/**
	 * replace swaps out any fragment already in the container, and addToBackStack lets Back undo
	 * each swap before the activity closes. Opening find, then modify, then pressing Back shows
	 * find again.
	 */
	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment)
				.addToBackStack(null).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.ll_find_pwd:
			show(new FindPasswordFragment());
			break;
		case R.id.ll_modify_pwd:
			show(new ModifyPasswordFragment());
			break;
		case R.id.ll_cost_details:
			startActivity(new Intent(this, CostDetailsActivity.class));
			break;
		default:
			break;
		}
	}
}
