/*
 * Builds the customer-service page, which has five service buttons, each with a TextView that
 * holds its phone number. The cached view is made once, and initViews asks ApiClient for the
 * numbers, which ServiceHandler writes into the TextViews when the reply arrives. Pressing a
 * button whose number is loaded shows a ConfirmDialog, and its confirm button gets the matching
 * dial listener, which reads that TextView and starts CallingActivity. Until the reply arrives the
 * TextViews are empty and presses do nothing.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.view.dialog.ConfirmDialog;

//客服中心Fragment
public class ServiceFragment extends Fragment implements View.OnClickListener{
	/**
	 * Inflated once and reused, so the numbers already loaded stay when the page is shown again.
	 */
	private View rootView;

	private TextView titleView;

	private LinearLayout trainButton;
	private LinearLayout planeButton;
	private LinearLayout hotelButton;
	private LinearLayout groupButton;
	private LinearLayout ticketButton;

	/**
	 * Package-visible because ServiceHandler writes the numbers into these views and the dial
	 * listeners read them back.
	 */
	TextView trainText;
	TextView hotelText;
	TextView groupText;
	TextView ticketText;
	TextView planeText;

	/**
	 * Receives the asynchronous reply to fetchServiceNumbers.
	 */
	private Handler handler = new ServiceHandler(this);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and requests the numbers; later calls reuse the cached
		// tree.
		if(rootView==null){
			System.out.println("onCreateView");
			rootView = inflater.inflate(R.layout.fragment_kefu, null);
			initViews(rootView);
		}
		//缓存的rootView需要判断是否被加载过避免
        ViewGroup parent = (ViewGroup)rootView.getParent();
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned.
        if(parent!=null){
            System.out.println("parent");
            parent.removeView(rootView);
        }
        return rootView;
	}

	@SuppressWarnings("deprecation")
	private void initViews(View v) {
		// The back area in the shared title bar is hidden because this is a top-level page.
		v.findViewById(R.id.ll_back).setVisibility(View.GONE);
		titleView = (TextView) v.findViewById(R.id.title_name);
		titleView.setText("客服中心");
		//各类客服按钮
		trainButton = (LinearLayout) v.findViewById(R.id.btn_train);
		planeButton = (LinearLayout) v.findViewById(R.id.btn_plane);
		hotelButton = (LinearLayout) v.findViewById(R.id.btn_hotel);
		groupButton = (LinearLayout) v.findViewById(R.id.btn_group);
		ticketButton = (LinearLayout) v.findViewById(R.id.btn_ticket);

		trainButton.setOnClickListener(this);
		planeButton.setOnClickListener(this);
		hotelButton.setOnClickListener(this);
		groupButton.setOnClickListener(this);
		ticketButton.setOnClickListener(this);

		hotelText = (TextView) v.findViewById(R.id.tv_hotel);
		groupText = (TextView) v.findViewById(R.id.tv_group);
		ticketText = (TextView) v.findViewById(R.id.tv_ticket);
		planeText = (TextView) v.findViewById(R.id.tv_plane);
		trainText = (TextView) v.findViewById(R.id.tv_train);
		
		// Called after all TextViews are found, because the reply writes into them; the request is
		// sent only once for the cached view.
		ApiClient.fetchServiceNumbers(getActivity(), handler);
		

	}

	

	@Override
	public void onClick(View v) {
		// Made only for a button whose number is present; each dial listener gets this dialog so
		// it can dismiss it after starting the call.
		ConfirmDialog dialog ;
		//各个按钮的对应点击事件 弹出拨打客服的确认dialog
		switch (v.getId()) {
		// Each case does the same three steps for one service: check that its number is not empty,
		// show the dialog, then attach the matching dial listener to the confirm button.
		case R.id.btn_hotel:
			// An empty number means the reply has not arrived or had no entry for this service, so
			// the press is ignored.
			if(!TextUtils.isEmpty(hotelText.getText().toString())){
				dialog = new ConfirmDialog(getActivity(),"即将联系客服，您的手机将收到回玲。");
				dialog.show();
				dialog.getConfirmButton().setOnClickListener(new HotelDialClickListener(this,dialog));
			}
			break;
		case R.id.btn_group:
			if(!TextUtils.isEmpty(groupText.getText().toString())){
				dialog = new ConfirmDialog(getActivity(),"即将联系客服，您的手机将收到回玲。");
				dialog.show();
				dialog.getConfirmButton().setOnClickListener(new GroupDialClickListener(this,dialog));
			}
			break;
		case R.id.btn_ticket:
			if(!TextUtils.isEmpty(ticketText.getText().toString())){
				dialog = new ConfirmDialog(getActivity(),"即将联系客服，您的手机将收到回铃。");
				dialog.show();
				dialog.getConfirmButton().setOnClickListener(new TicketDialClickListener(this,dialog));
			}
			break;
		case R.id.btn_plane:
			if(!TextUtils.isEmpty(planeText.getText().toString())){
				dialog = new ConfirmDialog(getActivity(),"即将联系客服，您的手机将收到回玲。");
				dialog.show();
				dialog.getConfirmButton().setOnClickListener(new PlaneDialClickListener(this,dialog));
			}
			break;
		case R.id.btn_train:
			if(!TextUtils.isEmpty(trainText.getText().toString())){
				dialog = new ConfirmDialog(getActivity(),"即将联系客服，您的手机将收到回玲。");
				dialog.show();
				dialog.getConfirmButton().setOnClickListener(new TrainDialClickListener(this,dialog));
			}
			break;

		default:
			break;
		}

	}

	
	
}
