// Stand-in for xUtils' HttpUtils (com.lidroid.xutils): sends a form POST off the main thread and
// reports the reply body on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * This returns nothing, unlike xUtils, whose send gives back an HttpHandler that can cancel
	 * the request.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method.name());
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(params.getBody().getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					if (code >= 300) {
						throw new HttpException("HTTP " + code);
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					@SuppressWarnings("unchecked")
					final ResponseInfo<T> info = new ResponseInfo<T>((T) body.toString("UTF-8"));
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e instanceof HttpException ? (HttpException) e
									: new HttpException(e.toString()), e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
