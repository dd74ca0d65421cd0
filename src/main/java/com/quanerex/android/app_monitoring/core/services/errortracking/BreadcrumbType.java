/*
 * Kinds of breadcrumb: navigation, state or custom.
 */
package com.quanerex.android.app_monitoring.core.services.errortracking;

public enum BreadcrumbType {
    NAVIGATION,
    STATE,
    CUSTOM
}
