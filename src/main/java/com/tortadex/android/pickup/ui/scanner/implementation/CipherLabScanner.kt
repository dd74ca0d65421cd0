/*
 * Drives a handheld reader through ReaderManager and delivers decoded text from broadcasts to
 * scanListener. The reader is obtained when the view is created, and isOperational reports whether
 * an instance came back. configureScanner keeps the formats for enableStateFor and registers the
 * receiver. onDestroy unregisters the receiver, releases the manager and reports any exception to
 * CrashTracker instead of throwing it.
 */
package com.tortadex.android.pickup.ui.scanner.implementation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.AttributeSet
import com.cipherlab.barcode.ReaderManager
import com.cipherlab.barcode.decoder.Enable_State
import com.tortadex.delta_components.model.component.ScannerFormats
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

@Suppress("NAME_SHADOWING")
internal class CipherLabScanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHandheldLayout(context, attrs, defStyleAttr) {

    /**
     * Any filtered action that carries a string extra named "string" is forwarded. Intents without
     * it, or with a null value, are ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.hasExtra("string")) {
                intent.getStringExtra("string")?.let { scanListener?.processScan(it) }
            }
        }
    }

    private var readerManager: ReaderManager? = null
    private var formats: List<ScannerFormats>? = null

    init {
        readerManager = ReaderManager.InitInstance(context)
    }

    override fun isOperational() = readerManager != null

    override fun configureScanner(formats: List<ScannerFormats>?) {
        this.formats = formats
        val filter = IntentFilter().apply {
            addAction("com.cipherlab.barcodebaseapi.SOFTTRIGGER_DATA")
            addAction("com.cipherlab.barcodebaseapi.PASS_DATA_2_APP")
            addAction("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED")
        }

        // From API 33 the receiver is registered with RECEIVER_EXPORTED, so broadcasts sent by
        // other apps can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /** Returns the enable state of the given barcode format
     * @param barcode the format to check
     * @return [Enable_State.TRUE] if the format was configured, else [Enable_State.FALSE]
     */
    fun enableStateFor(barcode: ScannerFormats): Enable_State = when {
        // Null formats and a format missing from the list both give FALSE. For example, with
        // formats [FORMAT_QR_CODE], FORMAT_EAN_13 yields FALSE and FORMAT_QR_CODE yields TRUE.
        formats?.contains(barcode) != true -> Enable_State.FALSE
        else -> Enable_State.TRUE
    }

    override fun onDestroy() {
        // Unregistering runs first. If it throws, releasing the manager is skipped and the
        // exception is reported the same way as any other.
        try {
            context.unregisterReceiver(receiver)
            readerManager?.a()
        } catch (e: Exception) {
            CrashTracker.notifyWithMetadata(
                "Error releasing cipher-lab scanner manager on destroy",
                "Error while trying to release the cipher-lab scanner manager on destroy",
                TrackableException("releasing manager error", e)
            )
        }
    }
}
