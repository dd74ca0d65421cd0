package com.quanerex.android.mlwebkit.landing.helper;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * The connection LandingCustomTabs binds to the browser's custom tabs service while its host is
 * started. While it is bound, links open in a custom tab; once the service goes away they open in
 * the browser again.
 */
public final class CustomTabsConnection extends CustomTabsServiceConnection {
    public WeakReference<LandingCustomTabs> tabsRef;

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Nothing to prepare: the tab opens through its intent.
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LandingCustomTabs tabs = tabsRef != null ? tabsRef.get() : null;
        if (tabs != null) {
            tabs.useCustomTab = false;
        }
    }
}
