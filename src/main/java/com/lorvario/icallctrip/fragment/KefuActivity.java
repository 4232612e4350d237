/*
 * Lists phone numbers fetched from a remote service for the action and type passed in the
 * launching intent, with the name extra as the title. loadNumbers sends the request
 * asynchronously, and KefuRequestCallback fills the shared numbers list and creates KefuAdapter on
 * the first successful response, so the list is empty until then. Tapping a row opens the calling
 * screen with that number.
 */
package com.lorvario.icallctrip.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.call.CallingActivity;
import com.lorvario.icallctrip.utils.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.List;

public class KefuActivity extends Activity implements AdapterView.OnItemClickListener {
	
	ListView listView;
	private TextView titleView;
	KefuAdapter adapter;
	
	/**
	 * Filled by KefuRequestCallback and shared by reference with KefuAdapter, so a row position
	 * indexes this list directly.
	 */
	List<String> numbers = new ArrayList<String>();
	private String titleText;
	private String action;
	private String type;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kefu);
		// The intent must carry extras: getExtras is dereferenced without a check, and a missing
		// key yields a null string.
		titleText = getIntent().getExtras().getString("name"); 
		action = getIntent().getExtras().getString("action");
		type = getIntent().getExtras().getString("type");
		initViews();
	}

	private void initViews() {
		titleView = (TextView)findViewById(R.id.title_name);
		titleView.setText(titleText);
		findViewById(R.id.ll_back).setOnClickListener(new KefuBackListener(this));
		listView = (ListView) findViewById(R.id.lv_kefu);
		listView.setOnItemClickListener(this);
		loadNumbers();
	}

	// Requests the service numbers for the given action and type
	private void loadNumbers() {
		 // The response arrives in KefuRequestCallback, which holds this activity and updates its
		 // fields.
		 HttpUtils http = new HttpUtils();
         http.send(HttpRequest.HttpMethod.POST,
                 "http://api.callcenter.example/icextension/internal/extension.jsp?",
                 RequestParamsBuilder.buildCustomerRequest(action,type),
                 new KefuRequestCallback(this));
	}



	class KefuAdapter extends BaseAdapter{

		private List<String> items = null;
		private Context context;

		public KefuAdapter(Context context, List<String> items) {
			// This holds the activity's numbers list itself, so items appended there show up after
			// notifyDataSetChanged.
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KefuViewHolder holder;
			// A recycled row already carries its holder as a tag, so findViewById runs only for
			// newly inflated rows.
			if (null == convertView) {
				holder = new KefuViewHolder();
				convertView = View.inflate(context,R.layout.kefu_item, null);
				holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
				convertView.setTag(holder);
			} else {
				holder = (KefuViewHolder) convertView.getTag();
			}
			String number = (String) getItem(position);
			holder.numberView.setText(number);
			return convertView;
		}
		
		class KefuViewHolder {

			TextView numberView;

		}
		
		/**
		 * Replaces the reference only; the caller must call notifyDataSetChanged for the list to
		 * redraw.
		 */
		public void setItems(List<String> items) {
			this.items = items;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CallingActivity.class);
		// The position indexes numbers, the same list the adapter shows.
		intent.putExtra("phonenumber", numbers.get(position));
		startActivity(intent);
	}
	
}
