package com.lorvario.icallctrip.more.callsettings;

import android.app.Activity;

public class CallSettingsActivity extends Activity {
}
