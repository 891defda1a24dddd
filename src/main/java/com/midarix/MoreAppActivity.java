/*
 * Reuses ContentActivity's layout but reads no intent extras, loading the fixed address from the
 * more_apps_url string resource into the WebView.
 */
package com.midarix;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the publisher's page of its other apps.
 */
public class MoreAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ((WebView) findViewById(R.id.webView)).loadUrl(getString(R.string.more_apps_url));
    }
}
