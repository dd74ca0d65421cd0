package com.quanerex.android.mlwebkit.page.tracker.error.wrapper;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.DeferredMetadataCall;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * This class implements the interface #CrashReporter.
 */
public final class CrashReporterImpl implements CrashReporter {

    /**
     * Records the key and value as WEBKIT_EXTRAS metadata in the crash tracker.
     */
    @Override
    public final void reportExtra(String key, String value) {
        // Both values must be non-null. Each pair is dispatched as deferred metadata under the
        // WEBKIT_EXTRAS name.
        LandingUtils.checkParameterNotNull(key, "key");
        LandingUtils.checkParameterNotNull(value, "value");
        CrashTracker.dispatch(new DeferredMetadataCall("WEBKIT_EXTRAS", key, value, 1));
    }
}
