/*
 * Sends every resource request from a WebView through a WebViewAssetLoader. URLs the loader
 * recognises are answered from its configured sources; for any other URL it returns null and the
 * WebView loads that URL normally.
 */
package com.quanerex.android.pdfviewer.view;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

public final class PdfAssetInterceptClient extends WebViewClient {
    public final WebViewAssetLoader assetLoader;

    public PdfAssetInterceptClient(WebViewAssetLoader assetLoader) {
        this.assetLoader = assetLoader;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return this.assetLoader.shouldInterceptRequest(webResourceRequest.getUrl());
    }

    /**
     * The WebView calls the request overload on newer versions and this string overload on older
     * ones, so the URL string is parsed into a Uri to reach the same loader.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return this.assetLoader.shouldInterceptRequest(Uri.parse(str));
    }
}
