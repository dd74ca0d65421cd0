/*
 * Holds every argument that started an address flow and, when the error screen's retry invokes it,
 * passes them unchanged to AddressesFloxFlowHelper.startFlow. The values are captured once at
 * construction, so a retry reuses the original path, headers and query parameters rather than
 * current ones.
 */
package com.quanerex.android.addresses.core.presentation.flows

import androidx.appcompat.app.AppCompatActivity
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter

/**
 * The retry of the flow's error screen (OnErrorAction): keeps the failed flow's start arguments and
 * starts the flow again with them (SwitchClickListener kind 2 names it FlowArguments).
 */
internal class RetryAction(
    @JvmField val startPath: String?,
    @JvmField val activity: AppCompatActivity,
    @JvmField val view: AddressesCoreView,
    @JvmField val configuration: AddressesFloxFlow.Configuration,
    @JvmField val tracking: AddressesFloxFlow.Tracking?,
    @JvmField val extraHeaders: List<FloxRequestParameter>,
    @JvmField val extraQueryParams: List<FloxRequestParameter>,
    @JvmField val onErrorListener: AddressesFloxFlow.OnErrorListener?,
    @JvmField val loadingCustomization: AddressesFormActivity.FirstLoadingCustomization?
) : RetryHandler {
    /**
     * Nothing marks a retry as used, so each invocation calls startFlow again with the same stored
     * values.
     */
    override fun invoke() {
        // Arguments go by position in startFlow's parameter order.
        AddressesFloxFlowHelper.startFlow(
            startPath,
            activity,
            view,
            configuration,
            tracking,
            extraHeaders,
            extraQueryParams,
            onErrorListener,
            loadingCustomization
        )
    }
}
