/*
 * Lists one month of account cost data in detail mode (left button, the default) or record mode
 * (right button). Each fetch asks for page 1 with ten entries. monthOffset picks the month
 * relative to now through AppUtils, and load builds the request for the current mode.
 * CostDetailsHandler then refills records and refreshes CostAdapter, which chooses its JSON keys
 * by detailMode. Touch listeners are attached to the list and to every row.
 */
package com.lorvario.icallctrip.more.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// 消费明细: 左右滑动切换最近十二个月
public class CostDetailsActivity extends Activity implements View.OnClickListener {

	float touchDownX;
	float touchUpX;
	TextView prevMonthText;
	TextView currentMonthText;
	TextView nextMonthText;
	/**
	 * Always reset to 1 by load, so only the first page is ever requested here.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	int monthOffset;
	LoadingDialog loadingDialog;
	/**
	 * Read both by load, to choose the API call, and by CostAdapter at bind time, to choose which
	 * keys to show.
	 */
	boolean detailMode = true;
	Handler dataHandler = new CostDetailsHandler(this);
	List<JSONObject> records = new ArrayList<JSONObject>();
	CostAdapter adapter = new CostAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_details);
		((TextView) findViewById(R.id.title_name)).setText("消费明细");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.left_button).setOnClickListener(this);
		findViewById(R.id.right_button).setOnClickListener(this);

		prevMonthText = (TextView) findViewById(R.id.tv_left);
		currentMonthText = (TextView) findViewById(R.id.tv_mid);
		nextMonthText = (TextView) findViewById(R.id.tv_right);
		// The labels are set once here; the middle one joins year and month with no separator.
		// Nothing in this class updates them.
		prevMonthText.setText(AppUtils.getMonth(-1) + "");
		currentMonthText.setText(AppUtils.getYear(0) + "" + AppUtils.getMonth(0) + "");
		nextMonthText.setText("");

		ListView listView = (ListView) findViewById(R.id.lv_records);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new CostDetailsSwipeListener(this));
		load();
	}

	private void load() {
		pageIndex = 1;
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		// Detail mode passes the same year twice and the same month twice, an empty value, and the
		// month's last day from AppUtils.getLastDay.
		if (detailMode) {
			ApiClient.queryCostDetails(this, ICallApplication.accountNumber, pageIndex + "", pageSize + "",
					AppUtils.getYear(monthOffset), AppUtils.getYear(monthOffset), getSelectedMonth(),
					getSelectedMonth(), "", AppUtils.getLastDay(monthOffset), dataHandler);
		} else {
			// Record mode sends a date range built from a "year-MM-" prefix: with month "03", it
			// runs from "year-03-01" to "year-03-" followed by getLastDay(monthOffset).
			String month = AppUtils.getYear(monthOffset) + "-" + getSelectedMonth() + "-";
			ApiClient.queryCostRecords(pageIndex + "", pageSize + "", month + "01",
					month + AppUtils.getLastDay(monthOffset), ICallApplication.accountNumber, dataHandler);
		}
	}

	String getSelectedMonth() {
		// Zero-pads to two digits, so month 3 becomes "03" and 11 stays "11".
		return String.format("%02d", AppUtils.getMonth(monthOffset));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.left_button:
			// Each button sets the mode and reloads page 1 of the same month.
			detailMode = true;
			load();
			break;
		case R.id.right_button:
			detailMode = false;
			load();
			break;
		default:
			break;
		}
	}

	class CostAdapter extends BaseAdapter {
		/**
		 * Gives code that holds only the adapter, such as the row touch listener below, a way to
		 * reach the outer activity.
		 */
		CostDetailsActivity activity = CostDetailsActivity.this;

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
			if (convertView == null) {
				// Inflated against the parent without attaching it. The row touch listener is
				// added only on first inflation and stays with the recycled view.
				convertView = getLayoutInflater().inflate(R.layout.cost_details_item, parent, false);
				convertView.setOnTouchListener(new CostDetailsInnerSwipeListener(this));
			}
			// optString gives an empty string for a missing key, so incomplete records show
			// blanks. Detail mode fills the phone and duration columns from callee and duration,
			// and record mode fills them from title and status.
			JSONObject record = records.get(position);
			((TextView) convertView.findViewById(R.id.tv_phone)).setText(record.optString(detailMode ? "callee" : "title"));
			((TextView) convertView.findViewById(R.id.tv_time)).setText(record.optString("time"));
			((TextView) convertView.findViewById(R.id.tv_duration)).setText(record.optString(detailMode ? "duration" : "status"));
			((TextView) convertView.findViewById(R.id.tv_money)).setText(record.optString("cost"));
			return convertView;
		}
	}
}
