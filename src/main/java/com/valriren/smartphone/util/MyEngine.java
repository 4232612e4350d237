/*
 * Lazily created process-wide singleton that hands out one shared instance of each service and
 * runs the one-time key check that unlocks registration.
 */
package com.valriren.smartphone.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类为所有对外暴露功能的总管理类
 * */
public class MyEngine {

	private static MyEngine myEngine;

	private RegisterService mRegisterService;
	
	private PhoneCallService mPhoneCallService;
	
	private CallHistoryService mCallHistoryService;
	
	private MyEngine() {
		
	}
	
	/**
	 * Only getInstance is synchronized; each service getter creates its service on the first call
	 * and returns the same object afterwards.
	 */
	public static synchronized MyEngine getInstance() {
		if (myEngine == null) {
			myEngine = new MyEngine();
		}
		return myEngine;
	}
	
	/**
	 * 获取注册启动管理server
	 * */
	public RegisterService getRegisterService(){
		if(mRegisterService == null){
			mRegisterService = new RegisterService();
		}
		return mRegisterService;
	}
	
	/**
	 * 获取电话启动管理server
	 * */
	public PhoneCallService getPhoneCallService(){
		if(mPhoneCallService == null){
			mPhoneCallService = new PhoneCallService();
		}
		return mPhoneCallService;
	}
	
	/**
	 * 获取话单管理server
	 * */
	public CallHistoryService getCallHistoryService(){
		if(mCallHistoryService == null){
			mCallHistoryService = new CallHistoryService();
		}
		return mCallHistoryService;
	}
	
	/**
	 * 校验Key函数，在SDK开始使用时必须调用此函数
	 * @param context 用于存储校验结果
	 * @param key 待校验的key
	 * */
	public static void initSDK(final Context context, final String key){
		// The cached result is stored under "key" plus the key, so key abc is saved as keyabc; a
		// key verified once skips the network on later starts.
		boolean isTrue=SharedPreferenceUtils.getInstance(context).getBoolean("key"+key, false);
		if(isTrue){
			HttpUtils.ISOK=true;
			return ;
		}
		// new Handler() binds to the calling thread's Looper, so initSDK must run on a thread that
		// has one. The result arrives later, so ISOK can still be false right after initSDK
		// returns.
		HttpUtils.VerifyKey(context,key,new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what)
				{
				case HttpUtils.KEY_CODE: 
					String result=(String) msg.obj;
					try {
						JSONObject jsonObject=new JSONObject(result);
						String errcode=jsonObject.getString("errcode");
						// errmsg must be present too, because getString throws JSONException when
						// it is missing; a non-JSON result such as a fixed error text also ends in
						// the catch and leaves ISOK false.
						jsonObject.getString("errmsg");
						if (errcode.equals("0"))
						{
							SharedPreferenceUtils.getInstance(context).putBoolean("key"+key, true,true);
							HttpUtils.ISOK=true;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
				
			}
		});
	}
}
