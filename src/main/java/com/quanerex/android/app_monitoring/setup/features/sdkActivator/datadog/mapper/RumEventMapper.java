package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.mapper;

import androidx.constraintlayout.widget.s;

import com.datadog.android.rum.model.b2;
import com.datadog.android.rum.model.e3;
import com.datadog.android.rum.model.f1;
import com.datadog.android.rum.model.g;
import com.datadog.android.rum.model.h4;
import com.datadog.android.rum.model.j1;
import com.datadog.android.rum.model.l4;
import com.datadog.android.rum.model.m0;
import com.datadog.android.rum.model.t1;
import com.datadog.android.rum.model.t4;
import com.datadog.android.rum.model.w2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * One class serves several event models. mapperType picks the cast and the fields touched, so a
 * type paired with the wrong event fails with ClassCastException.
 */
public final class RumEventMapper extends s implements com.datadog.android.event.a {

    /** Selects which event model this mapper instance handles. */
    public final int mapperType;

    public RumEventMapper(int mapperType) {
        this.mapperType = mapperType;
    }

    @Override // com.datadog.android.event.a
    public final Object d(Object obj) {
        // Cases 0, 1 and 2 each expect their own model, and any other value falls to the default
        // branch. Every branch rewrites fields in place and returns the same event instance.
        switch (this.mapperType) {
            case 0: {
                m0 event = (m0) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                g extra = event.i_2;
                extra.d = o(extra.d);
                return event;
            }
            case 1: {
                b2 event = (b2) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                t1 detail = event.u.m;
                String mappedValue = com.datadog.android.log.internal.logger.b.o(detail != null ? detail.c : null);
                f1 payload = event.u;
                t1 detailToUpdate = payload.m;
                // The detail object may be absent. The mapped value is then computed from null but
                // never stored.
                if (detailToUpdate != null) {
                    detailToUpdate.c = mappedValue;
                }
                payload.b_2 = com.datadog.android.log.internal.logger.b.o(payload.b_2);
                j1 extra = event.i_2;
                extra.d = o(extra.d);
                return event;
            }
            case 2: {
                e3 event = (e3) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                w2 extra = event.i_2;
                extra.d = o(extra.d);
                return event;
            }
            default: {
                t4 event = (t4) obj;
                LandingUtils.checkParameterNotNull(event, "event");
                h4 payload = event.u;
                payload.d = com.datadog.android.log.internal.logger.b.o(payload.d);
                l4 extra = event.i_2;
                extra.d = o(extra.d);
                return event;
            }
        }
    }
}
