/*
 * Stand-in for the app's server, which can't be had here: the account and extension interfaces of
 * phone.voipservice.example (net/ServerUrls), the call-back and call-log host, extension.jsp on
 * api.callcenter.example and search.example, the number-attribution lookup and the image hosts.
 * It listens on 127.0.0.1 (ports 80 and 8080, and 443 when javax.net.ssl.keyStore is set); stubs/hosts
 * points the host names here; the login answers over https alone. State lives in memory; the fixed
 * data is stubs/backend/data.json.
 * The version check's APK path answers with a placeholder file that stands for the new build.
 * Recharge and payment always answer unpaid. Run: java backend.BackendServer
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every path through this one handler. handle merges the query string and the form body
 * into one parameter map. It answers the version's APK path, image names and a login sent over
 * plain http itself. Everything else goes to answer, chosen by the last path segment, under the
 * instance lock. Accounts, SMS codes, notes, sign-ups, calls and payments live in the maps and
 * lists below, keyed by numbers passed through bare, and calls and payments are read back by month
 * and page.
 */
public class BackendServer implements HttpHandler {

	private static BackendServer instance;

	private final JSONObject data;
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Map<String, String>> accounts = new HashMap<String, Map<String, String>>();
	private final List<Map<String, String>> notes = new ArrayList<Map<String, String>>();
	/**
	 * Keyed noteid + "/" + bare account, so the prefix "1/" finds note 1's sign-ups without also
	 * matching note 12.
	 */
	private final Map<String, Map<String, String>> joins = new HashMap<String, Map<String, String>>();
	private final List<Map<String, String>> calls = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> payments = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> invites = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private final byte[] image;

