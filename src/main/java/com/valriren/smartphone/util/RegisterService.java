/*
 * Starts and stops SIP registration through the engine's SIP service. register writes the account
 * and server settings into the configuration service, commits them, and then asks the SIP service
 * to register. It does nothing until HttpUtils.ISOK has been set by the key check. The integer
 * constants name the registration and unregistration states.
 */
package com.valriren.smartphone.util;

import android.content.Context;

import com.valriren.smartphone.Engine;

import org.doubango.ngn.services.INgnConfigurationService;
import org.doubango.ngn.services.INgnSipService;
import org.doubango.ngn.utils.NgnConfigurationEntry;
import org.doubango.tinyWRAP.SipStack;

/**
 * 此类提供用户注册、反注册功能
 * 以及用户注册状态常量
 * */
public class RegisterService {

	/**
	 * 用户注册成功
	 * */
	public static final int REGISTRATION_OK = 16;

	/**
	 * 用户注册失败
	 * */
	public static final int REGISTRATION_NOK = 17;

	/**
	 * 用户注册中
	 * */
	public static final int REGISTRATION_INPROGRESS = 18;

	/**
	 * 用户反注册成功
	 * */
	public static final int UNREGISTRATION_OK = 19;

	/**
	 * 用户反注册失败
	 * */
	public static final int UNREGISTRATION_NOK = 20;

	/**
	 * 用户反注册中
	 * */
	public static final int UNREGISTRATION_INPROGRESS = 21;

	private INgnSipService mSipService;

	public RegisterService() {
		super();
		this.mSipService = Engine.getInstance().getSipService();
	}

	/**
	 * 注册用户信息,注册前请先初始化SDK,否则请求注册失败
	 * @param username
	 * 		   用户名
	 * @param password
	 * 		   注册密码
	 * @param context
	 *         运行环境
	 * @return 注册成功或失败
	 * */
	public boolean register(String username, String password,Context context) {
		
		// Without a successful key check, no configuration is written and false is returned at
		// once.
		if(!HttpUtils.ISOK){
			return false;
		}
		
		// The server address and port come from string resources looked up by name through
		// ResourceReader; the port must parse as an integer, or parseInt below throws
		// NumberFormatException.
		String myIp = context.getString(ResourceReader.read(context,"string", "ucksype_vos_ip"));
		String myPort = context.getString(ResourceReader.read(context,"string", "ucksype_vos_port"));
		// For username u1 and IP resource value h, impu becomes sip:u1@h and the realm below
		// becomes sip:h.
		String impu = "sip:" + username + "@" + myIp;
		INgnConfigurationService mConfigurationService = Engine.getInstance()
				.getConfigurationService();
		
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPU, impu);
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPI, username);
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_PASSWORD, password);
		// Codecs are reset to the default set both in the stored configuration and directly on the
		// SIP stack.
		mConfigurationService.putInt(NgnConfigurationEntry.MEDIA_CODECS, NgnConfigurationEntry.DEFAULT_MEDIA_CODECS);
		SipStack.setCodecs_2(NgnConfigurationEntry.DEFAULT_MEDIA_CODECS);
			
		String realm = "sip:" + myIp; 
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_REALM, realm);
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_PCSCF_HOST,myIp);
		mConfigurationService.putInt(NgnConfigurationEntry.NETWORK_PCSCF_PORT, Integer.parseInt(myPort));
			
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_WIFI, true);
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_3G, true);
		// Every setting is written and committed before the SIP service is asked to register.
		mConfigurationService.commit();
		
		return mSipService.register(context);
	}

	/**
	 * 反注册接口
	 * @return 返注册是否发送成功
	 * */
	public boolean unRegister() {
		return mSipService.unRegister();
	}
}
