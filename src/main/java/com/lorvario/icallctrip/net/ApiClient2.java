package com.lorvario.icallctrip.net;

import android.content.Context;
import android.os.Handler;

import com.lorvario.icallctrip.ICallApplication;

/**
 * 界面调用的接口: 每个方法记下 context, 在线程中请求服务器, 回复以消息发给 handler.
 */
public class ApiClient2 {

	static Context context;

	/**
	 * 没有线程类的请求: 在新线程中请求 url, 回复以 what 发给 handler.
	 */
	private static void request(final Handler handler, final int what, final String url, final String... params) {
		new Thread() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(what, ApiClient.request(url, params)));
			}
		}.start();
	}

	public static void checkVersion(Context ctx, Handler handler) {
		context = ctx;
		new ExtensionUpdateThread(handler).start();
	}

	public static void checkUpdate(Context ctx, Handler handler) {
		checkVersion(ctx, handler);
	}

	public static void fetchServiceNumbers(Context ctx, Handler handler) {
		context = ctx;
		new GroupBuyCustomerThread(handler).start();
	}

	public static void getShare(Context ctx, Handler handler) {
		context = ctx;
		new ShareThread(handler).start();
	}

	public static void login(Context ctx, String account, String password, Handler handler) {
		context = ctx;
		new LoginThread(account, password, handler).start();
	}

	public static void sendCode(Context ctx, String phone, Handler handler) {
		context = ctx;
		new VerificationCodeThread(phone, handler).start();
	}

	public static void fetchVerifyCode(Context ctx, String encryptedPhone, Handler handler) {
		context = ctx;
		new AutoInsertCodeThread(encryptedPhone, handler).start();
	}

	public static void register(Context ctx, String phone, String password, String confirm, String code,
			Handler handler) {
		context = ctx;
		new RegisterThread(phone, password, confirm, code, "86", handler).start();
	}

	public static void findPassword(Context ctx, String account, Handler handler) {
		context = ctx;
		new FindPasswordThread(account, handler).start();
	}

	public static void modifyPassword(Context ctx, String account, String oldPassword, String newPassword,
			Handler handler) {
		context = ctx;
		new ModifyPasswordThread(account, oldPassword, newPassword, handler).start();
	}

	public static void modifyInfo(Context ctx, String account, String nickname, String age, String sex,
			String region, String theme, Handler handler) {
		context = ctx;
		request(handler, 0, ServerUrls.modifyInfoUrl, "account", account, "nickname", nickname, "age", age, "sex",
				sex, "region", region, "theme", theme);
	}

	public static void payByCard(Context ctx, String account, String cardNo, String cardPwd, Handler handler) {
		context = ctx;
		new PayByCardThread(account, cardNo, cardPwd, handler).start();
	}

	public static void queryNumber(Context ctx, String number, Handler handler) {
		context = ctx;
		new AttributionThread(number, handler).start();
	}

	public static void queryUserInfo(Context ctx, String account, Handler handler) {
		context = ctx;
		new AccountInfoThread(account, handler).start();
	}

	public static void reportCall(Context ctx, String caller, String callee, Handler handler) {
		context = ctx;
		new CallBackThread(caller, callee, handler).start();
	}

	public static void checkIcallContacts(Context ctx, String account, String numbers, Handler handler) {
		context = ctx;
		new IcallAccountsThread(account, numbers, handler).start();
	}

	public static void requestInviteMessage(Context ctx, String account, Handler handler) {
		context = ctx;
		new InviteMessageThread(account, handler).start();
	}

	public static void sendInvite(Context ctx, String account, String invited, Handler handler) {
		context = ctx;
		new InviteRecordThread(account, invited, handler).start();
	}

	public static void requestIcallContact(Context ctx, String caller, String callee, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeAA, ServerUrls.bcallUrl, "caller", caller, "callee", callee);
	}

	public static void requestAdList(Context ctx, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeBI, ServerUrls.payAdvertUrl);
	}

	public static void fetchPopularCities(Context ctx, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeBB, ServerUrls.partnerUrl);
	}

	public static void requestCityList(Context ctx, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgCityList, ServerUrls.cityFindUrl);
	}

	public static void requestNotes(Context ctx, String account, String city, String page, String size,
			Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgNoteList, ServerUrls.citySearchUrl, "account", account, "city", city,
				"page", page, "size", size);
	}

	public static void applyNote(Context ctx, String owner, String noteId, String account, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgJoinNote, ServerUrls.cityAccompanyUrl, "owner", owner, "noteid", noteId,
				"account", account);
	}

	public static void cancelApply(Context ctx, String noteId, String owner, String account, Handler handler) {
		context = ctx;
		new ExitCityAccompanyThread(noteId, owner, account, handler).start();
	}

	public static void submitNote(Context ctx, String account, String destination, String startTime, String days,
			String wechat, String qq, String phone, String content, String location, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeBE, ServerUrls.noteSaveUrl, "account", account, "destination",
				destination, "starttime", startTime, "days", days, "tinychat", wechat, "qq", qq, "telephone", phone,
				"msg", content, "location", location);
	}

	public static void getNoteCount(Context ctx, String account, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeBG, ServerUrls.msgSearchUrl, "account", account);
	}

	public static void getNoteList(Context ctx, String account, String page, String size, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeBH, ServerUrls.msgNoteUrl, "account", account, "page", page, "size",
				size);
	}

	public static void queryPeers(Context ctx, String account, Handler handler) {
		context = ctx;
		new MessageAccompanyThread(account, handler).start();
	}

	public static void getPeerInfo(Context ctx, String account, Handler handler) {
		context = ctx;
		new MessageInfoThread(account, handler).start();
	}

	public static void savePersonalInfo(Context ctx, String account, String realName, String age, String wechat,
			String phone, String qq, String nickname, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgPersonalInfo, ServerUrls.modifyInfoUrl, "account", account, "realname",
				realName, "age", age, "tinychat", wechat, "telephone", phone, "qq", qq, "nickname", nickname);
	}

	public static void submitFeedback(Context ctx, String account, String email, String qq, String phone,
			String content, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgFeedback, ServerUrls.opinionCommitUrl, "account", account, "email",
				email, "qq", qq, "telephone", phone, "content", content);
	}

	public static void queryCostDetails(Context ctx, String account, String page, String size, int startYear,
			int endYear, String startMonth, String endMonth, String startDay, int endDay, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeBF, ServerUrls.callLogUrl, "account", account, "page", page,
				"size", size, "start", startYear + "-" + startMonth + "-" + startDay, "end",
				endYear + "-" + endMonth + "-" + endDay);
	}

	public static void queryCostRecords(String page, String size, String start, String end, String account,
			Handler handler) {
		request(handler, ICallApplication.msgTypeP, ServerUrls.payLogsByMonthUrl, "account", account, "page", page,
				"size", size, "start", start, "end", end);
	}
}
