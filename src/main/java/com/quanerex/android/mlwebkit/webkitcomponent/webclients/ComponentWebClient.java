package com.quanerex.android.mlwebkit.webkitcomponent.webclients;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;

/**
 * The web component's client: it tells the component's listener when a page starts (onReady)
 * and finishes (onClose), when a load fails, and asks it whether a url leaves the web view.
 */
public class ComponentWebClient extends WebViewClient {
    public final WebViewComponent component;

    public ComponentWebClient(WebViewComponent component) {
        this.component = component;
    }

    /** The component's listener, null while it has none. */
    public final WebViewListener getListener() {
        return component.delegate;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (getListener() != null) {
            getListener().onReady();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (getListener() != null) {
            getListener().onClose();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (getListener() != null) {
            getListener().onError(component, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return getListener() == null || getListener().shouldInterceptUrl(component, url);
    }
}
