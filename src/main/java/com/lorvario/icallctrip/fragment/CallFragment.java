/*
 * Dialer tab that pairs a numeric keypad with the grouped call history. Text typed into the shared
 * static dial input filters the history by prefix, and the dial button passes the number to the
 * calling screen. On the first resume with nothing loaded, a contact loader thread runs; its
 * handler starts a call-history thread, whose handler finally calls showCallLogs. Later resumes
 * reload only when the application-wide refresh flag is set. The view is inflated once and reused,
 * and the host shows or hides the keypad through onToggle.
 */
package com.lorvario.icallctrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.MainActivity;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.call.CallingActivity;
import com.lorvario.icallctrip.calllog.adapter.CallHistroySimpleAdapter;
import com.lorvario.icallctrip.contact.ContactActivity;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.utils.CallHistoryThread;
import com.lorvario.icallctrip.utils.ContactLoaderThread;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录
 * 
 */
public class CallFragment extends Fragment implements View.OnClickListener,
		MainActivity.FragmentCallback {

	private View rootView;

	private LinearLayout dialLayout;
	/**
	 * Static so that the adapter and the long-click listener in this package can write to it
	 * directly; it points at the view of the most recently created instance.
	 */
	public static EditText dialInput;// 拨号号码
	private Button key1Button, key2Button, key3Button, key4Button, key5Button,
			key6Button, key7Button, key8Button, key9Button, key0Button,
			keyStarButton, keyHashButton;

	private Button dialButton, deleteButton, multiButton, contactButton;
	private TextView titleView;

	// 通话记录
	private ListView callLogList;
	/**
	 * Full, unfiltered list of call groups, set only by showCallLogs and so null until the first
	 * load finishes; element 0 of each group supplies the remark used for prefix matching.
	 */
	private List<List<ContactCallBean>> allLogs;
	private CallHistroySimpleAdapter adapter;
	/**
	 * The list instance handed to the adapter; it is cleared and refilled in place, never
	 * replaced, so the adapter sees every change after notifyDataSetChanged.
	 */
	private List<List<ContactCallBean>> filteredLogs = new ArrayList<List<ContactCallBean>>();

	/**
	 * Current dial text; an empty string means no filter, and onResume reloads only in that state.
	 */
	private String filter = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating only once keeps the typed number and keypad state when the fragment's view is
		// recreated.
		if (null == rootView) {
			System.out.println("onCreateView");
			rootView = inflater.inflate(R.layout.fragment_call, null);
			initDialViews(rootView);
			initKeypad(rootView);
		}

		// A reused rootView may still be attached to the previous container, and Android throws if
		// a view that has a parent is added again, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			System.out.println("parent");
			parent.removeView(rootView);
		}

		return rootView;
	}

	private void initDialViews(View view) {
		titleView = (TextView) view.findViewById(R.id.title_name);
		titleView.setText("通话记录");
		view.findViewById(R.id.ll_back).setVisibility(View.GONE);
		dialLayout = (LinearLayout) view.findViewById(R.id.dial_layout);
		dialLayout.setOnClickListener(this);
		dialInput = (EditText) view.findViewById(R.id.dial_number);
		// TYPE_NULL stops the soft keyboard from opening, so input comes only from the keypad
		// buttons through onClick.
		dialInput.setInputType(InputType.TYPE_NULL);
		dialInput.addTextChangedListener(new DialTextWatcher());
		dialButton = (Button) view.findViewById(R.id.btn_dial);
		deleteButton = (Button) view.findViewById(R.id.btn_del);
		multiButton = (Button) view.findViewById(R.id.btn_mutil);
		contactButton = (Button) view.findViewById(R.id.btn_contact);
		dialButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		multiButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		// A long press clears the whole number, while a short press goes to onClick and removes
		// one character.
		deleteButton.setOnLongClickListener(new ClearDialListener(this));
		callLogList = (ListView) view.findViewById(R.id.lv_maincall_calllog);
	}

	private void initKeypad(View contentView) {
		key0Button = (Button) contentView.findViewById(R.id.key_0);
		key1Button = (Button) contentView.findViewById(R.id.key_1);
		key2Button = (Button) contentView.findViewById(R.id.key_2);
		key3Button = (Button) contentView.findViewById(R.id.key_3);
		key4Button = (Button) contentView.findViewById(R.id.key_4);
		key5Button = (Button) contentView.findViewById(R.id.key_5);
		key6Button = (Button) contentView.findViewById(R.id.key_6);
		key7Button = (Button) contentView.findViewById(R.id.key_7);
		key8Button = (Button) contentView.findViewById(R.id.key_8);
		key9Button = (Button) contentView.findViewById(R.id.key_9);
		keyHashButton = (Button) contentView.findViewById(R.id.key_jin);
		keyStarButton = (Button) contentView.findViewById(R.id.key_xin);
		key0Button.setOnClickListener(this);
		key1Button.setOnClickListener(this);
		key2Button.setOnClickListener(this);
		key3Button.setOnClickListener(this);
		key4Button.setOnClickListener(this);
		key5Button.setOnClickListener(this);
		key6Button.setOnClickListener(this);
		key7Button.setOnClickListener(this);
		key8Button.setOnClickListener(this);
		key9Button.setOnClickListener(this);
		keyHashButton.setOnClickListener(this);
		keyStarButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		System.out.println("CallFragment onresume");
		// Reloading is skipped while a filter is typed, so the filtered result stays on screen.
		if (filter.equals("")) {
			if (filteredLogs.size() == 0 || filteredLogs == null) {
				System.out.println("callLoglist==0");
				// This is the first-load chain: ContactLoaderThread, then CallLogLoadHandler, then
				// CallHistoryThread, then CallLogRefreshHandler, which calls showCallLogs.
				new ContactLoaderThread(getActivity(),
						new CallLogLoadHandler(this)).start();
			} else {
				if (ICallApplication.callLogNeedsRefresh) {
					System.out.println("isCalllogResume");
					// The flag is cleared before the thread starts, so another resume in the
					// meantime does not start a second refresh.
					ICallApplication.callLogNeedsRefresh = false;
					new CallHistoryThread(getActivity(),
							new CallLogUpdateHandler(this)).start();

				}

			}
		}

		super.onResume();
	}

	/**
	 * Called by the handlers; it copies every group into filteredLogs whatever the current filter,
	 * and creates the adapter on the first call with the filter in force at that time.
	 */
	void showCallLogs(List<List<ContactCallBean>> list) {
		allLogs = list;
		filteredLogs.clear();
		filteredLogs.addAll(allLogs);
		if (adapter == null) {
			adapter = new DialCallLogAdapter(this, filteredLogs, filter,
					getActivity());
			callLogList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	class DialTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// The title and the input share the header. Empty or whitespace-only text shows the
			// title, so " " trims to "" and the title appears.
			if ("".equals(dialInput.getText().toString().trim())) {
				dialInput.setVisibility(View.GONE);
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
				dialInput.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every keypad insert and delete, and after every setText, including the
			// clear that follows dialing.
			filterLogs();
			int callLogSize = filteredLogs.size();
			// Each group sets the visibility of the whole list and the last one decides.
			// filterLogs has just kept only groups that start with this same text, so the list
			// ends VISIBLE; with no groups it keeps its previous visibility.
			for (int i = 0; i < callLogSize; i++) {

				List<ContactCallBean> list = filteredLogs.get(i);

				if (list.get(0).getRemark()
						.startsWith(dialInput.getText().toString())) {
					callLogList.setVisibility(View.VISIBLE);
				} else {
					callLogList.setVisibility(View.GONE);
				}
			}
		}

	}

	private void filterLogs() {
		// This does nothing until showCallLogs has created the adapter, because allLogs is null
		// before that.
		if (adapter != null) {
			filter = dialInput.getText().toString();
			filteredLogs.clear();
			int sizeAllLogs = allLogs.size();
			for (int i = 0; i < sizeAllLogs; i++) {
				List<ContactCallBean> list = allLogs.get(i);
				// Prefix match on the first call's remark: typing "13" keeps "1380…" and drops
				// "0138…".
				if (list.get(0).getRemark().startsWith(filter)) {
					filteredLogs.add(list);
				}
			}
			// Passes the adapter the same prefix it received as its highlight argument at
			// construction.
			adapter.setFilter(filter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// The cursor position is read before the switch so keys insert at the cursor rather than
		// at the end: on "135" with the cursor at 1, pressing 9 gives "1935".
		int index = dialInput.getSelectionStart();
		switch (v.getId()) {
		case R.id.btn_dial:
			// The emptiness check uses the untrimmed text, while the number sent is trimmed.
			if (TextUtils.isEmpty((dialInput.getText().toString()))) {
				Toast.makeText(getActivity(), "号码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(getActivity(), CallingActivity.class);
				intent.putExtra("phonenumber", dialInput.getText().toString()
						.trim());
				startActivity(intent);
				// Clearing the input fires the watcher, which brings back the title and the full
				// list.
				dialInput.setText("");
			}
			break;
		case R.id.btn_del:
			int selectedStart = dialInput.getSelectionStart();
			int selectedEnd = dialInput.getSelectionEnd();

			// Deletes the character before the cursor together with any selection. On "1234" with
			// the cursor at 3, delete(2,3) gives "124"; a selection from 1 to 3 gives delete(0,3);
			// with the cursor at 0 nothing is deleted.
			if (dialInput.getText().length() > 0 && selectedStart > 0) {
				dialInput.getText().delete(selectedStart - 1, selectedEnd);

			}
			break;
		case R.id.btn_contact:
			// Switches the host's static tabHost to tab index 1.
			MainActivity.tabHost.setCurrentTab(1);
			break;
		case R.id.key_0:
			dialInput.getEditableText().insert(index, "0");
			break;
		case R.id.key_1:
			dialInput.getEditableText().insert(index, "1");
			break;
		case R.id.key_2:
			dialInput.getEditableText().insert(index, "2");
			break;
		case R.id.key_3:
			dialInput.getEditableText().insert(index, "3");
			break;
		case R.id.key_4:
			dialInput.getEditableText().insert(index, "4");
			break;
		case R.id.key_5:
			dialInput.getEditableText().insert(index, "5");
			break;
		case R.id.key_6:
			dialInput.getEditableText().insert(index, "6");
			break;
		case R.id.key_7:
			dialInput.getEditableText().insert(index, "7");
			break;
		case R.id.key_8:
			dialInput.getEditableText().insert(index, "8");
			break;
		case R.id.key_9:
			dialInput.getEditableText().insert(index, "9");
			break;
		case R.id.key_jin:
			dialInput.getEditableText().insert(index, "#");
			break;
		case R.id.key_xin:
			dialInput.getEditableText().insert(index, "*");
			break;
		case R.id.btn_mutil:
			// Opens another app by its package name.
			AppUtils.launchApp(getActivity(), "com.lorvario.icall");
			break;
		}
	}

	@Override
	public void onToggle(boolean visible) {
		// Only the keypad layout is shown or hidden; the call list stays as it is.
		if (visible) {
			dialLayout.setVisibility(View.VISIBLE);
		} else {
			dialLayout.setVisibility(View.GONE);
		}
	}

}
