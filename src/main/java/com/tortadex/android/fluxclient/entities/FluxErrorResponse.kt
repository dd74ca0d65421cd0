package com.tortadex.android.fluxclient.entities

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The error body of a failed flux request: its status code and the message whose internal code
 * FlowRepository hands on in a RequestErrorException.
 */
@Model
class FluxErrorResponse(val statusCode: Int, val message: Message) {
    @Model
    class Message(val internal: String)
}
