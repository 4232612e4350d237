package com.lorvario.icallctrip.more;

import android.app.Activity;

public class ShareActivity extends Activity {
}
