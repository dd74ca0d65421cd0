/*
 * Tracking event carrying a path and key-value data; MeliDataTrackingProvider sends it as a view
 * track.
 */
package com.quanerex.android.authchallenges.commons.tracking.provider.malidata;

import com.quanerex.android.authchallenges.commons.tracking.send.TrackEvent;

import java.util.Map;

public interface ActionTrackEvent extends TrackEvent {
    Map<String, Object> getData();

    String getPath();
}
