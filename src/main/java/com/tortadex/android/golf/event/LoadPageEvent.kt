/*
 * Describes a page-load step: a URL, headers that default to empty, step lists for success and for
 * error, and a background flag.
 */
package com.tortadex.android.golf.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType

@StepEventType(eventType = "LOAD_PAGE_EVENT")
data class LoadPageEvent(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val onSuccess: List<String>,
    val onError: List<String>,
    val executeInBackground: Boolean = false,
) : StepEvent("LOAD_PAGE_EVENT") {
    /**
     * Shared key names for limit and offset values.
     */
    companion object {
        const val LIMIT_PARAM = "limit"
        const val OFFSET_PARAM = "offset"
    }
}
