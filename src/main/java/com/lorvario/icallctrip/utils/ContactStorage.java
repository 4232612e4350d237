/*
 * Stores contact lists with Java serialization in the app's private files directory, one file per
 * name. Both methods lock on the class, so a save and a read through this class never interleave.
 */
package com.lorvario.icallctrip.utils;

import android.content.Context;

import com.lorvario.icallctrip.utils.bean.ContactBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/** Contact lists kept as serialized objects in the app's files dir. */
public class ContactStorage {

	@SuppressWarnings("unchecked")
	public static synchronized List<ContactBean> readContacts(Context context, String file) {
		File f = new File(context.getFilesDir(), file);
		if (!f.exists()) {
			// Returns null both when the file is missing and when reading fails, so callers must
			// handle null.
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
			try {
				// If the file holds something other than a List, the cast throws, and the catch
				// returns null.
				return (List<ContactBean>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static synchronized void saveContacts(Context context, List<ContactBean> contacts, String file) {
		try {
			// openFileOutput writes to the same directory that getFilesDir reads from, and
			// MODE_PRIVATE replaces any existing file.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE));
			out.writeObject(contacts);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
