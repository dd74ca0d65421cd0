/* Stand-in for the Datadog SDK's component predicate (dd-sdk-android is not served by the registry): which activities or fragments
   become RUM views, and under what name. */
package com.datadog.android.rum.tracking;

public interface ComponentPredicate<T> {
    boolean accept(T component);

    String getViewName(T component);
}
