/*
 * Web page activity that writes only the transparency, url, back-button and no-authentication
 * defaults, and leaves the other base options unset.
 */
package com.quanerex.android.hub.ui.activity.webview;

public final class HubDisclaimerWebViewActivity extends HubAbstractWebViewActivity {

    @Override
    public final void setupParams() {
        setIntentQueryParam("container_transparent", "true");
        setIntentQueryParam("url", getUrl());
        setIntentQueryParam("bar_left_button_style", "back");
        setIntentQueryParam("authentication_mode", "none");
    }
}
