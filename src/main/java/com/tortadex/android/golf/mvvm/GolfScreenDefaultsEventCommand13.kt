/*
 * Exposes a bound GolfViewCallbacks as a two-argument function that takes a RequestEvent and an
 * optional string map and forwards both to trackRequest.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.GolfViewCallbacks
import com.tortadex.delta_components.model.event.step.RequestEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string lists a RequestEvent and a Map as parameters with a void return, which
 * matches arity 2.
 */
internal class GolfScreenDefaultsEventCommand13(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        GolfViewCallbacks::class.java,
        "executeRequest",
        "executeRequest(Lcom/tortadex/delta_components/model/event/step/RequestEvent;Ljava/util/Map;)V",
        0
    ),
    Function2<RequestEvent, Map<String,String>?, Any?> {

    /**
     * The String-to-String map is widened by an unchecked cast, so null stays null.
     */
    override fun invoke(p0: RequestEvent, map: Map<String,String>?) {
        (this.receiver as GolfViewCallbacks).trackRequest(p0, map as Map<Any?, Any?>?)
    }
}
