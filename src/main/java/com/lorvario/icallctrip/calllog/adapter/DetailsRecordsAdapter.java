package com.lorvario.icallctrip.calllog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvario.icallctrip.utils.bean.ContactCallBean;

import java.util.List;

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
		return convertView;
	}
}
