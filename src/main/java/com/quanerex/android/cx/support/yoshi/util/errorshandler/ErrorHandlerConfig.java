/*
 * Pairs the host that registers page interceptors with an enabled switch.
 */
package com.quanerex.android.cx.support.yoshi.util.errorshandler;

import androidx.annotation.NonNull;

public final class ErrorHandlerConfig {
    /**
     * The switch is boxed, so it may be null as well as true or false.
     */
    public final Boolean enabled;
    public final PageInterceptorHost listener;

    public ErrorHandlerConfig(@NonNull final PageInterceptorHost pageInterceptorHost,
        final Boolean isEnabled) {
        listener = pageInterceptorHost;
        enabled = isEnabled;
    }
}
