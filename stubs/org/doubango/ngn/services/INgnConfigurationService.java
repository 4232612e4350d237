// Stand-in for Doubango's configuration service interface (org.doubango.ngn.services.INgnConfigurationService).
package org.doubango.ngn.services;

public interface INgnConfigurationService {
	void putString(String entry, String value);

	void putInt(String entry, int value);

	void putBoolean(String entry, boolean value);

	boolean commit();
}
