/*
 * Immutable error model whose fields are copied from an ErrorResponseBuilder in init. The internal
 * constructor means instances are made through that builder inside the module.
 */
package com.quanerex.android.hub.data.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ErrorResponse internal constructor(builder: ErrorResponseBuilder) {

    val type: HubErrorType

    val message: String

    val status: Int

    val retryEnabled: Boolean

    init {
        type = builder.errorType
        message = builder.errorMessage
        status = builder.errorStatus
        retryEnabled = builder.retryable
    }

    override fun toString(): String = "ErrorResponse{" +
        "type=" + type +
        ", message='" + message + '\''.toString() +
        ", status=" + status +
        '}'.toString()

    enum class HubErrorType {
        CONNECTION_ERROR,
        SERVICE_ERROR,
        PARSING_ERROR,
        UNKNOWN_ERROR
    }

    companion object {

        /**
         * Shared fallback error built from a fresh builder with only retryable set to false; the
         * other fields keep the builder's own defaults.
         */
        val defaultUnknownError: ErrorResponse = ErrorResponse(ErrorResponseBuilder().apply { retryable = false })
    }
}
