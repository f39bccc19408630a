package com.tenma.ventures.devkit.web;

import android.webkit.WebViewClient;

/** Stand-in for the host SDK's web client. */
public class TmHttpsWebViewClient extends WebViewClient {
}
