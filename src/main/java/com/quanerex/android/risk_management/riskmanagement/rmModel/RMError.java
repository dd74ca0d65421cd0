/*
 * Failure categories carried by RMFailure, each with a camel-case description, for example
 * "noConnection" for NO_CONNECTION.
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

public enum RMError {
    FAILED("failed"),
    NO_SESSION("noSession"),
    NO_CONNECTION("noConnection"),
    BLOCK("block");
    
    private final String description;

    private RMError(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }
}
