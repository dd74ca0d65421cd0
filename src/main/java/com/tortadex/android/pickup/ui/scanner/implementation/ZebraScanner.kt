/*
 * Runs a handheld scanner through the EMDKWrapper that Pickup returns when the view is created.
 * configureScanner hands the formats to the wrapper, connects the scanner and sets scanListener as
 * the wrapper's listener. onPause detaches the wrapper's listeners, disables the scanner and
 * clears it, and onResume reconnects only when the scanner has been cleared.
 */
package com.tortadex.android.pickup.ui.scanner.implementation

import android.content.Context
import android.util.AttributeSet
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.tortadex.android.pickup.EMDKWrapper
import com.tortadex.android.pickup.Pickup
import com.tortadex.delta_components.model.component.ScannerFormats
import com.symbol.emdk.barcode.ScannerException

@Suppress("NAME_SHADOWING")
internal class ZebraScanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHandheldLayout(context, attrs, defStyleAttr) {
    var emdkManager: EMDKWrapper? = Pickup.instance.getEMDKWrapper(context)

    /**
     * False when the wrapper is missing or not initialized.
     */
    override fun isOperational() = emdkManager?.isInitialized ?: false

    override fun configureScanner(formats: List<ScannerFormats>?) {
        emdkManager?.let {
            it.scanInfoList = formats
            it.connectScanner()
        }
        // scanListener is already set at this point, because bindData assigns it before calling
        // configureScanner.
        emdkManager?.listener = scanListener
    }

    /** Lifecycle callbacks **/
    override fun onResume() {
        emdkManager?.let {
            if (it.scanner == null)
                it.connectScanner()
        }
    }

    override fun onPause() {
        emdkManager?.let { manager ->
            try {
                manager.scanner?.apply {
                    removeDataListener(manager)
                    removeStatusListener(manager)
                    disable()
                }
                // Clearing the scanner is what makes onResume connect again. If disabling throws,
                // the scanner stays set and onResume does not reconnect.
                manager.scanner = null
            } catch (e: ScannerException) {
                CrashTracker.notifyWithMetadata(
                    "Error disabling zebra scanner",
                    "Error while trying to disable the reader the zebra scanner",
                    TrackableException("disabling reader error", e)
                )
            }
        }
    }
}
