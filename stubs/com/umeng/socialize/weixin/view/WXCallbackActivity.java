// Stand-in for the social SDK's WeChat callback activity (com.umeng.socialize.weixin.view).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * This is empty here, unlike the SDK's activity, which handles WeChat's replies.
 */
public class WXCallbackActivity extends Activity {
}
