/*
 * Hosts the message center: builds the menu, my-posts and peer-list fragments into a fixed list,
 * shows the menu first, and swaps in another fragment when a child calls switchTo. Each swap goes
 * on the back stack, so Back returns to the fragment shown before.
 */
package com.lorvario.icallctrip.seek.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.lorvario.icallctrip.R;

import java.util.ArrayList;

public class MsgCenterActivity extends FragmentActivity implements FragmentSwitcher {

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentTransaction transaction;
	/**
	 * Starts at 0 and keeps its last value when switchTo gets an index other than 1 or 2.
	 */
	private int currentIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		
		if (findViewById(R.id.fragment_container) != null) {
			MsgMenuFragment firstFragment = new MsgMenuFragment();
			firstFragment.setArguments(getIntent().getExtras());
			
			MyPostFragment secondFragment = new MyPostFragment();
			secondFragment.setArguments(getIntent().getExtras());
			
			PeerListFragment thirdFragment = new PeerListFragment();
			thirdFragment.setArguments(getIntent().getExtras());
			
			// index 0: menu, 1: my posts, 2: peers
			fragments.add(firstFragment);
			fragments.add(secondFragment);
			fragments.add(thirdFragment);
			
			// After a restore, the fragment manager brings back the shown fragment itself, so adding
			// the menu again would stack a duplicate; the list above is still needed by switchTo.
			if (savedInstanceState != null){
				return;
			}
			
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fragment_container, firstFragment).commit();
		}
	}
	
	@Override
	public void switchTo(int index) {
		
		// Other indices leave currentIndex unchanged; for example, switchTo(0) after showing posts
		// replaces the container with posts again.
		switch (index) {
			case 1:
				currentIndex = 1;
				break;
			case 2:
				currentIndex = 2;
				break;
			default:
				break;
		}
		
		transaction = getSupportFragmentManager().beginTransaction();
		// The same fragment instances are reused, so a fragment shown before is put back rather
		// than rebuilt.
		transaction.replace(R.id.fragment_container, fragments.get(currentIndex));
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
