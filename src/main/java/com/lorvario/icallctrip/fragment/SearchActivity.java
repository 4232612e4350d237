/*
 * Live search screen: every edit to the search box clears the current results and sends the text
 * to the remote service, and SearchRequestCallBack, given the activity and the query, handles the
 * reply. Each row shows a name followed by an optional bold grey label rendered from HTML. Tapping
 * a row opens WebViewActivity titled 搜索 with a search URL built from that entry's region, and the
 * cancel area closes the screen.
 */
package com.lorvario.icallctrip.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.utils.RequestParamsBuilder;
import com.lorvario.icallctrip.utils.bean.NumberBean;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	EditText searchInput;
	
	private LinearLayout cancelLayout;
	
	ListView listView;
	
	TextView noResultView;
	
	SearchAdapter adapter;
	
	/**
	 * onItemClick indexes this list by row position, so it must hold the same entries, in the same
	 * order, as the rows shown.
	 */
	List<NumberBean> results = new ArrayList<NumberBean>();
	/**
	 * Becomes false once any search has been sent.
	 */
	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
	}

	private void initViews() {
		searchInput = (EditText)findViewById(R.id.et_search);
		searchInput.addTextChangedListener(new SearchTextWatcher());
		cancelLayout = (LinearLayout)findViewById(R.id.ll_cancel);
		cancelLayout.setOnClickListener(this);
		listView = (ListView)findViewById(R.id.lv_search);
		listView.setOnItemClickListener(this);
		noResultView = (TextView)findViewById(R.id.tv_none);
	}

	
	private void search(String text) {
		firstLoad = false;
		 HttpUtils http = new HttpUtils();
         // Each call sends its own request; the callback receives the query text along with the
         // activity.
         http.send(HttpRequest.HttpMethod.POST,
                 "http://api.callcenter.example/icextension/internal/extension.jsp?",
                 RequestParamsBuilder.buildContentRequest(text),
                 new SearchRequestCallBack(this,text));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_cancel:
			finish();
			break;

		default:
			break;
		}
	}

	class SearchTextWatcher implements TextWatcher {


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Results are cleared before the request so old rows disappear at once; notify is
			// skipped while no adapter exists yet.
			results.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Every edit sends a request, including an empty string after everything is deleted,
			// so several requests can be in flight at once.
			search(s.toString());
		}

	}
	
	class SearchAdapter extends BaseAdapter{
		private List<NumberBean> items = null;
		private Context context;

		public SearchAdapter(Context context, List<NumberBean> items) {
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
			SearchViewHolder holder;
			if (null == convertView) {
				holder = new SearchViewHolder();
				convertView = View.inflate(context,R.layout.search_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (SearchViewHolder) convertView.getTag();
			}
			NumberBean bean = (NumberBean) getItem(position);
			String tmpText = "";
			// A null or empty label shows the name alone. Name "A" with label "B" becomes "A , "
			// followed by a bold grey "B".
			if(null != bean.getLabel() && !bean.getLabel().equals("")) {
				tmpText =bean.getName() + " , "
						+ "<font color='#c8c8c8'><b>"
						+ bean.getLabel() + "</b></font>";
			} else {
				tmpText = bean.getName();
			}
			// The name and the label are placed into the markup as they are, so any tags they
			// contain are interpreted by Html.fromHtml.
			holder.nameView.setText(Html.fromHtml(tmpText));
			return convertView;
		}
		
		class SearchViewHolder {

			TextView nameView;

		}
		
		public void setItems(List<NumberBean> items) {
			this.items = items;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped row's position in results.
		NumberBean bean = results.get(arg2);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("name", "搜索");
		intent.putExtra("json", AppUtils.getSearchUrl(bean.getRegion()));
		startActivity(intent);
		return;
	}
}
