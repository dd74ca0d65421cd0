package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.provider.Settings;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.text.StringsKt;

public final class ScreenBrightnessFeature {

    /**
     * Returns the system screen brightness setting as a number.
     * Null if couldn't be retrieved.
     *
     * @param ctx Application context
     */
    public final Float getScreenBrightness(Context ctx) {
        LandingUtils.checkParameterNotNull(ctx, "ctx");
        return getSystemBrightness$devices_release(ctx);
    }

    /**
     * Returns the stored setting as is, with no scaling.
     */
    public final Float getSystemBrightness$devices_release(Context ctx) {
        LandingUtils.checkParameterNotNull(ctx, "ctx");

        // Read as a string, so a missing or non-numeric setting yields null instead of throwing;
        // "128" gives 128.0.
        String brightnessStr = Settings.System.getString(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        return brightnessStr != null ? StringsKt.toFloatOrNull(brightnessStr) : null;
    }

}
