/*
 * Base presenter for liveness screens. It holds the tracker, model, action handler and request
 * headers that its subclasses share, and adds two concrete helpers. Subclasses receive API results
 * through onResponse and onError, and they can turn an HTTP status into a typed BioException with
 * buildException. hideKeyboardAndNotify closes the soft keyboard and then hands a message to the
 * action handler.
 */
package com.quanerex.android.liveness_detection.liveness.presenters

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.quanerex.android.liveness_detection.liveness.activities.BaseLivenessActivity
import com.quanerex.android.liveness_detection.liveness.enums.ApiCall
import com.quanerex.android.liveness_detection.liveness.exceptions.BioException
import com.quanerex.android.liveness_detection.liveness.exceptions.Get2xxException
import com.quanerex.android.liveness_detection.liveness.exceptions.Get3xxException
import com.quanerex.android.liveness_detection.liveness.exceptions.Get4xxException
import com.quanerex.android.liveness_detection.liveness.exceptions.Get5xxException
import com.quanerex.android.liveness_detection.liveness.exceptions.GetAuthenticationException
import com.quanerex.android.liveness_detection.liveness.exceptions.GetGenericException
import com.quanerex.android.liveness_detection.liveness.models.APIResult
import com.quanerex.android.liveness_detection.liveness.models.dto.AbstractModel
import com.quanerex.android.liveness_detection.liveness.tracking.BaseLivenessTracker
import com.quanerex.android.liveness_detection.liveness.utils.LivenessActionHandler
import com.quanerex.android.liveness_detection.liveness.views.LivenessBaseView
import com.quanerex.android.uicomponents.mvp.Presenter
import java.net.HttpURLConnection
import okhttp3.ResponseBody

abstract class BaseLivenessPresenter : Presenter<LivenessBaseView>() {

    /**
     * Must be assigned before first use, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: BaseLivenessTracker

    var model: AbstractModel? = null

    var actions: LivenessActionHandler? = null

    /**
     * Mutable header map that starts empty and is filled by whoever holds the presenter.
     */
    var headers: MutableMap<String, String> = HashMap()

    /**
     * The keyboard is hidden only when a view is attached and a view in its activity has focus.
     * The action handler is notified in every case, even with no view. When actions is null, the
     * call does nothing.
     */
    fun hideKeyboardAndNotify(message: String?, eventId: String?) {
        view?.let {
            val activity = it as BaseLivenessActivity
            activity.currentFocus?.let { currentFocusedView ->
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
            }
        }
        actions?.handleAction(message, eventId)
    }

    /**
     * The 403 check comes first, so 403 gives GetAuthenticationException rather than
     * Get4xxException. Other codes map by their hundreds range: 404 gives Get4xxException and 200
     * gives Get2xxException. Any code outside 200..599, such as 0 or 600, falls through to
     * GetGenericException.
     */
    fun buildException(statusCode: Int, identifier: ApiCall, message: String): BioException = when {
        statusCode == HttpURLConnection.HTTP_FORBIDDEN -> GetAuthenticationException(
            message,
            identifier
        )
        statusCode in 200..299 -> Get2xxException(message, statusCode, identifier)
        statusCode in 300..399 -> Get3xxException(message, statusCode, identifier)
        statusCode in 400..499 -> Get4xxException(message, statusCode, identifier)
        statusCode in 500..599 -> Get5xxException(message, statusCode, identifier)
        else -> GetGenericException(message, statusCode, identifier)
    }

    abstract fun onError(errorException: Throwable?, apiCall: ApiCall)

    @Suppress("LongParameterList")
    abstract fun onResponse(
        response: APIResult?,
        apiCall: ApiCall,
        responseCode: Int,
        errorBody: ResponseBody?
    )

    abstract fun resolveString(key: String?): String
}
