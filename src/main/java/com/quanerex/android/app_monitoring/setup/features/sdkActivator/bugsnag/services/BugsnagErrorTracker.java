/*
 * Implements the ErrorTracking service on top of the Bugsnag client: custom messages and thrown
 * errors become Bugsnag events, breadcrumbs map onto Bugsnag breadcrumb types, and global
 * attributes become client metadata. Reported events receive their attributes through
 * AttributesErrorCallback, which Bugsnag.notify runs before sending.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.services;

import com.bugsnag.android.Bugsnag;
import com.quanerex.android.app_monitoring.core.services.errortracking.Breadcrumb;
import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class BugsnagErrorTracker implements ErrorTracking {

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public void addCustomError(String message, Map attributes) {
        LandingUtils.checkNotNullParameter(message, "message");
        LandingUtils.checkNotNullParameter(attributes, "attributes");
        // The new Throwable records the stack at this call, so its top frames belong to
        // addCustomError and to any library code that called it.
        Throwable throwable = new Throwable(message);
        StackTraceElement[] oldStackTrace = throwable.getStackTrace();
        Collection newStackTrace = new ArrayList();
        LandingUtils.checkNotNullExpressionValue(oldStackTrace, "stackTrace");
        int length = oldStackTrace.length;
        int i2 = 0;
        // Drops this library's own frames from the reported stack trace.
        while (i2 < length) {
            // E.g. a trace of BugsnagErrorTracker.addCustomError, then a library logger, then
            // com.app.ui.Home.onClick keeps only com.app.ui.Home.onClick.
            StackTraceElement element = oldStackTrace[i2];
            i2++;
            String className = element.getClassName();
            LandingUtils.checkNotNullExpressionValue(className, "it.className");
            // Frames matched by StringsKt.startsWith against the library package are dropped, so the reported top
            // frame lies outside this library. If every frame matches, the trace is empty.
            if (!StringsKt.startsWith(className, "com.quanerex.android.app_monitoring", false)) {
                newStackTrace.add(element);
            }
        }
        throwable.setStackTrace((StackTraceElement[]) newStackTrace.toArray(new StackTraceElement[0]));
        // Variant 1 marks a custom message, as opposed to recordError's 0; both add the attributes
        // with the caller-module prefix.
        Bugsnag.notify(throwable, new AttributesErrorCallback(attributes, 1));
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public void addBreadcrumb(Breadcrumb breadcrumb) {
        com.bugsnag.android.BreadcrumbType breadcrumbType;
        // Only NAVIGATION and STATE keep their kind; every other type is sent as MANUAL.
        switch (breadcrumb.type) {
            case NAVIGATION: 
                breadcrumbType = com.bugsnag.android.BreadcrumbType.NAVIGATION;
                break;
            case STATE: 
                breadcrumbType = com.bugsnag.android.BreadcrumbType.STATE;
                break;
            default: 
                breadcrumbType = com.bugsnag.android.BreadcrumbType.MANUAL;
                break;
        }
        String message = breadcrumb.message;
        Map attributes = breadcrumb.attributes;
        // Null attributes are replaced with MapsKt.emptyMap() before the call.
        if (attributes == null) {
            attributes = MapsKt.emptyMap();
        }
        Bugsnag.leaveBreadcrumb(message, attributes, breadcrumbType);
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public void removeAllGlobalAttributes(String group) {
        LandingUtils.checkNotNullParameter(group, "group");
        // Drops every key in the group at client level, including "frontend-session-id" when group
        // is "GLOBAL DATA", since BugsnagSessionTracker stores it there.
        Bugsnag.clearMetadata(group);
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public void recordError(Throwable error, Map attributes) {
        LandingUtils.checkNotNullParameter(error, "error");
        LandingUtils.checkNotNullParameter(attributes, "attributes");

        // The error's own stack trace is sent unchanged, unlike the filtered trace in
        // addCustomError.
        Bugsnag.notify(error, new AttributesErrorCallback(attributes, 0));
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public void addGlobalAttribute(String group, String key, Object value) {
        LandingUtils.checkNotNullParameter(group, "group");
        LandingUtils.checkNotNullParameter(key, "key");
        // Stored on the Bugsnag client, so the key is attached to later events until
        // removeAllGlobalAttributes clears its group.
        Bugsnag.addMetadata(group, key, value);
    }
}
