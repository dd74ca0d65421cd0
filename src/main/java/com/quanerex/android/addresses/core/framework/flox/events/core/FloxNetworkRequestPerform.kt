/*
 * Turns a request event's data into a network call on the given service. The method name selects a
 * RequestEventDataMethod, and then the path, headers, query and body are built from parameter
 * lists. Each parameter value is taken first from its literal value, then from the flow's storage,
 * then from a brick's current value. The resulting pieces go to that method's perform, which
 * returns the response.
 */
package com.quanerex.android.addresses.core.framework.flox.events.core

import com.google.gson.JsonElement
import com.quanerex.android.addresses.core.core.exceptions.UnsupportedFloxNetworkOperationException
import com.quanerex.android.addresses.core.core.network.NetworkResponse
import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils
import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestEventDataMethod
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestWithArgumentsEventData
import com.quanerex.android.flox.engine.Flox
import java.util.Locale

suspend fun RequestWithArgumentsEventData.performRequest(
    service: FloxNetworkRequest,
    flox: Flox,
): NetworkResponse<JsonElement, Any> {
    // Matched against floxMethod after lowercasing with a fixed locale, so "POST" and "post" match
    // alike; an unknown method throws before any parameter is read.
    val requestMethod = RequestEventDataMethod
        .values()
        .firstOrNull { it.floxMethod == method.lowercase(Locale.US) }
        ?: throw UnsupportedFloxNetworkOperationException(method)

    // With no path parameters the path only loses its leading slash. Example: path "/users/{id}"
    // with a parameter keyed "id" whose storage key holds "42" gives "users/42"; if no value
    // resolves, the result is "users/".
    val pathParams = params?.pathParams
    // A leading slash is dropped from the path.
    val requestPath = if (path[0] == '/') {
        path.substring(1)
    } else {
        path
    }.let { requestPath ->
        (pathParams ?: emptyList<FloxValue<*>>())
            // Every {key} placeholder is replaced by the parameter's resolved value
            .fold(requestPath) { acc, param ->
                acc.replace(
                    oldValue = "{${param.key ?: ""}}",
                    newValue = (param.value as? String) ?:
                    param.storageKey?.let { key ->
                        flox.storage.read(key) as? String
                    } ?: param.brickId?.let { brickId ->
                        AddressesFloxUtils.getBrickValue(flox, brickId) as? String
                    } ?: ""
                )
            }
    }

    val headerParams = params?.headerParams
    // Only String values count here: a non-String literal or stored value falls through to the
    // next source. A missing key becomes an empty key, and with duplicate keys the last one wins
    // in toMap.
    val headers = headerParams?.map { param ->
        param.key.orEmpty() to ((param.value as? String) ?:
        param.storageKey?.let { key ->
            flox.storage.read(key) as? String
        } ?: param.brickId?.let { brickId ->
            AddressesFloxUtils.getBrickValue(flox, brickId) as? String
        } ?: "")
    }?.toMap()

    val queryParams = params?.queryParams
    // Resolved exactly like the headers; when there are no query parameters, null rather than an
    // empty map is passed to perform.
    val query = queryParams?.map { param ->
        param.key.orEmpty() to ((param.value as? String) ?:
        param.storageKey?.let { key ->
            flox.storage.read(key) as? String
        } ?: param.brickId?.let { brickId ->
            AddressesFloxUtils.getBrickValue(flox, brickId) as? String
        } ?: "")
    }?.toMap()

    val bodyParams = params?.bodyParams
    val body = bodyParams?.let { bodyParamList ->
        // Fallback shared by every body parameter that resolves to no value
        val emptyValue = Any()
        // Unlike headers and query, body values keep their original type, so numbers or objects
        // from storage or bricks are passed on as they are.
        bodyParamList.map { param ->
            param.key.orEmpty() to (
                param.value
                    ?: param.storageKey?.let { key ->
                        flox.storage.read(key)
                    } ?: param.brickId?.let { brickId ->
                        AddressesFloxUtils.getBrickValue(flox, brickId)
                    } ?: emptyValue
                )
        }.toMap()
    }

    return requestMethod.perform(
        request = service,
        url = requestPath,
        params = query,
        headers = headers,
        body = body,
    )
}

/** The request's work, run by [FloxNetworkRequest.perform] in the IO context. */
internal fun performRequestBlock(
    data: RequestWithArgumentsEventData,
    service: FloxNetworkRequest,
    flox: Flox
): suspend kotlinx.coroutines.CoroutineScope.() -> NetworkResponse<JsonElement, Any> = { data.performRequest(service, flox) }
