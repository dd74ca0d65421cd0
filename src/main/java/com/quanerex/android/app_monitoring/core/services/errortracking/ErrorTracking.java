/*
 * Contract for error tracking: breadcrumbs, custom errors, recorded throwables with attributes,
 * and global attributes that are added and cleared by group.
 */
package com.quanerex.android.app_monitoring.core.services.errortracking;

import java.util.Map;

public interface ErrorTracking {
    void addBreadcrumb(Breadcrumb breadcrumb);

    void addCustomError(String message, Map<String, ? extends Object> attributes);

    void addGlobalAttribute(String group, String key, Object value);

    void recordError(Throwable error, Map<String, ? extends Object> attributes);

    void removeAllGlobalAttributes(String group);
}
