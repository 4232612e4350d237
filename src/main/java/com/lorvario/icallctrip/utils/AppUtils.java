/*
 * Static helpers shared across screens. They build URL-encoded JSON request strings, read a key
 * from a JSON reply, look up the app version, launch apps, load images, normalize phone numbers,
 * save login credentials, add a fixed contact and do month arithmetic. Both request builders go
 * through toRequestParams, and all date getters derive from monthFromNow, so a change in either
 * affects every caller.
 */
package com.lorvario.icallctrip.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.widget.ImageView;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.view.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.Calendar;

public class AppUtils {

	// requestParams for WebViewActivity, URL-encoded
	public static String getJsonData(String action, String method) {
		return toRequestParams(action, method, new JSONObject());
	}

	/**
	 * Builds the request for action "content" and method "url" with params {"url": url}, encoded
	 * the same way as getJsonData.
	 */
	public static String getSearchUrl(String url) {
		JSONObject params = new JSONObject();
		// If put fails, the request still goes out with empty params.
		try {
			params.put("url", url);
		} catch (Exception e) {
		}
		return toRequestParams("content", "url", params);
	}

	/**
	 * Produces the URL-encoded form of {"action":action,"method":method,"params":params}; any
	 * failure, including in encoding, returns "" instead of throwing.
	 */
	private static String toRequestParams(String action, String method, JSONObject params) {
		try {
			JSONObject request = new JSONObject();
			request.put("action", action);
			request.put("method", method);
			request.put("params", params);
			return URLEncoder.encode(request.toString(), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * optString returns "" for a missing key, and a malformed reply also yields "", so callers
	 * cannot tell the two cases apart.
	 */
	public static String getJsonValue(String reply, String key) {
		try {
			return new JSONObject(reply).optString(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns "" when the package info cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static void launchApp(Context context, String packageName) {
		// null when the package is not installed or has no launcher activity; in that case nothing
		// happens.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public static void loadHeadImage(CircularImage image) {
		// A file per account under external storage, keyed by ICallApplication.accountNumber; if
		// the file is absent, the image keeps what it already showed.
		File file = new File(Environment.getExternalStorageDirectory() + "/icall/headpic/"
				+ ICallApplication.accountNumber + "/headpic.jpg");
		if (file.exists()) {
			image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		}
	}

	public static void loadImage(CircularImage image, String url) {
		// Loading and caching are left to the Universal Image Loader singleton, which must be
		// initialised before this call.
		ImageLoader.getInstance().displayImage(url, image);
	}

	public static void displayImage(ImageView image, String url) {
		ImageLoader.getInstance().displayImage(url, image);
	}

	// digits only, without the call prefixes CallHistoryThread matches
	public static String formatNumber(String number) {
		// Strips every non-digit first, e.g. "+86 138-0000-0000" becomes "8613800000000".
		String n = number.replaceAll("[^0-9]", "");
		// Country-code prefixes are removed only when more than 11 digits remain, so an 11-digit
		// number starting with 86 stays whole, while "8613800000000" (13 digits) becomes
		// "13800000000".
		if (n.length() > 11 && n.startsWith("0086")) {
			return n.substring(4);
		} else if (n.length() > 11 && n.startsWith("086")) {
			return n.substring(3);
		} else if (n.length() > 11 && n.startsWith("86")) {
			return n.substring(2);
		} else if (n.startsWith("999")) {
			return n.substring(3);
		} else if (n.startsWith("6688") || n.startsWith("6686")) {
			return n.substring(4);
		}
		return n;
	}

	// stores the account under the keys the More tab reads
	public static void saveAccount(Context context, String number, String password) {
		PrefsHelper prefs = PrefsHelper.getInstance(context);
		prefs.putString("login_username", number, true);
		prefs.putString("login_password", password, true);
	}

	public static void addVoiceCodeContact(Context context) {
		String name = "呼我语音验证码来电";
		ContentResolver resolver = context.getContentResolver();
		// Looks up existing contacts by exact display name; any match returns early, so repeated
		// calls never add a duplicate.
		Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,
				ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] { name }, null);
		boolean present = cursor.getCount() > 0;
		cursor.close();
		if (present) {
			return;
		}
		// Inserting an empty raw contact yields the id that both data rows below link to.
		long rawContactId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, name);
		resolver.insert(Data.CONTENT_URI, values);
		// Cleared so the name row's columns do not carry over into the phone row.
		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, "");
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		resolver.insert(Data.CONTENT_URI, values);
	}

	// offset: months from now, 0 = this month
	private static Calendar monthFromNow(int offset) {
		Calendar calendar = Calendar.getInstance();
		// Pinning to day 1 before the shift makes the result independent of today's day, so
		// shifting from the 31st never clamps to a shorter month's last day.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year rolls over as needed: offset -1 in January gives December of the previous year.
		calendar.add(Calendar.MONTH, offset);
		return calendar;
	}

	public static int getYear(int offset) {
		return monthFromNow(offset).get(Calendar.YEAR);
	}

	public static int getMonth(int offset) {
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		return monthFromNow(offset).get(Calendar.MONTH) + 1;
	}

	public static int getLastDay(int offset) {
		// Gives the number of days in the shifted month, e.g. 31 for December, 28 or 29 for
		// February.
		return monthFromNow(offset).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentYear() {
		return getYear(0);
	}

	public static int getCurrentMonth() {
		return getMonth(0);
	}
}
