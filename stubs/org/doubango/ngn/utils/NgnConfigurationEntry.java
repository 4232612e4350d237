// Stand-in for Doubango's configuration keys (org.doubango.ngn.utils.NgnConfigurationEntry).
package org.doubango.ngn.utils;

public class NgnConfigurationEntry {
	public static final String IDENTITY_IMPU = "IDENTITY_IMPU";
	public static final String IDENTITY_IMPI = "IDENTITY_IMPI";
	public static final String IDENTITY_PASSWORD = "IDENTITY_PASSWORD";
	public static final String MEDIA_CODECS = "MEDIA_CODECS";
	public static final String NETWORK_REALM = "NETWORK_REALM";
	public static final String NETWORK_PCSCF_HOST = "NETWORK_PCSCF_HOST";
	public static final String NETWORK_PCSCF_PORT = "NETWORK_PCSCF_PORT";
	public static final String NETWORK_USE_WIFI = "NETWORK_USE_WIFI";
	public static final String NETWORK_USE_3G = "NETWORK_USE_3G";

	/**
	 * This is a fixed 1 here, whereas Doubango builds this default from its codec flags.
	 */
	public static final int DEFAULT_MEDIA_CODECS = 1;
}
