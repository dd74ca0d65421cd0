package com.quanerex.android.mlwebkit.core.interceptors;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;

/**
 * Before Load Url Interceptor.
 * Receives the url that is going to be loaded together with an error.
 */
public interface BeforeLoadUrlInterceptor {
    Object beforeLoadUrl(String url, WebErrorWithData error);
}
