/*
 * Immutable content for a congratulation screen: title, message, action label and a view tracking
 * record. The fields are public and final, so they can be read directly as well as through the
 * getters; CompanyCongrats reads them directly in its toString.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.tracking.model.Track;

import java.io.Serializable;

@Model
public class Congrats implements Serializable {

    private static final long serialVersionUID = -2649373882889606872L;

    public final String title;

    public final String message;

    public final String actionLabel;

    public final Track congratsViewTrack;

    /**
     * Stores the arguments without checks; CompanyCongrats passes its first four values through
     * this constructor.
     */
    public Congrats(final String title, final String message, final String actionLabel,
            final Track congratsViewTrack) {
        this.title = title;
        this.message = message;
        this.actionLabel = actionLabel;
        this.congratsViewTrack = congratsViewTrack;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public Track getCongratsViewTrack() {
        return congratsViewTrack;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Congrats{"
                + "title='" + title + '\''
                + ", message='" + message + '\''
                + ", actionLabel='" + actionLabel + '\''
                + ", congratsViewTrack=" + congratsViewTrack
                + '}';
    }
}
