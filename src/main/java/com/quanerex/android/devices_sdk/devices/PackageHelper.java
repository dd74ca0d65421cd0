/*
 * Compares the running app's package and a calling component's package against two fixed package
 * names through one shared instance. getMirrorPackage picks the counterpart of the current app,
 * and isMirrorPackage and isSamePackage compare a caller's package with that counterpart or with
 * the app's own package.
 */
package com.quanerex.android.devices_sdk.devices;

import android.content.ComponentName;
import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PackageHelper {

    /**
     * Single shared instance; the constructor is private.
     */
    public static final PackageHelper INSTANCE = new PackageHelper();

    public final String getMirrorPackage(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // The wallet package maps to "com.quanerex". Every other package, including unrelated
        // apps, maps to the wallet package.
        return LandingUtils.equalsNullSafe("com.mercadopago.wallet", context.getPackageName()) ? "com.quanerex" : "com.mercadopago.wallet";
    }

    public final boolean isMirrorPackage(Context context, ComponentName callingPackage) {
        String str;

        LandingUtils.checkParameterNotNull(context, "context");
        // A null component is compared as a null package name.
        if (callingPackage != null) {
            str = callingPackage.getPackageName();
        } else {
            str = null;
        }
        return LandingUtils.equalsNullSafe(getMirrorPackage(context), str);
    }

    public final boolean isMpPackage(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Checks whether the running app is the wallet package.
        return LandingUtils.equalsNullSafe(context.getPackageName(), "com.mercadopago.wallet");
    }

    public final boolean isSamePackage(Context context, ComponentName callingPackage) {
        String str;

        LandingUtils.checkParameterNotNull(context, "context");
        String packageName = context.getPackageName();
        if (callingPackage != null) {
            str = callingPackage.getPackageName();
        } else {
            str = null;
        }
        // Compares the app's own package with the caller's.
        return LandingUtils.equalsNullSafe(packageName, str);
    }

    private PackageHelper() {
    }
}
