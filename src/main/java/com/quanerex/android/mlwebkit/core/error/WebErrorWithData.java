/*
 * A WebError that can carry an extra map of data; the four-argument constructor leaves data null,
 * so readers must expect null.
 */
package com.quanerex.android.mlwebkit.core.error;

import java.util.Map;

public final class WebErrorWithData extends WebError {
    public final Map data;

    public WebErrorWithData(Integer code, String message, String url, Boolean recoverable) {
        super(code, message, url, recoverable);
        this.data = null;
    }

    public WebErrorWithData(Integer code, String message, String url, Boolean recoverable, Map data) {
        super(code, message, url, recoverable);
        this.data = data;
    }
}
