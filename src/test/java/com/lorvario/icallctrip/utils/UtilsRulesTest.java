/*
 * Checks the utility rules under Robolectric, which gives the JVM a real application Context and
 * shared preferences. The rules covered are month offsets counted from the current month,
 * stripping of call prefixes from phone numbers, preference defaults and saved login, and contact
 * file storage.
 */
package com.lorvario.icallctrip.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lorvario.icallctrip.utils.bean.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

	@Test
	public void monthOffsetsCrossTheYearsEnd() {
		// Offset from the current month to December of this year. In March, for example, 12 - 3 =
		// 9, so offset + 1 lands in January of the next year and offset - 12 in the previous
		// December.
		int december = 12 - AppUtils.getCurrentMonth();
		assertEquals(12, AppUtils.getMonth(december));
		assertEquals(31, AppUtils.getLastDay(december));
		assertEquals(1, AppUtils.getMonth(december + 1));
		assertEquals(AppUtils.getYear(december) + 1, AppUtils.getYear(december + 1));
		assertEquals(AppUtils.getCurrentYear() - 1, AppUtils.getYear(december - 12));
		YearMonth now = YearMonth.now();
		// Compares against java.time over more than a year each way, so every month length,
		// including February, is checked.
		for (int offset = -13; offset <= 13; offset++) {
			YearMonth month = now.plusMonths(offset);
			assertEquals(month.getYear(), AppUtils.getYear(offset));
			assertEquals(month.getMonthValue(), AppUtils.getMonth(offset));
			assertEquals(month.lengthOfMonth(), AppUtils.getLastDay(offset));
		}
	}

	@Test
	public void formatNumberStripsCallPrefixes() {
		String number = "13800138000";
		for (String prefix : new String[] { "86", "+86", "086", "0086", "6686", "6688", "999" }) {
			assertEquals(prefix, number, AppUtils.formatNumber(prefix + number));
		}
		assertEquals(number, AppUtils.formatNumber("138-0013 8000"));
		// A short number that only begins with 86 comes back unchanged, so the prefix is not cut
		// off blindly.
		assertEquals("8613800", AppUtils.formatNumber("8613800"));
	}

	@Test
	public void prefsStringsDefaultToEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		PrefsHelper prefs = PrefsHelper.getInstance(context);
		// A missing key gives an empty string from the one-argument getter and the given default
		// from the two-argument one.
		assertEquals("", prefs.getString("absent"));
		assertEquals("def", prefs.getString("absent", "def"));
		AppUtils.saveAccount(context, "13800138000", "secret");
		assertEquals("13800138000", prefs.getString("login_username"));
		assertEquals("secret", prefs.getString("login_password"));
	}

	@Test
	public void readContactsIsNullWithoutFile() {
		Context context = RuntimeEnvironment.getApplication();
		// Reading a file that was never written gives null, not an empty list. Saving and then
		// reading returns the one contact.
		assertNull(ContactStorage.readContacts(context, "missing.out"));
		List<ContactBean> contacts = new ArrayList<ContactBean>();
		contacts.add(new ContactBean("13800138000"));
		ContactStorage.saveContacts(context, contacts, "contact.out");
		assertEquals(1, ContactStorage.readContacts(context, "contact.out").size());
	}
}
