/*
 * Wraps a suspending Retrofit call in a Resource that carries a status, an HTTP code, a body and
 * an error message. getResult runs the call and maps a 2xx response to SUCCESS. Any other
 * response, and three caught network exceptions, go through createErrorResult to become ERROR.
 */
package com.quanerex.android.accountrecovery.commons.source.remote

import com.quanerex.android.accountrecovery.data.Resource
import com.quanerex.android.accountrecovery.data.Resource.Status
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseDataSource {

    companion object {
        @JvmField
        val SUCCESS_RANGE = 200..299
    }

    suspend fun <T> getResult(call: suspend () -> Response<T>): Resource<T> =
        try {
            val response = call()
            // A 2xx response with no body, such as 204, still gives SUCCESS, with a null data
            // field.
            if (response.isSuccessful && response.code() in SUCCESS_RANGE) {
                Resource(
                    Status.SUCCESS,
                    response.code(),
                    response.body(),
                    null
                )
            } else {
                createErrorResult(response.code(), response.message())
            }

        } catch (e: UnknownHostException) {
            // An unreachable host and an HttpException are both reported as 500, and a socket
            // timeout as 504. Any other exception is not caught here and reaches the caller.
            createErrorResult(500, e.message.toString())
        } catch (e: HttpException) {
            createErrorResult(500, e.message.toString())
        } catch (e: SocketTimeoutException) {
            createErrorResult(504, e.message.toString())
        }

    fun <T> createErrorResult(code: Int, message: String): Resource<T> =
        Resource(
            Status.ERROR,
            code,
            null,
            "Network call has failed for a following reason: $message"
        )
}
