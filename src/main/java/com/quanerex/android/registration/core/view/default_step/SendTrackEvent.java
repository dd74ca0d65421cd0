/*
 * Wraps a Track, which renderStep posts on the event bus when a component's behaviour action is
 * endOfFlow.
 */
package com.quanerex.android.registration.core.view.default_step;

import com.quanerex.android.registration.core.tracking.model.Track;

public final class SendTrackEvent {

    public final Track track;

    public SendTrackEvent(final Track track) {
        this.track = track;
    }

    @Override
    public String toString() {
        return "SendTrackEvent{"
                + "track=" + track
                + '}';
    }
}
