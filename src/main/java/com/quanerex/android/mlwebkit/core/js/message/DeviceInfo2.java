package com.quanerex.android.mlwebkit.core.js.message;

import android.os.Build;

import com.quanerex.android.mlwebkit.core.utils.MapConvertible;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Gathers all the data about the device.
 * Some data is hardcoded, while some is taken from the device directly.
 */
public final class DeviceInfo2 implements MapConvertible {
    /**
     * Engine and version are fixed constants; only the model is read from the device.
     */
    private static final String BRIDGE_ENGINE_VALUE = "2.0.0";
    /**
     * WebApplicationInfo writes the same literal as webkit_version, so keep both in step.
     */
    private static final String BRIDGE_VERSION = "11.4.1";

    public final String model;

    public DeviceInfo2() {
        LandingUtils.checkParameterNotNull(Build.MODEL, "model");
        this.model = Build.MODEL;
    }

    @Override
    public final Map toMap() {
        return MapsKt.mapOf(new Pair<String, Object>("model", model),
            new Pair<String, Object>("webkit_engine", BRIDGE_ENGINE_VALUE),
            new Pair<String, Object>("webkit_version", BRIDGE_VERSION));
    }
}
