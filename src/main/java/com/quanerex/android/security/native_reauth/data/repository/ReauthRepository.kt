/*
 * Calls the verify-operation endpoint and turns its HTTP status into a result variant.
 * verifyReauth sends a fixed version string with the attestation, operation id and context. It
 * then reads the X-REAUTH-ID header and, for some statuses, the body or error body. JSON is
 * decoded through parseEntity, which turns any parse failure into UnableConvertException, so
 * statuses 201, 451 and 423 can throw it.
 */
package com.quanerex.android.security.native_reauth.data.repository

import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.security.native_reauth.data.service.ReauthServiceProvider
import com.quanerex.android.security.native_reauth.data.utils.NeedBlock
import com.quanerex.android.security.native_reauth.data.utils.NeedReauth
import com.quanerex.android.security.native_reauth.data.utils.NoNeedReauth
import com.quanerex.android.security.native_reauth.data.utils.OtherCode
import com.quanerex.android.security.native_reauth.data.utils.RemoteTracesBlock
import com.quanerex.android.security.native_reauth.data.utils.Unhandled
import com.quanerex.android.security.native_reauth.data.utils.ReauthResult
import com.quanerex.android.security.native_reauth.domain.BlockResponse
import com.quanerex.android.security.native_reauth.domain.ReauthenticationContext
import com.quanerex.android.security.native_reauth.domain.TransactionResponse
import com.quanerex.android.security.native_reauth.errors.domain.UnableConvertException

class ReauthRepository(private val serviceProvider: ReauthServiceProvider) {

    /**
     * Decodes the text into the given class with the shared Gson instance; any exception is
     * rethrown as UnableConvertException naming the class and keeping the original cause.
     */
    @Throws(UnableConvertException::class)
    fun parseEntity(
        response: String?,
        type: Class<*>,
    ): Any? =
        try {
            GsonParser.getInstance().fromJson<Any>(response, type)
        } catch (ex: Exception) {
            throw UnableConvertException("Cannot convert $type entity", ex)
        }

    suspend fun verifyReauth(
        operationId: String,
        attestation: String?,
        context: ReauthenticationContext
    ): ReauthResult {
        // One suspending call; every branch below reads its status, headers and body from this
        // single response.
        val response = serviceProvider.api.verifyOperation("2.12.0", attestation, operationId, context)
        return when (val code = response.code()) {
            // Need reauth
            201 -> {
                val reauthId = response.raw().header("X-REAUTH-ID")
                // The body object is turned into text with toString() before decoding, and the
                // decoded value is cast to TransactionResponse.
                val transactionResponse = parseEntity(response.body().toString(), TransactionResponse::class.java) as TransactionResponse
                NeedReauth(reauthId, transactionResponse)
            }
            // No need reauth
            204 -> {
                val reauthId = response.raw().header("X-REAUTH-ID")
                // Either header can be absent, which leaves a null in the result.
                val reauthToken2 = response.raw().header("X-REAUTH-TOKEN")
                NoNeedReauth(reauthId, reauthToken2)
            }
            // Blocked
            451 -> {
                // Fails when the error body is not a block response
                parseEntity(response.errorBody()?.string(), BlockResponse::class.java) as BlockResponse
                val errorId = response.raw().header("X-REAUTH-ID")
                NeedBlock(errorId)
            }
            // Unprocessable request
            422 -> {
                // Returns the shared instance at once, without reading headers or body.
                return Unhandled.INSTANCE
            }
            // Locked
            423 -> {
                // Fails when the error body is not a block response
                parseEntity(response.errorBody()?.string(), BlockResponse::class.java) as BlockResponse
                val errorId = response.raw().header("X-REAUTH-ID")
                RemoteTracesBlock(errorId)
            }
            // Other
            else -> {
                // Any other status, for example 200 or 500, is kept as its number.
                OtherCode(code)
            }
        }
    }
}
