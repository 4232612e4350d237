/*
 * Reads phone numbers from the contacts provider on a background thread and turns each row into a
 * ContactBean with a first-letter alias and pinyin initials. It stores a map from formatted number
 * to name in ICallApplication.contactNames and saves the beans to "contact.out", then sends
 * message 1 to the handler. run delegates to the inner ContactReader. CallHistoryThread reads the
 * same file to name calls.
 */
package com.lorvario.icallctrip.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.utils.bean.ContactBean;
import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactLoaderThread extends Thread {
	
	private Handler handler;
	private Context context;
	String emptyValue = "";
	
	public ContactLoaderThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		//读取联系人
		ContactReader reader = new ContactReader();
		reader.readContacts(this.context);
	}
	
	/**
	 * Counts any char from 0x0391 through 0xFFE5 as Chinese. That range is wider than the CJK
	 * blocks, so some non-Chinese letters also take the pinyin path.
	 */
	private static boolean isChinese(char item) {
 		if (item >= 0x0391 && item <= 0xFFE5){// 中文字符范围
			return true;
		}
		return false;
	}
	
	public class ContactReader {
		
		/**
		 * Each row of the phones URI becomes one bean, so a contact with several numbers yields
		 * several beans. Their ids count 1, 2, 3 and so on in cursor order.
		 */
		public void readContacts(Context context) {
			List<ContactBean> contacts = new ArrayList<ContactBean>();
			Map<String, String> cacheMap = new HashMap<String, String>();
			
			Uri uri = Uri.parse("content://com.android.contacts/data/phones");// 手机联系人
			ContentResolver resolver = context.getContentResolver();
			String[] new_columns = new String[] { "", "display_name", "data1" };
			// A null projection returns all columns; only data1, display_name and raw_contact_id
			// are read.
			Cursor cursor = resolver.query(uri, null, null, null, null);
			int contactIndex = 0;
			while (cursor.moveToNext()) {
				String number = cursor
						.getString(cursor.getColumnIndex("data1"));
				String name = cursor.getString(cursor
						.getColumnIndex("display_name"));
				String contactId = cursor.getString(cursor
						.getColumnIndex("raw_contact_id"));
				
				contactIndex++;
				// The key is the formatted number, so a later row with the same formatted number
				// overwrites the earlier name.
				cacheMap.put(AppUtils.formatNumber(number), name);
				
				ContactBean contact = new ContactBean();
				// Spaces, dashes and plus signs are stripped. For example, "+86 138-0000-0000"
				// becomes "8613800000000", the form CallHistoryThread compares display names
				// against.
				contact.setPinyinFull(number.replace(" ", "").replace("-", "").replace("+", ""));
				contact.setExtra(contactId);
				
				if (!TextUtils.isEmpty(name)) {
					String alias = "";
					// The alias is the first letter of the first reading of the first character
					// for Chinese, the character itself for other letters, and "#" for anything
					// else.
					if (isChinese(name.charAt(0))) {
						String[] value = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
						// 无法转换成拼音的汉字，别名设为"#"
						if (value != null) {
							// For example, a reading such as "zhang1" gives "z".
							alias = new StringBuilder(String.valueOf(value[0].charAt(0))).toString();
							contact.setAlias(alias);
						} else {
							alias = "#";
							contact.setAlias(alias);
						}
					} else if (Character.isLetter(name.charAt(0))) {
						alias = new StringBuilder(String.valueOf(name.charAt(0))).toString();
						contact.setAlias(alias);
					} else {
						alias = "#";
						contact.setAlias(alias);
					}
					
					String py = "";
					String pytemp = "";
					int n = name.length();
					// Collects the first letter of each Chinese character's first reading and
					// skips other characters and unconvertible ones. For example, two characters
					// read "li3" and "ming2" give "lm".
					for (int i = 0; i < n; i++) {
						if (isChinese(name.charAt(i))) {
							String[] value = PinyinHelper.toHanyuPinyinStringArray(name.charAt(i));
							if (value != null) {
								pytemp += value[0].charAt(0);
								py = pytemp;
							}
						}
					}
					
					// Empty when the name has no convertible Chinese character.
					contact.setGroupName(py);
					
				}
				
				contact.setName(name);
				
				contact.setId(contactIndex);
				
				contacts.add(contact);
				
			}
			cursor.close();
			
			ICallApplication.contactNames = cacheMap;
			
			String valueFound = cacheMap.get("");
			if (valueFound == null || !valueFound.equals("呼我语音验证码来电")) {
				AppUtils.addVoiceCodeContact(context);
			}
			
			
			// Saved before the message is sent, so a receiver reacting to what 1 can read the
			// file.
			ContactStorage.saveContacts(context, contacts, "contact.out");
			System.out.println("size ==" + contacts.size());
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
		
	}
}
