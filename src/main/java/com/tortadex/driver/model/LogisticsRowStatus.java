/*
 * Source-retained annotation listing the two logistics row status strings, repeated in a nested
 * Companion singleton reachable through the instance constant; both copies must keep the same
 * values.
 */
package com.tortadex.driver.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Possible statuses of a logistics row.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LogisticsRowStatus {
    String FAILED = "failed";
    String SUCCESS = "success";
    Companion instance = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        public static final String FAILED = "failed";
        public static final String SUCCESS = "success";

        private Companion() {
        }
    }
}
