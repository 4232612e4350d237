/*
 * Builds the call-history list on a background thread. It reads the saved contacts and every call
 * history event, turns each event into a ContactCallBean named after a matching contact, and sorts
 * the beans newest first. It then groups beans with equal formatted numbers, publishes the groups
 * in ICallApplication.contactCallGroups and sends message 5 to the handler. run calls loadData,
 * which must fill contacts and histories before groupAndNotify runs, because buildCallBeans reads
 * both fields. The handler receives only the what code; the groups are read from the shared static
 * field.
 */
package com.lorvario.icallctrip.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.bean.ContactBean;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;
import com.valriren.smartphone.util.MyEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.doubango.ngn.model.NgnHistoryEvent;

public class CallHistoryThread extends Thread {
	
	private Context context;
	private List<ContactBean> contacts = new ArrayList<ContactBean>();
	private List<NgnHistoryEvent> histories;
	private Handler handler;
	/**
	 * One inner list per distinct remark, ordered by each group's newest call.
	 */
	private List<List<ContactCallBean>> groupedCalls;
	
	public CallHistoryThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void loadData(Context context){

		groupedCalls = new ArrayList<List<ContactCallBean>>();
		contacts = ContactStorage.readContacts(context, "contact.out");
		// An empty list keeps the matching loop valid when no saved contacts come back; calls then
		// just get no names.
		if (contacts == null) contacts = new ArrayList<ContactBean>();
		histories = MyEngine.getInstance().getCallHistoryService().getAllCallHistory();
		
		this.groupAndNotify();
	}
	
	public void run() {
		this.loadData(context);
	}
	
	/**
	 * Builds one bean per event. The name starts empty and is overwritten by every contact whose
	 * stored number matches the display name, so the last matching contact in the list wins.
	 * ContactLoaderThread puts the stripped number in the pinyinFull field.
	 */
	private List<ContactCallBean> buildCallBeans() {
		List<ContactCallBean> callBeans = new ArrayList<ContactCallBean>();
		int n = histories.size();
		for (int i = 0; i < n; i++) {
			NgnHistoryEvent event = histories.get(i);
			ContactCallBean callBean = new ContactCallBean();
			callBean.setStatus(event.getStatus());
			callBean.setName("");
			for (ContactBean contact : contacts) {
				// A match is either exact or follows the removal of a known dialing prefix. For
				// example, a 13-character display name made of "86" and an 11-digit number matches
				// a contact stored as those 11 digits. The last three prefixes are tried without
				// the length check.
				if (contact.getPinyinFull().equals(event.getDisplayName())
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("86") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(2)))
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("+86") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(3)))
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("086") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(3)))
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("0086") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(4)))
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("6686") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(4)))
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("6688") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(4)))
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("999") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(3)))
						|| (event.getDisplayName().length() > 11 && event
								.getDisplayName().startsWith("") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(7)))

						|| (event.getDisplayName().startsWith("999") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(3)))
						|| (event.getDisplayName().startsWith("6688") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(4)))
						|| (event.getDisplayName().startsWith("6686") && contact
							.getPinyinFull().equals(
								event.getDisplayName().substring(4)))
				) {
					callBean.setName(contact.getName());
				}
			}
			// The remark is the formatted display number, and groupAndNotify groups by it.
			callBean.setRemark(AppUtils.formatNumber(event.getDisplayName()));
			callBean.setEvent(event);
			callBean.setStartTime(event.getStartTime());
			// The duration is derived as the event's end time minus its start time.
			callBean.setDuration(event.getEndTime() - event.getStartTime());
			callBean.setMediaType(event.getMediaType());
			callBean.setCallType(20);
			callBeans.add(callBean);
		}
		
		if (callBeans.size() > 0) {
			Collections.sort(callBeans, new CallTimeComparator());
		}
		
		return callBeans;
	}

	/**
	 * Orders by start time, descending. Collections.sort is stable, so beans with equal start
	 * times keep their history order.
	 */
	class CallTimeComparator implements Comparator {
		@Override
		public int compare(Object object, Object anotherObject) {
			return compareByTime((ContactCallBean) object,(ContactCallBean) anotherObject);
		}
		
		/**
		 * For example, start times 200 and 100 return -1, which puts the later call first.
		 */
		public int compareByTime(ContactCallBean callBean1,ContactCallBean callBean2){ 
			if(callBean1.getStartTime()>callBean2.getStartTime()){
				return -1;
			}else if(callBean1.getStartTime()<callBean2.getStartTime()){
				return 1;
			}else{
				return 0;
			}
		}
	}
	
	/**
	 * Each bean not yet flagged starts a new group and pulls in every later unflagged bean with
	 * the same remark, flagging their indexes. For example, the remarks A, B, A, C give the groups
	 * [A, A], [B] and [C]. Because the input is newest first, groups are ordered by their newest
	 * call and each group stays newest first.
	 */
	private void groupAndNotify() {
		
		int skipCount = 0;
		groupedCalls.clear();
		List<Integer> flags = new ArrayList<Integer>();
		List<ContactCallBean> callBeans = buildCallBeans();
		int n = callBeans.size();
		for (int i = 0; i < n; i++) {
			List<ContactCallBean> group = new ArrayList<ContactCallBean>();
			if (!flags.contains(i)) {
				group.add(callBeans.get(i));
				groupedCalls.add(group);
				for (int j = i+1; j < n; j++) {
					if (!flags.contains(j) 
							&& callBeans.get(j).getRemark().equals(callBeans.get(i).getRemark())) {
						group.add(callBeans.get(j));
						flags.add(j);
					}
				}
			} else {
				skipCount++;
			}
		}
		
		// The groups are published before the message is sent, so the receiver can read them as
		// soon as it handles what 5.
		ICallApplication.contactCallGroups = groupedCalls;
		Message msg = new Message();
		msg.what = 5;
		handler.sendMessage(msg);
	}

}
