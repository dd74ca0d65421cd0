/*
 * Forwards attribute writes for a FirebaseTrace to its underlying Firebase trace, fetching that
 * trace through getInternalTrace on each call.
 */
package com.quanerex.android.metrics.trace;

import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TraceAttributesImpl implements TraceAttributes {
    public final FirebaseTrace trace;

    public TraceAttributesImpl(FirebaseTrace trace) {
        this.trace = trace;
    }

    @Override
    public final void setAttribute(String key, String value) {
        // The key is checked under the label "name", not "key".
        LandingUtils.checkNotNullParameter(key, "name");
        // A null value clears the attribute.
        if (value == null) {
            trace.getInternalTrace().removeAttribute(key);
        } else {
            trace.getInternalTrace().putAttribute(key, value);
        }
    }
}
