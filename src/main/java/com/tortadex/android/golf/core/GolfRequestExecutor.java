/*
 * Runs a request for a path and parameters with success and error callbacks.
 */
package com.tortadex.android.golf.core;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface GolfRequestExecutor {
    /**
     * The trailing Continuation makes this the Java form of a Kotlin suspend function. Its Object
     * result is either the value or the coroutine-suspended marker.
     */
    Object execute(String path, Map params, Function1 onSuccess, boolean enabled, Function1 onError, Continuation continuation);
}
