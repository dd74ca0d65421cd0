package com.quanerex.android.andesui.badge.hierarchy;

/**
 * How strongly a pill shows its type's colour: LOUD fills it, QUIET tints it lightly, SECONDARY
 * fills it with a neutral grey.
 */
public enum AndesBadgePillHierarchy {
    LOUD,
    QUIET,
    SECONDARY
}
