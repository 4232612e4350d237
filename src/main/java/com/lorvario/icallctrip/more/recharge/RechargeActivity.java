/*
 * Lets the user top up the account with a card number and password, and lists the current month's
 * recharge records. Both requests go through ApiClient with the same RechargeHandler. That handler
 * parses each reply on the main thread and fills the records list shared with RecordAdapter. After
 * a card payment reply it also dismisses the loading dialog and reloads the list.
 */
package com.lorvario.icallctrip.more.recharge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.more.recharge.model.RechargeRecord;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

// 充值卡充值和本月充值记录
public class RechargeActivity extends Activity implements View.OnClickListener {
	private EditText cardNumberEdit;
	private EditText cardPwdEdit;

	/**
	 * Created anew on each charge click and dismissed by RechargeHandler when the payment reply
	 * arrives.
	 */
	LoadingDialog progressDialog;
	/**
	 * Filled and cleared by RechargeHandler while RecordAdapter reads it directly, so every change
	 * must be followed by notifyDataSetChanged on the adapter.
	 */
	List<RechargeRecord> records = new ArrayList<RechargeRecord>();
	RecordAdapter adapter = new RecordAdapter();
	/**
	 * Built in a field initializer, so it binds to the looper of the thread constructing the
	 * activity (the main thread), and its handleMessage may touch views.
	 */
	private Handler handler = new RechargeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		((TextView) findViewById(R.id.title_name)).setText("充值");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_card_charge).setOnClickListener(this);
		cardNumberEdit = (EditText) findViewById(R.id.et_card_number);
		cardPwdEdit = (EditText) findViewById(R.id.et_card_pwd);
		((ListView) findViewById(R.id.lv_recharge_records)).setAdapter(adapter);
		// Runs once at startup; RechargeHandler calls it again after each card payment reply.
		loadRecords();
	}

	void loadRecords() {
		// Builds a year-month- prefix from AppUtils. The range starts at day 01 of that month and
		// ends at the day AppUtils.getLastDay(0) returns, asking for page 1 with 20 entries.
		String month = AppUtils.getCurrentYear() + "-" + AppUtils.getCurrentMonth() + "-";
		ApiClient.queryCostRecords("1", "20", month + "01", month + AppUtils.getLastDay(0),
				ICallApplication.accountNumber, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_card_charge:
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			ApiClient.payByCard(this, ICallApplication.accountNumber, cardNumberEdit.getText().toString(),
					cardPwdEdit.getText().toString(), handler);
			break;
		default:
			break;
		}
	}

	class RecordAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the ListView offers one and inflates the item layout only
			// otherwise.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.recharge_records_item, parent, false);
			}
			RechargeRecord record = records.get(position);
			((TextView) convertView.findViewById(R.id.tv_content)).setText(record.getTitle());
			((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getTime());
			((TextView) convertView.findViewById(R.id.tv_type)).setText(record.getStatus());
			return convertView;
		}
	}
}
