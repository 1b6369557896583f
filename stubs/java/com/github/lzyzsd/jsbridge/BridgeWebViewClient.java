// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): the WebViewClient used with a
// BridgeWebView (WebUrlActivity subclasses it). Pages open inside the same view.
package com.github.lzyzsd.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http(s) links stay in this view; other schemes (tel:, mailto:, ...) go to the system.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing can open it: ignore the link
        }
        return true;
    }
}
