/*
 * Contract for a tracking backend that reports a name and sends each TrackEvent it is given.
 */
package com.quanerex.android.authchallenges.commons.tracking.provider;

import com.quanerex.android.authchallenges.commons.tracking.send.TrackEvent;

public interface TrackingProvider {
    String getProviderName();

    void track(TrackEvent event);
}
