/*
 * Screen for picking the city whose notes to browse. On creation it asks ApiClient for the city
 * list and hands over a ChooseCityHandler bound to this activity to take the reply. A tapped row
 * or a typed search both open NoteActivity with the chosen name under the "city" extra. Cancel
 * closes the screen.
 */
package com.lorvario.icallctrip.seek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView titleView;
	private TextView seekTitleView;
	private Button cancelButton;
	private EditText searchInput;
	private RelativeLayout searchLayout;
	/**
	 * Package-private, like cityAdapter and cityNames, so same-package classes such as
	 * ChooseCityHandler can reach them.
	 */
	ListView cityList;
	CityAdapter cityAdapter;
	/**
	 * onItemClick uses row positions as indexes into this list. It must hold the same entries in
	 * the same order as the list the adapter shows; otherwise a tap picks the wrong city or throws
	 * IndexOutOfBoundsException.
	 */
	List<String> cityNames = new ArrayList<String>();
	private Handler handler = new ChooseCityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("");
		seekTitleView = (TextView) findViewById(R.id.seek_title);
		seekTitleView.setText("");
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.et_search);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		searchLayout.setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(new ChooseCityCloseListener(this));
		cityList = (ListView) findViewById(R.id.lv_city);
		cityList.setOnItemClickListener(this);
		// The request gets only this activity and the handler, so what the list shows depends on
		// what comes back through ChooseCityHandler.
		ApiClient.requestCityList(this, handler);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(ChooseCityActivity.this, NoteActivity.class);
		// Uses the same "city" key as the search path in onClick; NoteActivity reads this key in
		// onCreate.
		intent.putExtra("city", cityNames.get(position));
		startActivity(intent);
	}

	/**
	 * Adapter that draws each city name in a city_item row. setCities swaps the backing list
	 * without notifying the list view, so callers must call notifyDataSetChanged themselves.
	 */
	class CityAdapter extends BaseAdapter {

		private List<String> cities = null;
		private Context context;

		public CityAdapter(Context context, List<String> cities) {
			this.cities = cities;
			this.context = context;
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class CityViewHolder {
			TextView cityName;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder holder;
			// Inflation and the TextView lookup happen only for a new row. Recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = View.inflate(context, R.layout.city_item, null);
				holder.cityName = (TextView) convertView
						.findViewById(R.id.tv_city);
				convertView.setTag(holder);
			}
			holder = (CityViewHolder) convertView.getTag();

			String cityName = (String) getItem(position);
			holder.cityName.setText(cityName);
			return convertView;
		}

		public void setCities(List<String> cities) {
			this.cities = cities;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_search:
			// An empty search box only shows a toast and stays on this screen; nothing is opened.
			if (TextUtils.isEmpty(searchInput.getText().toString())) {
				Toast.makeText(ChooseCityActivity.this, "", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent(ChooseCityActivity.this,
						NoteActivity.class);
				intent.putExtra("city", searchInput.getText().toString());
				startActivity(intent);
			}
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}
}
