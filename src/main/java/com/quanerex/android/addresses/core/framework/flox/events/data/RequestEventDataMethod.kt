/*
 * Ties the three HTTP methods a request event can use to calls on the service of
 * FloxNetworkRequest. Each constant suspends through suspendCoroutineUninterceptedOrReturn and
 * hands its continuation straight to the service's get, post or put call. Null headers, params or
 * body become empty maps. The build extension writes a constant's floxMethod into a
 * RequestEventDataBuilder before wrapping the builder in RequestEventData.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.google.gson.JsonElement as g
import com.quanerex.android.addresses.core.core.network.NetworkResponse
import com.quanerex.android.addresses.core.framework.flox.events.core.FloxNetworkRequest
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventDataBuilder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * floxMethod is the lowercase name written on the request data; for example, POST writes "post".
 */
internal enum class RequestEventDataMethod(val floxMethod: kotlin.String) {

    GET(floxMethod = "get") {
        // The value the service call returns settles the outcome: the suspension marker suspends
        // until the service resumes the continuation, and any other value is returned as the
        // response. GET passes on only headers and params, so body is not sent.
        override suspend fun perform(
            request: FloxNetworkRequest,
            url: String,
            params: Map<String, Any?>?,
            headers: Map<String, Any?>?,
            body: Map<String, Any?>?
        ): NetworkResponse<g, Any> = suspendCoroutineUninterceptedOrReturn { continuation ->
            request.service.getRequest(
                url,
                (headers ?: mapOf()),
                (params ?: mapOf()),
                continuation
            )
        }
    },

    POST(floxMethod = "post") {
        // Like GET, but the body, or an empty map when it is null, is passed after params.
        override suspend fun perform(
            request: FloxNetworkRequest,
            url: String,
            params: Map<String, Any?>?,
            headers: Map<String, Any?>?,
            body: Map<String, Any?>?
        ): NetworkResponse<g, Any> = suspendCoroutineUninterceptedOrReturn { continuation ->
            request.service.postRequest(
                url,
                (headers ?: mapOf()),
                (params ?: mapOf()),
                (body ?: mapOf()),
                continuation
            )
        }
    },

    /**
     * Passes the same arguments in the same order as POST, to putRequest.
     */
    PUT(floxMethod = "put") {
        override suspend fun perform(
            request: FloxNetworkRequest,
            url: String,
            params: Map<String, Any?>?,
            headers: Map<String, Any?>?,
            body: Map<String, Any?>?
        ): NetworkResponse<g, Any> = suspendCoroutineUninterceptedOrReturn { continuation ->
            request.service.putRequest(
                url,
                (headers ?: mapOf()),
                (params ?: mapOf()),
                (body ?: mapOf()),
                continuation
            )
        }
    };

    /**
     * The response's first type argument is Gson's JsonElement, imported here as g.
     */
    abstract suspend fun perform(
        request: FloxNetworkRequest,
        url: String,
        params: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        body: Map<String, Any?>?
    ): NetworkResponse<g, Any>

    companion object
}

/** The request's data, sent with the given method. */
internal fun RequestEventDataBuilder.build(method: RequestEventDataMethod) =
    RequestEventData(apply { this.method = method.floxMethod })
