package com.lorvario.icallctrip.login;

import android.app.Activity;

public class ServiceActivity extends Activity {
}
