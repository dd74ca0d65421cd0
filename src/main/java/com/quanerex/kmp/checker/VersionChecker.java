package com.quanerex.kmp.checker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.functions.Function1;

/**
 * The listener starts as a shared default instance and can be replaced. Each checker gets its own
 * disk cache.
 */
public final class VersionChecker {
    public final AppContext appContext;
    // Nothing reads the cache; it was typed as a merged holder of unrelated callbacks.
    public final Object diskCache;
    public Function1 listener;

    public VersionChecker(final AppContext appContext) {
        this.appContext = appContext;
        this.listener = MLVersionCheckerListener.INSTANCE;
        this.diskCache = new Object();
    }

    /**
     * The installed version of applicationId, or null when the context is gone, the package is
     * unknown or it has no version name. A failed lookup is handed to the listener.
     */
    public final AppVersion getVersionInfo(final String applicationId) {
        final Context context = (Context) this.appContext.contextRef.get();
        if (context == null) {
            return null;
        }
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(applicationId, 0);
            if (info.versionName == null) {
                return null;
            }
            final long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            return new AppVersion(info.versionName, String.valueOf(code));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            this.listener.invoke(e);
            return null;
        }
    }
}
