// Stand-in for xUtils' HttpRequest (com.lidroid.xutils.http.client): only its method enum is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
