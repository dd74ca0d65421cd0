/*
 * A running trace span that can be tagged, marked as failed and finished.
 */
package com.quanerex.android.app_monitoring.core.services.tracer;

import java.io.Serializable;

public interface Span {
    void finish();

    void setError(String label, String message);

    void setTag(String key, Serializable value);
}
