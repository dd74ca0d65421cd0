/*
 * Adds a redirect target to the Congrats screen data and passes title, message, action label and
 * view tracking to the parent constructor. toString reads the parent's title, message, actionLabel
 * and congratsViewTrack fields directly, so those fields must stay visible to subclasses.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.registration.core.tracking.model.Track;

public class RegiV0Congrats extends Congrats {
    private final String redirectTarget;

    public RegiV0Congrats(final String title, final String message, final String actionLabel, final Track congratsViewTrack, final String redirectTarget) {
        super(title, message, actionLabel, congratsViewTrack);
        this.redirectTarget = redirectTarget;
    }

    public String getRedirectTarget() {
        return redirectTarget;
    }

    @Override
    public String toString() {
        return "RegiV0Congrats{"
            + "title='" + title + '\''
            + ", message='" + message + '\''
            + ", actionLabel='" + actionLabel + '\''
            + ", redirectTarget='" + redirectTarget + '\''
            + ", congratsViewTrack=" + congratsViewTrack
            + '}';
    }
}
