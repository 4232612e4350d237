package com.lorvario.icallctrip.more.account;

import android.app.Activity;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvario.icallctrip.view.dialog.LoadingDialog;

public class CostDetailsActivity extends Activity {

	float touchDownX;
	float touchUpX;
	TextView prevMonthText;
	TextView currentMonthText;
	TextView nextMonthText;
	int pageIndex = 1;
	int pageSize = 10;
	int monthOffset;
	LoadingDialog loadingDialog;
	boolean detailMode;
	Handler dataHandler;

	String getSelectedMonth() {
		return "";
	}

	abstract class CostAdapter extends BaseAdapter {
		CostDetailsActivity activity = CostDetailsActivity.this;
	}
}
