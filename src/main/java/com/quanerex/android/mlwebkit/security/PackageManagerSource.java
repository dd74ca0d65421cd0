/*
 * Adapts an Android PackageManager to the PackageSource interface, so InternalAppChecker can query
 * installed activities through it.
 */
package com.quanerex.android.mlwebkit.security;

import android.content.pm.PackageManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PackageManagerSource implements PackageSource {
    public final PackageManager packageManager;

    public PackageManagerSource(PackageManager packageManager2) {
        LandingUtils.checkParameterNotNull(packageManager2, "packageManager");
        this.packageManager = packageManager2;
    }
}
