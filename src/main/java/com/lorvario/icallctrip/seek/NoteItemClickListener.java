/*
 * Click listener for one note row. A sign of "0" gets a prompt asking to join, and any other value
 * gets a prompt asking to leave. It then shows the activity's shared popupWindow full screen,
 * centred over noteView, and records the note as selectedNote. NoteHandler reads selectedNote when
 * the join or quit reply arrives, so the last row tapped decides which note is updated.
 */
package com.lorvario.icallctrip.seek;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvario.icallctrip.seek.bean.NoteInfo;

class NoteItemClickListener implements View.OnClickListener{

	private final NoteActivity.NoteAdapter adapter;
	private final NoteInfo item;

	NoteItemClickListener(NoteActivity.NoteAdapter adapter,NoteInfo item){
		this.adapter = adapter;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		
		if(item.getSign().equals("0")){
			adapter.noteActivity.popupContent.setText("要一起同行吗?");
		}else{
			adapter.noteActivity.popupContent.setText("真的不想一起同行吗?");
		}
		
		adapter.noteActivity.popupWindow.setContentView(adapter.noteActivity.popupView);
		adapter.noteActivity.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		adapter.noteActivity.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		adapter.noteActivity.popupWindow.setTouchable(true);
		adapter.noteActivity.popupWindow.setOutsideTouchable(false);
		// Outside touches are disabled, so the popup is closed from within its own view or by
		// NoteHandler on success.
		adapter.noteActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		adapter.noteActivity.popupWindow.showAtLocation(adapter.noteActivity.noteView, Gravity.CENTER, 0, 0);
		
		adapter.noteActivity.selectedNote=item;
	}
}
