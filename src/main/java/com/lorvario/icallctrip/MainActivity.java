/*
 * Hosts the main screen as a FragmentTabHost with five tabs. Each tab's fragment class, icon and
 * label share one index, and the tab id is that index as a string. On creation the activity
 * registers itself in ICallApplication.activities, builds the tabs and opens index 2. It then asks
 * ApiClient for a version check whose reply reaches VersionCheckHandler. TabChangeListener writes
 * the selection back into currentTabId and currentTabIndex. TabClickListener takes over clicks on
 * the first tab and uses fragmentCallback, which onAttachFragment fills in, to report dial
 * toggles.
 */
package com.lorvario.icallctrip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorvario.icallctrip.contact.ContactActivity;
import com.lorvario.icallctrip.fragment.CallFragment;
import com.lorvario.icallctrip.fragment.MoreFragment;
import com.lorvario.icallctrip.fragment.ServiceFragment;
import com.lorvario.icallctrip.fragment.TripFragment;
import com.lorvario.icallctrip.net.ApiClient;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {

	private Context context;

	private TextView headerText;

	private TextView subHeaderText;

	private LinearLayout headerLayout;

	private Button leftButton;

	private Button rightButton;

	private LinearLayout bottomLayout;

	private LinearLayout footerLayout;

	/**
	 * Parallel to tabIconResIds and the main_tab_names array; entry i becomes tab id
	 * String.valueOf(i), and every entry must be a support Fragment subclass for addTab.
	 */
	private Class[] tabFragmentClasses = { CallFragment.class,
			ContactActivity.class, TripFragment.class, ServiceFragment.class,
			MoreFragment.class };

	private int[] tabIconResIds = { R.drawable.tab_dial_selector,
			R.drawable.tab_route_selector, R.drawable.tab_trip_selector,
			R.drawable.tab_kefu_selector, R.drawable.tab_more_selector };

	private ArrayList<ImageView> tabIconViews = new ArrayList();

	private ArrayList<TextView> tabLabelViews = new ArrayList();

	private String[] tabNames;

	/**
	 * Static so TabClickListener can read and switch tabs without holding the activity; it points
	 * at the most recently created instance's host.
	 */
	public static FragmentTabHost tabHost;

	private boolean flagH = false;

	/**
	 * Updated by TabChangeListener; currentTabId holds the same index as a string.
	 */
	int currentTabIndex = 0;

    /**
     * Receives the version-check reply posted by ApiClient.checkVersion.
     */
    private Handler handler = new VersionCheckHandler(this);

	private boolean flagT = false;

	public static boolean tabSwitchPending = false;

	String currentTabId = "0";

	private boolean flagV = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		ICallApplication.activities.add(this);

		initTabs();

        ApiClient.checkVersion(this, handler);

	}

	/**
	 * Holds the most recently attached fragment that implements FragmentCallback; TabClickListener
	 * calls it when the first tab is reclicked.
	 */
	FragmentCallback fragmentCallback;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ICallApplication.activities.remove(this);

	}

	@SuppressLint("ResourceAsColor")
	private void initTabs() {

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before any addTab, or the host has no fragment manager or container to
		// place tab fragments in.
		tabHost.setup(this, this.getSupportFragmentManager(),
				R.id.fragment_content);

		tabNames = getResources().getStringArray(R.array.main_tab_names);

		// Tab ids become "0" to "4", which TabChangeListener parses back into currentTabIndex.
		for (int i = 0; i < tabFragmentClasses.length; i++) {
			TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i))
					.setIndicator(createTabView(i));
			tabHost.addTab(spec, tabFragmentClasses[i], null);
		}

		// The listener is attached before setCurrentTab(2), so opening on index 2 is already
		// recorded in currentTabIndex.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		tabHost.setCurrentTab(2);

		// Replaces the default click handling of the first tab's indicator, so every click on it
		// goes through TabClickListener, including clicks while it is already selected.
		tabHost.getTabWidget().getChildAt(0)
				.setOnClickListener(new TabClickListener(this));

	}

	/**
	 * Builds one tab indicator and appends its icon and label views to the lists, so list position
	 * matches tab position only if tabs are created in index order.
	 */
	private View createTabView(int position) {
		View view = View.inflate(this, R.layout.maintab_item, null);
		ImageView iconView = (ImageView) view
				.findViewById(R.id.iv_maintab_icon);
		TextView labelView = (TextView) view
				.findViewById(R.id.tv_maintab_text);
		iconView.setImageResource(tabIconResIds[position]);
		tabIconViews.add(iconView);
		tabLabelViews.add(labelView);
		labelView.setText(tabNames[position]);
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the user to the home screen and consumes the key, so this activity is kept
		// rather than finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public interface FragmentCallback {
		public void onToggle(boolean dialEnabled);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		try {
			fragmentCallback = (FragmentCallback) fragment;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
