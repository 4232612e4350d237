/*
 * Builds RequestParams whose single body field, "requestParams", carries a JSON envelope of
 * action, method and a params object. For example, buildContentRequest("abc") sends
 * {"action":"content","method":"content","params":{"keyword":"abc"}}.
 */
package com.lorvario.icallctrip.utils;

import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamsBuilder {
	
	public static RequestParams buildCustomerRequest(String action, String type) {
		JSONObject requestObj = new JSONObject();
		JSONObject paramsObj = new JSONObject();
				
		// With string values, put throws only for a null name. A null type or key leaves that
		// field out, because JSONObject.put removes a key given null.
		try {
			paramsObj.put("type", type);
			requestObj.put("action", action);
			// Customer requests always use the method "customer", whatever the action.
			requestObj.put("method", "customer");
			requestObj.put("params", paramsObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return RequestParamsBuilder.toRequestParams(requestObj);
	}
	
	public static RequestParams buildContentRequest(String key) {
		JSONObject requestObj = new JSONObject();
		JSONObject paramsObj = new JSONObject();
				
		try {
			paramsObj.put("keyword", key);
			requestObj.put("action", "content");
			requestObj.put("method", "content");
			requestObj.put("params", paramsObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return RequestParamsBuilder.toRequestParams(requestObj);
	}
	
	public static RequestParams toRequestParams(JSONObject requestObj) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("requestParams", requestObj.toString());
		return requestParams;
	}
}
