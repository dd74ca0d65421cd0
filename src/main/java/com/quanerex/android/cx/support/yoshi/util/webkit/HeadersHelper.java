/*
 * Builds a url-encoded user agent string from the app version name, device model, Android release
 * and build id.
 */
package com.quanerex.android.cx.support.yoshi.util.webkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public final class HeadersHelper {

    public static String getUserAgentHeader(final Context context) {
        String version = "0.0.0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException ignored) {
            // the default version is kept
        }
        // Android fingerprints take the form
        // brand/product/device:release/id/incremental:type/tags, which gives six parts when split
        // on slashes, so part 3 is the build id. Any other count gives unknown.
        final String[] fingerprintParts = Build.FINGERPRINT.split(String.valueOf('/'));
        // The model's semicolons, slashes and parentheses become # so they cannot clash with the
        // agent string's own delimiters; for example A(1) becomes A#1#.
        return Uri.encode("SmartPOS-AndroidNoPS/" + version + " " +
            "(" +
            (Build.MODEL == null ? "unknown" :
                Build.MODEL.replace(';', '#')
                    .replace('/', '#')
                    .replace('(', '#')
                    .replace(')', '#')) + "; " +
            "AndroidNoPS " +
            Build.VERSION.RELEASE + "; " +
            "smartpos Build/" +
            (fingerprintParts.length == 6 ? fingerprintParts[3] : "unknown") + ")");
    }
}
