/*
 * Shows the bound QR data as a square image and generates the bitmap off the main thread once both
 * the data and the view's width are known. onMeasure makes the view as tall as it is wide, records
 * that width and triggers the first drawQR. onBind stores the data and draws again if measuring
 * has already happened. drawQR runs in this view's own coroutine scope on the main dispatcher, and
 * onDestroy cancels that scope's job; the other lifecycle callbacks do nothing.
 */
package com.tortadex.driver.view.components.qr

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bugsnag.android.d
import com.google.gson.Gson
import com.tortadex.driver.R
import com.tortadex.driver.model.components.qr.QRImageComponentDTO
import com.tortadex.driver.model.components.qr.QRImageComponentDataDTO
import com.tortadex.driver.util.QRImageFactory
import com.tortadex.driver.view.LifeCycleComponent
import com.tortadex.driver.view.components.BindableComponent
import com.quanerex.android.ui.widgets.MeliSpinner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QRImageLayout : FrameLayout, BindableComponent<QRImageComponentDTO>, LifeCycleComponent, CoroutineScope {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private val qrImageView: ImageView by lazy {
        findViewById<ImageView>(R.id.melidriver_qr_component_imageview)
    }

    private val loading: MeliSpinner by lazy {
        findViewById<MeliSpinner>(R.id.melidriver_qr_loading)
    }

    /**
     * Parent of every coroutine started by drawQR. Once it is cancelled in onDestroy, later
     * launches in this scope are cancelled before their body runs.
     */
    private val job: Job =
        Job()

    var data: QRImageComponentDataDTO? = null

    /**
     * Set on the first measure whether or not a QR was drawn, so later measures never redraw and
     * onBind takes over.
     */
    private var isQrCreated = false

    var width: Int? = null

    /**
     * Encodes data.values as JSON and passes it to QRImageFactory, with width used for both sides.
     * The bitmap is made on the IO dispatcher and applied back on the main one, where the image is
     * shown and the spinner hidden. Without data or width, only the spinner is hidden.
     */
    private fun drawQR(){
        if(data != null && width != null){
            launch {
                val bitmap = withContext(Dispatchers.IO){
                    QRImageFactory().createQrImage(Gson().toJson(data?.values), width!!, width!!)
                }

                qrImageView.setImageBitmap(bitmap)

                qrImageView.visibility = View.VISIBLE
                loading.visibility = View.GONE
            }
        }else{
            loading.visibility = View.GONE
        }

    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_qr_image_layout, this)
        // Fills the parent in both directions; onMeasure then trims the height to match the width.
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        try{
            job.cancel()
        }catch (e: Exception){
            d.t("Error cancelling generating QR: ", e)
        }
    }

    override fun onCreate(bundle: Bundle?) {}

    override fun onStart() {}

    override fun onPause() {}

    override fun onSaveInstanceState(bundle: Bundle?) {}

    override fun onResume() {}

    override fun onLowMemory() {}

    override fun onRestoreInstanceState(bundle: Bundle?) {}

    override fun onStop() {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        width = measuredWidth

        // Forces a square: a 600px-wide measure gives 600 × 600, whatever height the parent
        // offered.
        setMeasuredDimension(measuredWidth, measuredWidth)

        if(!isQrCreated){
            isQrCreated = true
            drawQR()
        }
    }

    /**
     * A null dto or null data hides the view and keeps any earlier data.
     */
    override fun <D : QRImageComponentDTO?> onBind(dto: D?) {
        //bind data
        if(dto?.data == null){
            this.visibility = View.GONE
            return
        }else{
            this.visibility = View.VISIBLE
            // Drawing waits for the first onMeasure; once measured, new data is drawn right away.
            data = dto!!.data
            if(isQrCreated){
                drawQR()
            }
        }
    }

}
