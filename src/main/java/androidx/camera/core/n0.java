package androidx.camera.core;

import android.content.pm.PackageManager;

import com.quanerex.android.restclient.extension.header.NetworkingHeaders$Value;

/**
 * A class merged by the code optimiser (not CameraX). Written: d, the value of the REST
 * client's Version-Name header: the app's version name, as the package manager gives it.
 */
public final class n0 {

    public static final NetworkingHeaders$Value d = context -> {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    };
}
