/*
 * Fills the activity with a single WebView and loads the address from the launching intent's url
 * extra; without that extra the view stays blank.
 */
package com.garvidor.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose address is in the "url" extra.
 */
public class WebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // Read only from the intent the activity was created with; no onNewIntent is handled, so a
        // later intent does not reload the page.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
