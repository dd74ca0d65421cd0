/*
 * Immutable value pairing an error message string with optional linked-message details; the
 * single-argument constructor leaves linkedMessage null. Equality and hashing cover both fields,
 * so instances can be compared or used as keys.
 */
package com.quanerex.android.login.error.domain;

public final class ErrorMessageInformation {

    public final String message;
    public final LinkedMessageInformation linkedMessage;

    public ErrorMessageInformation(String message) {
        this.message = message;
        linkedMessage = null;
    }

    public ErrorMessageInformation(String message, LinkedMessageInformation linkedMessage) {
        this.message = message;
        this.linkedMessage = linkedMessage;
    }

    @Override
    public String toString() {
        StringBuilder r = unnamed.CameraOptionsHelper.createStringBuilder("ErrorMessageInformation(message=");
        r.append(this.message);
        r.append(", linkedMessage=");
        r.append(this.linkedMessage);
        r.append(')');
        return r.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ErrorMessageInformation)) {
            return false;
        }
        ErrorMessageInformation errorMessageInformation = (ErrorMessageInformation) object;
        // Both fields go through a null-safe comparison, so two instances without a linked message
        // are equal when their messages match.
        return com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.message, errorMessageInformation.message) && com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.linkedMessage, errorMessageInformation.linkedMessage);
    }

    @Override
    public final int hashCode() {
        // Starts from message's hash times 31 and adds linkedMessage's hash, or 0 when it is null;
        // for example, no link gives message.hashCode() * 31.
        int result = this.message.hashCode() * 31;
        LinkedMessageInformation linkedMessageInformation = this.linkedMessage;
        return result + (linkedMessageInformation == null ? 0 : linkedMessageInformation.hashCode());
    }
}
