/*
 * Checks ApiClient's two paths. In the asynchronous one, the server's JSON reply reaches a Handler
 * as msg.obj, tagged with a what value from ICallApplication. In the synchronous one, request
 * turns a failed connection into an error reply instead of throwing.
 */
package com.lorvario.icallctrip.net;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvario.icallctrip.AppTest;
import com.lorvario.icallctrip.ICallApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ApiClientTest extends AppTest {

	@Test
	public void requestReachesServerAndReplyReachesHandler() throws Exception {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles a message after handleMessage returns, so a copy is kept for
				// the checks below.
				messages.add(Message.obtain(msg));
			}
		};
		ApiClient.checkVersion(RuntimeEnvironment.getApplication(), handler);
		ApiClient.requestCityList(RuntimeEnvironment.getApplication(), handler);
		waitFor(() -> messages.size() == 2);
		// The two replies can arrive in either order, so each is checked according to its what
		// value.
		for (Message msg : messages) {
			JSONObject reply = new JSONObject((String) msg.obj);
			assertEquals("0", reply.getString("errcode"));
			if (msg.what == ICallApplication.msgTypeExtensionUpdate) {
				assertEquals("1.1", reply.getJSONObject("value").getString("banben"));
			} else {
				assertEquals(ICallApplication.msgTypeCityList, msg.what);
				assertEquals("北京", reply.getJSONArray("value").getJSONObject(0).getString("name"));
			}
		}
	}

	@Test
	public void failedRequestGivesErrorReply() throws Exception {
		// The host cannot be reached, so request returns errcode "-1". The second call checks the
		// same result when the URL already ends with a query separator.
		JSONObject reply = new JSONObject(ApiClient.request("http://unknown.host.example/icall/x.do", "a", "b"));
		assertEquals("-1", reply.getString("errcode"));
		reply = new JSONObject(ApiClient.request("http://unknown.host.example/icall/x.do?", "a", "b"));
		assertEquals("-1", reply.getString("errcode"));
	}
}
