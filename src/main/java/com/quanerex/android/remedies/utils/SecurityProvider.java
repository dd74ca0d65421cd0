/*
 * Serializes a MobileDeviceProfileSession, built from the given context, to a JSON string. Both
 * the session and the Gson instance are created anew on every call, so nothing is cached between
 * calls.
 */
package com.quanerex.android.remedies.utils;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.tracking.GeneralTracking;

/**
 * Class to get security information to return to API.
 *
 */
public final class SecurityProvider {
    public final GeneralTracking tracking;

    public final String getMobileDeviceProfileSession(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        MobileDeviceProfileSession mobileDeviceProfileSession = new MobileDeviceProfileSession(context);
        final GsonBuilder gson = new GsonBuilder();
        // Field names are written in lower case with underscores, so a Java field fooBar appears
        // as "foo_bar".
        gson.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        String gsonMobileDeviceProfileSession = gson.create().toJson(mobileDeviceProfileSession);
        LandingUtils.checkNotNullValue(gsonMobileDeviceProfileSession, "gson.toJson(mobileDeviceProfileSession)");

        return gsonMobileDeviceProfileSession;
    }

    public SecurityProvider(final GeneralTracking tracking) {
        this.tracking = tracking;
    }
}
