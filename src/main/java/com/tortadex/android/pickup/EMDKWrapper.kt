/*
 * Connects to a Zebra barcode scanner through EMDK. The constructor requests the EMDK manager, and
 * onOpened gets the barcode manager and connects the first laser or imager device. Reading is
 * re-armed after each scan and whenever the scanner goes idle, and each scan is passed to the
 * registered ScannerCallback. Connection events connect or release the scanner, and onClosed tears
 * everything down.
 */
package com.tortadex.android.pickup

import android.content.Context
import com.tortadex.android.pickup.ui.scanner.ScannerCallback
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKManager.EMDKListener
import com.symbol.emdk.EMDKManager.FEATURE_TYPE
import com.symbol.emdk.EMDKResults.STATUS_CODE.SUCCESS
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.BarcodeManager.ConnectionState
import com.symbol.emdk.barcode.BarcodeManager.ScannerConnectionListener
import com.symbol.emdk.barcode.ScanDataCollection
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.Scanner.DataListener
import com.symbol.emdk.barcode.Scanner.StatusListener
import com.symbol.emdk.barcode.ScannerInfo
import com.tortadex.delta_components.model.component.ScannerFormats
import com.symbol.emdk.barcode.ScannerInfo.DeviceType
import com.symbol.emdk.barcode.StatusData

class EMDKWrapper(context: Context) : EMDKListener, DataListener,
    ScannerConnectionListener,
    StatusListener {

    @JvmField var emdkManager: EMDKManager? = null
    @JvmField var barcodeManager: BarcodeManager? = null
    var scanner: Scanner? = null
    var scanInfoList: List<ScannerFormats>? = null
    /**
     * Holds configureZebraScanner's result; while false, each IDLE status runs that configuration
     * again.
     */
    private var isReading = false
    internal var listener: ScannerCallback? = null

    /**
     * connectScanner picks the first supported device whose type is in this list.
     */
    private val acceptedDeviceTypes = listOf(
        DeviceType.LASER,
        DeviceType.IMAGER
    )

    /**
     * True only when getEMDKManager returned a non-null result with status SUCCESS.
     */
    val isInitialized: Boolean

    init {
        with(EMDKManager.getEMDKManager(context, this)) {
            this@EMDKWrapper.isInitialized = this?.statusCode == SUCCESS
        }
    }

    /**
     * Cancels any pending read, disables the device, detaches both listeners, then releases it; if
     * any call throws, scanner is not cleared.
     */
    fun releaseScanner() {
        try {
            scanner?.let {
                it.cancelRead()
                it.disable()
                it.removeDataListener(this)
                it.removeStatusListener(this)
                it.release()
            }
            scanner = null
        } catch (ex: Exception) {
            CrashTracker.notifyWithMetadata(
                "Error releasing zebra scanner",
                "Error while trying to release the reader the zebra scanner",
                TrackableException("releasing reader error", ex))
        }
    }

    /**
     * Releasing first means repeated calls from onOpened and CONNECTED events leave at most one
     * device attached.
     */
    fun connectScanner() {
        releaseScanner()

        val deviceInfo = barcodeManager?.supportedDevicesInfo
        val scannerInfo = deviceInfo?.firstOrNull { acceptedDeviceTypes.contains(it.deviceType) }

        // With no laser or imager available, scannerInfo is null; if scanner ends up null, the
        // listener, enable and read steps below do nothing.
        scanner = barcodeManager?.getDevice(scannerInfo)

        scanner?.run {
            this.addDataListener(this@EMDKWrapper)
            this.addStatusListener(this@EMDKWrapper)

            try {
                // An enable failure is only reported, so configuration and the read attempt still
                // run.
                this.enable()
            } catch (ex: Exception) {
                CrashTracker.notifyWithMetadata(
                    "Error enabling zebra scanner",
                    "Error while trying to enable the zebra scanner",
                    TrackableException("Enable error", ex))
            }
        }

        isReading = configureZebraScanner(scanner, emdkManager, scanInfoList)
        startReading()
    }

    fun setListener(scannerCallback: ScannerCallback?) {
        listener = scannerCallback
    }

    override fun onOpened(emDKManager: EMDKManager?) {
        emdkManager = emDKManager
        barcodeManager = emDKManager?.getInstance(FEATURE_TYPE.BARCODE) as BarcodeManager

        // Routes later CONNECTED and DISCONNECTED events to onConnectionChange.
        barcodeManager?.addConnectionListener(this)

        if (scanner == null)
            connectScanner()
    }

    /**
     * Releases the scanner, then the barcode manager, then the EMDK manager; an exception skips
     * the remaining steps.
     */
    override fun onClosed() {
        try {
            releaseScanner()
            barcodeManager?.removeConnectionListener(this)
            barcodeManager = null
            emdkManager?.run {
                this.release()
                emdkManager = null
            }
        } catch (ex: Exception) {
            CrashTracker.notifyWithMetadata(
                "Error releasing zebra scanner manager",
                "Error while trying to release the zebra scanner manager",
                TrackableException("releasing manager error", ex))
        }
    }

    override fun onConnectionChange(scannerInfo: ScannerInfo?, connectionState: ConnectionState?) {
        when {
            connectionState == ConnectionState.CONNECTED -> connectScanner()
            connectionState == ConnectionState.DISCONNECTED -> releaseScanner()
        }
    }

    override fun onData(scanDataCollection: ScanDataCollection?) {
        // Re-arms reading before handling the data; only the first scanned item reaches the
        // listener.
        startReading()

        scanDataCollection?.run {
            listener?.processScan(this@run.scanData[0].data)
        }
    }

    override fun onStatus(statusData: StatusData?) {
        if (statusData?.state == StatusData.ScannerStates.IDLE) {
            if (!isReading) {
                isReading = configureZebraScanner(scanner, emdkManager, scanInfoList)
            }

            startReading()
        }
    }

    fun startReading() {
        try {
            // isReadPending stops a second read from being issued while one is outstanding.
            scanner?.run { if (!this.isReadPending) this.read() }
        } catch (ex: Exception) {
            CrashTracker.notifyWithMetadata(
                "Error setting reader for zebra scanner",
                "Error while trying to configure the reader the zebra scanner",
                TrackableException("configuration reader error", ex))
        }
    }
}
