package com.quanerex.android.commons.core.behaviour.navigation;

/**
 * The navigation component that a screen's navigation behaviour provides. Action bar behaviours
 * step aside while a screen has one.
 */
public interface NavigationComponent {

/**
 * Inserting constants before the end shifts the ordinals of the ones after them.
 */
enum Style {

    BACK,
    CLOSE,
    NAVIGATION,
    BACK_WITH_SWIPE_NAVIGATION,
    NONE
}
}
