/*
 * Handles a flow failure by setting the shared error flag, letting an optional listener claim the
 * error, and otherwise showing an error overlay with a retry. It acts only while
 * AddressesFloxFlowHelper holds a current Flox, whose context decides between network and server
 * messaging. The retry is built from the start path, configuration, tracking, request parameters
 * and loading customization held here, so a retry restarts the flow the same way.
 */
package com.quanerex.android.addresses.core.presentation.flows

import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.tortadex.driver.R
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.addresses.core.presentation.widgets.extensions.isConnectedToNetwork
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView
import com.quanerex.android.errorhandler.v2.ErrorScreenModelProviderV2
import com.quanerex.android.errorhandler.v2.UIErrorHandler
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter

import kotlin.jvm.internal.Ref

import de.greenrobot.event.g

/**
 * Called as a no-argument function; hasError is a mutable holder shared with whoever created this
 * action, so setting it here is visible to that caller.
 */
internal class OnErrorAction(
    private val hasError: Ref.BooleanRef,
    private val onErrorListener: AddressesFloxFlow.OnErrorListener?,
    private val view: AddressesCoreView,
    private val startPath: String?,
    private val activity: AppCompatActivity,
    private val configuration: AddressesFloxFlow.Configuration,
    private val tracking: AddressesFloxFlow.Tracking?,
    private val extraHeaders: List<FloxRequestParameter>,
    private val extraQueryParams: List<FloxRequestParameter>,
    private val loadingCustomization: AddressesFormActivity.FirstLoadingCustomization?
) : () -> Unit {
    override fun invoke() {
        // With no current Flox nothing happens, and the error flag is not set either.
        AddressesFloxFlowHelper.currentFlox?.let { flox ->
            hasError.element = true
            // When the device is online the failure is reported as a server error
            val statusCode = if (flox.currentContext.isConnectedToNetwork()) 500 else null
            // A null listener counts as false, so the default error screen is shown.
            val shouldOverride = onErrorListener?.onError(statusCode) ?: false
            if (!shouldOverride) {
                val errorView = FrameLayout(flox.currentContext)
                val retryAction = RetryAction(
                    startPath = startPath,
                    activity = activity,
                    view = view,
                    configuration = configuration,
                    tracking = tracking,
                    extraHeaders = extraHeaders,
                    extraQueryParams = extraQueryParams,
                    onErrorListener = onErrorListener,
                    loadingCustomization = loadingCustomization
                )
                // Offline (statusCode null) passes the network title and subtitle to g; online
                // (500) passes the server pair.
                val emptyStateVM = errorView.context.run {
                    if (statusCode == null) {
                        g(
                            getString(R.string.error_handler_core_network_title),
                            getString(R.string.error_handler_core_network_subtitle)
                        )
                    } else {
                        g(
                            getString(R.string.error_handler_core_server_title),
                            getString(R.string.error_handler_core_server_subtitle)
                        )
                    }
                }
                // With a status code, SERVER applies only when the title (b_2) equals the server
                // title string. Anything else falls back to CUSTOM.
                val errorType = when {
                    // Example: offline gives NETWORKING; online with the server title gives
                    // SERVER, so CUSTOM is reached only when the online result's title differs.
                    statusCode == null -> UIErrorHandler.ErrorType.NETWORKING
                    emptyStateVM.b_2 == errorView.context.getString(
                        R.string.error_handler_core_server_title
                    ) -> UIErrorHandler.ErrorType.SERVER
                    else -> UIErrorHandler.ErrorType.CUSTOM
                }
                // The feedback screen is placed inside errorView and built from the error type,
                // the result of g and the retry action.
                errorView.addView(
                    AndesFeedbackScreenErrorView(
                        errorView.context,
                        ErrorScreenModelProviderV2(
                            errorType,
                            errorView,
                            emptyStateVM,
                            retryAction
                        )
                    )
                )
                // The current overlay is hidden before errorView is shown in its place.
                view.hideOverlay()
                view.showOverlay(errorView)
            }
        }
    }
}
