/*
 * Sends event and view tracks and builds their paths under a fixed account recovery prefix. Each
 * send method first checks that the tracker given at construction is non-null. It then builds a
 * new TrackBuilder with the track type, path and data, and sends it.
 */
package com.quanerex.android.accountrecovery.commons.ui.tracking;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.melidata.Melidata2;

import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Base class for recovery trackers.
 */
public abstract class BaseRecoveryTracker {

    public final Melidata2 tracker;

    public BaseRecoveryTracker(final Melidata2 tracker) {
        this.tracker = tracker;
    }

    public final void sendEvent(final String path, final Map data) {
        Objects.requireNonNull(tracker);
        new TrackBuilder(TrackType.EVENT, path).withData(data).send();
    }

    public final void sendView(final String path, final Map data) {
        Objects.requireNonNull(tracker);
        new TrackBuilder(TrackType.VIEW, path).withData(data).send();
    }

    /**
     * Joins the prefix and the base path, then appends "/" plus the event unless the event is
     * blank. For example, base "x" with event "tap" gives "/auth/account_recovery/x/tap". A blank
     * event is appended as it is, so "  " gives "/auth/account_recovery/x  ".
     */
    public final String buildPath(final String base_path,
                                  final String event) {
        return "/auth/account_recovery/" + base_path + (!StringsKt.isBlank(event) ? "/" + event
            : event);
    }

    /**
     * Default-argument variant of {@link #buildPath}; always builds the path without an event suffix.
     */
    public static String buildPathWithDefault(final BaseRecoveryTracker instance,
                                              final String base_path,
                                              final String event,
                                              final int mask,
                                              final Object marker) {
        // The event, mask and marker arguments are never read. Passing an empty event means no
        // separator is added.
        return instance.buildPath(base_path, "");
    }
}
