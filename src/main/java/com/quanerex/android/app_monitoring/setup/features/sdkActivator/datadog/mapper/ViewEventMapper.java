/*
 * Passes the view URL of each Datadog ViewEvent through UtilsKt.maskUrl, writes it back into the
 * same event and returns that event rather than a copy.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.mapper;

import com.datadog.android.rum.model.ViewEvent;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ViewEventMapper implements com.datadog.android.event.ViewEventMapper {
    @Override
    public final ViewEvent map(ViewEvent event) {
        LandingUtils.checkParameterNotNull(event, "event");
        ViewEvent.View extra = event.view;
        extra.url = UtilsKt.maskUrl(extra.url);
        return event;
    }
}
