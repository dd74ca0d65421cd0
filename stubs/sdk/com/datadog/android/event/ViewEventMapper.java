/* Stand-in for the Datadog SDK's view event mapper (dd-sdk-android is not served by the registry): rewrites a view event before it is sent. */
package com.datadog.android.event;

import com.datadog.android.rum.model.ViewEvent;

public interface ViewEventMapper {
    ViewEvent map(ViewEvent event);
}
