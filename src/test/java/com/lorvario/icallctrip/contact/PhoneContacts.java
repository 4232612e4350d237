/*
 * Every query, whatever its URI, projection or selection, gets a fresh MatrixCursor over the
 * static rows, with columns data1, display_name and raw_contact_id. Inserts return a URI with the
 * next id but store nothing, and updates and deletes change nothing. install resets the rows and
 * registers the provider, so each test states its own contacts.
 */
package com.lorvario.icallctrip.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The phone's contacts in a test: a provider under the contacts authority that answers every query with its phone rows. */
public class PhoneContacts extends ContentProvider {

	/**
	 * Static, so tests can edit it after install, as ContactsTest does before a change
	 * notification.
	 */
	static final List<Object[]> rows = new ArrayList<Object[]>();

	/** Registers the provider holding these number, name pairs. */
	public static void install(String... numbersAndNames) {
		rows.clear();
		for (int i = 0; i < numbersAndNames.length; i += 2) {
			add(numbersAndNames[i], numbersAndNames[i + 1]);
		}
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
	}

	static synchronized void add(String number, String name) {
		// raw_contact_id is the 1-based position at insertion: the third add gets "3".
		rows.add(new Object[] { number, name, String.valueOf(rows.size() + 1) });
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "data1", "display_name", "raw_contact_id" });
		for (Object[] row : rows) {
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, rows.size() + 1);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
