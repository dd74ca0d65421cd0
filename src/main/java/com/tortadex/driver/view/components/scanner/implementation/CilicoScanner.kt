/*
 * Handheld scanner for devices driven through CilicoScanManager, where reads arrive as broadcasts
 * instead of callbacks. Once the manager reports its service connection, init enables both scan
 * switches, sets the manager's modes, initialises it and registers a receiver. The receiver
 * forwards each "BARCODE" extra to the listener. onStart and onPause start and stop reading, and
 * onDestroy unregisters the receiver and releases the manager.
 */
package com.tortadex.driver.view.components.scanner.implementation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet

class CilicoScanner : BaseHandheldLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    private var cilicoScanManager: CilicoScanManager? = null
    private var isReceiverRegistered = false

    init {
        cilicoScanManager = CilicoScanManager(context)
        val myContext = context
        cilicoScanManager?.setServiceConnectionListener {
            cilicoScanManager?.setScanSwitchLeft(true)
            cilicoScanManager?.setScanSwitchRight(true)
            cilicoScanManager?.setScanOperatingMode(0)
            cilicoScanManager?.setBarcodeReceiveModel(2)
            cilicoScanManager?.initScanner()

            val intentFilter = IntentFilter()
            intentFilter.addAction("com.barcode.sendBroadcast")
            myContext.registerReceiver(myBroastcast, intentFilter)
            // Recorded so that onDestroy unregisters only a receiver that was actually registered,
            // since unregistering an unknown receiver throws IllegalArgumentException.
            isReceiverRegistered = true
        }
    }

    /**
     * Requested decode formats are not applied by this scanner.
     */
    override fun configureScanner(formats: List<String>?) {}

    private val myBroastcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without a "BARCODE" string extra are ignored.
            intent.getStringExtra("BARCODE")?.let { data ->
                scanListener?.onScan(data)
            }
        }
    }

    override fun isOperational(): Boolean {
        return true
    }

    override fun onDestroy() {
        if (isReceiverRegistered) {
            context.unregisterReceiver(myBroastcast)
            isReceiverRegistered = false
        }

        cilicoScanManager?.onDestroy()
        // Once the manager is cleared, later lifecycle calls find null and do nothing.
        cilicoScanManager = null
    }

    override fun onStart() {
        cilicoScanManager?.startRead()
    }

    override fun onPause() {
        cilicoScanManager?.stopRead()
    }
}
