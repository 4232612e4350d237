/*
 * Shows a service page in a WebView, titled with the intent's name extra and loaded with the json
 * extra as the requestParams query value. JavaScript, DOM storage, databases and geolocation are
 * enabled; GeolocationChromeClient answers location prompts and PageWebViewClient handles page
 * events. Back steps through the page history before it closes the activity.
 */
package com.lorvario.icallctrip.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvario.icallctrip.R;

public class WebViewActivity  extends Activity {

	private WebView webView;
	private TextView titleView;
	private String title;
	private String requestParams;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		title = getIntent().getExtras().getString("name");
		requestParams = getIntent().getExtras().getString("json");
		initWebView();
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		findViewById(R.id.ll_back).setOnClickListener(new FinishClickListener(this));
		titleView = (TextView)findViewById(R.id.title_name);
		titleView.setText(title);
		webView = (WebView)findViewById(R.id.mWebView);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		// An app-private directory named "database" serves as the geolocation database path.
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();

		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(dir);

		// Exposes a JsInterface instance to page scripts under the name local_obj.
		webView.addJavascriptInterface(new JsInterface(), "local_obj");

		webView.setWebChromeClient(new GeolocationChromeClient(this));

		webView.requestFocus();

		webView.setWebViewClient(new PageWebViewClient(this));

		System.out.println("params=="+requestParams);
		// The extra is appended as given, so it must already be valid as a URL query value.
		webView.loadUrl("https://api.callcenter.example/icextension/internal/extension.jsp?requestParams="+requestParams);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history goes back one page and consumes the key; otherwise the default
        // handling closes the activity.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	

	final class JsInterface {

		public void handleJsCall(String parameter) {
			
		}

	}
}
