/*
 * Adds nothing to FrameLayout; with only the XML constructor, instances come from layout
 * inflation.
 */
package com.lorvario.icallctrip.view.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain container; only declared by TripFragment. */
public class ViewFlow extends FrameLayout {

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
