/*
 * Lists travel notes posted for the city passed in the "city" extra and lets the user join or
 * leave another user's note. Notes come from ApiClient.requestNotes in pages of pageSize, starting
 * at page 1, and replies go to a NoteHandler bound to this activity. onLoadMore asks for the next
 * page, and stopLoading ends the list's load-more state. Each row's apply area gets a
 * NoteItemClickListener for its note. Confirming in the apply popup then sends either an apply or
 * a cancel request, depending on the note's sign.
 */
package com.lorvario.icallctrip.seek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.seek.bean.NoteInfo;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;
import com.lorvario.icallctrip.view.xListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class NoteActivity extends Activity implements View.OnClickListener,
		XListView.LoadListener {
	private TextView titleView;
	/**
	 * Package-private fields such as this one can be reached by the same-package handler and
	 * listener classes.
	 */
	TextView popupContent;
	XListView noteList;
	private LinearLayout postLayout;
	private TextView seekTitleView;
	private String city;
	NoteAdapter adapter;
	View popupView;
	View noteView;
	private Button confirmButton;
	private Button cancelButton;
	PopupWindow popupWindow;
	NoteInfo selectedNote;
	LoadingDialog progressDialog;
	List<NoteInfo> notes = new ArrayList<NoteInfo>();
	/**
	 * Number of the page last requested. It is 1-based and is raised before each load-more
	 * request.
	 */
	int page = 1;
	private int pageSize = 10;
	private Handler handler = new NoteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note);
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras that include "city". If there are no extras,
		// getExtras returns null and this line throws.
		city = bundle.getString("city");
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("");
		seekTitleView = (TextView) findViewById(R.id.seek_title);
		seekTitleView.setText(city);
		findViewById(R.id.ll_back).setOnClickListener(
				new NoteCloseListener(this));
		initPopup();
		postLayout = (LinearLayout) findViewById(R.id.ll_post);
		postLayout.setVisibility(View.VISIBLE);
		postLayout.setOnClickListener(this);
		noteList = (XListView) findViewById(R.id.lv_note);
		// Both pull gestures start disabled, so onLoadMore can run only after something enables
		// load-more on the list.
		noteList.setPullRefreshEnable(false);
		noteList.setPullLoadEnable(false);
		noteList.setLoadListener(this);
		// The account goes as "86" plus accountNumber. Page and size are sent as decimal strings;
		// for example, page 1 and size 10 become "1" and "10".
		ApiClient.requestNotes(NoteActivity.this, "86"
				+ ICallApplication.accountNumber, city, new StringBuilder(
				String.valueOf(page)).toString(), new StringBuilder(String
				.valueOf(pageSize)).toString(), handler);

	}

	private void initPopup() {
		popupView = getLayoutInflater().inflate(R.layout.view_apply, null);
		// This second inflation of activity_note is a separate view tree from the one
		// setContentView shows.
		noteView = getLayoutInflater().inflate(R.layout.activity_note, null);
		popupContent = (TextView) popupView.findViewById(R.id.tv_content);
		confirmButton = (Button) popupView.findViewById(R.id.btn_confirm);
		cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Created empty: this method gives the popup no content view, size or anchor.
		popupWindow = new PopupWindow(NoteActivity.this);
	}

	@Override
	public void onLoadMore() {
		// The page number moves up first, so the first load-more asks for page 2. A failed request
		// is not rolled back here.
		page++;
		ApiClient.requestNotes(NoteActivity.this, "86"
				+ ICallApplication.accountNumber, city, new StringBuilder(
				String.valueOf(page)).toString(), new StringBuilder(String
				.valueOf(pageSize)).toString(), handler);
	}
	
	final void stopLoading() {
		noteList.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_post:
			Intent intent = new Intent(NoteActivity.this, PostActivity.class);
			startActivity(intent);

			break;
		case R.id.btn_confirm:
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			// selectedNote must already be set, or this line throws. Its sign chooses the request:
			// "0" sends applyNote, and any other value sends cancelApply. applyNote takes the
			// account before the note id, while cancelApply takes the note id before the account.
			if (selectedNote.getSign().equals("0")) {
				ApiClient.applyNote(NoteActivity.this, selectedNote.getAccount(), selectedNote.getNoteId(), "86"+ ICallApplication.accountNumber, handler);
			} else {
				ApiClient.cancelApply(NoteActivity.this, selectedNote.getNoteId(), selectedNote.getAccount(), "86"+ ICallApplication.accountNumber, handler);
			}
			break;
		case R.id.btn_cancel:
			// Only dismisses the popup; selectedNote and progressDialog are left unchanged.
			popupWindow.dismiss();
			break;
		}
	}
	
	@Override
	public void onRefresh() {
	}

	/**
	 * Binds NoteInfo entries to note_item rows. setNotes swaps the list without calling
	 * notifyDataSetChanged.
	 */
	class NoteAdapter extends BaseAdapter {

		/**
		 * Explicit reference to the outer activity, available to code that receives this adapter,
		 * such as NoteItemClickListener.
		 */
		final NoteActivity noteActivity = NoteActivity.this;
		private List<NoteInfo> notes = null;
		private Context context;

		public NoteAdapter(Context context, List<NoteInfo> notes) {
			this.notes = notes;
			this.context = context;
		}

		@Override
		public int getCount() {
			return notes.size();
		}

		@Override
		public Object getItem(int position) {
			return notes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class NoteViewHolder {
			TextView tvNickname;
			TextView tvDate;
			TextView tvAge;
			TextView tvDestination;
			TextView tvTime;
			TextView tvWechat;
			TextView tvQq;
			TextView tvPhone;
			TextView tvContent;
			TextView tvPeers;
			TextView tvNum;
			LinearLayout applyLayout;
			LinearLayout sexLayout;
			ImageView sexImage;
			ImageView peersImage;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NoteViewHolder holder;
			if (convertView == null) {
				holder = new NoteViewHolder();
				convertView = View.inflate(context, R.layout.note_item, null);
				holder.tvDestination = (TextView) convertView
						.findViewById(R.id.tv_destination);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tvWechat = (TextView) convertView
						.findViewById(R.id.tv_wechat);
				holder.tvQq = (TextView) convertView.findViewById(R.id.tv_qq);
				holder.tvPhone = (TextView) convertView
						.findViewById(R.id.tv_phone);
				holder.tvContent = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.applyLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_apply);
				holder.sexLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_sex);
				holder.sexImage = (ImageView) convertView
						.findViewById(R.id.img_sex);
				holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
				holder.tvAge = (TextView) convertView.findViewById(R.id.tv_age);
				holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
				holder.tvNickname = (TextView) convertView
						.findViewById(R.id.tv_nickname);
				holder.tvPeers = (TextView) convertView
						.findViewById(R.id.tv_peers);
				holder.peersImage = (ImageView) convertView
						.findViewById(R.id.img_peers);
				convertView.setTag(holder);
			}
			// Holder lookups happen once per new row; recycled rows reuse the views kept in their
			// tag.
			holder = (NoteViewHolder) convertView.getTag();
			NoteInfo note = (NoteInfo) getItem(position);
			holder.tvNickname.setText(note.getNickname());
			holder.tvDestination.setText(note.getDestination());
			holder.tvTime.setText(String.valueOf(note.getStartTime()) + ""
					+ "" + note.getDays() + "");
			holder.tvWechat.setText("" + note.getTinychat());
			holder.tvQq.setText("" + note.getQq());
			holder.tvPhone.setText("" + note.getTelephone());
			holder.tvContent.setText(note.getMsg());
			holder.tvAge.setText(note.getAge());
			holder.tvDate.setText(note.getTime());
			holder.tvNum.setText(String.valueOf(note.getNum()) + "");
			// Sign, account and sex are each compared by calling equals on the value, so all three
			// must be non-null in every NoteInfo.
			if (note.getSign().equals("0")) {
				holder.tvPeers.setText("");
				holder.peersImage.setBackgroundResource(R.drawable.icon_peer);
			} else {
				holder.tvPeers.setText("");
				holder.peersImage.setBackgroundResource(R.drawable.icon_peered);
			}
			// the user's own notes cannot be applied for
			if (note.getAccount().equals("86"+ ICallApplication.accountNumber)) {
				holder.applyLayout.setVisibility(View.GONE);
			} else {
				holder.applyLayout.setVisibility(View.VISIBLE);
			}
			// Sex "0" selects the female background and icon; any other value selects the male
			// ones.
			if (note.getSex().equals("0")) {
				holder.sexLayout.setBackgroundResource(R.drawable.more_bg_female);
				holder.sexImage.setBackgroundResource(R.drawable.more_icon_female);
			} else {
				holder.sexLayout.setBackgroundResource(R.drawable.more_bg_male);
				holder.sexImage.setBackgroundResource(R.drawable.more_icon_male);
			}

			// A fresh listener is set on every bind, so a recycled row always acts on the note it
			// now shows rather than the one it showed before.
			holder.applyLayout.setOnClickListener(new NoteItemClickListener(
					this, note));
			return convertView;
		}

		public void setNotes(List<NoteInfo> notes) {
			this.notes = notes;
		}
	}
}
