/*
 * Shows a web page inside the app: onCreate reads the address from the intent extra "http", then
 * inti loads it into the WebView and routes any later link navigation back into the same view.
 */
package com.solrirex.guanggao;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrirex.R;

public class WeiBoView extends Activity{
	
	
	private WebView webView1;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibov);
		
		url = getIntent().getStringExtra("http");
		inti();
	}


	private void inti() {
		webView1 = (WebView) findViewById(R.id.webView1);
		
		webView1.loadUrl(url);
		webView1.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("------"+url);
				view.loadUrl(url);
				// Returning true marks the navigation as handled here.
				return true;
			}
		});

	}
}
