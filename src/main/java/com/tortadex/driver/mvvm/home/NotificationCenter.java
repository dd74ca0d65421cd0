/*
 * A feature module that claims deep links whose host is "notifications-center". It maps them to
 * the notification-center navigation destination and passes the caller's bundle through unchanged.
 * For any other host it returns null, so the link is left for other modules. The module name is
 * the same host string, and both clear methods only check their argument.
 */
package com.tortadex.driver.mvvm.home;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.imagepipeline.bitmaps.c;
import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.driver.R;

import kotlin.Pair;

public final class NotificationCenter implements FeatureModule {
    private static final String HOST_URI = "notifications-center";
    public static final NotificationCenter INSTANCE = new NotificationCenter();

    private NotificationCenter() {
    }

    @Override
    public Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getHost(), HOST_URI)) {
            return new Pair<>(Integer.valueOf(R.id.melidriver_notification_center_nav), bundle);
        }
        return null;
    }

    @Override
    public String getModuleName() {
        return HOST_URI;
    }

    @Override
    public void clearSessionModuleData(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Request URL and scope are delegated to static helpers on c, each given this module as its
     * first argument.
     */
    public String getUrlForRequest(String path) {
        return c.x(this, path);
    }

    public String getScopeForRequest() {
        return c.v(this);
    }

    public void clearAllModuleData(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    }
}
