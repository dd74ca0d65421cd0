/*
 * Binds a GolfScreen as a two-argument function that passes a StepEvent and an optional map to
 * sendStepEvent.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.delta_components.model.event.step.StepEvent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GolfScreenOnEvent1(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        GolfScreen::class.java,
        "executeCustomEvent",
        "executeCustomEvent(Lcom/tortadex/delta_components/model/event/step/StepEvent;Ljava/util/Map;)V",
        0

    ),
    Function2<StepEvent, Map<String, Any>?, Any?> {
    /**
     * The map is cast unchecked to Map<Any?, Any?>?, so null stays null and the entries are not
     * copied or converted.
     */
    override fun invoke(p0: StepEvent, map: Map<String, Any>?) {
        (this.receiver as GolfScreen).sendStepEvent(p0, map as Map<Any?, Any?>?)
    }
}
