package com.bugsnag.android;

/**
 * Part of the stand-in for the Bugsnag crash-reporting SDK: the kinds of breadcrumb that the app
 * leaves.
 */
public enum BreadcrumbType {
    CUSTOM,
    MANUAL,
    NAVIGATION,
    STATE
}
