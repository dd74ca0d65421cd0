/*
 * Shared base for the registration web view activities: onCreate loads the layout, reads the "url"
 * and "callback_url" extras and installs a WebViewComponentDelegate with the activity as both
 * callback and host. Subclasses call super.onCreate first, then load the url with loadUrl, and
 * implement onCallbackUrl, which the delegate calls on reaching the callback url and the home item
 * calls with an empty string. Errors reported by the delegate go through showError, which pairs
 * the failing url with an ErrorRetryListener. Many host callbacks are left empty or return null or
 * 0.
 */
package com.quanerex.android.registration.core.view.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.errorhandler.RetryListener;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.PermissionsCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.events.PageEventManager;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.ui.widgets.MeliSpinner;

/**
 * Base class for all screens here, provides a loading spinner and error view.
 */
public abstract class WebViewBaseActivity extends AppCompatActivity implements WebViewCallback, WebViewHost {

    /**
     * Both are read from the intent in onCreate and are null when the extra is missing.
     */
    public String url;
    public String callbackUrl;
    public WebViewComponent webView;
    public MeliSpinner spinner;

    /**
     * Navigation goes through the component's dispatchScript; with no web view in the layout the
     * call does nothing.
     */
    public final void loadUrl(final String url) {
        if (webView != null) {
            webView.dispatchScript(url, null);
        }
    }

    public final void showSpinner() {
        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);
        }
    }

    public final void showError(final Integer errorCode, final String url) {
        // The retry listener keeps this url, so a retry shows the spinner and loads that same url
        // again; the error code and the activity's container view are passed along with it.
        final RetryListener retryListener = new ErrorRetryListener(this, url);
        com.facebook.appevents.codeless.internal.d.Y(errorCode,
                (ViewGroup) findViewById(R.id.registration_webview_activity_container),
                retryListener);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_webview_activity);
        url = getIntent().getStringExtra("url");
        callbackUrl = getIntent().getStringExtra("callback_url");
        webView = findViewById(R.id.registration_webview);
        spinner = findViewById(R.id.registration_meli_spinner);
        if (webView != null) {
            // The activity serves both as the WebViewCallback that receives the callback url and
            // as the WebViewHost for page messages.
            webView.setDelegate(new WebViewComponentDelegate(callbackUrl,
                    this, this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The empty string stands for leaving without a callback url; each subclass decides
            // what that means.
            onCallbackUrl("");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public abstract void onCallbackUrl(String url);

    @Override
    public final void setTitle3(final String value) {
    }

    public final void onSubtitleChanged(final String value) {
    }

    @Override
    public final void startActivity2(final Intent intent) {
        startActivity(intent);
    }

    @Override
    public final ActionBarController getActionBarComponent() {
        return null;
    }

    @Override
    public final PageEventManager getWorkSpec() {
        return null;
    }

    public final void onUrlLoaded(final String value) {
    }

    @Override
    public final void openUrl(final String value) {
    }

    @Override
    public final void registerHandler(final String value, final ResultCallback callback) {
    }

    @Override
    public final void requestPermissions(final PermissionsCallback callback, final String... permissions) {
    }

    @Override
    public final void close() {
    }

    public final int getBackgroundColor() {
        // Uses the one-argument getColor, which reads the color without a theme.
        return getResources().getColor(R.color.andes_white);
    }

    @Override
    public final void setResult2(final int resultCode, final Intent intent) {
    }

    @Override
    public final WebViewComponent getWebView() {
        // Null when the layout has no registration_webview view.
        return webView;
    }

    @Override
    public final void showError(final String value) {
    }

    public final void onStatusBarColorChanged(final String value) {
    }

    @Override
    public final void startActivityForResult2(final Intent intent) {
        // Every activity the page starts for a result uses the same fixed request code.
        startActivityForResult(intent, 1010);
    }

    @Override
    public final void navigateTo(final String value) {
    }

    @Override
    public final void notifyEvent(final String event) {
    }

    @Override
    public final void sendTrack(final String payloadJson) {
    }

    @Override
    public final int getPosition() {
        return 0;
    }
}
