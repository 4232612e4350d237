// Stand-in for Doubango's configuration service (org.doubango.ngn.services.impl.NgnConfigurationService),
// kept in SharedPreferences.
package org.doubango.ngn.services.impl;

import android.content.Context;
import android.content.SharedPreferences;

import org.doubango.ngn.services.INgnConfigurationService;

/**
 * Puts stay in one preferences editor until commit writes ngn_configuration.
 */
public class NgnConfigurationService implements INgnConfigurationService {

	private final SharedPreferences.Editor mEditor;

	public NgnConfigurationService(Context context) {
		mEditor = context.getSharedPreferences("ngn_configuration", Context.MODE_PRIVATE).edit();
	}

	@Override
	public void putString(String entry, String value) {
		mEditor.putString(entry, value);
	}

	@Override
	public void putInt(String entry, int value) {
		mEditor.putInt(entry, value);
	}

	@Override
	public void putBoolean(String entry, boolean value) {
		mEditor.putBoolean(entry, value);
	}

	@Override
	public boolean commit() {
		return mEditor.commit();
	}
}
