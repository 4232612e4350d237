/*
 * Builds and shows a sectioned contact list: a cached list from contact2.out appears at once,
 * otherwise the numbers in contact.out are sent to the server and the list is built from its
 * reply. loadContacts sends the request; ContactHandler parses the reply into numberList, calls
 * mergeContacts for the matched section and starts ContactLoaderTask, which appends the remaining
 * contacts on a worker thread, saves contact2.out and posts MSG_LOAD_DONE to refresh the adapter.
 * allContacts is shared by that worker and the search watcher, which lock it. Listener and handler
 * classes in this package read and write its package-private fields.
 */
package com.lorvario.icallctrip.contact;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.utils.ContactLoaderThread;
import com.lorvario.icallctrip.utils.ContactStorage;
import com.lorvario.icallctrip.utils.bean.ContactBean;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;
import com.lorvario.icallctrip.view.widget.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Values of msg.what tested by ContactHandler; MSG_LOAD_DONE is the one ContactLoaderTask
	 * posts after the list has been saved.
	 */
	public static final int MSG_LOAD_FAILED = 0;
	public static final int MSG_LOAD_DONE = 2;

	public static final int MSG_TYPE_ONE = 1;

	/**
	 * Section order, "#" then A to Z, 27 entries; a contact is placed in the section whose letter
	 * equals its alias ignoring case, and a contact whose alias matches none of them is left out
	 * of the built list.
	 */
	private String letters[] = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * Master list behind the contact view and the search: section marker beans followed by
	 * letter-sorted contacts; both the worker thread and the search watcher lock on this object.
	 */
	List<ContactBean> allContacts = new ArrayList<ContactBean>();
	private List<ContactBean> searchResults = new ArrayList<ContactBean>();
	/**
	 * Prebuilt list read from contact2.out; null means no cached list, which makes the first load
	 * go through loadContacts with a loading dialog.
	 */
	List<ContactBean> contactsStorage = null;
	ListView contactListView = null;
	ContactListAdapter adapter;
	/**
	 * Accounts from the last server reply with duplicates removed; each bean holds the account in
	 * getPinyinFull and the headImg value in its address.
	 */
	List<ContactBean> numberList = new ArrayList<ContactBean>();
	/**
	 * Contacts that matched a server account, filled by mergeContacts and subtracted by
	 * ContactLoaderTask so no contact lands in both sections.
	 */
	private List<ContactBean> userContacts = new ArrayList<ContactBean>();
	/**
	 * Raw contacts read from contact.out; null until that file can be read, which sends
	 * loadContacts through ContactLoaderThread first.
	 */
	List<ContactBean> contacts = null;
	Context context;
	EditText searchEdit;
	private ListView searchListView;
	private RelativeLayout contactLayout;
	TextView emptyView;
	TextView titleView;
	private View kefuView;
	private LinearLayout kefuLayout;
	LoadingDialog loadingDialog;
	/**
	 * Recipient for the invite SMS, set by SmsClickListener before its request and read by
	 * ContactHandler when the invite text comes back.
	 */
	String smsNumber;
	String calleeNumber;
	/**
	 * Inflated once and returned again on later onCreateView calls, so views, listeners and loaded
	 * lists survive when the fragment's view is recreated.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(rootView == null){
			System.out.println("onCreateView");
			rootView=inflater.inflate(R.layout.activity_contact, null);
			initViews(rootView);
		}
		//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			System.out.println("parent");
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Runs once per inflated rootView: looks up the views, wires every listener, then either shows
	 * the cached list or starts loadContacts.
	 */
	private void initViews(View mRootView) {
		context = getActivity();

		// contact2.out holds the finished list saved by ContactLoaderTask and contact.out the raw
		// contacts; having the first lets the list appear without waiting for the server.
		contactsStorage = ContactStorage.readContacts(context, "contact2.out");
		contacts = ContactStorage.readContacts(context, "contact.out");
		titleView = (TextView) mRootView.findViewById(R.id.title_name);
		titleView.setText("联系人");
		titleView.setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.ll_back).setVisibility(View.GONE);
		searchEdit = (EditText) mRootView.findViewById(R.id.ed_contact_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher());
		contactListView = (ListView) mRootView.findViewById(R.id.lv_contact_contacts);
		searchListView = (ListView) mRootView.findViewById(R.id.lv_contact_searched);
		searchListView.setOnItemClickListener(new SearchItemClickListener(this));
		contactLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_contact);
		emptyView = (TextView) mRootView.findViewById(R.id.contact_none);
		mRootView.findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.btn_add_contact).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.btn_add_contact).setOnClickListener(new AddContactClickListener(this));
		mRootView.findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(this, mRootView));
		mRootView.findViewById(R.id.contact_search_del).setOnClickListener(new ClearSearchClickListener(this, mRootView));
		// The kefu row is added as a list header, so it stays above every adapter row and carries
		// its own click listener rather than going through the adapter.
		kefuView = this.getActivity().getLayoutInflater().inflate(R.layout.layout_kefu, null);
		kefuLayout = (LinearLayout) kefuView.findViewById(R.id.ll_kefu);
		kefuLayout.setVisibility(View.VISIBLE);
		kefuLayout.setOnClickListener(new KefuClickListener(this));
		contactListView.addHeaderView(kefuView);
		contactListView.setAdapter(null);
		contactListView.setOnItemClickListener(this);
		// With no cached list, loadingFirst makes loadContacts show a loading dialog while the
		// server check runs.
		if (contactsStorage == null) {
			// 加载通讯录联系人
			loadingFirst = true ;
			loadContacts();
		} else {
			
			// The adapter holds this copy of contactsStorage.
			List<ContactBean> showList = new ArrayList<ContactBean>();
			showList.clear();
			showList.addAll(contactsStorage);
			// allContacts gets the same entries so the search works on the cached list before any
			// reload.
			allContacts.addAll(contactsStorage);
			if (adapter == null) {
				adapter = new ContactListAdapter(showList);
				adapter.setContacts(showList);
				contactListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			loadingFirst = false ;			
			// The cached list is shown as is; it is rebuilt only when
			// ICallApplication.refreshContacts is set, and clearing the flag keeps that rebuild to
			// once.
			if (ICallApplication.refreshContacts) {
				loadContacts();
				ICallApplication.refreshContacts = false;
			}
		}
		
	}

	/**
	 * True until a cached list has been shown; while true, loadContacts and ContactFileHandler
	 * open loadingDialog, which ContactHandler dismisses when the reply arrives.
	 */
	boolean loadingFirst = true;

	/**
	 * Two paths: when contact.out has already been read, its numbers go straight to the server;
	 * otherwise ContactLoaderThread is started with a ContactFileHandler, which reads the file and
	 * sends the same request.
	 */
	final void loadContacts() {
		// 加载联系人之前先判断通讯录文件是否存在
		if (contacts != null) {
			int len_fnum = contacts.size();
			String nums = "";
			// Joins every contact's getPinyinFull value with commas; values "x", "y", "z" give
			// "x,y,z".
			for (int i = 0; i < len_fnum; i++) {
				ContactBean bean = contacts.get(i);
				nums = "".equals(nums) ? nums + bean.getPinyinFull() : nums
						+ "," + bean.getPinyinFull();
			}

			if (loadingFirst) {
				loadingDialog = new LoadingDialog(getActivity());
				if (!loadingDialog.isShowing())
					loadingDialog.show();
			}
			// The account is sent with "86" in front, and handler is passed so the reply can reach
			// ContactHandler's msgTypeIcallContacts branch.
			ApiClient.checkIcallContacts(getActivity(), "86" + ICallApplication.accountNumber, nums,handler); // 从文件获取联系人信息发给服务器判断
			return;
		}

		// 通讯录文件未导入时先导入
		new ContactLoaderThread(getActivity(), new ContactFileHandler(this)).start();
	}

	/**
	 * Handler() binds to the looper of the thread that constructs the fragment, and this one
	 * instance is shared by every load path and listener.
	 */
	Handler handler = new ContactHandler(this);
	// 提取联系人信息

	class ContactLoaderTask implements Runnable {

		/**
		 * Worker that finishes the list after mergeContacts: it appends the "phone" section of
		 * contacts that matched no account, saves the whole list to contact2.out and posts
		 * MSG_LOAD_DONE.
		 */
		@Override
		public void run() {
			// Polls every 500 ms until contacts is set; an interrupt only cuts the current sleep
			// short and the loop keeps waiting.
			while (true) {
				List<ContactBean> contacts = ContactActivity.this.contacts;
				if(contacts != null){
					List<ContactBean> otherContacts = new ArrayList<ContactBean>();
					otherContacts.clear();
					otherContacts.addAll(contacts);
					// mergeContacts puts the very same objects from contacts into userContacts, so
					// removeAll finds them by equality.
					otherContacts.removeAll(userContacts);
					// The search reads allContacts on the main thread, so rows are added under its lock.
					synchronized (allContacts) {
						// Marker bean for the second section; getItemViewType shows a bean whose
						// getPhone is "phone" as the TYPE_PHONE header.
						allContacts.add(new ContactBean("phone"));
						try {
							int alpbetheTotal = letters.length;
							int otherContactsTotal = otherContacts.size();
							// Letters form the outer loop and contacts the inner, so rows come out
							// grouped in letters order and keep file order inside a section:
							// aliases b, a, B come out as a, b, B.
							for (int n = 0; n < alpbetheTotal; n++) {

								for (int p = 0; p < otherContactsTotal; p++) {
								
									ContactBean contactBean = otherContacts.get(p);
									if (contactBean.getPinyinFull() != null
											&& contactBean != null
											&& !TextUtils.isEmpty(contactBean
													.getAlias())) {
										if (contactBean.getAlias()
												.equalsIgnoreCase(letters[n])) {
											allContacts.add(contactBean);
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Saved from the worker thread after the lock is released; the next initViews
					// reads this file back as contactsStorage.
					ContactStorage.saveContacts(getActivity(), allContacts, "contact2.out");
					// Posted through handler, so the adapter update runs on the handler's thread
					// rather than on this worker.
					handler.sendEmptyMessage(MSG_LOAD_DONE);
					break;
				}else{
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	/**
	 * Called by ContactHandler after numberList is rebuilt: adds the "icall" section marker, then
	 * the contacts whose getPinyinFull equals a server account, letter-sorted the same way
	 * ContactLoaderTask sorts the rest.
	 */
	final void mergeContacts() {
		allContacts.add(new ContactBean("icall")); // 添加特殊字元到ListCell
		this.userContacts.clear();
		int len_icall = numberList.size();
		int len_num = contacts.size();
		// Each matched contact is marked with phone "icall_content", so the adapter draws it as
		// TYPE_ICALL_CONTENT, and takes the account's headImg as its address; two contacts with
		// the same number are both added.
		for (int m = 0; m < len_icall; m++) {
			for (int n = 0; n < len_num; n++) {
				if (numberList.get(m).getPinyinFull()
						.equals(contacts.get(n).getPinyinFull())) {
					ContactBean bean = contacts.get(n);
					bean.setPhone("icall_content");
					bean.setAddress(numberList.get(m).getAddress());
					userContacts.add(bean);
				}
			}
		}
		try {
			int alpbetheTotal = letters.length;
			int userContactsTotal = userContacts.size();
			for (int n = 0; n < alpbetheTotal; n++) {

				for (int p = 0; p < userContactsTotal; p++) {
					ContactBean contactBean = userContacts.get(p);
					if (contactBean.getPinyinFull() != null
							&& contactBean != null
							&& !TextUtils.isEmpty(contactBean.getAlias())) {
						if (contactBean.getAlias().equalsIgnoreCase(
								letters[n])) {
							allContacts.add(contactBean);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Renders a list of ContactBean with four row types taken from getPhone: headers for "icall"
	 * and "phone", and contact rows for "icall_content" and everything else. Each instance keeps
	 * the very list it was given.
	 */
	class ContactListAdapter extends BaseAdapter {

		private static final int TYPE_ICALL = 0;
		private static final int TYPE_ICALL_CONTENT = 1;
		private static final int TYPE_PHONE = 2;
		private static final int TYPE_OTHER = 3;
		// 供列表项监听器访问所属的Fragment
		final ContactActivity activity = ContactActivity.this;
		private List<ContactBean> contactsList = new ArrayList<ContactBean>();

		public ContactListAdapter(List<ContactBean> contactsList) {
			this.contactsList = contactsList;
		}

		@Override
		public int getCount() {
			return contactsList.size();
		}

		@Override
		public Object getItem(int position) {
			return contactsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates by row type only when convertView is null; header rows get no ViewHolder and
		 * are filled by looking up person_name, while contact rows reuse the holder stored in the
		 * tag.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				if (getItemViewType(position) == TYPE_ICALL) {
					//icall
					convertView = LayoutInflater.from(context).inflate(
							R.layout.contact_province_item, null);
				} else if (TYPE_PHONE == getItemViewType(position)) {
					//PHONE
					convertView = LayoutInflater.from(context).inflate(
							R.layout.contact_province_item, null);
				} else if (TYPE_ICALL_CONTENT == getItemViewType(position)) {
					//icall_content
					convertView = LayoutInflater.from(context).inflate(
							R.layout.contact_lv_item_yy2, null);
					holder = new ViewHolder();
					holder.icon = (CircularImage) convertView
					.findViewById(R.id.iv_contact_icon);
					holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_contact_name);
					holder.icallLayout= (LinearLayout) convertView
					.findViewById(R.id.ll_icall);
					holder.phoneLayout= (LinearLayout) convertView
					.findViewById(R.id.ll_phone);
					convertView.setTag(holder);
				} else {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.contact_lv_item_yy2, null);
					holder = new ViewHolder();
					holder.icon = (CircularImage) convertView
							.findViewById(R.id.iv_contact_icon);
					holder.nameView = (TextView) convertView
							.findViewById(R.id.tv_contact_name);
					holder.inviteButton = (Button) convertView
							.findViewById(R.id.btn_add_invite);
					holder.icallLayout= (LinearLayout) convertView
					.findViewById(R.id.ll_icall);
					holder.phoneLayout= (LinearLayout) convertView
					.findViewById(R.id.ll_phone);
					convertView.setTag(holder);
				}
			}
			// For a header row the tag is null, so holder is null here and is read only in the two
			// contact branches.
			ContactBean bean = (ContactBean) getItem(position);
			holder = (ViewHolder) convertView.getTag();
			if (getItemViewType(position) == TYPE_ICALL) {
				TextView nameView = (TextView) convertView
						.findViewById(R.id.person_name);
				nameView.setText("呼我用户");
			} else if (TYPE_PHONE == getItemViewType(position)) {
				TextView nameView = (TextView) convertView
						.findViewById(R.id.person_name);
				nameView.setText("手机联系人");
			} else if (TYPE_ICALL_CONTENT == getItemViewType(position)) {
				holder.nameView.setText(bean.getName());
				holder.icallLayout.setVisibility(android.view.View.VISIBLE);
				holder.phoneLayout.setVisibility(android.view.View.GONE);
				// Only an address longer than 10 characters becomes the icon's tag and so gets
				// fetched; the default picture is set first and stays for shorter or null
				// addresses.
				if (bean.getAddress() != null && bean.getAddress().length() > 10) {
					holder.icon.setTag(bean.getAddress());
				}
				holder.icon.setImageResource(R.drawable.headpic_call);
				// A recycled row may still carry the previous bean's tag; comparing it with this
				// bean's address keeps that old picture from loading here.
				if (holder.icon.getTag() != null
						&& holder.icon.getTag().equals(bean.getAddress())) {
					AppUtils.displayImage(holder.icon,
							"http://avatars.example/head/"
									+ bean.getAddress());
				}
				// Tapping the row calls the contact, while the ll_icall area goes to
				// FreeCallClickListener.
				convertView.setOnClickListener(new CallContactClickListener(this, bean));
				holder.icallLayout.setOnClickListener(new FreeCallClickListener(this, bean));
			} else {
				holder.nameView.setText(bean.getName());
				holder.phoneLayout.setVisibility(android.view.View.VISIBLE);
				holder.icallLayout.setVisibility(android.view.View.GONE);
				// Plain contacts get an invite button handled by SmsClickListener and a row tap
				// that starts a call.
				holder.inviteButton
						.setOnClickListener(new SmsClickListener(this, bean));
				convertView.setOnClickListener(new CallItemClickListener(this, bean));
			}
			return convertView;
		}

		class ViewHolder {
			CircularImage icon;// 头像
			TextView nameView;
			Button inviteButton;
			LinearLayout icallLayout;
			LinearLayout phoneLayout;
		}

		/**
		 * Four types, so ListView only recycles a view into a row of the same type and a header
		 * view, which has no ViewHolder, never reaches a contact row.
		 */
		@Override
		public int getViewTypeCount() {
			return 4;
		}

		/**
		 * Maps getPhone to a type: "icall" gives TYPE_ICALL (0), "icall_content"
		 * TYPE_ICALL_CONTENT (1), "phone" TYPE_PHONE (2), anything else or null TYPE_OTHER (3);
		 * every result must stay below getViewTypeCount.
		 */
		@Override
		public int getItemViewType(int position) {
			int type;
			if (((ContactBean) getItem(position)).getPhone() != null
					&& ((ContactBean) getItem(position)).getPhone().equals(
							"icall")) {
				type = TYPE_ICALL;
			} else if (((ContactBean) getItem(position)).getPhone() != null
					&& ((ContactBean) getItem(position)).getPhone().equals(
							"phone")) {
				type = TYPE_PHONE;
			} else if (((ContactBean) getItem(position)).getPhone() != null
					&& ((ContactBean) getItem(position)).getPhone().equals(
							"icall_content")) {
				type = TYPE_ICALL_CONTENT;
			} else {
				type = TYPE_OTHER;
			}
			return type;
		}

		/**
		 * Swaps the backing list without notifying; the callers follow it with setAdapter or
		 * notifyDataSetChanged.
		 */
		public void setContacts(List<ContactBean> showList) {
			this.contactsList = showList;
		}
	}

	/**
	 * Filters allContacts on every change of the search field and swaps the contact layout for the
	 * results list.
	 */
	class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The text is trimmed, so a query of only spaces counts as empty and brings the
			// contact layout back.
			String name = searchEdit.getText().toString().trim();
			searchResults.clear();
			if(!"".equals(name)){
				// A bean matches when its name contains the query ignoring case, its getPinyinFull
				// contains it as typed, or its group name starts with it ignoring case; query "ab"
				// matches name "Cab" and group name "Abc".
				synchronized (allContacts) {
					for (ContactBean bean : allContacts) {
						if ((bean.getName() != null
								&& bean.getName().toLowerCase()
										.contains(name.toLowerCase()))
								|| (bean.getPinyinFull() != null && bean
										.getPinyinFull().contains(name))
								|| (bean.getName() != null && bean.getName()
										.toLowerCase()
										.equalsIgnoreCase(name.toLowerCase()))
								|| (bean.getGroupName() != null && bean
										.getGroupName().toLowerCase()
										.startsWith(name.toLowerCase()))) {
							searchResults.add(bean);
						}
					}
				}
				searchListView.setVisibility(View.VISIBLE);
				contactLayout.setVisibility(View.GONE);
				// A new adapter over searchResults itself is set on each change, so the list shows
				// the results just cleared and refilled above.
				searchListView.setAdapter(new ContactListAdapter(searchResults));
				if (searchResults.size() > 0) {
					emptyView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
			}else{
				emptyView.setVisibility(View.GONE);
				searchListView.setVisibility(View.INVISIBLE);
				contactLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onDestroy() {
		// Drops messages still queued on handler so a pending reply does not reach views after the
		// fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("Contact onresume");
		// When ICallApplication.contactsChanged is set, ContactLoaderThread runs with a
		// ContactChangeHandler, which rereads contact.out, reloads and clears the flag.
		if(ICallApplication.contactsChanged){
			System.out.println("ICallApplication.isContactChange");
			new ContactLoaderThread(getActivity(), new ContactChangeHandler(this)).start();
			return;
		}
	}

}
