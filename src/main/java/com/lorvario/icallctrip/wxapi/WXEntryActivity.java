package com.lorvario.icallctrip.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 请将该类置于你应用包名的wxapi下
 * */
public class WXEntryActivity extends WXCallbackActivity {}
