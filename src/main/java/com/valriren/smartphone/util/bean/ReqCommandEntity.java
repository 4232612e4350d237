/*
 * A mutable bean grouping a request URL, a token and a parameter map. The map is stored and
 * returned by reference, so changes through either side are shared.
 */
package com.valriren.smartphone.util.bean;

import java.util.Map;

public class ReqCommandEntity {
	private String reqUrl;
	private String token;
	private Map<String, String> reqParamMap;

	public String getReqUrl() {
		return reqUrl;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public String getToken() {
		return token;
	}

	public Map<String, String> getReqParamMap() {
		return reqParamMap;
	}

	public void setReqParamMap(Map<String, String> reqParamMap) {
		this.reqParamMap = reqParamMap;
	}
}
