/*
 * Rebuilds a ContactBean from a Parcel by reading each value in the order
 * ContactBean.writeToParcel wrote it and passing it to the matching setter. newArray returns an
 * array of nulls of the requested size.
 */
package com.lorvario.icallctrip.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ContactBeanCreator implements	Parcelable.Creator	{	

	@Override
	public Object createFromParcel(Parcel source) {
		return readBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newBeanArray(size);
	}
	
	/**
	 * Starts from the no-argument constructor, then overwrites every field, so defaults such as
	 * type 1 do not survive.
	 */
	public	ContactBean readBean(Parcel source){
		ContactBean contactBean = new ContactBean();
		contactBean.setId(source.readInt());
		contactBean.setPhone(source.readString());
		contactBean.setAlias(source.readString());
		contactBean.setCompany(source.readString());
		contactBean.setDepartment(source.readString());
		contactBean.setName(source.readString());
		contactBean.setPinyin(source.readString());
		contactBean.setPinyinFull(source.readString());
		contactBean.setFirstLetter(source.readString());
		contactBean.setSortKey(source.readString());
		// Flags come back from single bytes: 0 gives false and any other value gives true,
		// matching the 1 or 0 written.
		contactBean.setFavorite(source.readByte() != 0);
		contactBean.setAvatar(source.readString());
		contactBean.setEmail(source.readString());
		contactBean.setAddress(source.readString());
		contactBean.setBlocked(source.readByte() != 0);
		contactBean.setSpam(source.readByte() != 0);
		contactBean.setType(source.readInt());
		contactBean.setGroupName(source.readString());
		contactBean.setExtra(source.readString());
		contactBean.setSelected(source.readByte() != 0);
		return contactBean;
	}
	
	public	ContactBean[] newBeanArray(int size){
		return new ContactBean[size];
	}

}
