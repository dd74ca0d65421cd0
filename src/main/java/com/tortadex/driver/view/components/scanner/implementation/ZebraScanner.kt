/*
 * Runs a barcode scanner through the EMDK SDK, with the view acting as its own listener for
 * manager lifecycle, scanner connection, status and scan data. Construction requests the EMDK
 * manager. Once onOpened hands it over, the first laser or imager device is opened, enabled,
 * configured through ZebraScannerConfiguratorKt.configureZebra and armed for a read. Each scan
 * re-arms the next read and passes the first result's text to scanListener, so reading is a chain
 * of single reads kept going by onData and onStatus. Pause, disconnect, close and destroy release
 * the scanner and clear the field, and startScanning builds a new one later.
 */
package com.tortadex.driver.view.components.scanner.implementation

import android.content.Context
import android.util.AttributeSet

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKResults
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.ScanDataCollection
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerException
import com.symbol.emdk.barcode.ScannerInfo
import com.symbol.emdk.barcode.StatusData

class ZebraScanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHandheldLayout(context, attrs, defStyle), EMDKManager.EMDKListener, Scanner.DataListener, BarcodeManager.ScannerConnectionListener, Scanner.StatusListener {

    /**
     * initScanner only picks a device whose type is in this list.
     */
    private val supportedTypes = listOf(ScannerInfo.DeviceType.LASER, ScannerInfo.DeviceType.IMAGER)
    private var manager: EMDKManager? = null
    private var barcodeManager: BarcodeManager? = null
    private var scanner: Scanner? = null
    /**
     * Holds configureZebra's result for the current scanner; while it is false, onStatus retries
     * configuration each time the scanner goes idle.
     */
    private var isConfigured = false
    /**
     * Set once at construction from the immediate result code; it does not change when the manager
     * later opens or closes.
     */
    private var operational = false
    private var decodeFormats: List<String>? = null

    init {
        // The manager itself arrives asynchronously through onOpened; only the request's status
        // code is kept here.
        operational = EMDKManager.getEMDKManager(context, this)?.statusCode == EMDKResults.STATUS_CODE.SUCCESS
    }

    override fun onOpened(manager: EMDKManager?) {
        this.manager = manager
        barcodeManager = manager?.getInstance(EMDKManager.FEATURE_TYPE.BARCODE) as BarcodeManager
        barcodeManager?.addConnectionListener(this)
        // If configureScanner ran before the manager opened, barcodeManager was still null and no
        // scanner was built, so the stored decodeFormats are applied here.
        if (scanner == null)
            startScanning()
    }

    /**
     * Tears down in the same order as onDestroy: scanner first, then the connection listener, then
     * the EMDK manager, nulling each field so a later onOpened starts fresh.
     */
    override fun onClosed() {
        try {
            deInitScanner()
            barcodeManager?.removeConnectionListener(this)
            barcodeManager = null
            manager?.release()
            manager = null
        } catch (e: Exception) {
            CrashTracker.notifyWithMetadata(
                SCANNER_MANAGER_RELEASING_ERROR_MESSAGE,
                SCANNER_MANAGER_RELEASING_ERROR_DESCRIPTION,
                TrackableException(SCANNER_MANAGER_RELEASING_ERROR_TRACKING_TAG, e)
            )
        }
    }

    /**
     * A reconnect rebuilds the scanner from scratch through startScanning; a disconnect only
     * releases the scanner and keeps barcodeManager and its listener for the next CONNECTED event.
     */
    override fun onConnectionChange(scannerInfo: ScannerInfo?, connectionState: BarcodeManager.ConnectionState?) {
        when (connectionState) {
            BarcodeManager.ConnectionState.CONNECTED -> startScanning()
            BarcodeManager.ConnectionState.DISCONNECTED -> deInitScanner()
            null -> Unit
        }
    }

    override fun onData(data: ScanDataCollection?) {
        // Reading is re-armed before the result is handled, since each read() covers a single
        // scan.
        enableRead()
        // Only the first item is forwarded; a null or empty collection still re-arms reading but
        // reports nothing.
        if (data != null && data.scanData.isNotEmpty())
            scanListener?.onScan(data.scanData[0].data)
    }

    override fun onStatus(status: StatusData?) {
        // Other states are ignored; on IDLE a failed configuration is retried before the next read
        // is requested.
        if (status?.state == StatusData.ScannerStates.IDLE) {
            if (!isConfigured)
                isConfigured = ZebraScannerConfiguratorKt.configureZebra(this, scanner, manager, decodeFormats)
            enableRead()
        }
    }

    override fun onResume() {
        if (scanner == null)
            startScanning()
    }

    override fun onPause() {
        try {
            // Pausing detaches the listeners, disables the scanner and releases it.
            // Clearing scanner makes onResume build a new one through startScanning.
            if (scanner != null) {
                scanner?.removeDataListener(this)
                scanner?.removeStatusListener(this)
                scanner?.disable()
                scanner?.release()
            }
            scanner = null
        } catch (e: ScannerException) {
            CrashTracker.notifyWithMetadata(
                SCANNER_ERROR_MESSAGE,
                SCANNER_ERROR_DESCRIPTION,
                TrackableException(SCANNER_ERROR_TRACKING_TAG, e)
            )
        }
    }

