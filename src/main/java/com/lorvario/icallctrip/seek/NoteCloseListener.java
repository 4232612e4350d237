/*
 * Click listener that closes the NoteActivity it holds by calling finish when the view is clicked.
 */
package com.lorvario.icallctrip.seek;

import android.view.View;

class NoteCloseListener implements View.OnClickListener{
    final NoteActivity activity;

    NoteCloseListener(NoteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
