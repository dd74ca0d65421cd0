package com.quanerex.android.commons.core.behaviour.navigation;

/**
 * Inserting constants before the end shifts the ordinals of the ones after them.
 */
public enum NavigationComponent$Style {

    BACK,
    CLOSE,
    NAVIGATION,
    BACK_WITH_SWIPE_NAVIGATION,
    NONE
}
