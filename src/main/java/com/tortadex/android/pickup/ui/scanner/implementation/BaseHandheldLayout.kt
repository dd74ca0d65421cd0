/*
 * Provides a base view for hardware barcode scanners: it inflates a layout with an image and a
 * title, and leaves device setup to subclasses through configureScanner and isOperational.
 * bindData stores the callback in scanListener, which subclasses read to deliver scanned text,
 * fills the image and title, and calls configureScanner once per instance. The ScannerLifecycle
 * callbacks are empty defaults, and onStop is final, so no subclass can react to it.
 */
package com.tortadex.android.pickup.ui.scanner.implementation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.bindText
import com.tortadex.android.pickup.ui.scanner.ScannerCallback
import com.tortadex.android.pickup.ui.scanner.ScannerLifecycle
import com.tortadex.delta_components.model.component.ScannerFormats
import com.tortadex.driver.R
import com.tortadex.pickup.model.component.HandheldScannerComponentData

internal abstract class BaseHandheldLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScannerLifecycle {

    /**
     * Becomes true only after the first configureScanner returns. A later bindData with different
     * formats still updates the callback, image and title, but keeps the first configuration.
     */
    var configured = false
        private set

    var scanListener: ScannerCallback? = null

    private val imageView: ImageView? by lazy {
        findViewById<ImageView>(R.id.pickup_component_handheld_scanner_image)
    }

    private val title: TextView? by lazy {
        findViewById<TextView>(R.id.pickup_component_handheld_scanner_title)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.pickup_handheld_scanner, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /** Binds the component data to the view.
     *
     * @param data Data to show on the view
     * @param listener A callback to get barcodes results
     */
    fun bindData(data: HandheldScannerComponentData?, listener: ScannerCallback) {
        scanListener = listener

        // imageId is converted with toInt and used as a drawable resource id. When data or imageId
        // is null, the image already shown stays as it is.
        data?.imageId?.let {
            imageView?.setImageResource(it.toInt())
        }

        title?.bindText(data?.title)

        if (!configured) {
            configureScanner(data?.decodeFormat)
            configured = true
        }
    }

    abstract fun isOperational(): Boolean
    abstract fun configureScanner(formats: List<ScannerFormats>?)

    /** Lifecycle callbacks **/
    override fun onStart() {}
    final override fun onStop() {}

    override fun onPause() {}
    override fun onResume() {}
    override fun onDestroy() {}
}
