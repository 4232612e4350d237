/*
 * Lazily creates and holds one history service and one configuration service, and eagerly holds
 * one SIP service, for the whole process. The history service reads callhistory.out in the app's
 * files directory through NgnApplication's context, so Application.onCreate must have run before
 * start or getHistoryService is called. start does nothing beyond forcing that load and setting
 * the started flag.
 */
package com.valriren.smartphone;

import java.io.File;

import org.doubango.ngn.services.INgnConfigurationService;
import org.doubango.ngn.services.INgnHistoryService;
import org.doubango.ngn.services.INgnSipService;
import org.doubango.ngn.services.impl.NgnConfigurationService;
import org.doubango.ngn.services.impl.NgnHistoryService;
import org.doubango.ngn.services.impl.NgnSipService;

/**
 * 引擎单例，持有话单、配置与SIP服务
 * */
public class Engine {

	private static final String HISTORY_FILE = "callhistory.out";

	private static Engine sInstance;

	private boolean mStarted;
	private INgnHistoryService mHistoryService;
	private INgnConfigurationService mConfigurationService;
	/**
	 * Created with the instance, unlike the other two, so getSipService needs no lock.
	 */
	private final INgnSipService mSipService = new NgnSipService();

	private Engine() {
	}

	public static synchronized Engine getInstance() {
		if (sInstance == null) {
			sInstance = new Engine();
		}
		return sInstance;
	}

	public synchronized boolean isStarted() {
		return mStarted;
	}

	/**
	 * 启动引擎，读入保存的话单
	 * */
	public synchronized void start() {
		getHistoryService();
		mStarted = true;
	}

	public synchronized INgnHistoryService getHistoryService() {
		if (mHistoryService == null) {
			mHistoryService = new NgnHistoryService(new File(NgnApplication.getContext().getFilesDir(), HISTORY_FILE));
		}
		return mHistoryService;
	}

	public synchronized INgnConfigurationService getConfigurationService() {
		if (mConfigurationService == null) {
			mConfigurationService = new NgnConfigurationService(NgnApplication.getContext());
		}
		return mConfigurationService;
	}

	public INgnSipService getSipService() {
		return mSipService;
	}
}
