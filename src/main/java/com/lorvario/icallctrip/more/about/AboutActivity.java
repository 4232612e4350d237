package com.lorvario.icallctrip.more.about;

import android.app.Activity;

public class AboutActivity extends Activity {
}
