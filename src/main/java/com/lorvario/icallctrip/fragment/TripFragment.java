/*
 * Home-screen fragment with category buttons, a live search box and an ad banner. Category buttons
 * open WebViewActivity with a title and JSON built by AppUtils. Each edit of the search box sends
 * a POST search, and SearchCallback writes the replies into searchItems and the result list. On
 * first view creation it requests the ad list, which AdListHandler parses into adList before
 * wiring the banner to AdClickHandler. The fields without private are shared state that those
 * helper classes read or write.
 */
package com.lorvario.icallctrip.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.seek.SeekActivity;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.utils.RequestParamsBuilder;
import com.lorvario.icallctrip.utils.bean.NumberBean;
import com.lorvario.icallctrip.view.ads.AdBannerView;
import com.lorvario.icallctrip.view.ads.AdItem;
import com.lorvario.icallctrip.view.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class TripFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button hotelButton, groupButton, ticketButton, planeButton,
			trainButton, seekButton, clearButton;
	private View rootView;
	private ViewFlow viewFlow;

	EditText searchEdit;
	ListView resultList;
	SearchResultAdapter resultAdapter;
	AdBannerView adBanner = null;
	ArrayList<AdItem> adList = new ArrayList<AdItem>();
	/**
	 * False while a search request is outstanding; SearchCallback sets it back to true.
	 */
	boolean searchIdle = true;
	List<NumberBean> searchItems = new ArrayList<NumberBean>();
	/**
	 * 0x44 is 68, the message type that AdListHandler sets on the banner and AdClickHandler
	 * handles.
	 */
	private  final static int AD_MESSAGE = 0x44;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so views are bound and the ad list requested
		// only once per fragment instance.
		if (rootView == null) {
			System.out.println("onCreateView");
			rootView = inflater.inflate(R.layout.fragment_trip, null);
			bindViews(rootView);
		}
		// A cached view may still be attached to the container from an earlier creation; a view
		// can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			System.out.println("parent");
			parent.removeView(rootView);
		}

		return rootView;
	}

	private void bindViews(View view) {

		hotelButton = (Button) view.findViewById(R.id.btn_hotel);
		groupButton = (Button) view.findViewById(R.id.btn_group);
		ticketButton = (Button) view.findViewById(R.id.btn_ticket);
		planeButton = (Button) view.findViewById(R.id.btn_plane);
		trainButton = (Button) view.findViewById(R.id.btn_train);
		seekButton = (Button) view.findViewById(R.id.btn_seek);
		clearButton = (Button) view.findViewById(R.id.btn_del);
		hotelButton.setOnClickListener(this);
		groupButton.setOnClickListener(this);
		ticketButton.setOnClickListener(this);
		planeButton.setOnClickListener(this);
		trainButton.setOnClickListener(this);
		seekButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		searchEdit = (EditText) view.findViewById(R.id.et_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher());
		resultList = (ListView) view.findViewById(R.id.lv_content);
		resultList.setOnItemClickListener(this);
		adBanner = (AdBannerView) view.findViewById(R.id.page_banner_view);

		// adHandler is set by a field initializer, which runs at construction, so it is non-null
		// here.
		ApiClient.requestAdList(getActivity(), adHandler);
	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Each category button passes a title under "name" and, under "json", the result of
		// AppUtils.getJsonData for a page-type pair, both for WebViewActivity.
		case R.id.btn_hotel:
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("name", "酒店预订");
			intent.putExtra("json",AppUtils.getJsonData("hotellist", "domesticHotel"));
			startActivity(intent);
			break;
		case R.id.btn_group:
			Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
			intent2.putExtra("name", "团购");
			intent2.putExtra("json",AppUtils.getJsonData("groupbuy", "groupBuy"));
			startActivity(intent2);
			break;
		case R.id.btn_ticket:
			Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
			intent3.putExtra("name", "门票");
			intent3.putExtra("json",AppUtils.getJsonData("sceneryticket", "sceneryTicket"));
			startActivity(intent3);
			break;
		case R.id.btn_plane:
			Intent intent4 = new Intent(getActivity(), WebViewActivity.class);
			intent4.putExtra("name", "飞机票");
		    intent4.putExtra("json",AppUtils.getJsonData("planticket", "domesticTicket"));
			startActivity(intent4);
			break;
		case R.id.btn_train:
			Intent intent5 = new Intent(getActivity(), WebViewActivity.class);
			intent5.putExtra("name", "火车票");
			intent5.putExtra("json",AppUtils.getJsonData("train", "train"));
			startActivity(intent5);
			break;
		case R.id.btn_seek:
			Intent intent6 = new Intent(getActivity(), SeekActivity.class);
			startActivity(intent6);
			break;
		// Setting empty text also fires SearchTextWatcher, which clears the results and sends a
		// search for the empty string.
		case R.id.btn_del:
			searchEdit.setText("");
			resultList.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	/**
	 * The callback gets the query text so it can discard replies for text the box no longer holds.
	 */
	private void search(String content) {
		searchIdle = false;
		new HttpUtils().send(HttpRequest.HttpMethod.POST,
				"https://search.example/icextension/internal/extension.jsp?",
				RequestParamsBuilder.buildContentRequest(content),
				new SearchCallback(this, content));
	}

	/** 搜索结果 */
	class SearchResultAdapter extends BaseAdapter {

		private List<NumberBean> items = null;
		private Context context;

		/**
		 * The list is held by reference, so changes made to searchItems show after
		 * notifyDataSetChanged.
		 */
		public SearchResultAdapter(Context ctx, List<NumberBean> list) {
			this.items = list;
			this.context = ctx;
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

			ViewHolder holder;
			// Recycled rows already carry a ViewHolder tag; new rows are inflated and tagged once.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.search_item, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			NumberBean numberBean = (NumberBean) getItem(position);
			String target = numberBean.getName();
			// A non-empty label is appended after the name; for name "X" and label "Y" the text is
			// "X , Y", with Y wrapped in a bold font tag that Html.fromHtml renders.
			if (!numberBean.getLabel().equals("") && numberBean.getLabel() != null) {
				target += " , "
						+ ("<font color='#c8c8c8'><b>"
								+ numberBean.getLabel() + "</b></font>");
			}
			holder.nameView.setText(Html.fromHtml(target));
			return convertView;
		}

		public void setItems(List<NumberBean> items) {
			this.items = items;
		}

		class ViewHolder {
			TextView nameView;
		}
	}

	class SearchTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// Only toggles visibility, so the result list and clear button show just while the box
			// has text.
			if (TextUtils.isEmpty(s.toString())) {
				resultList.setVisibility(View.GONE);
				clearButton.setVisibility(View.GONE);
			} else {
				resultList.setVisibility(View.VISIBLE);
				clearButton.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs on every edit: old results are cleared and the adapter notified before a new
			// search starts, so rows from the previous text disappear before the new reply
			// arrives.
			searchItems.clear();
			if (resultAdapter != null) {
				resultAdapter.notifyDataSetChanged();
			}
			TripFragment.this.search(s.toString());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes searchItems directly because the adapter shows that same list in order.
		NumberBean numberBean = searchItems.get(position);
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("name", "搜索");
		intent.putExtra("json",AppUtils.getSearchUrl(numberBean.getRegion()));
		startActivity(intent);
	}
	/**
	 * Both handlers are created when the fragment is constructed and bind to the Looper of the
	 * constructing thread.
	 */
	private Handler adHandler = new AdListHandler(this);

	/**
	 * Package-private so AdListHandler can pass it to the banner as the tap target.
	 */
	Handler clickHandler = new AdClickHandler(this);
}
