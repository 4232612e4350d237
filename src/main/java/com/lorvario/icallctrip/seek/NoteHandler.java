/*
 * Applies server replies for the note list screen and shares NoteActivity's notes list, page
 * counter, adapter, popup and selectedNote. msgTypeCityNotes either starts or extends the list,
 * depending on whether page is 1. msgTypeJoinNote and msgTypeQuitNote set the sign of the note
 * matching selectedNote and move its num by one. page is only ever decremented here: a failed,
 * empty or malformed later page steps it back. Each of the three handled kinds dismisses
 * progressDialog first when one exists.
 */
package com.lorvario.icallctrip.seek;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.seek.bean.NoteInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoteHandler extends Handler{
    final NoteActivity activity;
    NoteHandler(NoteActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what==ICallApplication.msgTypeCityNotes) {
            if(activity.progressDialog!=null){
                activity.progressDialog.dismiss();
            }
            
            String result = (String)msg.obj;
            System.out.println(result);

            JSONObject jo;
            try {
                // Every key is read with a throwing getter, so a reply missing any of errcode,
                // errmsg or total goes straight to the catch block, even on page 1 where total is
                // not used.
                jo = new JSONObject(result);
                String errcode = jo.getString("errcode");                       
                String errmsg = jo.getString("errmsg");
                int total = jo.getInt("total");
                // Page 1 appends the rows and sets a new adapter, whatever total says; an empty
                // value array just leaves notes as it was. notes is not cleared here, so anything
                // it already held stays ahead of the new rows.
                if (errcode.equals("0") && activity.page==1) {
                    JSONArray jsonarr = jo.getJSONArray("value");
                    for(int j=0;j<jsonarr.length();j++){
                    	JSONObject obj = jsonarr.getJSONObject(j);
                    	// All fifteen fields are required. One missing field aborts the whole
                    	// reply, but notes added earlier in the loop stay in the list. On page 1
                    	// the adapter and visibility are then not refreshed.
                    	NoteInfo note = new NoteInfo();
                        
                        String account = obj.getString("account");
                        String destination = obj.getString("destination");
                        String starttime = obj.getString("starttime");
                        String days = obj.getString("days");
                        String tinychat = obj.getString("tinychat");
                        String qq = obj.getString("qq");
                        String telephone = obj.getString("telephone");
                        String noteMsg = obj.getString("msg");
                        String time = obj.getString("time");
                        String sex = obj.getString("sex");
                        String age = obj.getString("age");
                        String noteid = obj.getString("noteid");
                        String sign = obj.getString("sign");
                        int num = obj.getInt("num");
                        String nickname = obj.getString("nickname");
                        
                        note.setAccount(account);
                        note.setDestination(destination);
                        note.setStartTime(starttime);
                        note.setDays(days);
                        note.setTinychat(tinychat);
                        note.setQq(qq);
                        note.setTelephone(telephone);
                        note.setMsg(noteMsg);
                        note.setTime(time);
                        note.setSex(sex);
                        note.setAge(age);
                        note.setNoteId(noteid);
                        note.setSign(sign);
                        note.setNum(num);
                        note.setNickname(nickname);
                        activity.notes.add(note);
                    }
                    // The test counts the whole list, not this page, so 10 notes enable
                    // pull-to-load and 9 disable it.
                    if(activity.notes.size()>9){
                    	activity.noteList.setPullLoadEnable(true);
                    }else{
                    	activity.noteList.setPullLoadEnable(false);
                    }
                    activity.adapter = activity.new NoteAdapter(activity,activity.notes);
                    activity.noteList.setAdapter(activity.adapter);
                }else if(errcode.equals("0") && activity.page!=1 && total>0){
                    JSONArray jsonarr = jo.getJSONArray("value");
                    for(int j=0;j<jsonarr.length();j++){
                        JSONObject obj = jsonarr.getJSONObject(j);
                        NoteInfo note = new NoteInfo();
                        
                        String account = obj.getString("account");
                        String destination = obj.getString("destination");
                        String starttime = obj.getString("starttime");
                        String days = obj.getString("days");
                        String tinychat = obj.getString("tinychat");
                        String qq = obj.getString("qq");
                        String telephone = obj.getString("telephone");
                        String noteMsg = obj.getString("msg");
                        String time = obj.getString("time");
                        String sex = obj.getString("sex");
                        String age = obj.getString("age");
                        String noteid = obj.getString("noteid");
                        String sign = obj.getString("sign");
                        int num = obj.getInt("num");
                        String nickname = obj.getString("nickname");
                        
                        note.setAccount(account);
                        note.setDestination(destination);
                        note.setStartTime(starttime);
                        note.setDays(days);
                        note.setTinychat(tinychat);
                        note.setQq(qq);
                        note.setTelephone(telephone);
                        note.setMsg(noteMsg);
                        note.setTime(time);
                        note.setSex(sex);
                        note.setAge(age);
                        note.setNoteId(noteid);
                        note.setSign(sign);
                        note.setNum(num);
                        note.setNickname(nickname);
                        activity.notes.add(note);
                    }
                    if(activity.notes.size()>9){
                        activity.noteList.setPullLoadEnable(true);
                    }else{
                        activity.noteList.setPullLoadEnable(false);
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.stopLoading();
                }else if(errcode.equals("0") && activity.page!=1 && total==0){
                    activity.page-=1;
                    activity.stopLoading();
                    activity.noteList.setPullLoadEnable(false);
                }else if(!errcode.equals("0") && activity.page!=1){
                    // a failed later page: step back, stop loading and show the error
                    activity.page-=1;
                    activity.stopLoading();
                    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
                }
                
                // A page-1 reply with a non-zero errcode matches none of the branches above and
                // shows no toast; only this visibility check runs, which hides the list when notes
                // is empty.
                if(activity.notes.size()==0){
                	activity.noteList.setVisibility(View.GONE);
                }else{
                	activity.noteList.setVisibility(View.VISIBLE);
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
                // a malformed later page is stepped back too, so it is asked for again
                if(activity.page!=1){
                    activity.page-=1;
                    activity.stopLoading();
                }
            }
        }else if (msg.what==ICallApplication.msgTypeJoinNote) {
            if(activity.progressDialog!=null){
            	activity.progressDialog.dismiss();
            }
            String result = (String)msg.obj;
            System.out.println(result);

            JSONObject jo;
            try {
                jo = new JSONObject(result);
                String errcode = jo.getString("errcode");                       
                String errmsg = jo.getString("errmsg"); 
                if (errcode.equals("0")) {
                	// The popup opened by NoteItemClickListener closes only on success. Every note
                	// whose noteId equals selectedNote's is marked with sign "1" and has num
                	// raised, e.g. 4 becomes 5.
                	activity.popupWindow.dismiss();
                	for(int i=0;i<activity.notes.size();i++){
                		// selectedNote is the note NoteItemClickListener recorded when it showed
                		// the popup. Duplicated noteIds are all updated, because the loop does not
                		// stop at the first match.
                		if(activity.selectedNote.getNoteId().equals(activity.notes.get(i).getNoteId())){
                			activity.notes.get(i).setSign("1");
                			int num = activity.notes.get(i).getNum();
                			activity.notes.get(i).setNum(num+1);
                		}
                	}
                	
                	activity.adapter.notifyDataSetChanged();
                }else{
                	// On failure the popup stays open and the list is unchanged.
                	Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (msg.what==ICallApplication.msgTypeQuitNote) {
            if(activity.progressDialog!=null){
            	activity.progressDialog.dismiss();
            }
            String result = (String)msg.obj;
            System.out.println(result);

            JSONObject jo;
            try {
                jo = new JSONObject(result);
                String errcode = jo.getString("errcode");                       
                String errmsg = jo.getString("errmsg"); 
                if (errcode.equals("0")) {
                	// Mirror of the join branch: matching notes get sign "0" and num lowered by
                	// one, e.g. 5 becomes 4.
                	activity.popupWindow.dismiss();
                	for(int i=0;i<activity.notes.size();i++){
                		if(activity.selectedNote.getNoteId().equals(activity.notes.get(i).getNoteId())){
                			activity.notes.get(i).setSign("0");
                			int num = activity.notes.get(i).getNum();
                			activity.notes.get(i).setNum(num-1);
                		}
                	}
                	
                	activity.adapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
