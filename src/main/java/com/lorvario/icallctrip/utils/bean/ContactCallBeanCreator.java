/*
 * Rebuilds a ContactCallBean from a Parcel in writeToParcel's order: three strings, two longs, an
 * int, then three serialized objects cast back to their types. newArray returns an array of nulls.
 */
package com.lorvario.icallctrip.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.doubango.ngn.media.NgnMediaType;
import org.doubango.ngn.model.NgnHistoryEvent;

class ContactCallBeanCreator implements	Parcelable.Creator	{	

	@Override
	public Object createFromParcel(Parcel source) {
		return readCallBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCallBeanArray(size);
	}
	
	public	ContactCallBean readCallBean(Parcel source){
		ContactCallBean contactCallBean = new ContactCallBean();
		contactCallBean.setPhone(source.readString());
		contactCallBean.setName(source.readString());
		contactCallBean.setRemark(source.readString());
		contactCallBean.setStartTime(source.readLong());
		contactCallBean.setDuration(source.readLong());
		contactCallBean.setCallType(source.readInt());
		// Each cast expects the type written at this position, and a non-null value of another
		// type throws ClassCastException.
		contactCallBean.setStatus((NgnHistoryEvent.StatusType) source.readSerializable());
		contactCallBean.setEvent((NgnHistoryEvent) source.readSerializable());
		contactCallBean.setMediaType((NgnMediaType) source.readSerializable());
		return contactCallBean;
	}
	
	public	ContactCallBean[] newCallBeanArray(int size){
		return new ContactCallBean[size];
	}

}
