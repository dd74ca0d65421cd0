package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.webkit.WebViewCompat;

import com.quanerex.android.mlwebkit.webkitcomponent.system.SystemWebViewChecker;

/**
 * This class is responsible for checking the status of the system WebView installation.
 */
public final class WebViewInfoDescriptor {

    /**
     * Checks if the system WebView is installed and available.
     *
     * @param context The context to check with.
     * @return True if the system WebView is installed and available, false otherwise.
     */
    public final boolean isAvailable(final Context context) {
        // Availability is checked by a new SystemWebViewChecker on each call.
        return new SystemWebViewChecker().isAvailable(context);
    }

    /**
     * Gets the system WebView version.
     *
     * @param context The context to check with.
     * @return The system WebView version if it is installed. Null otherwise.
     */
    public final String getWebViewVersion(final Context context) {
        // Unlike TraceData.addBrowserInfo, this returns null, not "not_value", when no WebView
        // package is known.
        PackageInfo thisVersion = WebViewCompat.getCurrentWebViewPackage(context);
        return (thisVersion != null) ? thisVersion.versionName : null;
    }
}
