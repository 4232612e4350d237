/*
 * Shows the peers returned by a server query for the current account and opens a detail screen for
 * a tapped peer. Building the view inflates the layout, wires the back button and item clicks, and
 * starts ApiClient.queryPeers with the handler. PeerListHandler later appends to peers and
 * installs a PeerAdapter on listView. Those three fields are package-visible because the handler
 * writes them directly. The adapter is given the same list that onItemClick indexes, so list
 * positions and peers indexes line up.
 */
package com.lorvario.icallctrip.seek.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.seek.bean.SeekInfo;

import java.util.ArrayList;
import java.util.List;

public class PeerListFragment extends Fragment implements AdapterView.OnItemClickListener{
	private TextView titleView;
	private TextView seekTitleView;
	/**
	 * Holds this fragment so that the reply for queryPeers can reach back into its fields.
	 */
	private Handler handler = new PeerListHandler(this);
	ListView listView;
	
	List<SeekInfo> peers;
	PeerAdapter adapter;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_peer, container, false);
		initViews(root);
		return root;
	}

	private void initViews(View root) {
		// Reset to an empty list each time the view is built, because the handler only appends.
		peers = new ArrayList<SeekInfo>();
		titleView = (TextView) root.findViewById(R.id.title_name);
		titleView.setText("");
		
		seekTitleView = (TextView) root.findViewById(R.id.seek_title);
		seekTitleView.setText("");
		
		root.findViewById(R.id.ll_back).setOnClickListener(new BackClickListener(this));
		listView = (ListView) root.findViewById(R.id.lv_peers);
		listView.setOnItemClickListener(this);
		// The account number is sent with "86" in front of it. peers stays empty until
		// PeerListHandler receives a msgTypePeers message on this handler.
		ApiClient.queryPeers(getActivity(), "86"+ ICallApplication.accountNumber, handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(getActivity(), PeersInfoActivity.class);
		it.putExtra("account", peers.get(position).getName());
		it.putExtra("area", peers.get(position).getPlace());
		startActivity(it);
	}

	/**
	 * Inner class, so the handler creates it with fragment.new. It keeps a reference to the list
	 * it is given, and setItems only swaps that reference.
	 */
	class PeerAdapter extends BaseAdapter {

		private List<SeekInfo> items = null;
		private Context context;

		public PeerAdapter(Context context, List<SeekInfo> items) {
			this.items = items;
			this.context = context;
			
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the row id.
			return position;
		}

		class ViewHolder {
			TextView nicknameView;
			TextView ageView;
			TextView contentView;
			TextView dateView;
			ImageView sexImage;
			LinearLayout sexLayout;
		}

		/**
		 * Rows are recycled. A row is inflated and its child views are cached in a ViewHolder tag
		 * only when convertView is null. Every row, new or reused, is then rebound from the item
		 * at position, so no stale text or drawable survives reuse.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				ViewHolder viewHolder = new ViewHolder();
				convertView = View.inflate(context, R.layout.peers_item, null);

				viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				
				viewHolder.ageView = (TextView) convertView.findViewById(R.id.tv_age);
				viewHolder.sexImage = (ImageView) convertView.findViewById(R.id.img_sex);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				viewHolder.sexLayout = (LinearLayout) convertView.findViewById(R.id.ll_sex);

				convertView.setTag(viewHolder);
			}

			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			SeekInfo peer = (SeekInfo) getItem(position);
			
			viewHolder.nicknameView.setText(peer.getName());
			viewHolder.ageView.setText(peer.getAge());
			// The content line is a fixed Chinese prefix followed by the peer's place.
			viewHolder.contentView.setText("想和你一起去 : " + peer.getPlace());
			viewHolder.dateView.setText(peer.getTime());
			
			// Sex "0" selects the female background and icon; any other value, including an empty
			// string, selects male.
			if (peer.getSex().equals("0")){
				viewHolder.sexLayout.setBackgroundResource(R.drawable.more_bg_female);
				viewHolder.sexImage.setBackgroundResource(R.drawable.more_icon_female);
			} else {
				viewHolder.sexLayout.setBackgroundResource(R.drawable.more_bg_male);
				viewHolder.sexImage.setBackgroundResource(R.drawable.more_icon_male);
			}
			return convertView;
		}

		public void setItems(List<SeekInfo> items) {
			this.items = items;
		}

	}
}
