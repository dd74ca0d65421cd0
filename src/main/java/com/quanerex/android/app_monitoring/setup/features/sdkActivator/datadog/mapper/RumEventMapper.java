/*
 * Rewrites the URL-bearing fields of Datadog RUM events before they leave the app, with one class
 * serving four event models. The mapperType set at construction picks the model: 0 for
 * ActionEvent, 1 for ErrorEvent, 2 for LongTaskEvent and any other value for ResourceEvent. Each
 * field is replaced by the result of UtilsKt.maskUrl, the event is changed in place, and the same
 * object is returned, so no event is dropped.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.mapper;

import com.datadog.android.event.EventMapper;
import com.datadog.android.rum.model.ActionEvent;
import com.datadog.android.rum.model.ErrorEvent;
import com.datadog.android.rum.model.LongTaskEvent;
import com.datadog.android.rum.model.ResourceEvent;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RumEventMapper<T> implements EventMapper<T> {

    /** Selects which event model this mapper instance handles. */
    public final int mapperType;

    public RumEventMapper(int mapperType) {
        this.mapperType = mapperType;
    }

    @Override
    public final T map(T obj) {
        // The value must match the event type the SDK hands this instance; a mismatched pairing,
        // for example mapperType 2 given an ActionEvent, fails the cast with ClassCastException.
        switch (this.mapperType) {
            case 0: {
                ActionEvent event = (ActionEvent) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                ActionEvent.View extra = event.view;
                extra.url = UtilsKt.maskUrl(extra.url);
                return obj;
            }
            case 1: {
                ErrorEvent event = (ErrorEvent) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                // The error's resource URL is rewritten only when a resource is present, then its
                // free-text message, then the view URL; an error without a resource gets only its
                // message and view URL rewritten.
                ErrorEvent.Resource detail = event.error.resource;
                String mappedValue = UtilsKt.maskUrl(detail != null ? detail.url : null);
                ErrorEvent.Error payload = event.error;
                ErrorEvent.Resource detailToUpdate = payload.resource;
                if (detailToUpdate != null) {
                    detailToUpdate.url = mappedValue;
                }
                payload.message = UtilsKt.maskUrl(payload.message);
                ErrorEvent.View extra = event.view;
                extra.url = UtilsKt.maskUrl(extra.url);
                return obj;
            }
            case 2: {
                LongTaskEvent event = (LongTaskEvent) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                LongTaskEvent.View extra = event.view;
                extra.url = UtilsKt.maskUrl(extra.url);
                return obj;
            }
            default: {
                ResourceEvent event = (ResourceEvent) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                ResourceEvent.Resource payload = event.resource;
                payload.url = UtilsKt.maskUrl(payload.url);
                ResourceEvent.View extra = event.view;
                extra.url = UtilsKt.maskUrl(extra.url);
                return obj;
            }
        }
    }
}
