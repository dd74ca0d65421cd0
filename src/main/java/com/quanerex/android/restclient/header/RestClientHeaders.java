/*
 * Reads the version name of the calling app: the context's package name is looked up through the
 * default VersionChecker, and the name from the resulting AppsVersion is returned.
 */
package com.quanerex.android.restclient.header;

import android.content.Context;

import com.quanerex.android.commons.utils.versionchecker.AppsVersion;
import com.quanerex.android.commons.utils.versionchecker.VersionChecker;
import com.quanerex.android.commons.utils.versionchecker.VersionConstants;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RestClientHeaders {

    public final String getVersionName$restclient_release(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        VersionChecker versionChecker = VersionConstants.defaultVersion;
        String packageName = context.getPackageName();
        LandingUtils.checkNotNullValue(packageName, "context.packageName");
        AppsVersion appsVersion = versionChecker.getVersionInfo(packageName, context);
        // Returns null when the checker has no version info for the package.
        return appsVersion != null ? appsVersion.versionName : null;
    }
}
