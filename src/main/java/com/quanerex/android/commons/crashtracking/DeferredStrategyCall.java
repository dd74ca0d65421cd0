/*
 * A deferred task for the single-argument CrashTracker calls, where kind picks the target: 0
 * clearMetadata, 1 setContext, 2 setUser, 3 leaveBreadcrumb, and any other value notifyException.
 * Each branch casts the argument to the type its target needs and checks
 * CrashTracker.config.enabled when run. Breadcrumbs whose lowercased text starts with a configured
 * prefix are also stored as last-active-screen metadata.
 */
package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Locale;

/**
 * Task to enqueue a delayed strategy call
 */
public final class DeferredStrategyCall implements CrashTrackTask {

    public final Object argument;
    public final int kind;

    public DeferredStrategyCall(
            @NonNull final Object argument,
            final int kind
    ) {
        // The argument must match the kind: a String for 0 to 3 and a TrackableException
        // otherwise, or run throws ClassCastException.
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                String section = (String) argument;
                if (CrashTracker.config.enabled) {
                    CrashTracker.strategySwitcher.clearMetadata(section);
                }
                break;
            case 1:
                String context = (String) argument;
                if (CrashTracker.config.enabled) {
                    CrashTracker.strategySwitcher.setContext(context);
                }
                break;
            case 2:
                String userId = (String) argument;
                if (CrashTracker.config.enabled) {
                    CrashTracker.strategySwitcher.setUser(userId);
                }
                break;
            case 3:
                String breadcrumb = (String) argument;
                if (CrashTracker.config.enabled) {
                    CrashTracker.strategySwitcher.leaveBreadcrumb(breadcrumb);
                    // Prefix matching uses the lowercased breadcrumb, so prefixes must be
                    // lowercase. Example: "com.quanerex.Home" becomes "com.quanerex.home"
                    // and matches "com.quanerex". A null prefix list matches nothing.
                    String content = breadcrumb.toLowerCase(Locale.getDefault());
                    List<String> prefixes = CrashTracker.config.packagePrefixes;
                    boolean contentMatchesPrefix = false;
                    if (prefixes != null) {
                        for (String prefix : prefixes) {
                            // The first match ends the loop. An empty list leaves
                            // contentMatchesPrefix false.
                            if (content.startsWith(prefix)) {
                                contentMatchesPrefix = true;
                                break;
                            }
                        }
                    }
                    if (contentMatchesPrefix) {
                        // The breadcrumb is stored in its original case, not the lowercased copy
                        // used for matching.
                        CrashTracker.strategySwitcher
                                .addMetadata("EXTRA", "last_active_screen", breadcrumb);
                    }
                }
                break;
            default:
                TrackableException ex = (TrackableException) argument;
                if (CrashTracker.config.enabled) {
                    CrashTracker.strategySwitcher.notifyException(ex);
                }
                break;
        }
    }
}
