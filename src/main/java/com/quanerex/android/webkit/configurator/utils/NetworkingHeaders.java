/*
 * Builds a URI-encoded User-Agent value shaped as ExampleStore-Android/<versionName> (<model>;
 * Android <release>; Build/<id>) from the app's version lookup and the Build fields.
 */
package com.quanerex.android.webkit.configurator.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.quanerex.android.commons.utils.versionchecker.AppsVersion;
import com.quanerex.android.commons.utils.versionchecker.VersionConstants;

import unnamed.CameraOptionsHelper;

public final class NetworkingHeaders {
    public static String getUserAgentHeader(Context context) {
        StringBuilder startStringBuilder = CameraOptionsHelper.createStringBuilder("ExampleStore-Android/");
        AppsVersion versionInfo = VersionConstants.defaultVersion.getVersionInfo(context.getPackageName(), context);
        // When the version lookup returns null, "unknown" is used in place of the version name.
        startStringBuilder.append(versionInfo != null ? versionInfo.versionName : "unknown").append(' ').append('(');
        String str = Build.MODEL;
        // The model's ';', '/', '(' and ')' characters become '#', so they cannot break the
        // parenthesized, ';'-separated layout; for example "Pixel (A)/X" becomes "Pixel #A##X".
        startStringBuilder.append(str == null ? "unknown"
                : str.replace(';', '#').replace('/', '#').replace('(', '#').replace(')', '#')).append(';').append(' ')
                .append("Android").append(' ').append(Build.VERSION.RELEASE).append(';').append(' ').append("Build")
                .append('/');
        // A well-formed fingerprint has six '/'-separated parts; the fourth one is used
        String[] fingerprintParts = Build.FINGERPRINT.split(String.valueOf('/'));
        // For "a/b/c/ID1/e/f" the split gives six parts and "ID1" is appended; any other count,
        // such as five parts, gives "unknown". Uri.encode then escapes the spaces, slashes and
        // parentheses in the whole string.
        return Uri.encode(startStringBuilder.append(fingerprintParts.length == 6 ? fingerprintParts[3] : "unknown")
                .append(')').toString());
    }
}
