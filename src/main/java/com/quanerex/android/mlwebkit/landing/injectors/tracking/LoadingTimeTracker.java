package com.quanerex.android.mlwebkit.landing.injectors.tracking;

/**
 * The outcomes of a landing page load that the load track reports.
 */
public final class LoadingTimeTracker {

    public enum LoadingStatus {
        /**
         * Each constant carries a lowercase string, which getValue returns.
         */
        ERROR("error"), SUCCESS("success"), CANCELLED("cancelled");
        private final String value;

        LoadingStatus(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
