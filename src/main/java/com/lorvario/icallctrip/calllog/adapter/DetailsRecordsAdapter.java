/*
 * Binds one number's call records to list rows, one row per ContactCallBean in the order given.
 * Each row shows a direction icon, the full start date and time, and the duration in seconds.
 * Views are recycled, and every field is reset on each bind.
 */
package com.lorvario.icallctrip.calllog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.doubango.ngn.model.NgnHistoryEvent;

/**
 * 一个号码的各次通话: 呼出/呼入/未接图标, 时间, 时长
 */
public class DetailsRecordsAdapter extends BaseAdapter {

	private List<ContactCallBean> records;
	private Context context;

	public DetailsRecordsAdapter(List<ContactCallBean> records, Context context) {
		this.records = records;
		this.context = context;
	}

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
			convertView = LayoutInflater.from(context).inflate(R.layout.details_records_item, null);
		}
		ContactCallBean record = records.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon_vedio);
		// Only Outgoing and Incoming get their own icons. Any other status, including null, falls
		// through to the missed-call icon.
		if (record.getStatus() == NgnHistoryEvent.StatusType.Outgoing) {
			icon.setImageResource(R.drawable.icon_out_going);
		} else if (record.getStatus() == NgnHistoryEvent.StatusType.Incoming) {
			icon.setImageResource(R.drawable.icon_incoming);
		} else {
			icon.setImageResource(R.drawable.icon_missed);
		}
		((TextView) convertView.findViewById(R.id.tv_contact_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date(record.getStartTime())));
		((TextView) convertView.findViewById(R.id.tv_duration)).setText(record.getDuration() / 1000 + "秒");
		// Before this return, the start time is formatted as epoch milliseconds including the
		// year. The duration is divided by 1000 and suffixed with 秒, so 45000 becomes "45秒".
		return convertView;
	}
}
