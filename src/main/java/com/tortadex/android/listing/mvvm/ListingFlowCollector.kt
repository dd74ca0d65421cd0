/*
 * Sends each value a flow emits to one of several receivers, using the integer kind set at
 * construction. The kind decides both how target is cast and how the value is handled. emit picks
 * a private handler by kind. handleState and handleSuccess then switch on kind again to choose the
 * concrete target type, so a kind paired with the wrong target type throws ClassCastException at
 * the first emission. Any kind above 7 treats each value as an inner flow and collects it into
 * target, which must itself be a FlowCollector.
 */
package com.tortadex.android.listing.mvvm

import androidx.work.n
import com.tortadex.android.listing.ListingModule
import com.quanerex.android.app_monitoring.setup.features.session.ObservabilitySessionManager
import com.quanerex.android.login.AppUtils2
import com.quanerex.android.scanner.base.internal.ui.ScannerLoadingView
import com.quanerex.android.scanner.base.internal.ui.StyleableFrameView
import com.quanerex.android.scanner.base.ui.DynamicMessage
import com.quanerex.android.security_two_fa.totpinapp.api.Success
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrEnrollmentViewModel
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrErrorViewModel
import com.quanerex.android.security_two_fa.totpinapp.work.EnrollmentWorkHolder
import com.quanerex.android.security_two_fa.totpinapp.work.MassiveEnrollmentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Shared collector; kind selects how each emitted value is applied to target
@Suppress("UNCHECKED_CAST")
class ListingFlowCollector(
    val target: Any?,
    val kind: Int,
): FlowCollector<Any?> {

    /**
     * Kinds 2 and 3 share handleState and kinds 4 to 6 share handleSuccess, while kind 7 ignores
     * the emitted value entirely.
     */
    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> handleStopsIds(value)
            1 -> handleSessionId(value)
            2 -> handleState(value as DynamicMessage)
            3 -> handleState(value as DynamicMessage)
            4 -> handleSuccess(value as TransactionCode)
            5 -> handleSuccess(value as TransactionCode)
            6 -> handleSuccess(value as TransactionCode)
            7 -> handleSuccess()
            else -> (value as Flow<Any?>).collect(target as FlowCollector<Any?>)
        }
    }

    private fun handleState(dynamicMessage: DynamicMessage) {
        when(kind) {
            2 -> (target as ScannerLoadingView).apply {
                // Both checks use equals on the view's stored messages and run independently, so
                // one message equal to both fades in the spinner and the text.
                if (loadingPrimary.equals(dynamicMessage)) {
                    AppUtils2.fadeIn(spinner)
                }
                if (loadingSecondary.equals(dynamicMessage)) {
                    AppUtils2.fadeIn(loadingText)
                }
            }
            else -> (target as StyleableFrameView).run {
                // Kind 3 shows the message, clears any chip text, then passes the same message to
                // the optional callback.
                displayPreviousMessage(dynamicMessage)
                chipView?.setChipText(null)
                callback?.onDynamicMessage(dynamicMessage)
            }
        }
    }

    private fun handleStopsIds(value: Any?) {
        // The value is cast unchecked to a nullable map, so a null emission reaches setStopsIds as
        // null; requireContext throws if the fragment is detached.
        ListingModule.setStopsIds((target as ListingFlowFragment).requireContext(), value as Map<String, Any>?)
    }

    /**
     * Every registered observer gets the value cast to String, so a non-String emission throws
     * before any observer is called.
     */
    private fun handleSessionId(value: Any?) {
        (target as ObservabilitySessionManager).sessionObservers.forEach { sessionObserver ->
            sessionObserver.onASessionFinished(value as String)
        }
    }
    /**
     * value defaults to null only for kind 7, which reaches the else branch and treats target as a
     * String; kinds 5 and 6 dereference value with !!, so a null code throws there.
     */
    private fun handleSuccess(value: TransactionCode? = null) {
        when(kind) {
            5 -> {
                (target as QrErrorViewModel).trackScanSuccess(value!!.enrollmentId)
                target.uiState.value = Success(value)
            }
            6 -> {
                // Tracking is skipped when no holder instance exists, but the ObjectRef element is
                // replaced either way.
                EnrollmentWorkHolder.instance?.trackEnrollmentSuccess(value!!.enrollmentId)
                (target as Ref.ObjectRef<Any>).element = n()
            }
            4 -> (target as QrEnrollmentViewModel).uiState.value = Success(value)
            else -> MassiveEnrollmentManager.sendSuccessSeedRes(target as String)
        }
    }
}
