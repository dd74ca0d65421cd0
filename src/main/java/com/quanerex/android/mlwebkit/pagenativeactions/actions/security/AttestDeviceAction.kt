/*
 * Handles the "attest_device" page action by asking the attestation service for a token and
 * returning it to the page. The callback-based request is suspended on with suspendCoroutine, so
 * execute resumes once the callback answers. A missing token becomes an AttestationException
 * inside the result builder, which the surrounding catch turns into an error result.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.security

import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.security.attestation.AttestationCallback
import com.quanerex.android.security.attestation.SafetynetService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AttestDeviceAction : PageNativeAction {

    /**
     * Thrown only inside execute for a null token and caught there, so it never leaves this
     * action.
     */
    class AttestationException(message: String) : TrackableException(message)

    override val category = ActionFlags.FLAG_TWO

    override val action = "attest_device"

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val pageContext = webViewApi as PageNativeActionContext
        return try {
            // Both callbacks resume the same continuation, so execute stays suspended until one of
            // them runs; success may still pass a null token, which is treated the same as a
            // failure.
            val token = suspendCoroutine<String?> { continuation ->
                SafetynetService.getInstance().requestAttestation(pageContext.context, object : AttestationCallback {
                    override fun onSuccess(result: String?) = continuation.resume(result)

                    // A failure gives no token.
                    override fun onFailure(error: String?) = continuation.resume(null)
                })
            }

            JsResult {
                if (token == null) {
                    // Caught by the catch below, whose message then ends with this text.
                    throw AttestationException("The 'token' value is empty or null.")
                } else {
                    result(token)
                }
            }
        } catch (e: AttestationException) {
            JsResult.error("The Attestation Service was generated the following error:  ${e.message}")
        }
    }
}
