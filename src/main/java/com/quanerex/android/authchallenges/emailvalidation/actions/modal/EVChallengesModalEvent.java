/*
 * Carries the five strings that describe a modal requested by the page: title, subtitle, asset
 * name and the two button labels. equals and hashCode are built from these fields and toString
 * lists them by name, so events with the same text are treated as equal. EVShowModalAction builds
 * one only after checking its values for null or empty.
 */
package com.quanerex.android.authchallenges.emailvalidation.actions.modal;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class EVChallengesModalEvent {

    public final String title;

    public final String subtitle;

    public final String assetName;

    public final String primaryButtonText;

    public final String secondaryButtonText;

    /**
     * Each argument goes through LandingUtils.checkParameterNotNull before it is stored; empty
     * strings are accepted here.
     */
    public EVChallengesModalEvent(String title, String subtitle, String assetName, String primaryButtonText, String secondaryButtonText) {
        LandingUtils.checkParameterNotNull(title, "title");
        LandingUtils.checkParameterNotNull(subtitle, "subtitle");
        LandingUtils.checkParameterNotNull(assetName, "assetName");
        LandingUtils.checkParameterNotNull(primaryButtonText, "primaryButtonText");
        LandingUtils.checkParameterNotNull(secondaryButtonText, "secondaryButtonText");
        this.title = title;
        this.subtitle = subtitle;
        this.assetName = assetName;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EVChallengesModalEvent)) {
            return false;
        }
        EVChallengesModalEvent eVChallengesModalEvent = (EVChallengesModalEvent) obj;
        // Fields are compared in declaration order, and the first mismatch returns false; the
        // class is final, so instanceof matches only this type.
        if (!LandingUtils.equalsNullSafe(this.title, eVChallengesModalEvent.title) || !LandingUtils.equalsNullSafe(this.subtitle, eVChallengesModalEvent.subtitle) || !LandingUtils.equalsNullSafe(this.assetName, eVChallengesModalEvent.assetName) || !LandingUtils.equalsNullSafe(this.primaryButtonText, eVChallengesModalEvent.primaryButtonText) || !LandingUtils.equalsNullSafe(this.secondaryButtonText, eVChallengesModalEvent.secondaryButtonText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from title's hash times 31 and ends by adding secondaryButtonText's hash with no
        // further multiply. Calling hashCode directly on these fields needs them to be non-null,
        // which the constructor checks.
        int result = this.title.hashCode() * 31;
        int result2 = i.c(this.subtitle, result, 31);
        int result3 = i.c(this.assetName, result2, 31);
        int result4 = i.c(this.primaryButtonText, result3, 31);
        return this.secondaryButtonText.hashCode() + result4;
    }

    @Override
    public String toString() {
        // Each field follows its name in declaration order, separated by commas.
        StringBuilder b = CameraOptionsHelper.createStringBuilder("EVChallengesModalEvent(title=");
        b.append(this.title);
        b.append(", subtitle=");
        b.append(this.subtitle);
        b.append(", assetName=");
        b.append(this.assetName);
        b.append(", primaryButtonText=");
        b.append(this.primaryButtonText);
        b.append(", secondaryButtonText=");
        return i.k(b, this.secondaryButtonText, ')');
    }
}
