package com.lorvario.icallctrip.more.account;

import android.app.Activity;

public class AccountManagementActivity extends Activity {
}
