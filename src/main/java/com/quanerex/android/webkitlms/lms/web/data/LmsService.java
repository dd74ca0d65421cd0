package com.quanerex.android.webkitlms.lms.web.data;

import com.quanerex.android.mlwebkit.core.js.callback.JsCallback;

import kotlinx.coroutines.flow.i;
import kotlinx.coroutines.flow.t;

public final class LmsService {
    public final JsCallback callback;

    public LmsService(JsCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes this service, siteId and resource to LmsService$fetchUrl$2, then combines the result
     * with LmsService$fetchUrl$3.
     */
    public final Object fetchUrl(String siteId, String resource) {
        return new i(new t(new LmsService$fetchUrl$2(this, siteId, resource, null)), new LmsService$fetchUrl$3(null));
    }
}
