/*
 * Wraps one arbitrary value as a RestModel. The Throwable constructor only checks that the
 * exception is non-null and leaves value null.
 */
package com.quanerex.android.restclient.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ModelValue extends RestModel {
    public Object value;

    public ModelValue(Object value) {
        super();
        this.value = value;
    }

    public ModelValue(Throwable exception) {
        super();
        LandingUtils.checkParameterNotNull(exception, "exception");
    }
}
