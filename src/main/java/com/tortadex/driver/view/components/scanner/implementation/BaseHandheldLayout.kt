/*
 * Shared base for hardware handheld scanner views that inflates a common layout holding an image
 * and a title. Its configure stores the listener and applies the optional background color, image
 * and title. On the first call only, it then runs the subclass's configureScanner. Subclasses
 * deliver reads by calling scanListener.onScan.
 */
package com.tortadex.driver.view.components.scanner.implementation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.tortadex.driver.model.components.scanner.HandheldScannerComponentDataDTO
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.scanner.ScanListener
import com.tortadex.driver.view.components.scanner.Scanner

abstract class BaseHandheldLayout : ConstraintLayout, Scanner<HandheldScannerComponentDataDTO> {

    /**
     * Set by configure and null until then, so subclasses that call it with ?. drop reads that
     * arrive before configuration.
     */
    var scanListener: ScanListener? = null

    /**
     * Limits configureScanner to a single run per view.
     */
    private var configured = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Looked up on first use, after init has inflated the layout that contains it.
     */
    private val imageView by lazy {
        findViewById<ImageView>(R.id.melidriver_component_handheld_scanner_image)
    }

    private val title by lazy {
        findViewById<TextView>(R.id.melidriver_component_handheld_scanner_title)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.melidriver_handheld_scanner, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun configure(dto: HandheldScannerComponentDataDTO?, scanListener: ScanListener) {
        this.scanListener = scanListener

        // A missing or empty color leaves the background unchanged, while a non-empty string that
        // Color.parseColor cannot read, such as "red-ish", throws IllegalArgumentException.
        if (dto?.backgroundColor?.isNotEmpty() == true) {
            setBackgroundColor(Color.parseColor(dto?.backgroundColor))
        }

        ViewUtils.setImageById(imageView, dto?.imageId)
        ViewUtils.setHtmlText(title, dto?.title)
        // Repeated configure calls still refresh color, image and title, but any formats passed
        // after the first call are ignored.
        if (!configured) {
            configureScanner(dto?.decodeFormats)
            configured = true
        }
    }

    abstract fun configureScanner(formats: List<String>?)

    abstract fun isOperational(): Boolean

    companion object {
        // 1D Decoders
        const val FORMAT_CODE_39 = "CODE_39"
        const val FORMAT_CODABAR = "CODABAR"
        const val FORMAT_CODE_128 = "CODE_128"
        const val FORMAT_EAN_13 = "EAN_13"
        const val FORMAT_UPC_A = "UPC_A"
        // 2D Decoders
        const val FORMAT_QR_CODE = "QR_CODE"
        const val FORMAT_DATAMATRIX = "DATAMATRIX"
        const val FORMAT_AZTEC = "AZTEC"
        const val FORMAT_PDF_417 = "PDF_417"
    }
}
