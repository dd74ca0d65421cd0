/* Stand-in for the Datadog SDK's event mapper (dd-sdk-android is not served by the registry): rewrites an event before it is sent. */
package com.datadog.android.event;

public interface EventMapper<T> {
    T map(T event);
}
