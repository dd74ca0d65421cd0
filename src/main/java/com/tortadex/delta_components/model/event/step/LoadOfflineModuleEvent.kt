/*
 * Lists offline modules, each a name plus string params, in a step event whose forceReload flag
 * defaults to false.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = LoadOfflineModuleEvent.EVENT_NAME)
@Model
data class LoadOfflineModuleEvent(val forceReload: Boolean = false, val modules: List<OfflineModule>): StepEvent(EVENT_NAME) {
    companion object {
        /**
         * This type string does not follow the class name, so search for this value rather than
         * the class name.
         */
        const val EVENT_NAME = "PRE_LOAD_OFFLINE_MODULE"
    }

    @Model
    data class OfflineModule(val name: String, val params: Map<String, String>)
}
