/*
 * Forwards a title, a message and an optional argument map to GolfViewCallbacks.showDialog. The
 * map is only recast to nullable key and value types, its entries are left as they are, and a null
 * map stays null.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `GolfViewCallbacks.onEventPosted`.
 */
internal class FlowScreenGetFluxEventCommands2(private val callbacks: GolfViewCallbacks) : FunctionReferenceImpl(3, callbacks, GolfViewCallbacks::class.java, "onEventPosted", "onEventPosted(Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V", 0), Function3<String, String, Map<String, Any>?, Any?> {

    override operator fun invoke(title: String, message: String, args: Map<String, Any>?){
        callbacks.showDialog(title, message, args as Map<Any?, Any?>?)
    }
}
