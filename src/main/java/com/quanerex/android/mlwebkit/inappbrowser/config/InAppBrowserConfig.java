/*
 * Immutable value holding the four in-app browser settings: target URL, toolbar color, whether the
 * title is shown and whether the tab stays on the back stack. equals compares all four, using
 * null-safe checks for the strings, and hashCode mixes the same four, so equal configs hash alike.
 */
package com.quanerex.android.mlwebkit.inappbrowser.config;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InAppBrowserConfig {
    /**
     * ChromeCustomTabCreator prefixes this with '#' before parsing it as the toolbar color.
     */
    public final String color;
    /**
     * When false, ChromeCustomTabCreator adds FLAG_ACTIVITY_NO_HISTORY to the tab intent.
     */
    public final boolean keepOnStack;
    public final boolean showTitle;
    /**
     * May be null; a null or empty URL is rejected at launch.
     */
    public final String url;

    public InAppBrowserConfig(String str, String str2, boolean z, boolean z2) {
        this.url = str;
        this.color = str2;
        this.showTitle = z;
        this.keepOnStack = z2;
    }

    @Override
    public final int hashCode() {
        String str = this.url;
        // A null url contributes 0 before the multiply by 31, and each boolean later adds 1 or 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        int i2 = (i.c(this.color, hashCode, 31) + (this.showTitle ? 1 : 0)) * 31;
        return i2 + (this.keepOnStack ? 1 : 0);
    }

    @Override
    public String toString() {
        String str = this.url;
        String str2 = this.color;
        boolean z = this.showTitle;
        boolean z2 = this.keepOnStack;
        StringBuilder v = i.v("InAppBrowserConfig(url=", str, ", color=", str2, ", showTitle=");
        v.append(z);
        v.append(", keepOnStack=");
        v.append(z2);
        v.append(")");
        return v.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InAppBrowserConfig)) {
            return false;
        }
        InAppBrowserConfig inAppBrowserConfig = (InAppBrowserConfig) obj;
        if (!LandingUtils.equalsNullSafe(this.url, inAppBrowserConfig.url)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.color, inAppBrowserConfig.color)) {
            return false;
        }
        if (this.showTitle != inAppBrowserConfig.showTitle) {
            return false;
        }
        if (this.keepOnStack != inAppBrowserConfig.keepOnStack) {
            return false;
        }
        return true;
    }
}
