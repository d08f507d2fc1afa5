package com.free.tipswweracing.guide.web;

import android.webkit.WebViewClient;

// With a client set, a link tapped in a tip loads in the same WebView instead of a browser.
public class DetailWebViewClient extends WebViewClient {
}
