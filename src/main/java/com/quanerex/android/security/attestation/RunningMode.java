/*
 * Names the attestation run modes. Each constant carries lower-case text that toString returns
 * instead of the constant name.
 */
package com.quanerex.android.security.attestation;

public enum RunningMode {
    PUBLISH_RESULT("publish_result"),
    PREFETCH("prefetch_only"),
    REFETCH("refetch_only"),
    CACHE_ONLY("cache_only");

    private String representation;

    RunningMode(String representation) {
        setRepresentation(representation);
    }

    public final String getRepresentation() {
        return this.representation;
    }

    /**
     * Enum constants are single shared instances, so a change here alters toString for every user
     * of that constant.
     */
    public final void setRepresentation(String representation) {
        this.representation = representation;
    }

    @Override
    public String toString() {
        return this.representation;
    }
}
