package com.lorvario.icallctrip.more.recharge;

import android.app.Activity;

public class RechargeActivity extends Activity {
}
