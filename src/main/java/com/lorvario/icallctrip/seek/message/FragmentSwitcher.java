/*
 * Callback a fragment uses to ask its host activity to show the fragment at a given index.
 */
package com.lorvario.icallctrip.seek.message;

public interface FragmentSwitcher {

	public void switchTo(int index);
}
