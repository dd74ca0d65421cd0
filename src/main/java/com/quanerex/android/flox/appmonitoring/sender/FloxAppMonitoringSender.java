/*
 * Reports a FloxRecord to app monitoring as a debug-level log entry. The record's type picks three
 * strings, the log message, the outer extras key and the key for the list: "events performed",
 * "events_performed" and "events" for events, "bricks registered", "bricks_registered" and
 * "bricks" for bricks. The module name and list go into an inner map, which is paired with the
 * outer key and passed, with the message and a throwable carrying it, to the log call.
 */
package com.quanerex.android.flox.appmonitoring.sender;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.AppMonitoreable;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;
import com.quanerex.android.flox.appmonitoring.model.FloxBricksRecord;
import com.quanerex.android.flox.appmonitoring.model.FloxEventsRecord;
import com.quanerex.android.flox.appmonitoring.model.FloxRecord;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.CameraOptionsHelper;

public final class FloxAppMonitoringSender implements AppMonitoringSender {
    public final AppMonitoreable appMonitor;

    public FloxAppMonitoringSender(AppMonitoreable appMonitoreable) {
        LandingUtils.checkParameterNotNull(appMonitoreable, "appMonitoreable");
        this.appMonitor = appMonitoreable;
    }

    @Override
    public final void send(FloxRecord dataToSend) {
        boolean type = dataToSend instanceof FloxEventsRecord;
        String log;
        if (type) {
            log = "flox-android - events performed";
        } else {
            if (!(dataToSend instanceof FloxBricksRecord)) {
                // Any FloxRecord other than the two known subclasses fails here, at the first of
                // the three type checks.
                throw new NoWhenBranchMatchedException();
            }
            log = "flox-android - bricks registered";
        }
        // Created but never thrown; it carries the log message, with a suffix, into the log entry.
        Throwable error = new Throwable(CameraOptionsHelper.concatStrings(log, " - fake error to send parameters in the log"));
        String module;
        if (type) {
            module = "events_performed";
        } else {
            if (!(dataToSend instanceof FloxBricksRecord)) {
                throw new NoWhenBranchMatchedException();
            }
            module = "bricks_registered";
        }
        String data;
        if (type) {
            data = "events";
        } else {
            if (!(dataToSend instanceof FloxBricksRecord)) {
                throw new NoWhenBranchMatchedException();
            }
            data = "bricks";
        }

        Pair[] entries = new Pair[2];
        entries[0] = new Pair<>("module", dataToSend.getModule());
        entries[1] = new Pair<>(data, dataToSend.getData());
        Map pairs = MapsKt.mapOf(entries);
        Map extras = com.facebook.appevents.integrity.a.z(new Pair<>(module, pairs));

        com.facebook.imagepipeline.core.a monitorizableError = new com.facebook.imagepipeline.core.a(LogSeverityLevel.DEBUG, log, error, extras);
        // The cast throws ClassCastException unless the monitor given to the constructor is a k.
        Objects.requireNonNull((k) this.appMonitor);
        k.j.log(monitorizableError);
    }
}
