/*
 * Holds one call record: number, name, remark, start time, duration, a call type code, and the
 * status, event and media type from the doubango NGN model. It is Serializable. As a Parcelable it
 * writes its fields in the order ContactCallBeanCreator reads them.
 */
package com.lorvario.icallctrip.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.doubango.ngn.media.NgnMediaType;
import org.doubango.ngn.model.NgnHistoryEvent;

public class ContactCallBean implements Parcelable, Serializable {

	private String phone;
	private String name;
	private String remark;
	private NgnHistoryEvent.StatusType status;
	private long startTime;
	private long duration;
	private int callType;
	/**
	 * Two call type codes, 10 and 20. setCallType stores any int without checking it against
	 * these.
	 */
	public static final int	TYPE_FIRST=10;
	public static final int	TYPE_SECOND=20;
	private NgnHistoryEvent event;
	private NgnMediaType mediaType;
	public NgnMediaType getMediaType() {
		return mediaType;
	}

	public void setMediaType(NgnMediaType mediaType) {
		this.mediaType = mediaType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public NgnHistoryEvent.StatusType getStatus() {
		return status;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getCallType() {
		return callType;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public NgnHistoryEvent getEvent() {
		return event;
	}

	public void setEvent(NgnHistoryEvent event) {
		this.event = event;
	}

	public void setStatus(NgnHistoryEvent.StatusType status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phone);
		dest.writeString(name);
		dest.writeString(remark);
		// startTime and duration are written as longs and callType as an int, and the reader must
		// use the same widths in the same order.
		dest.writeLong(startTime);
		dest.writeLong(duration);
		dest.writeInt(callType);
		// The three library values go last as serialized objects, and the reader casts them back
		// in this same order.
		dest.writeSerializable(status);
		dest.writeSerializable(event);
		dest.writeSerializable(mediaType);
	}

	public static final Parcelable.Creator<ContactCallBean> CREATOR = new ContactCallBeanCreator();

}
