/*
 * Forwards analytics events to the measurement SDK only when three checks on origin, name and
 * bundle all pass; any failed check drops the event without an error.
 */
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import j$.util.concurrent.ConcurrentHashMap;

public final class c implements b {
    public static volatile c b;
    public final AppMeasurementSdk a_3;

    public c(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.a_3 = appMeasurementSdk;
        new ConcurrentHashMap<>();
    }

    public final void a(String origin, String name, Bundle bundle) {
        if (!com.google.firebase.analytics.connector.internal.a.c(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a.b(name, bundle)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a.a(origin, name, bundle)) {
            return;
        }
        // Writes "_r" = 1 into the caller's own bundle for this origin and event pair before
        // logging, so the caller sees the change too.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            bundle.putLong("_r", 1L);
        }
        this.a_3.logEvent(origin, name, bundle);
    }
}
