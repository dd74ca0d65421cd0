/*
 * Adapts a bound GolfViewCallbacks receiver into a three-argument function whose invoke hands two
 * strings and an optional map to showDialog.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand1(receiver: Any?) :
    FunctionReferenceImpl(
        3,
        receiver,
        GolfViewCallbacks::class.java,
        "onEventPosted",
        "onEventPosted(Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V",
        0
    ),
    Function3<String, String, Map<String, Any>?, Any?> {

    /**
     * The map goes through an unchecked cast, so null stays null and its entries pass unchanged.
     */
    override fun invoke(p0: String, p1: String,
                 map: Map<String, Any>?) {
        (this.receiver as GolfViewCallbacks).showDialog(p0, p1, map as Map<Any?, Any?>?)
    }
}
