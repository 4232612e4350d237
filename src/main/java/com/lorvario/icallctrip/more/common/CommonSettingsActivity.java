package com.lorvario.icallctrip.more.common;

import android.app.Activity;

public class CommonSettingsActivity extends Activity {
}
