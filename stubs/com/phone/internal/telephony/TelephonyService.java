// Stand-in for the hidden telephony interface that CallingActivity casts getITelephony() to.
package com.phone.internal.telephony;

public interface TelephonyService {
}
