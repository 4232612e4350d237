// Stand-in for xUtils' RequestParams (com.lidroid.xutils.http): body parameters, form-urlencoded in UTF-8.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Joins body parameters as UTF-8 name=value pairs separated by &.
 */
public class RequestParams {
	private final StringBuilder body = new StringBuilder();

	public void addBodyParameter(String name, String value) {
		try {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public String getBody() {
		return body.toString();
	}
}
