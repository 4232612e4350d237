/*
 * Static HTTP helpers for the SDK: GET and form POST requests go out through either
 * HttpURLConnection or Apache HttpClient, and every response body is drained by readInputStream.
 * sendPostReqS builds a POST from a ReqCommandEntity and, for send failures, returns a fixed
 * message text instead of throwing. VerifyKey runs that request on a new thread and hands the
 * outcome to a Handler tagged KEY_CODE. ISOK is process-wide state: MyEngine.initSDK sets it, and
 * RegisterService.register refuses to run until it is true.
 */
package com.valriren.smartphone.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valriren.smartphone.util.bean.ReqCommandEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class HttpUtils {
	/**
	 * Message.what value that VerifyKey uses for its result; the handler in MyEngine.initSDK
	 * matches on it.
	 */
	public static final int KEY_CODE=100001;
	/**
	 * Global verification flag that starts false in each process and is only ever set to true,
	 * either from the cached preference or after a successful key check.
	 */
	public static boolean ISOK=false;
	/**
	 * 获取网页内容
	 *
	 */
	public static String getDatefromNet(String serverurl) throws Exception {
		URL url = new URL(serverurl);//取得资源对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Waits at most 15 seconds to connect; any status other than 200 yields null rather than
        // an exception, while URL and I/O errors still propagate.
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("GET");
        String da=null;
        if(conn.getResponseCode()==200){
        	 byte[] datain = readInputStream(conn.getInputStream());
        	 conn.disconnect();
             // The body is decoded as UTF-8 whatever charset the server declares.
             da = new String(datain, "utf-8");
        }
        else {
        conn.disconnect();
        }
       //获取页面内容
       return da;
    }
	
	public static String getDataFromHttpClent(String serverurl)
	{
	 	String da=null;
		try {
			HttpClient client=new DefaultHttpClient();
			HttpGet get=new HttpGet(serverurl);
			HttpResponse response=client.execute(get);
			
			HttpEntity entity=response.getEntity();
			   // The status code is only logged and the body is returned for any status; any
			   // failure, including a missing entity, is caught and gives a null result.
			   Log.i("LoginActivity", "response.getStatusLine().getStatusCode()="+response.getStatusLine().getStatusCode());
			   byte[] datain =  readInputStream(entity.getContent());
			   da = new String(datain, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return da;
	}
	
	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes it, so on success
	 * the caller's stream is consumed and closed; an empty stream gives an empty array.
	 */
	public static byte[] readInputStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream osw=new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while( (len = inputStream.read(buffer)) != -1){
            osw.write(buffer,0,len);
        } 
        osw.close();
        inputStream.close();
        return osw.toByteArray();
	}

	 /**
	  * 获取图片
	  */
    public static byte[] getImage(String serverurl) throws Exception {
            URL url = new URL(serverurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Five-second connect timeout; a non-200 response raises an exception, and the finally
            // block disconnects on both paths.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");            
            try {
                if (conn.getResponseCode() == 200) {           
                        return readInputStream(conn.getInputStream());                
                }           
                throw new Exception("请求路径失败");
            } finally {
                conn.disconnect();
            }
    }
	
    /**
     * DIGEST获取HTTPCLIENT
     * */
    public static byte[] postDigestFromHttpClient(String url,Map<String, String> header)
    			throws ClientProtocolException, IOException{
		
		// This sends a GET request, not a POST, and authentication challenges are answered from
		// the credentials provider set up below.
		HttpGet httpGet = new HttpGet(url);

		// 设置用户名和密码
		String hostname = httpGet.getURI().getHost();

		// URI.getPort returns -1 when the URL names no port, which AuthScope treats as any port;
		// the null realm likewise matches any realm, so the credentials apply to every challenge
		// from this host.
		String port = String.valueOf(httpGet.getURI().getPort());
		AuthScope authScope = new AuthScope(hostname, Integer.parseInt(port),
				null);
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(
				"7", "7");
		BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();
		credsProvider.setCredentials(authScope, credentials);
		HttpClient client = new DefaultHttpClient();
		((DefaultHttpClient) client).setCredentialsProvider(credsProvider);
		// A null or empty header map adds nothing; each entry becomes one request header.
		if (header != null && !header.isEmpty()) {
			Iterator<Entry<String, String>> it = header.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> ent = it.next();
				String name = ent.getKey();
				String value = ent.getValue();
				httpGet.addHeader(name, value);
			}
		}
		
		HttpResponse response = client.execute(httpGet);
    	HttpEntity entity = response.getEntity();	           //获取响应实体
    	InputStream in = entity.getContent(); 
		return readInputStream(in);
	}
    
    /**
     * HTTPCLIENT发送POST请求
     * @throws Exception 
     * */
    public static byte[] sendPostRequestHttpClient(String url,Map<String, String> params, String encoding) throws Exception {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if(params!=null && !params.isEmpty()){
            for(Map.Entry<String, String> entry : params.entrySet()){
                pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        // A null or empty map still produces an empty form body; an unknown encoding name throws
        // UnsupportedEncodingException before anything is sent.
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, encoding);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        
        org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response = httpclient.execute(httpPost);  

        HttpEntity resEntity = response.getEntity();
        InputStream inputStream  = resEntity.getContent();
      
        return readInputStream(inputStream);
    }
    
    /**
     * 判断网络是否可用 
     * @param context
     * @return boolean
     * */
    public static boolean isNetworkAvailable(Context context) {        
        ConnectivityManager mgr = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        // Returns true as soon as any network reports CONNECTED; a null array counts as no
        // network.
        NetworkInfo[] info = mgr.getAllNetworkInfo();  
        if (info != null) {  
            for (int i = 0; i < info.length; i++) {  
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {  
                    return true;  
                }  
            }  
        }  
        return false;  
    }  
    
    /**
     * 接口请求
     */
    public static String sendPostReqS(ReqCommandEntity reqCommandEntity)throws JSONException,ClientProtocolException, IOException {
		
        HttpClient httpClient = new DefaultHttpClient();  
        // Connect and read timeouts are both 10 seconds; a timeout surfaces in the execute block
        // below.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);	//设置连接超时时间
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);			//设置响应超时时间
        String path = reqCommandEntity.getReqUrl();
        HttpPost httpPost = new HttpPost(path);  
        httpPost.addHeader("charset", "UTF-8");
        String token = reqCommandEntity.getToken();

        // 获取参数的封装
        if(token != null){
            httpPost.addHeader("token", token);
        }
        if(reqCommandEntity.getReqParamMap() != null){
        	List<NameValuePair> paramList = new ArrayList<NameValuePair>(); 
            NameValuePair pair = null; 
            // Keys are snapshotted once and read by position; each key and value is cast to
            // String, so a non-String entry throws ClassCastException before the request is sent.
            Object[] keys =  (Object[])reqCommandEntity.getReqParamMap().keySet().toArray();
            for(int i=0;i<reqCommandEntity.getReqParamMap().entrySet().size();i++){
            	 String key =  (String) keys[i];
	             pair = new BasicNameValuePair(key, (String) reqCommandEntity.getReqParamMap().get(key)); 
	             paramList.add(pair);
            }
            try {            	
            	System.out.println(paramList.toString());
				// Parameters are always form-encoded as UTF-8, whatever encoding the caller has in
				// mind.
				httpPost.setEntity(new UrlEncodedFormEntity(paramList, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
        }
        
        // The body is read for every status and returned as is, so a non-200 response reaches the
        // caller the same way a success does.
        HttpResponse httpResponse = null;
        int statusCode;
        // Any failure while sending, timeouts included, is swallowed and reported as a fixed
        // message string, so callers cannot assume the result came from the server.
        try {
        	//向服务器发送请求
			httpResponse= httpClient.execute(httpPost);
	        // 获取响应状态码  
	        statusCode = httpResponse.getStatusLine().getStatusCode();  
		} catch (Exception e) {
			e.printStackTrace();
			return "网络连接超时.";
		}
        // 获取响应内容，将流转换为字符串 
        String res = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
        if (statusCode != HttpStatus.SC_OK){            
        	try {
        		String retData = res.split("\\|")[1];
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }

        return res;  
	}

	/**
	 * Runs the request on a new background thread and posts one message with what set to KEY_CODE;
	 * obj holds either the response body or a fixed error text, and the handler receives it on its
	 * own thread.
	 */
	public static void VerifyKey(final Context context, final String key, final Handler handler){
		new Thread(){
			@Override
			public void run() {
				Message msg=new Message();
	        	ReqCommandEntity reqCommandEntity = new ReqCommandEntity();
	        	reqCommandEntity.setReqUrl("");
	        	Map<String,String> params=new HashMap<String,String>();
	        	params.put("key", key);
	        	reqCommandEntity.setReqParamMap(params);
	        	String result =null;
				try {
					result = sendPostReqS(reqCommandEntity);
					System.out.println(result);
				} catch (ClientProtocolException e) {
					result="未知错误";
					e.printStackTrace();
				} catch (JSONException e) {
					result="解析返回数据异常";
					e.printStackTrace();
				} catch (IOException e) {
					result="网络请求错误";
					e.printStackTrace();
				}
	        	msg.what=KEY_CODE;
	        	msg.obj=result;
	        	handler.sendMessage(msg);
			}	
		}.start();
		
		
	}

}
