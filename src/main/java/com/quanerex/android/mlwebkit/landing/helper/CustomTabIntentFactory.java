package com.quanerex.android.mlwebkit.landing.helper;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Builds the custom tab intent that LandingCustomTabs opens links with. The default is a plain
 * tab; hosts override it to style the tab.
 */
public class CustomTabIntentFactory {
    public CustomTabsIntent createIntent() {
        return new CustomTabsIntent.Builder().build();
    }
}
