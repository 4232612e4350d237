/*
 * Sets up process-wide state when the app starts, and holds the static values that screens and
 * worker threads share. The static fields act as one global registry: Message.what codes for
 * handler replies, dial and notification switches, account fields, cached contact data, storage
 * paths and a shared thread pool. onCreate first creates the temp and video folders. It then
 * registers a contacts observer and configures the image loader. Last, it starts the Engine if it
 * is not already running, so later code can assume both the loader and the engine are ready.
 */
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

	/**
	 * Codes put in Message.what by worker threads and matched in handlers, as VersionCheckHandler
	 * does with msgTypeExtensionUpdate; they are plain non-final statics, so any code can reassign
	 * them.
	 */
	public static int msgTypeLogin = 1;
	public static int msgTypeB = 2;
	public static int msgTypeSendCode = 3;
	public static int msgTypeRegister = 4;
	public static int msgTypeFindPassword = 5;
	public static int msgTypeModifyPassword = 6;
	public static int msgTypeAccountExists = 7;
	/**
	 * Codes repeat across the table: msgTypeFriends equals msgTypeLogin (1) and msgTypeI equals
	 * msgTypeB (2), so one handler can only tell such replies apart if it receives just one of
	 * each pair.
	 */
	public static int msgTypeFriends = 1;
	public static int msgTypeI = 2;
	public static int msgTypeAccountInfo = 10;
	public static int msgTypePackages = 11;
	public static int msgTypeL = 12;
	public static int msgTypePayEx = 13;
	public static int msgTypeInviteSms = 14;
	public static int msgTypeInviteResult = 68;
	public static int msgTypeP = 15;
	public static int msgTypePayAdvert = 16;
	/**
	 * These share values 3 and 4 with msgTypeSendCode and msgTypeRegister; MeetingThread posts
	 * msgTypeMeeting and MeetingCancelThread posts msgTypeMeetingStatus.
	 */
	public static int msgTypeMeeting = 3;
	public static int msgTypeMeetingStatus = 4;
	public static int msgTypeT = 5;
	public static int msgTypeU = 6;
	public static int msgTypeV = 7;
	public static int msgTypeW = 37;
	public static int msgTypeX = 17;
	public static int msgTypeY = 18;
	public static int msgTypeAppAbout = 19;
	// also marks the call-back replies (CallBackThread, ApiClient.requestIcallContact)
	public static int msgTypeAttribution = 20;
	public static int msgTypeAccountState = 21;
	public static int msgTypeIcallContacts = 22;
	public static int msgTypeTotalUsers = 23;
	public static int msgTypeSearchRefusal = 24;
	public static int msgTypeStranger = 25;
	public static int msgTypeAccountOnline = 26;
	public static int msgTypeAH = 9;
	public static int msgTypeAppUpdate = 27;
	public static int msgTypeOpinion = 28;
	public static int msgTypeBalance = 29;
	public static int msgTypeShare = 30;
	public static int msgTypeChangePassword = 31;
	public static int msgTypeAN = 39;
	public static int msgTypeShareInfo = 41;
	public static int msgTypeAP = 42;
	public static int msgTypeQudianStatus = 43;
	public static int msgTypeAboutUs = 44;
	public static int msgTypeHelp = 45;
	public static int msgTypeSystemMessages = 46;
	public static int msgTypeBindAccount = 47;
	public static int msgTypePushMessages = 48;
	public static int msgTypeFetchCode = 49;
	public static int msgTypeAX = 50;
	public static int msgTypeSkinList = 51;
	public static int msgTypeCityNotes = 52;
	public static int msgTypeCityList = 53;
	public static int msgTypePopularCities = 54;
	public static int msgTypeFeedback = 55;
	public static int msgTypePersonalInfo = 56;
	public static int msgTypeSubmitNote = 57;
	public static int msgTypeCostDetails = 58;
	public static int msgTypeNoteCount = 59;
	public static int msgTypeMyNotes = 60;
	public static int msgTypeAdList = 61;
	public static int msgTypeJoinNote = 62;
	public static int msgTypeQuitNote = 63;
	public static int msgTypePeerInfo = 64;
	public static int msgTypePeers = 65;
	public static int msgTypeExtensionUpdate = 66;
	public static int msgTypeGroupBuyCustomer = 67;
	public static int msgTypeBP = 36;

	public static String dialFlagA = "0";

	public static String dialFlagB = "0";
	public static String dialFlagC = "0";
	public static String accountNumber = "";
	public static String accountPassword = "";
	/**
	 * Flipped by TabClickListener each time the already-selected first tab is clicked, and passed
	 * to MainActivity.FragmentCallback.onToggle.
	 */
	public static boolean dialEnabled = true;
	public static List<List<ContactCallBean>> contactCallGroups = new ArrayList<List<ContactCallBean>>();
	public static Map<String, String> contactNames = new HashMap<String, String>();
	public static boolean notifyFlagA = true;
	public static boolean notifyFlagB = true;
	/**
	 * Set to true by CallContactObserver on any change under the contacts URI.
	 */
	public static boolean contactsChanged = false;
	public static boolean callLogNeedsRefresh = false;
	public static boolean refreshContacts = true;
	/**
	 * MainActivity adds itself in onCreate and removes itself in onDestroy, so the list holds
	 * activities that are still alive.
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	public static String latitude = "31.568981";
	public static String longitude = "120.332240";
	/**
	 * Built once at class load from the external storage root; onCreate creates the folder if it
	 * is missing.
	 */
	public static String tempDirectory = Environment
			.getExternalStorageDirectory().getPath() + "/icallctrip/temp/";

	public static String videoDirectory = Environment
			.getExternalStorageDirectory().getPath() + "/icallctrip/video/";
	/**
	 * A fixed pool of 5 threads created at class load and shared by the whole process; extra tasks
	 * wait in its queue.
	 */
	public static ExecutorService threadPool = Executors
			.newFixedThreadPool(5);
	/**
	 * Created during Application construction, so new Handler() binds to the main looper and
	 * onChange runs on the main thread.
	 */
	public ContentObserver contactObserver = new CallContactObserver(this, new Handler());

	public static final String adsLoadedFinishKey = "ads.has.loaded.finish";

	@Override
	public void onCreate() {
		super.onCreate();

		// mkdirs also creates the shared icallctrip parent folder, so the temp and video paths
		// need no separate parent step.
		File tempDir = new File(tempDirectory);
		File videoDir = new File(videoDirectory);
		if (!tempDir.exists()) {
			System.out.println("f create");
			tempDir.mkdirs();
		}

		if (!videoDir.exists()) {
			videoDir.mkdirs();
		}

		// Passing true also reports changes to URIs beneath Contacts.CONTENT_URI, so edits to
		// single contacts set the flag too.
		getContentResolver().registerContentObserver(
				ContactsContract.Contacts.CONTENT_URI, true, contactObserver);

		// Must run before any ImageLoader display call, since the singleton refuses to load images
		// until init has been given a configuration.
		initImageLoader();

		// The isStarted check keeps a second onCreate in the same process from starting the engine
		// twice.
		if (!Engine.getInstance().isStarted()) {
			System.out.println("Engine start");
			Engine.getInstance().start();
		}
	}

	/**
	 * Decoded bitmaps are capped at 480x800 in a 2 MB frequency-limited memory cache. Disc copies
	 * are re-encoded as JPEG at quality 75 under a 50 MB total limit. Three loader threads run at
	 * priority 3 (NORM_PRIORITY 5 minus 2), and LIFO order serves the most recent request first.
	 */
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
