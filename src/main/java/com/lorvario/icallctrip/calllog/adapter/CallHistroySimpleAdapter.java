/*
 * Backs a list view in which each row stands for one group of ContactCallBean records. The row's
 * number, name and start time all come from the group's first record. The caller supplies the
 * groups and a highlight prefix, and setFilter swaps that prefix for rows bound afterwards. Each
 * bound row wires three clicks: a tap on the row passes the number to fillSearchText, the dial
 * button starts CallingActivity with that number, and the details button starts
 * CalllogDetailsActivity with a copy of the whole group.
 */
package com.lorvario.icallctrip.calllog.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.call.CallingActivity;
import com.lorvario.icallctrip.calllog.CalllogDetailsActivity;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通话记录列表: 每行一个号码的一组记录, 号码中已输入的前缀高亮
 */
public class CallHistroySimpleAdapter extends BaseAdapter {

	/**
	 * Every inner list is read at index 0 in getView, so each group must hold at least one record.
	 */
	private List<List<ContactCallBean>> groups;
	private String highlight;
	private Context context;

	public CallHistroySimpleAdapter(List<List<ContactCallBean>> groups, String highlight, Context context) {
		this.groups = groups;
		this.highlight = highlight;
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged, so rows already on screen keep the old highlight until
	 * they are bound again.
	 */
	public void setFilter(String highlight) {
		this.highlight = highlight;
	}

	// 点击一行时以该行号码调用
	public void fillSearchText(String searchNumber) {
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so convertView is inflated only the first time. Every text and
			// listener below is set on every bind, so a reused row never keeps the previous
			// group's number.
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_lv_item_contact, null);
		}
		final List<ContactCallBean> group = groups.get(position);
		// The row shows a name when there is one. An empty or null name falls back to this number.
		final String number = group.get(0).getRemark();
		String name = group.get(0).getName();
		((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(TextUtils.isEmpty(name) ? number : name);
		SpannableString phone = new SpannableString(number);
		// Only a prefix match is highlighted. With highlight "138", the number "13800001111" gets
		// characters 0 to 3 in blue, while "0138..." gets no span.
		if (number.startsWith(highlight)) {
			phone.setSpan(new ForegroundColorSpan(Color.BLUE), 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((TextView) convertView.findViewById(R.id.tv_contact_phone_color)).setText(phone);
		((TextView) convertView.findViewById(R.id.tv_contact_callcount)).setText("(" + group.size() + ")");
		((TextView) convertView.findViewById(R.id.tv_contact_time)).setText(new SimpleDateFormat("MM-dd HH:mm")
				.format(new Date(group.get(0).getStartTime())));
		// The start time below is read as epoch milliseconds and shown as month-day hour:minute
		// without the year. A new formatter is built on every bind.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fillSearchText(number);
			}
		});
		convertView.findViewById(R.id.btn_log_dial).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CallingActivity.class);
				// CallingActivity receives the number under the "phonenumber" key.
				intent.putExtra("phonenumber", number);
				context.startActivity(intent);
			}
		});
		convertView.findViewById(R.id.btn_log_details).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CalllogDetailsActivity.class);
				// The group is copied into an ArrayList because putParcelableArrayListExtra takes
				// that type. ContactCallBean must be Parcelable for this to compile.
				intent.putParcelableArrayListExtra("contantbean", new ArrayList<ContactCallBean>(group));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
