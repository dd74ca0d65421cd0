/*
 * Span that does nothing but print a marker for each call. setError requires only the message, so
 * a null label is accepted, while setTag requires both key and value.
 */
package com.quanerex.android.app_monitoring.core.services.tracer;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

public final class NoopSpan implements Span {
    @Override
    public final void setError(String label, String message) {
        LandingUtils.checkParameterNotNull(message, "message");
        System.out.print((Object) "NoopAMSpan setError()");
    }

    @Override
    public final void setTag(String key, Serializable value) {
        LandingUtils.checkParameterNotNull(key, "key");
        LandingUtils.checkParameterNotNull(value, "value");
        System.out.print((Object) "NoopAMSpan setTag()");
    }

    @Override
    public final void finish() {
        System.out.print((Object) "NoopAMSpan finish()");
    }
}
