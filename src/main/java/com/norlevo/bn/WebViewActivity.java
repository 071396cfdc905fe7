package com.norlevo.bn;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlevo.tin18.R;

/**
 * In-app browser for the link in the "LINK" extra.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		WebView webView = (WebView) findViewById(R.id.webview_activity_wv);
		// keeps followed links inside this view
		webView.setWebViewClient(new WebViewClient());
		String link = getIntent().getStringExtra("LINK");
		// Without the extra the view stays blank and the activity stays open.
		if (link != null) {
			webView.loadUrl(link);
		}
	}
}
