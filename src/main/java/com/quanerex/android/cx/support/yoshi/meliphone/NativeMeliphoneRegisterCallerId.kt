/*
 * Page native action that registers a caller identity with the VoIP provider when enabled,
 * tracking start, success and error events. The identity string comes from the request args under
 * the same key as the action name, and the outcome becomes the JS result.
 */
package com.quanerex.android.cx.support.yoshi.meliphone

import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker
import com.quanerex.android.cx.support.yoshi.util.AppUtils
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import android.content.Context
import java.lang.ref.WeakReference

class NativeMeliphoneRegisterCallerId(
    private val contextRef: WeakReference<Context>,
    private val enabled: Boolean,
) :
    PageNativeAction {
    private val actionName = "meliphone_register_caller_id"
    private val actionType = ActionFlags.FLAG_TWO
    private val tracker = VoipTracker(TrackSender())

    override val action: String
        get() = actionName
    override val category: ActionFlags
        get() = actionType

    /**
     * Casts the API to PageNativeActionContext, throwing ClassCastException otherwise, and
     * delegates to the overload below.
     */
    override suspend fun execute(request: NativeActionRequest, api: WebViewApi): JsResult {
        val pageNativeActionContext = api as PageNativeActionContext
        return execute(request, pageNativeActionContext)
    }

    suspend fun execute(
        request: NativeActionRequest,
        pageNativeActionContext: PageNativeActionContext,
    ): JsResult {

        // A disabled action returns an error before any tracking or registration.
        if (!enabled) {
            return JsResult.error("Meliphone is disabled")
        }

        val identity = request.args[actionName] as? String
        // A missing or non-string identity leaves result null, so no start event is tracked but
        // the error branch still runs.
        val result = identity?.let {
            tracker.trackInfo(EVENT_REGISTER_IDENTITY_START, null)
            AppUtils.registerVoIPProvider(contextRef, identity)
        }
        // Comparing with true treats both false and null registration results as errors.
        return if (result == true) {
            tracker.trackSuccess(EVENT_REGISTER_IDENTITY)
            JsResult.success()
        } else {
            tracker.trackError(EVENT_REGISTER_IDENTITY, null)
            JsResult.error("Register error")
        }
    }

    companion object {
        private const val EVENT_REGISTER_IDENTITY = "register_identity"
        private const val EVENT_REGISTER_IDENTITY_START = "register_identity_start"
    }
}
