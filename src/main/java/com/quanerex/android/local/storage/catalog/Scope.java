package com.quanerex.android.local.storage.catalog;

/**
 * This indicates which scope the data belongs to:
 * * APP: When there's no scope
 * * FLOW: Data is scoped for a particular flow
 */
public enum Scope {
    /**
     * FLOW is declared first, so its ordinal is 0 and APP's is 1.
     */
    FLOW,
    APP
}
