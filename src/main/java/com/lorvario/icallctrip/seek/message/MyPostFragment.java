/*
 * Shows the user's own posts in an XListView, fetched ten per page. Each new view resets the note
 * list and page and requests page 1, and MyPostHandler fills notes and builds the adapter from the
 * reply. Pull to refresh is off; load-more stays off until the handler finds more than nine notes,
 * and each load-more raises page before asking for it, which the handler rolls back on failure or
 * an empty result.
 */
package com.lorvario.icallctrip.seek.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.seek.bean.NoteInfo;
import com.lorvario.icallctrip.view.xListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyPostFragment extends Fragment implements XListView.LoadListener {

	private TextView titleView;
	private TextView seekTitleView;
	XListView listView;
	/**
	 * Shared with MyPostHandler, which appends the parsed notes; the adapter is built over this
	 * same list.
	 */
	List<NoteInfo> notes;
	/**
	 * Null until the page-1 reply arrives and the handler sets it.
	 */
	NoteAdapter adapter;
	/**
	 * 1-based page number, sent as a string; onLoadMore raises it before the request and the
	 * handler lowers it when that page fails or is empty.
	 */
	int page = 1;
	/**
	 * With 10 per page, the handler's notes.size() > 9 check turns on load-more once a full first
	 * page arrives.
	 */
	private int pageSize = 10;
	private Handler handler = new MyPostHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is rebuilt on each creation, so initViews resets the list and requests page 1
		// again each time.
		View view = inflater.inflate(R.layout.frament_my_post, container,
				false);
		initViews(view);

		return view;
	}

	private void initViews(View view) {
		titleView = (TextView) view.findViewById(R.id.title_name);
		titleView.setText("找玩伴");

		seekTitleView = (TextView) view.findViewById(R.id.seek_title);
		seekTitleView.setText("我发过的帖子");

		view.findViewById(R.id.ll_back).setOnClickListener(
				new MyPostBackListener(this));

		// Each new view starts from page 1 with an empty list.
		notes = new ArrayList<NoteInfo>();
		page = 1;

		listView = (XListView) view.findViewById(R.id.lv_note);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setLoadListener(this);

		ApiClient.getNoteList(getActivity(), "86"
				+ ICallApplication.accountNumber, page + "", pageSize + "",
				handler);
	}

	/**
	 * Pull to refresh is disabled in initViews, so nothing is done here.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Raised before the request so the handler's page != 1 branches treat the reply as an
		// append; the first load-more asks for page 2 of size 10.
		page++;
		ApiClient.getNoteList(getActivity(), "86"
				+ ICallApplication.accountNumber, page + "", pageSize + "",
				handler);
	}

	/**
	 * Binds each NoteInfo to a note_item row, recycling rows through a ViewHolder stored as the
	 * view tag.
	 */
	class NoteAdapter extends BaseAdapter {

		private List<NoteInfo> notes = null;
		private Context context;

		public NoteAdapter(Context context, List<NoteInfo> notes) {
			this.notes = notes;
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads the list it was given, so notes appended to it show after
			// notifyDataSetChanged.
			return notes.size();
		}

		@Override
		public Object getItem(int position) {
			return notes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, so ids shift if the list changes.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = View.inflate(context, R.layout.note_item, null);
				viewHolder.destinationView = (TextView) view
						.findViewById(R.id.tv_destination);
				viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
				viewHolder.wechatView = (TextView) view
						.findViewById(R.id.tv_wechat);
				viewHolder.qqView = (TextView) view.findViewById(R.id.tv_qq);
				viewHolder.phoneView = (TextView) view
						.findViewById(R.id.tv_phone);
				viewHolder.contentView = (TextView) view
						.findViewById(R.id.tv_content);
				viewHolder.applyLayout = (LinearLayout) view
						.findViewById(R.id.ll_apply);

				viewHolder.sexLayout = (LinearLayout) view
						.findViewById(R.id.ll_sex);
				viewHolder.sexImage = (ImageView) view
						.findViewById(R.id.img_sex);
				viewHolder.dateView = (TextView) view.findViewById(R.id.tv_date);
				viewHolder.ageView = (TextView) view.findViewById(R.id.tv_age);
				viewHolder.numView = (TextView) view.findViewById(R.id.tv_num);
				viewHolder.nicknameView = (TextView) view
						.findViewById(R.id.tv_nickname);
				viewHolder.peersView = (TextView) view
						.findViewById(R.id.tv_peers);

				viewHolder.peersImage = (ImageView) view
						.findViewById(R.id.img_peers);
				view.setTag(viewHolder);
			}
			// Read back from the tag for both new and recycled rows.
			viewHolder = (ViewHolder) view.getTag();
			final NoteInfo noteInfo = (NoteInfo) getItem(position);

			viewHolder.nicknameView.setText(noteInfo.getNickname());
			viewHolder.destinationView.setText(noteInfo.getDestination());
			// Builds text such as <start>出发(共3天) from startTime and days.
			viewHolder.timeView.setText(noteInfo.getStartTime() + "出发" + "(共"
					+ noteInfo.getDays() + "天)");
			viewHolder.wechatView.setText("微信  " + noteInfo.getTinychat());
			viewHolder.qqView.setText("QQ  " + noteInfo.getQq());
			viewHolder.phoneView.setText("手机  " + noteInfo.getTelephone());
			viewHolder.contentView.setText(noteInfo.getMsg());
			viewHolder.ageView.setText(noteInfo.getAge());
			viewHolder.dateView.setText(noteInfo.getTime());
			viewHolder.numView.setText(noteInfo.getNum() + "人求同行");
			// The apply area is hidden on every row of this list.
			viewHolder.applyLayout.setVisibility(View.GONE);

			// sex "0" is female
			if (noteInfo.getSex().equals("0")) {
				viewHolder.sexLayout
						.setBackgroundResource(R.drawable.more_bg_female);
				viewHolder.sexImage
						.setBackgroundResource(R.drawable.more_icon_female);
			} else {
				viewHolder.sexLayout
						.setBackgroundResource(R.drawable.more_bg_male);
				viewHolder.sexImage
						.setBackgroundResource(R.drawable.more_icon_male);
			}

			return view;
		}

		/**
		 * Swaps the list the adapter reads without notifying it; the change shows once
		 * notifyDataSetChanged is called.
		 */
		public void setNotes(List<NoteInfo> notes) {
			this.notes = notes;
		}

		/**
		 * Caches a row's child views so recycled rows skip the findViewById lookups.
		 */
		class ViewHolder {
			TextView destinationView;
			TextView timeView;
			TextView wechatView;
			TextView qqView;
			TextView phoneView;
			TextView contentView;
			LinearLayout applyLayout;
			TextView dateView;
			TextView ageView;
			TextView numView;
			TextView nicknameView;
			TextView peersView;

			LinearLayout sexLayout;
			ImageView sexImage;
			ImageView peersImage;
		}
	}

	/**
	 * Ends the list's load-more indicator; the handler calls this after each later-page reply.
	 */
	final void stopLoading() {
		listView.stopLoadMore();
	}
}
