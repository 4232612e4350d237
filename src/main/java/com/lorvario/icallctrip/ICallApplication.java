package com.lorvario.icallctrip;

import android.app.Activity;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lorvario.icallctrip.utils.bean.ContactCallBean;
import com.valriren.smartphone.Engine;
import com.valriren.smartphone.NgnApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ICallApplication extends NgnApplication {

	public static int msgTypeA = 1;
	public static int msgTypeB = 2;
	public static int msgTypeC = 3;
	public static int msgTypeD = 4;
	public static int msgTypeE = 5;
	public static int msgTypeF = 6;
	public static int msgTypeG = 7;
	public static int msgTypeH = 1;
	public static int msgTypeI = 2;
	public static int msgTypeJ = 10;
	public static int msgTypeK = 11;
	public static int msgTypeL = 12;
	public static int msgTypeM = 13;
	public static int msgTypeN = 14;
	public static int msgTypeO = 68;
	public static int msgTypeP = 15;
	public static int msgTypeQ = 16;
	public static int msgTypeR = 3;
	public static int msgTypeS = 4;
	public static int msgTypeT = 5;
	public static int msgTypeU = 6;
	public static int msgTypeV = 7;
	public static int msgTypeW = 37;
	public static int msgTypeX = 17;
	public static int msgTypeY = 18;
	public static int msgTypeZ = 19;
	public static int msgTypeAA = 20;
	public static int msgTypeAB = 21;
	public static int msgTypeAC = 22;
	public static int msgTypeAD = 23;
	public static int msgTypeAE = 24;
	public static int msgTypeAF = 25;
	public static int msgTypeAG = 26;
	public static int msgTypeAH = 9;
	public static int msgTypeAI = 27;
	public static int msgTypeAJ = 28;
	public static int msgTypeAK = 29;
	public static int msgTypeAL = 30;
	public static int msgTypeAM = 31;
	public static int msgTypeAN = 39;
	public static int msgTypeAO = 41;
	public static int msgTypeAP = 42;
	public static int msgTypeAQ = 43;
	public static int msgTypeAR = 44;
	public static int msgTypeAS = 45;
	public static int msgTypeAT = 46;
	public static int msgTypeAU = 47;
	public static int msgTypeAV = 48;
	public static int msgTypeAW = 49;
	public static int msgTypeAX = 50;
	public static int msgTypeAY = 51;
	public static int msgTypeAZ = 52;
	public static int msgTypeBA = 53;
	public static int msgTypeBB = 54;
	public static int msgTypeBC = 55;
	public static int msgTypeBD = 56;
	public static int msgTypeBE = 57;
	public static int msgTypeBF = 58;
	public static int msgTypeBG = 59;
	public static int msgTypeBH = 60;
	public static int msgTypeBI = 61;
	public static int msgTypeBJ = 62;
	public static int msgTypeBK = 63;
	public static int msgTypeBL = 64;
	public static int msgTypeBM = 65;
	public static int msgTypeBN = 66;
	public static int msgTypeBO = 67;
	public static int msgTypeBP = 36;
	public static int msgTypeLogin = msgTypeA;
	public static int msgTypeSendCode = msgTypeC;
	public static int msgTypeRegister = msgTypeD;
	public static int msgTypeFindPassword = msgTypeE;
	public static int msgTypeHeadImg = msgTypeJ;
	public static int msgTypeInviteSms = msgTypeN;
	public static int msgInviteSms = msgTypeN;
	public static int msgTypeInviteResult = msgTypeO;
	public static int msgTypeArea = msgTypeAA;
	public static int msgTypeCityLookup = msgTypeAA;
	public static int msgCheckContacts = msgTypeAC;
	public static int msgTypeFetchCode = msgTypeAW;
	public static int msgNoteList = msgTypeAZ;
	public static int msgCityList = msgTypeBA;
	public static int msgFeedback = msgTypeBC;
	public static int msgPersonalInfo = msgTypeBD;
	public static int msgJoinNote = msgTypeBJ;
	public static int msgQuitNote = msgTypeBK;

	public static String dialFlagA = "0";

	public static String dialFlagB = "0";
	public static String dialFlagC = "0";
	public static String pendingNumber = "";
	public static String pendingName = "";
	public static boolean dialEnabled = true;
	public static List<List<ContactCallBean>> contactCallGroups = new ArrayList<List<ContactCallBean>>();
	public static Map<String, String> cachedValues = new HashMap<String, String>();
	public static boolean notifyFlagA = true;
	public static boolean notifyFlagB = true;
	public static boolean contactsChanged = false;
	public static boolean callLogNeedsRefresh = false;
	public static boolean refreshContacts = true;
	public static List<Activity> activities = new ArrayList<Activity>();

	public static String latitude = "31.568981";
	public static String longitude = "120.332240";
	public static String tempDirectory = Environment
			.getExternalStorageDirectory().getPath() + "/icallctrip/temp/";

	public static String videoDirectory = Environment
			.getExternalStorageDirectory().getPath() + "/icallctrip/video/";
	public static ExecutorService threadPool = Executors
			.newFixedThreadPool(5);
	public ContentObserver contactObserver = new CallContactObserver(this, new Handler());

	public static final String adsLoadedFinishKey = "ads.has.loaded.finish";

	@Override
	public void onCreate() {
		super.onCreate();

		File f3 = new File(tempDirectory);
		File f4 = new File(videoDirectory);
		if (!f3.exists()) {
			System.out.println("f create");
			f3.mkdirs();
		}

		if (!f4.exists()) {
			f4.mkdirs();
		}

		getContentResolver().registerContentObserver(
				ContactsContract.Contacts.CONTENT_URI, true, contactObserver);

		initImageLoader();

		if (!Engine.getInstance().isStarted()) {
			System.out.println("Engine start");
			Engine.getInstance().start();
		}
	}

	private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "imageloader/Cache");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.discCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCache(new TotalSizeLimitedDiscCache(cacheDir, 50 * 1024 * 1024)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);

	}

}