    override fun onDestroy() {
        try {
            deInitScanner()
            barcodeManager?.removeConnectionListener(this)
            barcodeManager = null
            manager?.release()
            manager = null
        } catch (e: Exception) {
            CrashTracker.notifyWithMetadata(
                SCANNER_MANAGER_DESTROY_ERROR_MESSAGE,
                SCANNER_MANAGER_DESTROY_ERROR_DESCRIPTION,
                TrackableException(SCANNER_MANAGER_RELEASING_ERROR_TRACKING_TAG, e)
            )
        }
    }

    /**
     * startScanning calls this first, so a new device is not opened while the previous one is
     * still held; with no scanner it only leaves the field null.
     */
    private fun deInitScanner() {
        try {
            if (scanner != null) {
                scanner?.cancelRead()
                scanner?.disable()
                scanner?.removeDataListener(this)
                scanner?.release()
            }
            scanner = null
        } catch (e: Exception) {
            CrashTracker.notifyWithMetadata(
                SCANNER_RELEASING_ERROR_MESSAGE,
                SCANNER_RELEASING_ERROR_DESCRIPTION,
                TrackableException(SCANNER_RELEASING_ERROR_TRACKING_TAG, e)
            )
        }
    }

    private fun enableRead() {
        try {
            // A read is requested only when none is pending, so the repeated calls from onData,
            // onStatus and startScanning do not stack reads.
            if (scanner != null && scanner?.isReadPending != true)
                scanner?.read()
        } catch (e: Exception) {
            CrashTracker.notifyWithMetadata(
                SCANNER_CONFIGURATION_ERROR_MESSAGE,
                SCANNER_CONFIGURATION_ERROR_DESCRIPTION,
                TrackableException(SCANNER_CONFIGURATION_ERROR_TRACKING_TAG, e)
            )
        }
    }

    private fun isSupportedDevice(deviceInfo: ScannerInfo): Boolean = supportedTypes.contains(deviceInfo.deviceType)

    private fun startScanning() {
        // Order matters: release the old scanner, open and enable a new one, configure it, and
        // only then arm a read. isConfigured is overwritten with configureZebra's result so that a
        // false return lets onStatus retry.
        deInitScanner()
        initScanner()
        isConfigured = ZebraScannerConfiguratorKt.configureZebra(this, scanner, manager, decodeFormats)
        enableRead()
    }

    private fun initScanner() {
        // Takes the first supported device the barcode manager reports; with no barcode manager,
        // scanner stays null and the following null-safe calls are skipped.
        scanner = barcodeManager?.getDevice(barcodeManager?.supportedDevicesInfo?.firstOrNull { isSupportedDevice(it) })
        scanner?.addDataListener(this)
        scanner?.addStatusListener(this)
        // A failing enable is reported but not rethrown, so startScanning still goes on to
        // configure and arm the scanner.
        try {
            scanner?.enable()
        } catch (e: Exception) {
            CrashTracker.notifyWithMetadata(
                SCANNER_ENABLE_ERROR_MESSAGE,
                SCANNER_ENABLE_ERROR_DESCRIPTION,
                TrackableException(SCANNER_ENABLE_ERROR_TRACKING_TAG, e)
            )
        }
    }

    /**
     * Reflects only the construction-time EMDK status, not whether a scanner is currently open.
     */
    override fun isOperational(): Boolean = operational

    /**
     * Before onOpened, barcodeManager is null, so this effectively only stores the formats;
     * afterwards it rebuilds the scanner so the new formats are applied.
     */
    override fun configureScanner(decodeFormats: List<String>?) {
        this.decodeFormats = decodeFormats
        startScanning()
    }

    companion object {
        private const val SCANNER_CONFIGURATION_ERROR_MESSAGE = "Error setting reader for zebra scanner"
        private const val SCANNER_CONFIGURATION_ERROR_DESCRIPTION = "Error while trying to configure the reader the zebra scanner"
        private const val SCANNER_CONFIGURATION_ERROR_TRACKING_TAG = "configuration reader error"
        const val MIN_VERSION_AIMTYPE_CONFIG = "6.3"
        private const val SCANNER_RELEASING_ERROR_MESSAGE = "Error releasing zebra scanner"
        private const val SCANNER_MANAGER_RELEASING_ERROR_MESSAGE = "Error releasing zebra scanner manager"
        private const val SCANNER_MANAGER_DESTROY_ERROR_MESSAGE = "Error releasing zebra scanner manager on destroy"
        private const val SCANNER_RELEASING_ERROR_DESCRIPTION = "Error while trying to release the reader the zebra scanner"
        private const val SCANNER_MANAGER_RELEASING_ERROR_DESCRIPTION = "Error while trying to release the zebra scanner manager"
        private const val SCANNER_MANAGER_DESTROY_ERROR_DESCRIPTION = "Error while trying to release the zebra scanner manager on destroy"
        private const val SCANNER_RELEASING_ERROR_TRACKING_TAG = "releasing reader error"
        private const val SCANNER_MANAGER_RELEASING_ERROR_TRACKING_TAG = "releasing manager error"
        private const val SCANNER_ENABLE_ERROR_MESSAGE = "Error enabling zebra scanner"
        private const val SCANNER_ENABLE_ERROR_DESCRIPTION = "Error while trying to enable the zebra scanner"
        private const val SCANNER_ENABLE_ERROR_TRACKING_TAG = "Enable error"
        private const val SCANNER_ERROR_MESSAGE = "Error disabling zebra scanner"
        private const val SCANNER_ERROR_DESCRIPTION = "Error while trying to disable the reader the zebra scanner"
        private const val SCANNER_ERROR_TRACKING_TAG = "disabling reader error"
    }
}
