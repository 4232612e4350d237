// Stand-in for Doubango's native SIP stack wrapper (org.doubango.tinyWRAP.SipStack); no native stack here.
package org.doubango.tinyWRAP;

public class SipStack {

	/**
	 * The codec mask is ignored here, unlike the wrapper, which passes it to the native stack.
	 */
	public static void setCodecs_2(long codecs) {
	}
}
