/*
 * Shows a terms page full screen: the app bar is hidden, the url from the intent loads without the
 * spinner, and reaching the callback url does nothing here. Back closes the screen with the
 * slide-out animation.
 */
package com.quanerex.android.registration.core.view.webview;

import android.os.Bundle;
import android.view.View;

import com.tortadex.driver.R;

/**
 * This webview is used for show the Terms and Conditions of the flow.
 */
public class TyCWebViewActivity extends WebViewBaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.registration_slide_in_right, R.anim.registration_fade_out);
        findViewById(R.id.registration_appbar_layout).setVisibility(View.GONE);
        // A missing web view or url goes to showError with code 500 and an empty retry url.
        if (webView != null && url != null) {
            loadUrl(url);
        } else {
            showError(500, "");
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.registration_fade_in, R.anim.registration_slide_out_right);
        super.onBackPressed();
    }

    @Override
    public final void onCallbackUrl(final String uri) {
    }
}
