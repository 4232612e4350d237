/*
 * Holds one contact's details and flags, and can be passed by Java serialization or as a Parcel.
 * writeToParcel writes every field in a fixed order that ContactBeanCreator reads back in the same
 * order, so a new field must go at the same place in both. toString shows only name and id.
 */
package com.lorvario.icallctrip.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ContactBean implements Parcelable, Serializable {
	private	String	phone	=	null;
	private	String	alias	=	null;
	private	String	company	=	null;
	private	String	department	=	null;
	private	String	name	=	null;
	private	String	pinyin;
	private	String	pinyinFull	;
	private	String	firstLetter;
	private	String  sortKey;
	private	int	id;
	private	boolean	favorite	=	false;
	private	String	avatar	= null;
	private	String	email	=	null;
	private	String	address	=	null;
	private	boolean	blocked	=	false;
	private	boolean	spam	=	false;
	/**
	 * New beans start with type 1 until a caller or the Parcel reader sets another value.
	 */
	private	int	type	=	1;
	private String groupName;
	private	String extra ;
	private boolean selected = false;
	
	
	public ContactBean() {
	}

	public ContactBean(String phone) {
		this.phone = phone;
	}
	
	/**
	 * The second argument is stored as the alias, and name stays null.
	 */
	public ContactBean(String phone, String dislayName) {
		this.phone = phone;
		this.alias = dislayName;
	}
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public	String getExtra() {
		return extra;
	}

	public	void setExtra(	String	extra	)	{
		this.extra = extra;
	}
	
	public	String getGroupName() {
		return groupName;
	}

	public	void setGroupName(	String	groupName	)	{
		this.groupName = groupName;
	}
	
	public	boolean isBlocked() {
		return blocked;
	}

	public	void setBlocked(	boolean	blocked	)	{
		this.blocked = blocked;
	}

	public	int getType() {
		return type;
	}
	public	void setType(	int	type	)	{
		this.type = type;
	}

	public	boolean isSpam() {
		return spam;
	}

	public	String getEmail() {
		return email;
	}

	public	void setEmail(	String	email	)	{
		this.email = email;
	}

	public	String getAddress() {
		return address;
	}

	public	void setAddress(	String	address	)	{
		this.address = address;
	}
	
	public	void setSpam(	boolean	spam	)	{
		this.spam = spam;
	}
	
	public	int getId() {
		return id;
	}

	public	void setId(	int	id	)	{
		this.id = id;
	}
	
	public	String getAvatar() {
		return avatar;
	}

	public	void setAvatar(	String	avatar	)	{
		this.avatar = avatar;
	}
	
	public	String getPhone() {
		return phone;
	}

	public	void setPhone(	String	phone	)	{
		this.phone = phone;
	}

	public	String getAlias() {
		return alias;
	}

	public	void setAlias(	String	alias	)	{
		this.alias = alias;
	}
	public	String getCompany() {
		return company;
	}

	public	void setCompany(	String	company	)	{
		this.company = company;
	}

	public	String getDepartment() {
		return department;
	}

	public	void setDepartment(	String	department	)	{
		this.department = department;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public	String getPinyin() {
		return pinyin;
	}

	public	void setPinyin(	String	pinyin	)	{
		this.pinyin = pinyin;
	}

	public	String getPinyinFull() {
		return pinyinFull;
	}

	public	void setPinyinFull(	String	pinyinFull	)	{
		this.pinyinFull = pinyinFull;
	}

	public	String getFirstLetter() {
		return firstLetter;
	}

	public	void setFirstLetter(	String	firstLetter	)	{
		this.firstLetter = firstLetter;
	}

	public	String getSortKey() {
		return sortKey;
	}

	public	void setSortKey(	String	sortKey	)	{
		this.sortKey = sortKey;
	}

	public	boolean isFavorite() {
		return favorite;
	}

	public	void setFavorite(	boolean	favorite	)	{
		this.favorite = favorite;
	}

	@Override
	public String toString() {
		// No separator sits between the two parts: name A and id 7 give "name=Aid=7".
		return "name="+name+"id="+id;
	}
	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor or other special object.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is id, phone, alias, company, department, name, pinyin, pinyinFull,
		// firstLetter, sortKey, favorite, avatar, email, address, blocked, spam, type, groupName,
		// extra, selected. Moving one entry here without the same move in readBean shifts every
		// later value into the wrong field.
		dest.writeInt(id);
		dest.writeString(phone);
		dest.writeString(alias);
		dest.writeString(company);
		dest.writeString(department);
		dest.writeString(name);
		dest.writeString(pinyin);
		dest.writeString(pinyinFull);
		dest.writeString(firstLetter);
		dest.writeString(sortKey);
		// Each boolean goes out as one byte, 1 or 0, and the reader takes any non-zero byte as
		// true.
		dest.writeByte((byte) (favorite ? 1 : 0)); // if this != 0, true
		dest.writeString(avatar);
		dest.writeString(email);
		dest.writeString(address);
		dest.writeByte((byte) (blocked ? 1 : 0)); // if this != 0, true
		dest.writeByte((byte) (spam ? 1 : 0)); // if this != 0, true
		dest.writeInt(type);
		dest.writeString(groupName);
		dest.writeString(extra);
		// selected is written last, matching the last read in readBean.
		dest.writeByte((byte)(selected?1:0));
	}
	/**
	 * Android looks up this static field to rebuild beans from a Parcel.
	 */
	public static final Parcelable.Creator<ContactBean> CREATOR = new ContactBeanCreator();

}
