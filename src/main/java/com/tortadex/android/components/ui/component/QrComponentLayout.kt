/*
 * Renders a QR code from bound data inside a frame, showing a loading view until the bitmap is
 * ready. Drawing needs both the bound data and a measured width, so onBind and the first onMeasure
 * each call drawQR, and only a call made once both are set draws. drawQR works out the size on the
 * main dispatcher, encodes on Dispatchers.Default, then sets the bitmap back on the main thread.
 * All draws run as children of one Job, which onDestroy cancels when the observed lifecycle
 * reaches ON_DESTROY.
 */
package com.tortadex.android.components.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.charlie_toolkit.model.getSpacingDimenRes
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.delta_components.model.component.QrComponentData
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.serialization.GsonParser
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ComponentConfiguration(
    dataType = QrComponentData::class,
    uiType = "qr_component"
)
class QrComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ComponentBinder<QrComponentData>, LifecycleObserver, CoroutineScope {

    /**
     * Main plus this view's job, so launch runs on the UI thread and cancelling job stops every
     * pending draw.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val imageView: ImageView by bindView(R.id.flux_components_qr_image)
    private val loading: View by bindView(R.id.flux_components_qr_loading)

    var data: QrComponentData? = null

    private val job = Job()

    /**
     * Set from measuredWidth on every onMeasure; null until the first measure pass.
     */
    var qrWidth: Int? = null

    /**
     * Lets onMeasure start drawQR only on its first pass; later passes just update qrWidth.
     */
    private var drawn = false

    init {
        LayoutInflater.from(context).inflate(R.layout.components_component_qr, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getType(): Class<QrComponentData> {
        return QrComponentData::class.java
    }

    /**
     * Each bind replaces data and redraws at once if a width has already been measured.
     */
    override fun onBind(id: String, data: QrComponentData, triggerListener: EventTriggerListener) {
        loading.show()
        this.data = data
        drawQR()
    }

    private fun drawQR() {
        // drawing needs both the data and the measured width
        if (data != null && qrWidth != null) {
            launch {
                // recalculate qr width by subtracting spacing
                val leftPadding = this@QrComponentLayout.context.resources.getDimension(data?.style?.spacing?.left.getSpacingDimenRes())
                val rightPadding = this@QrComponentLayout.context.resources.getDimension(data?.style?.spacing?.right.getSpacingDimenRes())
                val size = qrWidth!! - (leftPadding + rightPadding).toInt()

                // generate qr in background
                val bitmap = withContext(Dispatchers.Default) {
                    // values, when present, are encoded as JSON; otherwise rawValue is used, or an
                    // empty string when both are null.
                    val textToSend = data?.values?.let {
                        GsonParser.getInstance().toJson(it)
                    }?: (data?.rawValue).orEmpty()

                    val writer = MultiFormatWriter()
                    // Encodes a size by size bit matrix with no extra hints.
                    val result = writer.encode(textToSend, BarcodeFormat.QR_CODE, size, size, null)
                    BarcodeEncoder().createBitmap(result)
                }

                // show qr
                imageView.setImageBitmap(bitmap)
                imageView.show()
                loading.hide()
            }
        } else {
            // Without data or width the loader is hidden; a later onBind or first onMeasure can
            // still draw.
            loading.hide()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        try {
            // Cancelling the parent job cancels any running draw, so no bitmap is set after
            // destroy.
            job.cancel()
        } catch (e: Exception) {
            CrashTracker.notifyException(TrackableException("on destroy fail QrComponentLayout with values = " + (data?.values ?: data?.rawValue), e))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        qrWidth = measuredWidth

        if (!drawn) {
            drawn = true
            drawQR()
        }
    }
}
