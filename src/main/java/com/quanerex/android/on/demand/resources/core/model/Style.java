package com.quanerex.android.on.demand.resources.core.model;

/**
 * Font styles; a font resource without one is fetched as REGULAR.
 */
public enum Style {
    REGULAR
}
