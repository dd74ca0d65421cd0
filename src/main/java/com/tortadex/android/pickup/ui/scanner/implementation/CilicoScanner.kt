/*
 * Connects to a handheld scan service through CilicoScanManager, receives scanned text as
 * broadcasts and passes it to scanListener. The receiver and the SoundManager are set up only when
 * the manager reports onOpen, so beep callbacks that come before then do nothing. onStart and
 * onPause call the service only when it is available and print any RemoteException. onDestroy
 * unregisters the receiver if it was registered and unbinds from the service.
 */
package com.tortadex.android.pickup.ui.scanner.implementation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.RemoteException
import android.util.AttributeSet
import com.tortadex.delta_components.model.component.ScannerFormats

@Suppress("NAME_SHADOWING")
internal class CilicoScanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHandheldLayout(context, attrs, defStyleAttr) {

    var soundManager: SoundManager? = null
        private set
    /**
     * Only intents carrying a string extra named "string" reach the callback, and a null value is
     * skipped.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.hasExtra("string")) {
                intent.getStringExtra("string")?.let { scanListener?.processScan(it) }
            }
        }
    }

    private var scanManager: CilicoScanManager? = null
    /**
     * Ensures that onDestroy unregisters only after onOpen has run, and only once.
     */
    private var receiverRegistered = false

    init {
        scanManager = CilicoScanManager(context).apply {
            callback = object : CilicoScanManager.Callback {
                // Sound feedback is set up once the scan service is open
                override fun onOpen() {
                    context.registerReceiver(receiver, IntentFilter("com.barcode.sendBroadcast"))
                    this@CilicoScanner.receiverRegistered = true
                    this@CilicoScanner.soundManager = SoundManager(context)
                }
                override fun onClose() {}
                override fun onFailProcess() {}

                override fun onProcessSound() {
                    this@CilicoScanner.soundManager?.playBeep()
                }

                override fun onProcessVibrate() {
                    this@CilicoScanner.soundManager?.playBeep()
                }

                override fun onFailToBind() {}

                override fun onOpenStarted() {}
            }
        }
    }

    override fun isOperational() = true

    /**
     * The requested formats are not passed on to the scan manager.
     */
    override fun configureScanner(formats: List<ScannerFormats>?) {
        // no-op
    }

    /** Lifecycle callbacks **/
    override fun onStart() {
        scanManager?.scanService?.let {
            try {
                it.t()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        scanManager?.scanService?.let {
            try {
                it.u()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        if (receiverRegistered) {
            context.unregisterReceiver(receiver)
            receiverRegistered = false
        }
        scanManager?.let {
            it.applicationContext.unbindService(it.connection)
        }

        // Clearing scanManager makes a repeated onDestroy skip the unbind and turns onStart and
        // onPause into no-ops.
        scanManager = null
    }
}
