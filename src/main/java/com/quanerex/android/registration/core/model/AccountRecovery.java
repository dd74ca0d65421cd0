/*
 * Describes an account-recovery prompt: a message, labels for a primary and an optional action,
 * two target strings, a primary-action behavior string, and three tracking records for the view
 * and the two actions. The constructor fixes all of these. Only the user's email is mutable, and
 * it is set after construction through setUserEmail. The getters return the stored references as
 * they are, with no copying or null checks.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.tracking.model.Track;

import java.io.Serializable;

@Model
public class AccountRecovery implements Serializable {

    private static final long serialVersionUID = -7430242671275218191L;

    private final String message;

    private final String primaryActionLabel;

    private final String optionalActionLabel;

    private final String target;

    private final String primaryActionBehavior;

    private final String secondaryTarget;

    /**
     * Track for showing the recovery view; the two tracks below go with the
     * register-with-other-email action and the recovery action.
     */
    private final Track accountRecoveryViewTrack;

    private final Track registerWithOtherEmailEventTrack;

    private final Track accountRecoveryEventTrack;

    /**
     * This field is not final and is not taken by the constructor, so it stays null until
     * setUserEmail runs.
     */
    private String userEmail;

    /**
     * Arguments are stored with no validation, so nulls reach the getters unchanged. Three String
     * parameters sit between optionalActionLabel and the tracks: target, primaryActionBehavior and
     * secondaryTarget. A call that swaps any of them still compiles.
     */
    public AccountRecovery(final String message, final String primaryActionLabel, final String optionalActionLabel,
        final String target, final String primaryActionBehavior, final String secondaryTarget,
        final Track accountRecoveryViewTrack, final Track registerWithOtherEmailEventTrack,
        final Track accountRecoveryEventTrack) {
        this.message = message;
        this.primaryActionLabel = primaryActionLabel;
        this.optionalActionLabel = optionalActionLabel;
        this.target = target;
        this.primaryActionBehavior = primaryActionBehavior;
        this.secondaryTarget = secondaryTarget;
        this.accountRecoveryViewTrack = accountRecoveryViewTrack;
        this.registerWithOtherEmailEventTrack = registerWithOtherEmailEventTrack;
        this.accountRecoveryEventTrack = accountRecoveryEventTrack;
    }

    public Track getAccountRecoveryEventTrack() {
        return accountRecoveryEventTrack;
    }

    public Track getAccountRecoveryViewTrack() {
        return accountRecoveryViewTrack;
    }

    public String getMessage() {
        return message;
    }

    public String getOptionalActionLabel() {
        return optionalActionLabel;
    }

    public String getPrimaryActionBehavior() {
        return primaryActionBehavior;
    }

    public String getPrimaryActionLabel() {
        return primaryActionLabel;
    }

    public Track getRegisterWithOtherEmailEventTrack() {
        return registerWithOtherEmailEventTrack;
    }

    public String getSecondaryTarget() {
        return secondaryTarget;
    }

    public String getTarget() {
        return target;
    }

    public String getUserEmail() {
        return userEmail;
    }

    /**
     * Overwrites any earlier email, and toString shows the latest value.
     */
    public void setUserEmail(final String userEmail) {
        this.userEmail = userEmail;
    }

    @Override
    public String toString() {
        return "AccountRecovery{" +
            "message='" + message + '\'' +
            ", primaryActionLabel='" + primaryActionLabel + '\'' +
            ", optionalActionLabel='" + optionalActionLabel + '\'' +
            ", target='" + target + '\'' +
            ", primaryActionBehavior='" + primaryActionBehavior + '\'' +
            ", accountRecoveryViewTrack=" + accountRecoveryViewTrack +
            ", registerWithOtherEmailEventTrack=" + registerWithOtherEmailEventTrack +
            ", accountRecoveryEventTrack=" + accountRecoveryEventTrack +
            ", userEmail='" + userEmail + '\'' +
            '}';
    }
}
