package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Wrapper for the battery intent received from registering a receiver.
 * It also keeps a "cache" of the received intent + its retrieval time in order to avoid
 * consecutive unnecessary registration
 */
public final class BatteryIntentProvider {

    /**
     * Time frame in milliseconds of how much the intent is considered as "cached" from the last
     * registration.
     */
    private final long cachePeriodMillis;


    /**
     * Last intent returned by registerReceiver. If the system returns null, the next call
     * registers again.
     */
    private Intent intent;

    private long lastRegisterMillis;

    public BatteryIntentProvider() {
        cachePeriodMillis = 5000;
    }

    /**
     * Registers the battery receiver in case there is either no intent or the registration time surpasses the
     * {@code cachePeriodMillis}
     *
     * @param ctx The android context
     * @return The received battery intent
     */
    public final Intent getBatteryIntent(Context ctx) {
        LandingUtils.checkParameterNotNull(ctx, "ctx");
        long currentTimeMillis = System.currentTimeMillis();

        // Refresh when nothing is cached or more than 5000 ms have passed since the last
        // registration. For example, after a registration at 10000, a call at 15000 reuses the
        // intent and a call at 15001 registers again.
        if (intent == null || currentTimeMillis - lastRegisterMillis > cachePeriodMillis) {
            // A null receiver only reads the current sticky battery broadcast, so nothing has to
            // be unregistered afterwards.
            intent = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            lastRegisterMillis = currentTimeMillis;
        }
        return intent;
    }

    /**
     * Method that returns the last register timestamp
     */
    public final long getLastRegisterMillis$devices_release() {
        return lastRegisterMillis;
    }

    /**
     * Method that sets the last register timestamp
     *
     * @param lastRegisterMillis value
     */
    public final void setLastRegisterMillis$devices_release(long lastRegisterMillis) {
        this.lastRegisterMillis = lastRegisterMillis;
    }
}
