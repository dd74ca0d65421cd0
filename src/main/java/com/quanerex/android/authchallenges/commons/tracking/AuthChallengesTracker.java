/*
 * Sends each tracking event to every registered TrackingProvider, while acting as a provider
 * itself. Providers sit in a static map keyed by provider name, and the static initializer seeds
 * it with MeliDataTrackingProvider. track copies the keys and submits one task per provider to a
 * single-thread executor. Deliveries therefore run off the caller's thread, one at a time, in
 * submission order.
 */
package com.quanerex.android.authchallenges.commons.tracking;

import com.quanerex.android.authchallenges.commons.tracking.provider.TrackingProvider;
import com.quanerex.android.authchallenges.commons.tracking.provider.malidata.MeliDataTrackingProvider;
import com.quanerex.android.authchallenges.commons.tracking.send.TrackEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AuthChallengesTracker implements TrackingProvider {

    public static final AuthChallengesTracker instance = new AuthChallengesTracker();

    public static final HashMap trackers = new HashMap<>();

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void track(TrackEvent event) {
        Collection keys = trackers.keySet();
        LandingUtils.checkNotNullValue(keys, "trackers.keys");
        // The keys are copied before the loop, and a key with no provider at lookup time is
        // skipped.
        for (Object key : keys.toArray(new String[0])) {
            TrackingProvider tracker = (TrackingProvider) trackers.get(key);
            if (tracker != null) {
                // Each provider gets its own task, so an exception in one provider's track stays
                // inside that task and does not stop the others.
                executor.submit(() -> tracker.track(event));
            }
        }
    }

    @Override
    public final String getProviderName() {
        return AuthChallengesTracker.class.getName();
    }

    static {
        TrackingProvider provider = new MeliDataTrackingProvider();
        Objects.requireNonNull(instance);
        // The map is keyed by provider name, so a later put under the same name replaces this
        // entry.
        trackers.put(provider.getProviderName(), provider);
    }
}
