/*
 * Camera scanner built on the ZXing BarcodeView, which decodes continuously from the moment it is
 * inflated. configure chooses the decoder formats, stores the listener and resumes the camera, and
 * each decoded text is then passed to the listener unchanged. A separate hint path plays a sound,
 * vibrates and highlights a hint view, then restores it after a short delay. onPause, onResume and
 * onDestroy map directly onto BarcodeView's pause and resume calls.
 */
package com.tortadex.driver.view.components.scanner.implementation

import android.content.Context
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
import com.tortadex.driver.R
import com.tortadex.driver.util.SoundManager
import com.tortadex.driver.view.components.scanner.ScanListener
import com.tortadex.driver.view.components.scanner.Scanner

@Suppress("DEPRECATION")
class CameraScanner : ConstraintLayout, Scanner<List<String>>, BarcodeCallback {

    /**
     * ZXing formats derived from the most recent configure call.
     */
    private var formats: List<BarcodeFormat>? = null

    private var scanListener: ScanListener? = null

    private val hintView: View by lazy {
        findViewById<View>(R.id.melidriver_scanner_hint)
    }

    private val barcodeView: BarcodeView by lazy {
        findViewById<BarcodeView>(R.id.melidriver_scanner_barcodeView)
    }

    private var soundManager: SoundManager? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_scanner, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Continuous mode keeps calling barcodeResult for every decode instead of stopping after
        // the first one.
        barcodeView.decodeContinuous(this)
        soundManager = SoundManager(context)
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {
        // no op
    }

    /**
     * Results without text are ignored, and repeated decodes of the same code are each forwarded.
     */
    override fun barcodeResult(barcodeResult: BarcodeResult?) {
        barcodeResult?.text?.let { content ->
            scanListener?.onScan(content)
        }
    }

    fun onScanHint() {
        // Even with a zero delay, the feedback is queued on the hint view's message queue and runs
        // after this call returns.
        hintView.postDelayed({ playScanHintFeedback() }, 0)
    }

    /**
     * Null selects QR only. Otherwise, names are matched against the enum names, unknown names are
     * dropped and the result follows enum order: ["QR_CODE", "EAN_13", "FOO"] gives [EAN_13,
     * QR_CODE], and an empty list gives no formats.
     */
    private fun getSupportedDecoderFormats(formats: List<String>?): List<BarcodeFormat> {
        return when {
            formats != null -> BarcodeFormat.values().filter { formats.contains(it.name) }
            else -> listOf(BarcodeFormat.QR_CODE)
        }
    }

    override fun configure(data: List<String>?, scanListener: ScanListener) {
        this.scanListener = scanListener
        formats = getSupportedDecoderFormats(data)
        // Each configure call replaces the decoder formats and then resumes the camera.
        barcodeView.setDecoderFactory(DefaultDecoderFactory(formats))
        barcodeView.resume()
    }

    override fun onDestroy() {
        // Blocks until the camera has closed, unlike the non-blocking pause in onPause.
        barcodeView.pauseAndWait()
    }

    override fun onPause() {
        barcodeView.pause()
    }

    override fun onResume() {
        barcodeView.resume()
    }

    fun unselectHint() {
        hintView.postDelayed({ resetHintBackground() }, SCAN_HINT_SELECTION_DURATION.toLong())
    }

    /**
     * Vibrates for VIBRATION_DURATION milliseconds, and unselectHint clears the highlight
     * SCAN_HINT_SELECTION_DURATION milliseconds later.
     */
    private fun playScanHintFeedback() {
        soundManager?.playScanSuccessfulSound()
        hintView.setBackgroundResource(R.drawable.melidriver_qr_hint_selected)
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VIBRATION_DURATION.toLong())

        unselectHint()
    }

    private fun resetHintBackground() {
        hintView.setBackgroundResource(R.drawable.melidriver_qr_hint)
    }

    companion object {
        /**
         * Both values are milliseconds: a 60 ms vibration and a 300 ms highlight.
         */
        const val VIBRATION_DURATION = 60
        const val SCAN_HINT_SELECTION_DURATION = 300
    }
}
