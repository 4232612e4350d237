// Stand-in for Doubango's SIP service (org.doubango.ngn.services.impl.NgnSipService): no SIP server is
// reachable, so registration always fails.
package org.doubango.ngn.services.impl;

import android.content.Context;

import org.doubango.ngn.services.INgnSipService;

public class NgnSipService implements INgnSipService {

	@Override
	public boolean register(Context context) {
		return false;
	}

	@Override
	public boolean unRegister() {
		return false;
	}
}
