/*
 * Handles uncaught coroutine exceptions for three scopes, chosen by kind. It reports a custom
 * error carrying the exception text, logs it under a fixed tag, or wraps it in a
 * TrackableException for crash tracking.
 */
package com.quanerex.android.app_monitoring.setup.features.session;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.utils.logging.Logger2;

import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SessionExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Selects the handling: 0 for the observability session, 1 for Flox, anything else for feature flag tracking.
    public final int kind;

    public SessionExceptionHandler(int kind) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("Error on ObservabilitySessionImp ");
                // Appends the exception's toString, which carries its class name and message.
                sb.append(exception);
                k.m.addCustomError(sb.toString(), MapsKt.emptyMap());
                break;
            case 1:
                // The scope name is the tag and the exception text the message.
                Logger2.logFormattedError("FloxCoroutineScope", "%s", exception);
                break;
            default:
                String message = exception.getMessage();
                if (message == null) {
                    // This fallback is used when the exception has no message; the original
                    // exception is still attached as the cause.
                    message = "Error when to track feature flag";
                }
                CrashTracker.notifyException(new TrackableException(message, exception));
                break;
        }
    }
}
