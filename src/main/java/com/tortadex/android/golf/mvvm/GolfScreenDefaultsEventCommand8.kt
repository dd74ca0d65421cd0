/*
 * Binds a GolfViewModel as a three-argument function that hands two strings and an optional map to
 * its onEventPosted.
 */
package com.tortadex.android.golf.mvvm

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenDefaultsEventCommand8(receiver: Any?) :
    FunctionReferenceImpl(
        3,
        receiver,
        GolfViewModel::class.java,
        "onEventPosted",
        "onEventPosted(Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V",
        0
    ),
    Function3<String, String, Map<String,Any>?, Any?> {

    /**
     * The receiver is the only value cast here, and the strings and map are forwarded in their
     * original order.
     */
    override fun invoke(p0: String, p1: String, map: Map<String,Any>?) {
        (this.receiver as GolfViewModel).onEventPosted(p0, p1, map)
    }
}
