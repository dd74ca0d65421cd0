/*
 * Adds a map of caller-supplied attributes to a Bugsnag event's "GLOBAL DATA" section, each key
 * prefixed by UtilsKt.prefixKeys with the module that UtilsKt.getCallerModule reports; both
 * branches of the variant switch run the same steps.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.services;

import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class AttributesErrorCallback implements OnErrorCallback {
    /**
     * BugsnagErrorTracker passes 0 from recordError and 1 from addCustomError; any other value
     * takes the default branch.
     */
    public final int variant;
    public final Map attributes;

    @Override // com.bugsnag.android.OnErrorCallback
    public final boolean onError(Event event) {
        switch (this.variant) {
            case 0: {
                Map<String, ? extends Object> attributeMap = this.attributes;
                LandingUtils.checkNotNullParameter(attributeMap, "$attributes");

                LandingUtils.checkNotNullParameter(event, "event");

                event.addMetadata("GLOBAL DATA", UtilsKt.prefixKeys(attributeMap, UtilsKt.getCallerModule()));
                // Returning true lets Bugsnag send the event.
                return true;
            }
            default: {
                Map<String, ? extends Object> attributeMap = this.attributes;
                LandingUtils.checkNotNullParameter(attributeMap, "$attributes");

                LandingUtils.checkNotNullParameter(event, "event");

                event.addMetadata("GLOBAL DATA", UtilsKt.prefixKeys(attributeMap, UtilsKt.getCallerModule()));
                return true;
            }
        }
    }

    public AttributesErrorCallback(Map attributes, int i) {
        this.variant = i;
        this.attributes = attributes;
    }
}
