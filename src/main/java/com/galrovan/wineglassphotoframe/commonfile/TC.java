/*
 * Displays a remote policy page in a WebView: onCreate inflates the layout, enables images and
 * JavaScript, then loads a fixed address, and the nested client sends each followed link back into
 * the same view.
 */
package com.galrovan.wineglassphotoframe.commonfile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrovan.wineglassphotoframe.R;

public class TC extends RootActivity {
    WebView webViewTc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc);

        webViewTc = findViewById(R.id.webViewTc);
        webViewTc.setWebViewClient(new TC.MyBrowser());
        webViewTc.getSettings().setLoadsImagesAutomatically(true);
        webViewTc.getSettings().setJavaScriptEnabled(true);
        webViewTc.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewTc.loadUrl("https://appmaker.example/privacy-policy/");
    }

    // Keeps link navigation inside this WebView instead of an external browser.
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the request handled so WebView skips its default handling,
            // leaving this explicit loadUrl to perform the load.
            view.loadUrl(url);
            return true;
        }
    }
}
