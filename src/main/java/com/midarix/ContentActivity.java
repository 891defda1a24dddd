/*
 * Reads the TITLE_NAME and URL extras from the intent that started it, such as the one a tapped
 * home-screen row sends, into the screen title and the WebView.
 */
package com.midarix;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one entry: its title as the screen title and its link in a WebView.
 */
public class ContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setTitle(getIntent().getStringExtra("TITLE_NAME"));
        ((WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("URL"));
    }
}
