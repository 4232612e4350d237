package com.lorvario.icallctrip.calllog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvario.icallctrip.utils.bean.ContactCallBean;

import java.util.List;

public class CallHistroySimpleAdapter extends BaseAdapter {

	private List<List<ContactCallBean>> groups;
	private String highlight;
	private Context context;

	public CallHistroySimpleAdapter(List<List<ContactCallBean>> groups, String highlight, Context context) {
		this.groups = groups;
		this.highlight = highlight;
		this.context = context;
	}

	public void setFilter(String highlight) {
		this.highlight = highlight;
	}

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
		return convertView;
	}
}
