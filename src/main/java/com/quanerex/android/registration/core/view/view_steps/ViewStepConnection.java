/*
 * Immutable key pairing a source step id with a target URI; WorkFlowManager2 maps each such key to
 * the step reached from that source through that URI.
 */
package com.quanerex.android.registration.core.view.view_steps;

public final class ViewStepConnection {

    public final String sourceStepId;
    public final String uriTarget;

    public ViewStepConnection(String sourceStepId, String uriTarget) {
        this.sourceStepId = sourceStepId;
        this.uriTarget = uriTarget;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals = true;
        if (this != o) {
            // Requires an exact class match and compares both fields null-safely, so two keys
            // built separately from (email, /next) are equal.
            if (o != null && ViewStepConnection.class.equals(o.getClass())) {
                final ViewStepConnection other = (ViewStepConnection) o;
                equals = sourceStepId == null ? other.sourceStepId == null : sourceStepId.equals(other.sourceStepId);
                equals = equals && (uriTarget == null ? other.uriTarget == null : uriTarget.equals(other.uriTarget));
            } else {
                equals = false;
            }
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        // 31-based mix of both fields with null counting as 0; it matches equals, so a key rebuilt
        // in goToNext finds the stored entry.
        int result = 7;
        result = 31 * result + (sourceStepId == null ? 0 : sourceStepId.hashCode());
        result = 31 * result + (uriTarget == null ? 0 : uriTarget.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ViewStepConnection{")
                .append("sourceStepId='").append(sourceStepId).append('\'').append(", uriTarget='").append(uriTarget)
                .append('\'').append('}').toString();
    }

}
