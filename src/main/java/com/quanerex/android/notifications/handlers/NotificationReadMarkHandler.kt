/*
 * Marks a news item as read on the server in the background. updateReadMark checks the id and the
 * stored access token. It then launches a coroutine on a scope bound to the injected dispatcher,
 * IO by default. The coroutine calls putReadMark with a bearer token and a ReadMarkBody, and it
 * carries an exception handler.
 */
package com.quanerex.android.notifications.handlers

import android.text.TextUtils
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.notifications.api.NotificationsAPI
import com.quanerex.android.notifications.api.models.ReadMarkBody
import com.quanerex.android.notifications.commons.utils.NotificationUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

class NotificationReadMarkHandler(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    private var scope: CoroutineScope = CoroutineScope(dispatcher)
    /**
     * Installed on each launch, so a failure that escapes the coroutine goes to this handler
     * instead of the default one.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.stackTraceToString()
                context.toString()
            }
        }

    fun updateReadMark(notificationApi: NotificationsAPI, newsId: String?, deviceId: String) {
        // A null or empty id ends the call without a request.
        if (!TextUtils.isEmpty(newsId)) {
            // When no access token is stored, nothing is sent.
            SessionManager2.getAccessToken()?.also { accessToken ->
                scope.launch(coroutineExceptionHandler) {
                    // Any exception from the request becomes null through getOrNull, so a failed
                    // call ends quietly.
                    runCatching {
                        // Calls the suspending API at the continuation level. The current
                        // continuation `it` is passed as the last argument, and putReadMark either
                        // returns the response at once or suspends and resumes later.
                        suspendCoroutineUninterceptedOrReturn<Response<ResponseBody>> {
                            notificationApi.putReadMark(
                              newsId, NotificationUtils.getAccessTokenWithBearer(accessToken),
                              ReadMarkBody(true, true, deviceId), it
                            )
                        }
                    }.getOrNull()?.isSuccessful
                }
            }
        }
    }

    companion object {
        private const val TAG = "NotificationReadMarkHandler"
    }
}
