/*
 * Extends Congrats with a submessage, a label for an optional action and a label for a URI target
 * action. It also adds two tracking records for the complete-fiscal-data and complete-later
 * actions. Title, message, action label and view track go to the Congrats constructor and stay
 * readable through its public fields and getters. Every field is final and fixed at construction.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.tracking.model.Track;

@Model
public class CompanyCongrats extends Congrats {

    private static final long serialVersionUID = 5108382058911132331L;

    private final String submessage;

    private final String optionalActionLabel;

    private final String uriTargetActionLabel;

    private final Track actionCompleteFiscalDataEventTrack;

    private final Track actionCompleteFiscalDataLaterEventTrack;

    /**
     * Parameter order differs from field order: uriTargetActionLabel comes before
     * optionalActionLabel. Both are Strings, so a swapped call compiles and quietly mixes up the
     * two labels.
     */
    public CompanyCongrats(final String title, final String message, final String submessage,
        final String actionLabel, final String uriTargetActionLabel,
        final String optionalActionLabel,
        final Track congratsViewTrack,
        final Track actionCompleteFiscalDataEventTrack,
        final Track actionCompleteFiscalDataLaterEventTrack) {
        // Java requires the super call first; it sets the four shared fields that toString reads
        // from the parent.
        super(title, message, actionLabel, congratsViewTrack);
        this.submessage = submessage;
        this.uriTargetActionLabel = uriTargetActionLabel;
        this.optionalActionLabel = optionalActionLabel;
        this.actionCompleteFiscalDataEventTrack = actionCompleteFiscalDataEventTrack;
        this.actionCompleteFiscalDataLaterEventTrack = actionCompleteFiscalDataLaterEventTrack;
    }

    public Track getActionCompleteFiscalDataEventTrack() {
        return actionCompleteFiscalDataEventTrack;
    }

    public Track getActionCompleteFiscalDataLaterEventTrack() {
        return actionCompleteFiscalDataLaterEventTrack;
    }

    public String getOptionalActionLabel() {
        return optionalActionLabel;
    }

    public String getSubmessage() {
        return submessage;
    }

    public String getUriTargetActionLabel() {
        return uriTargetActionLabel;
    }

    /**
     * Builds the text from both class levels, reading the parent's public fields directly rather
     * than through its getters.
     */
    @Override
    public String toString() {
        return "CompanyCongrats{" +
            "submessage='" + submessage + '\'' +
            ", optionalActionLabel='" + optionalActionLabel + '\'' +
            ", uriTargetActionLabel='" + uriTargetActionLabel + '\'' +
            ", actionCompleteFiscalDataLaterEventTrack=" + actionCompleteFiscalDataLaterEventTrack +
            ", actionCompleteFiscalDataEventTrack=" + actionCompleteFiscalDataEventTrack +
            ", title='" + title + '\'' +
            ", message='" + message + '\'' +
            ", actionLabel='" + actionLabel + '\'' +
            ", congratsViewTrack=" + congratsViewTrack +
            '}';
    }
}
