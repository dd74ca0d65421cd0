/*
 * Base for request results; content and error default to null, and getError returns null unless a
 * subclass overrides it, as Failure does.
 */
package com.quanerex.android.security_two_fa.totpinapp.api;

import com.quanerex.android.security_two_fa.totpinapp.model.Error;

public abstract class ApiResult {
    public final Object defaultContent = null;
    public final Error defaultError = null;

    public Error getError() {
        return this.defaultError;
    }
}
