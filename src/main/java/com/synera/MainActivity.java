/*
 * Builds its screen entirely in code: each create makes a new WebView, sets it as the whole
 * content view and loads the intent's address, with no layout resource.
 */
package com.synera;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The shop page: shows the address in the "link" extra, as MainIntro passes it, in a WebView
 * that fills the screen.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
