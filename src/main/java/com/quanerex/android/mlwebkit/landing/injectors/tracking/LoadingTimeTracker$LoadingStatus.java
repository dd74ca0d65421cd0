package com.quanerex.android.mlwebkit.landing.injectors.tracking;

public enum LoadingTimeTracker$LoadingStatus {
    /**
     * Each constant carries a lowercase string, which getValue returns.
     */
    ERROR("error"), SUCCESS("success"), CANCELLED("cancelled");
    private final String value;

    private LoadingTimeTracker$LoadingStatus(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
