/*
 * Supplies the connectivity checker for notification settings: each call to
 * provideConnectivityChecker builds a new DefaultConnectivityChecker from the given non-null
 * context and returns it as a NetworkSettingsMarker.
 */
package com.quanerex.notificationcenter.settings.core;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.networking.DefaultConnectivityChecker;
import com.quanerex.notificationcenter.settings.networking.NetworkSettingsMarker;

public final class ConnectivityModule {
    public final NetworkSettingsMarker provideConnectivityChecker(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return new DefaultConnectivityChecker(context);
    }
}
