// Stand-in for Doubango's SIP service interface (org.doubango.ngn.services.INgnSipService).
package org.doubango.ngn.services;

import android.content.Context;

public interface INgnSipService {
	boolean register(Context context);

	boolean unRegister();
}
