/*
 * Turns a bound GolfViewCallbacks into a two-argument function that sends a string and an optional
 * map to trackEvent.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand7(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        GolfViewCallbacks::class.java,
        "stepEventPosted",
        "stepEventPosted(Ljava/lang/String;Ljava/util/Map;)V",
        0
    ),
    Function2<String, Map<String, Any>?, Any?> {

    /**
     * The unchecked map cast converts nothing, so null and the map's entries reach trackEvent
     * unchanged.
     */
    override fun invoke(p0: String, map: Map<String, Any>?) {
        (this.receiver as GolfViewCallbacks).trackEvent(p0, map as Map<Any?, Any?>?)
    }
}
