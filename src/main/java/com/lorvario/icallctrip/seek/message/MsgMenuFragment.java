/*
 * Menu screen of the message center: on the first view creation it inflates and wires the layout,
 * then asks the server for the user's post count, which MsgMenuHandler writes into countView.
 * Clicks on the my-posts or peer rows become index 1 or 2 and go to the host through the
 * FragmentSwitcher that onAttach takes from the activity.
 */
package com.lorvario.icallctrip.seek.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;

public class MsgMenuFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	
	private FragmentSwitcher listener;
	private TextView titleView;
	private TextView seekTitleView;
	private RelativeLayout myPostLayout;
	private RelativeLayout peerLayout;
	/**
	 * Package-visible so MsgMenuHandler can set the count text.
	 */
	TextView countView;
	
	/**
	 * Bound to this fragment, so count replies are applied to this instance.
	 */
	private Handler handler = new MsgMenuHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// the root view is built once and reused; detach it from any old parent
		if (rootView == null) {
			System.out.println("onCreateView");
			rootView = inflater.inflate(R.layout.activity_msg_center, null);
			// Runs only with the first inflation, so the post count is requested once per fragment
			// instance, not on each view creation.
			initViews(rootView);
		} 
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			System.out.println("parent");
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initViews(View view) {
		titleView = (TextView) view.findViewById(R.id.title_name);
		titleView.setText("找玩伴");

		seekTitleView = (TextView) view.findViewById(R.id.seek_title);
		seekTitleView.setText("消息中心");
		
		countView = (TextView) view.findViewById(R.id.tv_number);

		view.findViewById(R.id.ll_back).setOnClickListener(
				new MsgMenuBackListener(this));
		
		myPostLayout = (RelativeLayout) view.findViewById(R.id.rl_my_post);
		peerLayout = (RelativeLayout) view.findViewById(R.id.rl_peer);
		myPostLayout.setOnClickListener(this);
		peerLayout.setOnClickListener(this);
		
		// The account number is sent prefixed with "86".
		ApiClient.getNoteCount(getActivity(), "86" + ICallApplication.accountNumber, handler);
	}
	
	@Override
	public void onClick(View v) {
		// Stays 0 for any other view id, which the host treats as keeping its current index.
		int index = 0;
		switch (v.getId()) {
			case R.id.rl_my_post:
				index = 1;
				break;
			case R.id.rl_peer:
				index = 2;
				break;
			default:
				break;
		}
		listener.switchTo(index);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement FragmentSwitcher, the cast failure is only logged
			// and listener stays null for later clicks.
			listener = (FragmentSwitcher) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