	private BackendServer() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8));
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, 0x4A90D9);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		image = out.toByteArray();
	}

	/** Starts the server once; later calls return the running one. */
	public static synchronized BackendServer start() throws Exception {
		if (instance != null) {
			return instance;
		}
		instance = new BackendServer();
		InetAddress local = InetAddress.getByName("127.0.0.1");
		for (int port : new int[] { 80, 8080 }) {
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress(local, port), 50);
				server.createContext("/", instance);
				server.start();
			} catch (BindException e) {
				System.err.println("BackendServer: port " + port + " is taken: " + e.getMessage());
			}
		}
		String keyStore = System.getProperty("javax.net.ssl.keyStore");
		if (keyStore != null) {
			char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(new FileInputStream(keyStore), password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer server = HttpsServer.create(new InetSocketAddress(local, 443), 50);
			server.setHttpsConfigurator(new HttpsConfigurator(ssl));
			server.createContext("/", instance);
			server.start();
		}
		return instance;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("BackendServer listening on 127.0.0.1");
	}

	/** The code last sent by SMS to this phone (the SMS gateway's outbox), for tests. */
	public String codeFor(String phone) {
		synchronized (this) {
			return codes.get(bare(phone));
		}
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> p = new HashMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), p);
			// The body is parsed after the query, so a body parameter replaces a query parameter
			// of the same name.
			parse(new String(readAll(exchange), StandardCharsets.UTF_8), p);
			String name = path.substring(path.lastIndexOf('/') + 1);
			// The APK URL comes from the version entry in data.json, and only its path part is
			// compared, so the host named in that URL does not matter here.
			if (path.equals(new URL(data.getJSONObject("version").getString("path")).getPath())) {
				send(exchange, 200, "application/vnd.android.package-archive",
						("placeholder for the new build " + name).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (name.matches(".*\\.(png|jpg|jpeg)")) {
				send(exchange, 200, "image/png", image);
				return;
			}
			if (name.equals("interfaces!login_agent.do") && !(exchange instanceof HttpsExchange)) {
				send(exchange, 403, "text/plain", "login over https only".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object reply;
			synchronized (this) {
				reply = answer(name, p);
			}
			int status = 200;
			if (reply == null) {
				status = 404;
				reply = result("-1", "no such interface: " + path);
			}
			String type = reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
			send(exchange, status, type, reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	private Object answer(String name, Map<String, String> p) throws Exception {
		String account = bare(p.get("account"));
		Map<String, String> user = accounts.get(account);
		switch (name) {
		case "interfaces!getCode.do": {
			// %06d pads to six digits, so a draw of 4217 is stored as "004217".
			String code = String.format("%06d", new Random().nextInt(1000000));
			codes.put(bare(p.get("phone")), code);
			return result("0", "验证码已发送");
		}
		case "interfaces!oneKeyResgit.do":
			if (account.length() == 0 || accounts.containsKey(account)) {
				return result("1", "该号码已注册");
			}
			if (!p.get("password").equals(p.get("confirm"))) {
				return result("2", "两次密码不一致");
			}
			// The code must have been requested for the same number as the account, since both map
			// keys pass through bare.
			if (!p.get("code").equals(codes.get(account))) {
				return result("3", "验证码错误");
			}
			codes.remove(account);
			user = new HashMap<String, String>();
			user.put("password", p.get("password"));
			user.put("headImg", "headpic/" + account + ".jpg");
			accounts.put(account, user);
			return result("0", "注册成功");
		case "interfaces!login_agent.do": {
			if (user == null) {
				return result("1", "账号不存在");
			}
			if (!user.get("password").equals(p.get("password"))) {
				return result("2", "密码错误");
			}
			JSONObject value = new JSONObject();
			value.put("isCompleted", user.containsKey("nickname") ? "1" : "0");
			value.put("headImg", user.get("headImg"));
			value.put("", get(user, "sex"));
			value.put("age", get(user, "age"));
			value.put("region", get(user, "region"));
			value.put("nickName", get(user, "nickname"));
			value.put("sign", get(user, "theme"));
			return result("0", "登录成功").put("value", value);
		}
		case "interfaces!findPword.do":
			return user == null ? result("1", "账号不存在") : result("0", "密码已通过短信发送到 " + account);
		case "interfaces!modifyPwd.do":
			if (user == null || !user.get("password").equals(p.get("oldPassword"))) {
				return result("1", "原密码错误");
			}
			user.put("password", p.get("newPassword"));
			return result("0", "密码修改成功");
		case "interfaces!modifyInfo.do":
			if (user == null) {
				return result("1", "账号不存在");
			}
			for (String key : new String[] { "nickname", "age", "sex", "region", "theme", "realname", "tinychat",
					"telephone", "qq" }) {
				if (p.get(key) != null) {
					user.put(key, p.get(key));
				}
			}
			return result("0", "资料已保存").put("value", new JSONObject().put("headImg", user.get("headImg")));
		case "interfaces!accountInfo.do":
			return user == null ? result("1", "不是 iCall 用户")
					: result("0", "").put("value", new JSONObject().put("headImg", user.get("headImg")));
		case "interfaces!getICallAccounts.do": {
			JSONArray value = new JSONArray();
			for (String number : get(p, "accounts").split(",")) {
				if (accounts.containsKey(bare(number))) {
					value.put(new JSONObject().put("account", number).put("headImg", accounts.get(bare(number)).get("headImg")));
				}
			}
			return result("0", "").put("total", value.length()).put("value", value);
		}
		case "interfaces!getInvitMsg.do":
			return result("0", data.getString("invite"));
		case "interfaces!addInvitRecord.do":
			invites.add(row("account", account, "invited", bare(p.get("invited")), "time", now()));
			return result("0", "邀请已发送");
		case "bcall.jsp":
			calls.add(row("account", bare(p.get("caller")), "callee", bare(p.get("callee")), "time", now(), "duration", "0",
					"cost", "0.00"));
			return result("0", "呼叫已提交");
		case "getCallLog.jsp": {
			JSONArray value = new JSONArray();
			for (Map<String, String> call : page(inMonth(calls, account, p), p)) {
				value.put(new JSONObject(call));
			}
			return result("0", "").put("total", value.length()).put("value", value);
		}
		case "interfaces!payByCard.do":
			payments.add(row("account", account, "title", "充值卡 " + get(p, "cardNo"), "time", now(), "status", "未支付"));
			return result("1", "充值未成功: 支付服务不可用");
		case "interfaces!getpayLogsByMonth.do": {
			JSONArray value = new JSONArray();
			for (Map<String, String> pay : page(inMonth(payments, account, p), p)) {
				value.put(new JSONObject(pay));
			}
			return result("0", "").put("total", value.length()).put("value", value);
		}
		case "payment.do":
		case "interfaces!getpayEx.do":
			return result("1", "未支付");
		case "MobileQueryAttribution.cgi": {
			String number = bare(p.get("mobile"));
			String city = number.length() < 3 ? null : data.getJSONObject("prefixes").optString(number.substring(0, 3), null);
			return city == null ? new JSONObject().put("retmsg", "NOT FOUND") : new JSONObject().put("retmsg", "OK").put("city", city);
		}
		case "update!updateApp.do":
			return result("0", "").put("value", data.getJSONObject("version"));
		case "groupbuy!customer.do":
			return result("0", "").put("value", data.getJSONArray("service"));
		case "advertisement!getPayAdver.do":
			return result("0", "").put("value", data.getJSONArray("ads"));
		case "share!getShare.do":
			return result("0", data.getString("share"));
		case "extension.jsp":
			return extension(new JSONObject(p.get("requestParams")));
		case "note!save.do": {
			// Ids are the list size plus one, and nothing here removes notes, so they run 1, 2, 3
			// without gaps.
			Map<String, String> note = row("noteid", String.valueOf(notes.size() + 1), "account", account, "time", now());
			for (String key : new String[] { "destination", "starttime", "days", "tinychat", "qq", "telephone", "msg",
					"location" }) {
				note.put(key, get(p, key));
			}
			notes.add(note);
			return result("0", "发布成功");
		}
		case "city!search.do": {
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> note : notes) {
				if (note.get("destination").contains(get(p, "city"))) {
					found.add(note);
				}
			}
			return noteList(page(found, p), account);
		}
		case "msg!note.do":
			return noteList(page(mine(account), p), account);
		case "msg!search.do":
			return result("0", String.valueOf(mine(account).size()));
		case "city!accompany.do": {
			Map<String, String> note = note(p.get("noteid"));
			if (note == null || note.get("account").equals(account)) {
				return result("1", "不能报名");
			}
			if (joins.containsKey(note.get("noteid") + "/" + account)) {
				return result("2", "已报名");
			}
			joins.put(note.get("noteid") + "/" + account, row("account", account, "time", now()));
			return result("0", "报名成功");
		}
		case "city!exit.do":
			return joins.remove(p.get("noteid") + "/" + account) == null ? result("1", "未报名") : result("0", "已退出");
		case "msg!accompany.do": {
			JSONArray value = new JSONArray();
			for (Map<String, String> note : mine(account)) {
				for (Map.Entry<String, Map<String, String>> join : joins.entrySet()) {
					if (join.getKey().startsWith(note.get("noteid") + "/")) {
						Map<String, String> peer = profile(join.getValue().get("account"));
						value.put(new JSONObject().put("name", join.getValue().get("account")).put("", get(peer, "sex"))
								.put("age", get(peer, "age")).put("time", join.getValue().get("time"))
								.put("place", note.get("destination")));
					}
				}
			}
			return result("0", "").put("total", value.length()).put("value", value);
		}
		case "msg!findinfo.do": {
			if (user == null) {
				return result("1", "账号不存在");
			}
			return result("0", "").put("value", new JSONObject().put("name", get(user, "nickname"))
					.put("telephone", get(user, "telephone")).put("qq", get(user, "qq"))
					.put("tinychat", get(user, "tinychat")).put("age", get(user, "age")).put("", get(user, "sex")));
		}
		case "city!find.do": {
			JSONArray value = new JSONArray();
			for (String city : cities(false)) {
				value.put(new JSONObject().put("name", city));
			}
			return result("0", "").put("total", value.length()).put("value", value);
		}
		case "partner!partner.do": {
			JSONArray value = new JSONArray();
			for (String city : cities(true)) {
				value.put(new JSONObject().put("type", "1").put("name", city).put("url", cityImage(city)));
			}
			return result("0", "").put("total", value.length()).put("value", value);
		}
		case "opinion!commit.do":
			if (get(p, "content").length() == 0) {
				return result("1", "内容不能为空");
			}
			feedback.add(new HashMap<String, String>(p));
			return result("0", "提交成功");
		default:
			return null;
		}
	}

	/** extension.jsp: the content search, the kefu numbers, and the travel pages that the WebView opens. */
	private Object extension(JSONObject request) throws Exception {
		JSONObject params = request.optJSONObject("params");
		// An empty keyword stops the loop at once, so it yields an empty data array rather than
		// every place.
		if ("content".equals(request.optString("method")) && params != null && params.has("keyword")) {
			String keyword = params.getString("keyword");
			JSONArray found = new JSONArray();
			JSONArray places = data.getJSONArray("places");
			for (int i = 0; keyword.length() > 0 && i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				if (place.getString("word").contains(keyword) || place.getString("districtname").contains(keyword)) {
					found.put(place);
				}
			}
			return new JSONObject().put("data", found);
		}
		if ("customer".equals(request.optString("method")) && params != null) {
			JSONArray numbers = data.getJSONObject("kefu").optJSONArray(params.optString("type"));
			JSONArray value = new JSONArray();
			for (int i = 0; numbers != null && i < numbers.length(); i++) {
				value.put(new JSONObject().put("haoma", numbers.getString(i)));
			}
			return result("0", "").put("total", value.length()).put("value", value);
		}
		String page = "<html><body><h3>" + request.optString("action") + " / " + request.optString("method") + "</h3>";
		for (Iterator<String> keys = params == null ? new JSONObject().keys() : params.keys(); keys.hasNext();) {
			String key = keys.next();
			page += "<p>" + key + ": " + params.getString(key) + "</p>";
		}
		return page + "</body></html>";
	}

	private JSONObject noteList(List<Map<String, String>> page, String viewer) throws Exception {
		JSONArray value = new JSONArray();
		for (Map<String, String> note : page) {
			Map<String, String> owner = profile(note.get("account"));
			int num = 0;
			for (String key : joins.keySet()) {
				num += key.startsWith(note.get("noteid") + "/") ? 1 : 0;
			}
			value.put(new JSONObject(note).put("account", "86" + note.get("account")).put("sex", get(owner, "sex"))
					.put("age", get(owner, "age")).put("nickname", get(owner, "nickname"))
					.put("sign", joins.containsKey(note.get("noteid") + "/" + viewer) ? "1" : "0").put("num", num));
		}
		return result("0", "").put("total", value.length()).put("value", value);
	}

	private List<Map<String, String>> mine(String account) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> note : notes) {
			if (note.get("account").equals(account)) {
				found.add(note);
			}
		}
		return found;
	}

	private Map<String, String> note(String id) {
		for (Map<String, String> note : notes) {
			if (note.get("noteid").equals(id)) {
				return note;
			}
		}
		return null;
	}

	private Map<String, String> profile(String account) {
		Map<String, String> user = accounts.get(bare(account));
		return user == null ? new HashMap<String, String>() : user;
	}

	/** The data file's cities (only the popular ones when asked), then every city that holds notes. */
	private Set<String> cities(boolean popular) throws Exception {
		Set<String> names = new LinkedHashSet<String>();
		JSONArray cities = data.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++) {
			if (!popular || cities.getJSONObject(i).getBoolean("popular")) {
				names.add(cities.getJSONObject(i).getString("name"));
			}
		}
		for (Map<String, String> note : notes) {
			names.add(note.get("destination"));
		}
		return names;
	}

	private String cityImage(String city) throws Exception {
		JSONArray cities = data.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++) {
			if (cities.getJSONObject(i).getString("name").equals(city)) {
				return cities.getJSONObject(i).getString("url");
			}
		}
		return "http://media.service.example/city/" + cities.length() + ".png";
	}

	/** The rows of this account whose time lies between the start and end dates (yyyy-M-d, day may be blank). */
	private List<Map<String, String>> inMonth(List<Map<String, String>> rows, String account, Map<String, String> p)
			throws Exception {
		// For a May start and end given with no day, start is May 1 and end is May 31 plus one
		// day, so rows up to the close of May 31 are kept.
		long start = day(get(p, "start"), "1");
		long end = day(get(p, "end"), "31") + 24L * 3600 * 1000;
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			long time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(row.get("time")).getTime();
			if (row.get("account").equals(account) && time >= start && time < end) {
				found.add(row);
			}
		}
		return found;
	}

	private static long day(String date, String blankDay) throws Exception {
		// The added space keeps a trailing empty part, so a date ending in a dash still splits
		// into three parts and falls back to blankDay.
		String[] parts = (date + " ").split("-");
		String day = parts.length > 2 && parts[2].trim().length() > 0 ? parts[2].trim() : blankDay;
		return new SimpleDateFormat("yyyy-M-d").parse(parts[0] + "-" + parts[1] + "-" + day).getTime();
	}

	private static <T> List<T> page(List<T> rows, Map<String, String> p) {
		// Size 10 and page 3 over 25 rows gives from = 20 and rows 20 to 24; a page past the end
		// clamps from to the row count and gives an empty list.
		int size = Integer.parseInt(p.containsKey("size") ? p.get("size") : "10");
		int from = Math.min(rows.size(), (Integer.parseInt(p.containsKey("page") ? p.get("page") : "1") - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** The account as stored: digits without the 86 country code. */
	private static String bare(String number) {
		String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
		// Non-digits are stripped first; 13 digits starting with 86 lose that prefix, other
		// lengths stay whole, and null gives an empty string.
		return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
	}

	private static String get(Map<String, String> map, String key) {
		// A missing key gives an empty string rather than null, so callers can call contains,
		// split or length on the result.
		return map.containsKey(key) ? map.get(key) : "";
	}

	private static Map<String, String> row(String... pairs) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put(pairs[i], pairs[i + 1]);
		}
		return row;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static JSONObject result(String errcode, String errmsg) throws Exception {
		return new JSONObject().put("errcode", errcode).put("errmsg", errmsg);
	}

	private static void parse(String query, Map<String, String> into) throws Exception {
		if (query == null || query.length() == 0) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(HttpExchange exchange) throws Exception {
		return exchange.getRequestBody().readAllBytes();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
