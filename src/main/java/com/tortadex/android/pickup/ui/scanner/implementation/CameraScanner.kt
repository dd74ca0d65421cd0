/*
 * Decodes barcodes from the camera through a ZXing BarcodeView and passes their text to a
 * ScannerCallback, with a beep, a vibration and a hint highlight as feedback. The init block
 * starts continuous decoding with this view as the receiver. configureFormats supplies the
 * callback and the formats, installs the decoder factory and resumes the camera. barcodeResult
 * throttles repeated results and posts the feedback to the hint view, and the lifecycle callbacks
 * pause or resume the camera view.
 */
package com.tortadex.android.pickup.ui.scanner.implementation

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.tortadex.android.pickup.ui.scanner.ScannerCallback
import com.tortadex.android.pickup.ui.scanner.ScannerLifecycle
import com.tortadex.delta_components.model.component.ScannerFormats
import com.tortadex.driver.R

/**
 * This view covers the entire width and height available to it and decodes barcodes from the camera.
 */
@Suppress("NAME_SHADOWING")
internal class CameraScanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScannerLifecycle, BarcodeCallback {

    private var formats: List<BarcodeFormat>? = null
    private val hintView: View by lazy {
        findViewById<View>(R.id.flux_components_scanner_hint)
    }
    private val barCodeView: BarcodeView by lazy {
        findViewById<BarcodeView>(R.id.flux_components_scanner_barcodeView)
    }

    private var soundManager: SoundManager? = null
    private var lastScanTime = 0L
    /**
     * Stays null until configureFormats runs. Results decoded before then still update
     * lastScanTime and show feedback, but reach no callback, and a result with null text is
     * handled the same way.
     */
    private var scannerCallback: ScannerCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.components_scanner, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        barCodeView.decodeContinuous(this)
        soundManager = SoundManager(context)
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        // no-op
    }

    /** Called when barcode scanned and triggers [processScan] if necessary
     * @param result a barcode result
     */
    override fun barcodeResult(result: BarcodeResult) {
        // Drops any result that arrives within VALID_SCAN_TIME_MS of the last accepted one. For
        // example, if a scan was accepted at 10000 ms, a result at 11200 ms (1200 < 1500) is
        // ignored and one at 11500 ms is accepted. A dropped result does not move lastScanTime.
        if (System.currentTimeMillis() - lastScanTime < VALID_SCAN_TIME_MS) return

        lastScanTime = System.currentTimeMillis()
        onScanHint()
        result.text?.let { scannerCallback?.processScan(it) }
    }

    /** Configures the scanner library to decode the provided formats
     * @param formats the formats to configure
     * @param listener a callback listener
     */
    fun configureFormats(
        formats: List<ScannerFormats>?,
        listener: ScannerCallback
    ) {
        scannerCallback = listener

        // Null or empty input falls back to QR codes only. Otherwise each known value maps to its
        // ZXing format and unmapped values are dropped, so a list holding only unmapped values
        // yields an empty list.
        this.formats = if (formats.isNullOrEmpty())
            listOf(BarcodeFormat.QR_CODE)
        else {
            formats.mapNotNull { format ->
                when (format) {
                    ScannerFormats.FORMAT_QR_CODE -> BarcodeFormat.QR_CODE
                    ScannerFormats.FORMAT_EAN_13 -> BarcodeFormat.EAN_13
                    ScannerFormats.FORMAT_CODE_128 -> BarcodeFormat.CODE_128
                    ScannerFormats.FORMAT_CODE_39 -> BarcodeFormat.CODE_39
                    ScannerFormats.FORMAT_DATAMATRIX -> BarcodeFormat.DATA_MATRIX
                    ScannerFormats.FORMAT_PDF_417 -> BarcodeFormat.PDF_417
                    ScannerFormats.FORMAT_UPC_A -> BarcodeFormat.UPC_A
                    ScannerFormats.FORMAT_AZTEC -> BarcodeFormat.AZTEC
                    ScannerFormats.FORMAT_CODABAR -> BarcodeFormat.CODABAR
                    else -> null
                }
            }
        }

        // The decoder factory is rebuilt on every call, and the camera is resumed here, so calling
        // configureFormats also starts decoding.
        barCodeView.setDecoderFactory(DefaultDecoderFactory(this.formats))
        barCodeView.resume()
    }

    /**
     * Gives the scan feedback: a beep, the selected hint background and a VIBRATION_DURATION
     * vibration. It then posts a CameraScannerRunnable to run HIGHLIGHT_DURATION (300 ms) later.
     */
    private fun highlightHint() {
        soundManager?.playBeep()
        hintView.setBackgroundResource(R.drawable.components_qr_hint_selected)

        (hintView.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.let { vibrator ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // createOneShot needs API 26. Older devices use the duration-only call.
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        VIBRATION_DURATION, VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(VIBRATION_DURATION)
            }
        }

        hintView.postDelayed(CameraScannerRunnable(this, 1), HIGHLIGHT_DURATION)
    }

    /** Plays the scan feedback and briefly highlights the hint
     */
    fun onScanHint() {
        // The feedback is not run directly. It is posted to the hint view's queue with zero delay,
        // so it runs later from that queue.
        hintView.postDelayed(CameraScannerRunnable(this, 0), 0L)
    }

    /** Lifecycle callbacks **/
    override fun onStart() {}
    override fun onStop() {}

    override fun onPause() {
        barCodeView.pause()
    }

    override fun onResume() {
        barCodeView.resume()
    }

    override fun onDestroy() {
        // Unlike onPause, this blocks until the camera has closed.
        barCodeView.pauseAndWait()
    }

    /**
     * Static entry points to the private highlightHint and hintView. runPendingUpdate puts back
     * the plain hint background that highlightHint replaced.
     */
    companion object {
        @JvmStatic
        fun runPendingStart(scanner: CameraScanner) = scanner.highlightHint()

        @JvmStatic
        fun runPendingUpdate(scanner: CameraScanner) = scanner.hintView.setBackgroundResource(R.drawable.components_qr_hint)

        const val VALID_SCAN_TIME_MS = 1500L
        const val HIGHLIGHT_DURATION = 300L
        const val VIBRATION_DURATION = 60L
    }
}
