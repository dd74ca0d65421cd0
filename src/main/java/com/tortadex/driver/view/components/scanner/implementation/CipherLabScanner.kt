/*
 * Drives a handheld barcode reader through broadcast intents. configureScanner stores the wanted
 * format names and registers a receiver, and the reader's service-connected broadcast then
 * triggers symbology and output setup. After that, decoded text arriving by broadcast is forwarded
 * to scanListener. The ReaderManager instance is obtained once at construction and released in
 * onDestroy together with the receiver. Symbology switches are derived from decodeFormats, so
 * configureScanner must run before the connection broadcast for the chosen formats to take effect.
 */
package com.tortadex.driver.view.components.scanner.implementation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet

import com.cipherlab.barcode.ReaderManager
import com.cipherlab.barcode.decoder.Enable_State
import com.cipherlab.barcode.decoder.KeyboardEmulationType
import com.cipherlab.barcode.decoder.OutputEnterWay
import com.cipherlab.barcode.decoder.TriggerType
import com.cipherlab.barcode.decoderparams.b
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

class CipherLabScanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHandheldLayout(context, attrs, defStyleAttr) {

    private var manager: ReaderManager? = null
    private var readerConnected: Boolean = false
    /**
     * Format names such as "CODE_128" checked by shouldEnable; while this is null, every symbology
     * listed in configureDecoders is switched off.
     */
    private var decodeFormats: List<String>? = null

    init {
        manager = ReaderManager.InitInstance(context)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let { action ->
                when (action) {
                    "com.cipherlab.barcodebaseapi.SOFTTRIGGER_DATA",
                    "com.cipherlab.barcodebaseapi.PASS_DATA_2_APP" -> {
                        // Both data actions carry the decoded string under "Decoder_Data"; a
                        // broadcast without that extra is dropped instead of being passed on as
                        // null.
                        val data = intent.getStringExtra("Decoder_Data")
                        if (data != null) scanListener?.onScan(data)
                    }
                    "com.cipherlab.barcodebaseapi.SERVICE_CONNECTED" -> {
                        // Setup runs only once the reader reports its service connected, and it
                        // runs again on every such broadcast.
                        configureConnectedReader()
                        readerConnected = true
                    }
                }
            }
        }
    }

    /**
     * Decoders are set first, then two settings objects are each read from the reader, modified
     * and written back, so fields not touched here keep the reader's current values; when manager
     * is null the objects are edited locally but neither read nor saved.
     */
    private fun configureConnectedReader() {
        configureDecoders()
        // Continuous trigger mode, with keyboard emulation and enter output turned off
        b()
            .apply {
                if (manager != null) ReaderManager.b.GetUserPreferences(this)
                a()
                k = TriggerType.ContinuousMode
                if (manager != null) ReaderManager.b.SetUserPreferences(this)
            }
        com.cipherlab.barcode.decoderparams.a()
            .apply {
                if (manager != null) ReaderManager.b.GetDataOutputSettings(this)
                a = KeyboardEmulationType.None
                b = OutputEnterWay.Disable
                if (manager != null) ReaderManager.b.SetDataOutputSettings(this)
            }
    }

    /**
     * Starts from the reader's current switch values, then overwrites the nine listed symbologies;
     * for example, decodeFormats ["QR_CODE", "EAN_13"] enables those two and disables the other
     * seven.
     */
    private fun configureDecoders() {
        com.cipherlab.barcode.decoder.a()
            .apply {
                if (manager != null) ReaderManager.b.GetSymbologySwitch(this)
                a()
                i = shouldEnable("CODE_128")
                F = shouldEnable("QR_CODE")
                g = shouldEnable("CODE_39")
                l = shouldEnable("DATAMATRIX")
                b = shouldEnable("AZTEC")
                j = shouldEnable("CODABAR")
                o = shouldEnable("EAN_13")
                H = shouldEnable("UPC_A")
                E = shouldEnable("PDF_417")
                if (manager != null) ReaderManager.b.SetSymbologySwitch(this)
            }
    }

    private fun registerReceiver() {
        IntentFilter().apply {
            addAction("com.cipherlab.barcodebaseapi.SOFTTRIGGER_DATA")
            addAction("com.cipherlab.barcodebaseapi.PASS_DATA_2_APP")
            addAction("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED")
            context.registerReceiver(receiver, this)
        }
    }

    /**
     * Reports readiness as soon as InitInstance returned a non-null manager, whether or not the
     * service has connected yet.
     */
    override fun isOperational(): Boolean =
        manager?.let { true } ?: false

    override fun configureScanner(decodeFormats: List<String>?) {
        this.decodeFormats = decodeFormats
        registerReceiver()
    }

    /**
     * Unregisters the receiver, then releases the manager; any exception is reported to
     * CrashTracker rather than propagating out of teardown.
     */
    override fun onDestroy() {
        try {
            context.unregisterReceiver(receiver)
            manager?.a()
        } catch (exception: Exception) {
            CrashTracker.notifyWithMetadata(
                CIPHER_LAB_RELEASING_ERROR_MESSAGE,
                CIPHER_LAB_RELEASING_ERROR_DESCRIPTION,
                TrackableException(CIPHER_LAB_RELEASING_ERROR_TRACKING_TAG, exception)
            )
        }
    }

    /**
     * Exact, case-sensitive match against decodeFormats; a null list yields FALSE for every
     * format.
     */
    private fun shouldEnable(format: String) =
        if (decodeFormats?.contains(format) == true) Enable_State.TRUE
        else Enable_State.FALSE

    private companion object {
        private const val CIPHER_LAB_RELEASING_ERROR_MESSAGE = "Error releasing cipher-lab scanner manager on destroy"
        private const val CIPHER_LAB_RELEASING_ERROR_DESCRIPTION = "Error while trying to release the cipher-lab scanner manager on destroy"
        private const val CIPHER_LAB_RELEASING_ERROR_TRACKING_TAG = "releasing manager error"
    }
}
