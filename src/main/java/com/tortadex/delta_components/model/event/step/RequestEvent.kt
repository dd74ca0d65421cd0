/*
 * Declares a request step event: method defaulting to POST, url, body, headers defaulting to an
 * empty map, and optional finish and Int-keyed error event names.
 */
package com.tortadex.delta_components.model.event.step

/**
 * The same REQUEST_EVENT literal is passed to the superclass, so both copies must change together.
 */
@StepEventType(eventType = "REQUEST_EVENT")
data class RequestEvent(
    val type: RequestType = RequestType.POST,
    val url: String,
    val body: Map<String, *>,
    val headers: Map<String, String>? = mapOf(),
    val eventShotWhenFinish: String? = null,
    val eventShotOnError: Map<Int, String>? = null,
    val executeInBackground: Boolean = false
) : StepEvent("REQUEST_EVENT") {
    enum class RequestType {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH
    }
}
