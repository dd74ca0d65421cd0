/*
 * Gives page JavaScript a way to send a message string into the app. Each message goes to the
 * fragment's presenter, which runs the registered action for it against the fragment's host
 * activity.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class JsCallbackBridge {
    public final WebKitLmsFragment fragment;

    public JsCallbackBridge(WebKitLmsFragment webKitLmsFragment) {
        this.fragment = webKitLmsFragment;
    }

    /**
     * WebView calls this on a background thread, not the main thread. requireActivity throws if
     * the page calls in while the fragment is detached.
     */
    @JavascriptInterface
    public void performClick(String message) {
        LandingUtils.checkParameterNotNull(message, "message");
        WebKitLmsPresenter fragmentPresenter = this.fragment.fragmentPresenter;
        FragmentActivity requireActivity = this.fragment.requireActivity();
        LandingUtils.checkNotNullValue(requireActivity, "requireActivity()");
        fragmentPresenter.runAction(message, requireActivity);
    }
}
