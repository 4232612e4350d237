/*
 * Wraps every server call the app makes. The synchronous String methods build name/value pairs and
 * hand them to request, which picks GET or form POST and rewrites the host when the icall.server
 * system property is set. Any failure becomes an errcode -1 JSON reply, so callers never get null.
 * The Handler methods store the caller's Context in the static context field, then run a request
 * on a new thread. That thread is either a dedicated Thread subclass calling back into a String
 * method or the private request overload, and it delivers the reply string as a Message whose what
 * tells the screen which call it answers.
 */
package com.lorvario.icallctrip.net;

import android.content.Context;
import android.os.Handler;

import com.lorvario.icallctrip.ICallApplication;
import com.valriren.smartphone.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务器接口: 返回 String 的方法请求 ServerUrls 中的一个地址, 返回服务器的回复; 失败时返回
 * {"errcode":"-1","errmsg":…}, 从不返回 null. 带 Handler 的方法在线程中请求, 回复以消息发给 handler.
 */
public class ApiClient {

	/**
	 * 以 "?" 结尾或带查询串的地址用 GET, 其余用表单 POST; params 为 名,值,名,值….
	 */
	static String request(String url, String... params) {
		// The host is rewritten first, so both the GET check and the POST target use the final
		// address.
		url = address(url);
		try {
			// A "?" anywhere in the URL selects GET with the parameters appended; otherwise they
			// are sent as a form body.
			if (url.contains("?")) {
				StringBuilder sb = new StringBuilder(url);
				// Walks params two at a time, params[i] a name and params[i+1] its value; an odd
				// count throws ArrayIndexOutOfBoundsException, which the catch turns into the
				// error reply.
				for (int i = 0; i < params.length; i += 2) {
					// No separator comes before the first pair when the URL ends with "?", and "&"
					// is used otherwise. Null values become empty strings, and values, not names,
					// are URL-encoded as UTF-8. For a URL ending in "?" with pairs account,a and
					// state,1 the tail becomes account=a&state=1.
					sb.append(url.endsWith("?") && i == 0 ? "" : "&").append(params[i]).append('=')
							.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "utf-8"));
				}
				String result = HttpUtils.getDataFromHttpClent(sb.toString());
				// A null result maps to the same error reply as an exception, keeping the
				// never-null contract.
				return result == null ? error("网络连接失败") : result;
			}
			// The map keeps no order of params, and a repeated name keeps only its last value.
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < params.length; i += 2) {
				map.put(params[i], params[i + 1] == null ? "" : params[i + 1]);
			}
			// The response bytes are decoded as UTF-8; a null body makes the String constructor
			// throw, which lands in the catch.
			return new String(HttpUtils.sendPostRequestHttpClient(url, map, "utf-8"), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including encoding and HTTP errors, yields the error reply instead of
			// propagating.
			return error("网络连接失败");
		}
	}

	/**
	 * ServerUrls 中以 IP 写死的地址, 在设置 icall.server 给出主机时改指向该主机 (端口不变).
	 */
	static String address(String url) {
		// Read on every call, so setting the property at run time affects the next request.
		String server = System.getProperty("icall.server");
		return server == null ? url : url.replaceFirst("^http://\\d+\\.\\d+\\.\\d+\\.\\d+", "http://" + server);
	}

	static String error(String errmsg) {
		try {
			// Built through JSONObject so the message text is escaped into valid JSON.
			return new JSONObject().put("errcode", "-1").put("errmsg", errmsg).toString();
		} catch (JSONException e) {
			// Fallback literal with an empty errmsg, keeping the same shape for callers.
			return "{\"errcode\":\"-1\",\"errmsg\":\"\"}";
		}
	}

	/**
	 * Each String method below maps one ServerUrls entry and a fixed list of parameter names to
	 * request. The string literals are what the server sees, so renaming a Java parameter changes
	 * nothing on the wire, but editing a literal does.
	 */
	public static String getTotalUsers(Context context) {
		return request(ServerUrls.totalUsersUrl);
	}

	public static String getPackageTables(Context context) {
		return request(ServerUrls.packageTablesUrl);
	}

	public static String getIsQudian(Context context) {
		return request(ServerUrls.qudianStatusUrl);
	}

	public static String getAppAbout(Context context) {
		return request(ServerUrls.appAboutUrl);
	}

	public static String getPayAdvert(Context context) {
		return request(ServerUrls.payAdverUrl);
	}

	public static String getAboutUs(Context context) {
		return request(ServerUrls.aboutUsUrl);
	}

	public static String getPayEx(Context context) {
		return request(ServerUrls.payExUrl);
	}

	public static String getShare(Context context) {
		return request(ServerUrls.shareUrl);
	}

	public static String getHelp(Context context) {
		return request(ServerUrls.helpUrl);
	}

	public static String getGroupBuyCustomer(Context context) {
		return request(ServerUrls.groupBuyCustomerUrl);
	}

	public static String checkUpdateViaExtension(Context context) {
		return request(ServerUrls.extensionUpdateUrl);
	}

	public static String getSkinList(Context context) {
		return request(ServerUrls.skinListUrl);
	}

	public static String checkUpdateViaGY(Context context) {
		return request(ServerUrls.appUpdateUrl);
	}

	public static String queryMobileAttribution(Context context, String mobile) {
		return request(ServerUrls.attributionQueryUrl, "mobile", mobile);
	}

	public static String isAccountOnline(Context context, String account) {
		return request(ServerUrls.accountOnlineUrl, "account", account);
	}

	public static String getAccountInfo(Context context, String account) {
		return request(ServerUrls.accountInfoUrl, "account", account);
	}

	public static String getAccountBalance(Context context, String account) {
		return request(ServerUrls.accountBalanceUrl, "account", account);
	}

	public static String getInvitMessage(Context context, String account) {
		return request(ServerUrls.invitMsgUrl, "account", account);
	}

	public static String isAccountExists(Context context, String account) {
		return request(ServerUrls.accountExistsUrl, "account", account);
	}

	public static String getFriendsByAccounts(Context context, String accounts) {
		return request(ServerUrls.friendUrl, "accounts", accounts);
	}

	public static String getMessageAccompany(Context context, String account) {
		return request(ServerUrls.msgAccompanyUrl, "account", account);
	}

	public static String findPassword(Context context, String account) {
		return request(ServerUrls.findPasswordUrl, "account", account);
	}

	public static String findMessageInfo(Context context, String account) {
		return request(ServerUrls.msgFindInfoUrl, "account", account);
	}

	public static String autoInsertCode(Context context, String phone) {
		return request(ServerUrls.autoInsertCodeUrl, "phone", phone);
	}

	public static String getVerificationCode(Context context, String phone) {
		return request(ServerUrls.verificationCodeUrl, "phone", phone);
	}

	public static String callBack(Context context, String caller, String callee) {
		return request(ServerUrls.bcallUrl, "caller", caller, "callee", callee);
	}

	public static String getSuite(Context context, String zone, String region) {
		return request(ServerUrls.suiteUrl, "zone", zone, "region", region);
	}

	public static String getAccountState(Context context, String account, String state) {
		return request(ServerUrls.accountStateUrl, "account", account, "state", state);
	}

	/**
	 * Shares loginAgentUrl with loginAgent, which adds agent, agentPassword and version to account
	 * and password.
	 */
	public static String loginAccount(Context context, String account, String password) {
		return request(ServerUrls.loginAgentUrl, "account", account, "password", password);
	}

	public static String addInvitRecord(Context context, String account, String invited) {
		return request(ServerUrls.addInvitRecordUrl, "account", account, "invited", invited);
	}

	public static String getICallAccounts(Context context, String account, String accounts) {
		return request(ServerUrls.icallAccountsUrl, "account", account, "accounts", accounts);
	}

	public static String setRefusedToBeSearched(Context context, String account, String refused) {
		return request(ServerUrls.searchRefusalUrl, "account", account, "refused", refused);
	}

	public static String payByCard(Context context, String account, String cardNo, String cardPwd) {
		return request(ServerUrls.payByCardUrl, "account", account, "cardNo", cardNo, "cardPwd", cardPwd);
	}

	public static String shareInfo(Context context, String account, String type, String date) {
		return request(ServerUrls.shareActionUrl, "account", account, "type", type, "date", date);
	}

	/**
	 * changePassword and modifyPassword send the same three fields but to different endpoints,
	 * modifyPasswordUrl and modifyPwdUrl.
	 */
	public static String changePassword(Context context, String account, String oldPassword, String newPassword) {
		return request(ServerUrls.modifyPasswordUrl, "account", account, "oldPassword", oldPassword,
				"newPassword", newPassword);
	}

	public static String modifyPassword(Context context, String account, String oldPassword, String newPassword) {
		return request(ServerUrls.modifyPwdUrl, "account", account, "oldPassword", oldPassword, "newPassword",
				newPassword);
	}

	public static String fetchCitd(Context context, String account, String zone, String region) {
		return request(ServerUrls.citdUrl, "account", account, "zone", zone, "region", region);
	}

	public static String sendWakeupResult(Context context, String account, String type, String result) {
		return request(ServerUrls.internalBaseUrl, "account", account, "type", type, "result", result);
	}

	/**
	 * The note id goes out under the lowercase name noteid, with owner and account after it.
	 */
	public static String exitCityAccompany(Context context, String noteId, String owner, String account) {
		return request(ServerUrls.cityExitUrl, "noteid", noteId, "owner", owner, "account", account);
	}

	public static String submitOpinion(Context context, String account, String contact, String content) {
		return request(ServerUrls.opinionUrl, "account", account, "contact", contact, "content", content);
	}

	public static String getMyPushMessages(Context context, String account, String page, String size) {
		return request(ServerUrls.pushMessageUrl, "account", account, "page", page, "size", size);
	}

	public static String openGetSysMsg(Context context, String account, String page, String size) {
		return request(ServerUrls.systemMessageUrl, "account", account, "page", page, "size", size);
	}

	public static String getPayLogsByMonth(Context context, String account, String month, String page,
			String size) {
		return request(ServerUrls.payLogsByMonthUrl, "account", account, "month", month, "page", page, "size",
				size);
	}

	public static String bindAccount(Context context, String account, String password, String bindAccount,
			String bindPassword) {
		return request(ServerUrls.bindAccountUrl, "account", account, "password", password, "bindAccount",
				bindAccount, "bindPassword", bindPassword);
	}

	public static String oneKeyRegister(Context context, String account, String password, String confirm,
			String code, String areaCode) {
		return request(ServerUrls.oneKeyRegisterUrl, "account", account, "password", password, "confirm", confirm,
				"code", code, "areaCode", areaCode);
	}

	public static String loginAgent(Context context, String account, String password, String agent,
			String agentPassword, String version) {
		return request(ServerUrls.loginAgentUrl, "account", account, "password", password, "agent", agent,
				"agentPassword", agentPassword, "version", version);
	}

	public static String createPayment(Context context, String account, String orderNo, String amount,
			String payType, String remark, String date) {
		return request(ServerUrls.paymentUrl, "account", account, "orderNo", orderNo, "amount", amount, "payType",
				payType, "remark", remark, "date", date);
	}

	public static String getOneOfStrangers(Context context, String account, String sex, String age,
			String region, String latitude, String longitude) {
		return request(ServerUrls.strangerUrl, "account", account, "sex", sex, "age", age, "region", region,
				"latitude", latitude, "longitude", longitude);
	}

	public static String requestMeetingInfo(JSONObject json) {
		// The whole JSON object is serialized into the single parameter requestParams;
		// requestMeetingStatus sends the identical request to the same URL.
		return request(ServerUrls.meetingUrl, "requestParams", json.toString());
	}

	public static String requestMeetingStatus(JSONObject json) {
		return request(ServerUrls.meetingUrl, "requestParams", json.toString());
	}

	/*
	 * 界面调用的接口: 每个方法记下 context, 在线程中请求服务器, 回复以消息发给 handler.
	 */
	static Context context;

	/**
	 * 没有线程类的请求: 在新线程中请求 url, 回复以 what 发给 handler.
	 */
	private static void request(final Handler handler, final int what, final String url, final String... params) {
		// One new thread per call with no pooling; obtainMessage carries the given what and the
		// reply string, so the handler receives it on its own looper.
		new Thread() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(what, ApiClient.request(url, params)));
			}
		}.start();
	}

	public static void checkVersion(Context ctx, Handler handler) {
		// Every Handler method stores its Context in the shared static field before starting a
		// thread, because the thread classes read ApiClient.context when they call the String
		// methods; each thread sees the value current when it runs.
		context = ctx;
		new ExtensionUpdateThread(handler).start();
	}

	public static void checkUpdate(Context ctx, Handler handler) {
		// Same as checkVersion: both start ExtensionUpdateThread with the given handler.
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
		// The area code argument is fixed to "86"; the other four values go to RegisterThread as
		// given.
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
		// Sent with what 0, so the handler receives this reply under message type 0.
		request(handler, 0, ServerUrls.modifyInfoUrl, "account", account, "nickname", nickname, "age", age, "sex",
				sex, "region", region, "theme", theme);
	}

	public static void payByCard(Context ctx, String account, String cardNo, String cardPwd, Handler handler) {
		context = ctx;
		// Runs through QueryThreeArgAltThread with account, card number and card password in that
		// order.
		new QueryThreeArgAltThread(account, cardNo, cardPwd, handler).start();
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
		request(handler, ICallApplication.msgTypeAttribution, ServerUrls.bcallUrl, "caller", caller, "callee", callee);
	}

	public static void requestAdList(Context ctx, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeAdList, ServerUrls.payAdvertUrl);
	}

	public static void fetchPopularCities(Context ctx, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypePopularCities, ServerUrls.partnerUrl);
	}

	public static void requestCityList(Context ctx, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeCityList, ServerUrls.cityFindUrl);
	}

	public static void requestNotes(Context ctx, String account, String city, String page, String size,
			Handler handler) {
		context = ctx;
		// Page and size are strings passed through unchanged; the reply comes back as
		// msgTypeCityNotes.
		request(handler, ICallApplication.msgTypeCityNotes, ServerUrls.citySearchUrl, "account", account, "city", city,
				"page", page, "size", size);
	}

	public static void applyNote(Context ctx, String owner, String noteId, String account, Handler handler) {
		context = ctx;
		// Sends owner, noteid, account, while cancelApply takes noteId before owner, so check the
		// argument order when calling either.
		request(handler, ICallApplication.msgTypeJoinNote, ServerUrls.cityAccompanyUrl, "owner", owner, "noteid", noteId,
				"account", account);
	}

	public static void cancelApply(Context ctx, String noteId, String owner, String account, Handler handler) {
		context = ctx;
		new ExitCityAccompanyThread(noteId, owner, account, handler).start();
	}

	public static void submitNote(Context ctx, String account, String destination, String startTime, String days,
			String wechat, String qq, String phone, String content, String location, Handler handler) {
		context = ctx;
		// Several wire names differ from the Java names: wechat goes out as tinychat, phone as
		// telephone and content as msg.
		request(handler, ICallApplication.msgTypeSubmitNote, ServerUrls.noteSaveUrl, "account", account, "destination",
				destination, "starttime", startTime, "days", days, "tinychat", wechat, "qq", qq, "telephone", phone,
				"msg", content, "location", location);
	}

	public static void getNoteCount(Context ctx, String account, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeNoteCount, ServerUrls.msgSearchUrl, "account", account);
	}

	public static void getNoteList(Context ctx, String account, String page, String size, Handler handler) {
		context = ctx;
		request(handler, ICallApplication.msgTypeMyNotes, ServerUrls.msgNoteUrl, "account", account, "page", page, "size",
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
		// Uses modifyInfoUrl like modifyInfo but with another field set: realName as realname,
		// wechat as tinychat and phone as telephone.
		request(handler, ICallApplication.msgTypePersonalInfo, ServerUrls.modifyInfoUrl, "account", account, "realname",
				realName, "age", age, "tinychat", wechat, "telephone", phone, "qq", qq, "nickname", nickname);
	}

	public static void submitFeedback(Context ctx, String account, String email, String qq, String phone,
			String content, Handler handler) {
		context = ctx;
		// email and qq keep their names, phone goes out as telephone, alongside account and
		// content.
		request(handler, ICallApplication.msgTypeFeedback, ServerUrls.opinionCommitUrl, "account", account, "email",
				email, "qq", qq, "telephone", phone, "content", content);
	}

	public static void queryCostDetails(Context ctx, String account, String page, String size, int startYear,
			int endYear, String startMonth, String endMonth, String startDay, int endDay, Handler handler) {
		context = ctx;
		// start and end join year, month and day with hyphens, converting the ints by
		// concatenation with no padding added, so startYear 7, startMonth "3", startDay "1" gives
		// "7-3-1".
		request(handler, ICallApplication.msgTypeCostDetails, ServerUrls.callLogUrl, "account", account, "page", page,
				"size", size, "start", startYear + "-" + startMonth + "-" + startDay, "end",
				endYear + "-" + endMonth + "-" + endDay);
	}

	public static void queryCostRecords(String page, String size, String start, String end, String account,
			Handler handler) {
		// Takes no Context and sends its range as ready-made start and end strings;
		// RechargeActivity reads the reply under msgTypeP.
		request(handler, ICallApplication.msgTypeP, ServerUrls.payLogsByMonthUrl, "account", account, "page", page,
				"size", size, "start", start, "end", end);
	}
}
