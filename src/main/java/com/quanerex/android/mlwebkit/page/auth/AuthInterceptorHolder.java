/*
 * Holds one config interceptor, fixed at construction; a null interceptor is not rejected.
 */
package com.quanerex.android.mlwebkit.page.auth;

import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ConfigInterceptor;

public final class AuthInterceptorHolder {
    public final ConfigInterceptor interceptor;

    public AuthInterceptorHolder(ConfigInterceptor configInterceptor) {
        this.interceptor = configInterceptor;
    }
}
