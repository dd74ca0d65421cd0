/*
 * Passes a title, content text and an optional argument map to GolfViewCallbacks.showDialog. The
 * strings are passed unchanged and the map is only recast to nullable key and value types. A null
 * map arrives there as null.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `GolfViewCallbacks.onEventPosted`.
 */
internal class FlowScreenGetFluxEventCommands9(private val callbacks: GolfViewCallbacks) : FunctionReferenceImpl(3, callbacks, GolfViewCallbacks::class.java, "onEventPosted", "onEventPosted(Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V", 0), Function3<String, String, Map<String, Any>?, Any?> {

    override operator fun invoke(title: String, content: String, args: Map<String, Any>?) {
        callbacks.showDialog(title, content, args as Map<Any?, Any?>?)
    }
}
