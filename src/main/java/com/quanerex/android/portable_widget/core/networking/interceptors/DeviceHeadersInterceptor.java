/*
 * An OkHttp interceptor that adds a module version, the platform, a numeric device security
 * scenario and, when known, the device id to each request. The scenario is recomputed from
 * SecurityPreferences on every call, so a preference change takes effect on the next request.
 */
package com.quanerex.android.portable_widget.core.networking.interceptors;

import com.quanerex.android.devices_sdk.devices.DeviceStorage;
import com.quanerex.android.security.security_preferences.SecurityPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that appends the device headers to the request.
 */
public final class DeviceHeadersInterceptor implements Interceptor {
    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final SecurityPreferences preferences = SecurityPreferences.instance;
        int securityLevelScenario = 0;
        // Extended mode yields 7, 8, 9, 10, 16 or 17, and basic mode yields 0, 1, 2 or 6. For
        // example, in extended mode with security on, the device not secure, biometrics enrolled
        // and the device lock enabled, the code falls to the device-lock branch and sends 8.
        if (preferences.extendedScenariosEnabled) {
            if ("ml".equals(preferences.appName)) {
                securityLevelScenario = preferences.isScreenLockEnabled() && preferences.isBiometricsEnabled() ? 17 : 16;
            } else if (!preferences.isSecurityEnabled()) {
                securityLevelScenario = 10;
            } else {
                boolean deviceSecure = preferences.isDeviceSecure();
                boolean biometricsEnrolled = preferences.isBiometricsEnrolled();
                if (deviceSecure && biometricsEnrolled) {
                    securityLevelScenario = 9;
                } else if (preferences.deviceLock.isEnabled()) {
                    // If the device lock is off, the scenario stays at its initial 0.
                    securityLevelScenario = !biometricsEnrolled ? 7 : 8;
                }
            }
        } else {
            // In basic mode the "ml" app always reports 0, whatever its lock or biometric state.
            if ("ml".equals(preferences.appName)) {
                securityLevelScenario = 0;
            } else if (!preferences.isSecurityEnabled()) {
                securityLevelScenario = 6;
            } else if (!preferences.isDeviceSecure() || !preferences.isBiometricsEnrolled()) {
                securityLevelScenario = preferences.deviceLock.isEnabled() ? 2 : 0;
            } else {
                securityLevelScenario = 1;
            }
        }
        final Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("X-Module-Version", "2.18.0");
        builder.addHeader("X-Platform", "android");
        builder.addHeader("x-device-security-level-scenario", String.valueOf(securityLevelScenario));
        // When no id is stored, the header is left out rather than sent empty.
        final String deviceId = DeviceStorage.INSTANCE.getNullableDeviceId();
        if (deviceId != null) {
            builder.addHeader("x-device-unique-id", deviceId);
        }
        return chain.proceed(builder.build());
    }
}
