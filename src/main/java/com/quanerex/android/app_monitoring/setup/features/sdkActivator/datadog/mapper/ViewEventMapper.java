package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.mapper;

import androidx.constraintlayout.widget.s;

import com.datadog.android.rum.model.j6;
import com.datadog.android.rum.model.l6;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ViewEventMapper extends s implements com.datadog.android.event.a {
    @Override // com.datadog.android.event.a
    public final Object d(Object obj) {
        // Fields are rewritten in place, and the same instance goes back to the caller.
        l6 event = (l6) obj;
        LandingUtils.checkParameterNotNull(event, "event");
        j6 extra = event.i_2;
        extra.d = o(extra.d);
        return event;
    }
}
