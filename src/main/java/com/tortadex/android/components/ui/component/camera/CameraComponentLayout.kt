/*
 * Hosts a picture-mode camera view and a still-image preview for a component bound from
 * CameraComponentData, and turns posted events into camera actions. onBind stores the id, event
 * names, file name, storage location and distance point, sets the flash, and installs one
 * PhotoCaptureCallback as the camera listener. updatePhotoWithWatermark fills lastPhoto, which
 * SavePhotoEvent writes out through CameraStorageManager. Lifecycle handlers open and close the
 * camera and the accelerometer listener, whose readings block picture taking while the device
 * faces down and report orientation changes through the weakly held listener. Coroutines in this
 * scope run on the main thread and end when onDestroy cancels job.
 */
package com.tortadex.android.components.ui.component.camera

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.appevents.codeless.l
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.EventTrigger2 as TriggerEvent
import com.tortadex.android.components.ui.component.camera.storage.CameraStorageManager
import com.tortadex.delta_components.model.component.CameraComponentData
import com.tortadex.delta_components.model.component.CameraComponentData.StorageLocation
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.driver.R
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@ComponentConfiguration(uiType = "camera_component", dataType = CameraComponentData::class)
internal class CameraComponentLayout(
    context: Context
) : ConstraintLayout(context), ComponentBinder<CameraComponentData>, LifecycleObserver, SensorEventListener, CoroutineScope {

    /**
     * Parent of every coroutine started through this scope; cancelling it in onDestroy stops any
     * that are still running.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Latest compressed and possibly watermarked photo, set by updatePhotoWithWatermark;
     * SavePhotoEvent does nothing while it is null.
     */
    internal var lastPhoto: Bitmap? = null
    /**
     * While true, TakePhotoEvent is refused with PICTURE_TAKING_BLOCKED_EVENT; this class only
     * ever sets it to true.
     */
    @JvmField
    internal var pictureInProgress = false
    /**
     * Event names read from postableEvents in onBind and handed to CameraStorageManager; null when
     * the key is absent.
     */
    private var photoSavedEvent: String? = null
    private var errorSavingPhotoEvent: String? = null
    @JvmField
    internal var listenerRef: WeakReference<EventTriggerListener>? = null
    private var componentId: String? = null
    private var fileName: String? = null
    /**
     * Defaults to PUBLIC, and onBind falls back to it when the data leaves it null.
     */
    private var storageLocation: StorageLocation = StorageLocation.PUBLIC
    @JvmField
    internal var lastFlashIndex = 0
    /**
     * Reference point for the distance watermark; stays null, or keeps an earlier value, when the
     * bound coordinates contain a zero.
     */
    internal var pointLocation : Location? = null

    private var cameraView: CameraView? = null
    private var previewView: ImageView? = null

    private var sensorManager: SensorManager? = null

    /**
     * Last orientation classification from the accelerometer, used to report only changes and to
     * block TakePhotoEvent.
     */
    private var facingDown = false

    init {
        LayoutInflater.from(context).inflate(R.layout.components_component_camera, this)
        l.v(context)
        // Fills the parent frame in both directions.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        cameraView = findViewById(R.id.flux_components_camera)
        previewView = findViewById(R.id.flux_components_camera_preview)

        cameraView?.apply {
            // Picture mode so the view captures stills rather than video.
            mode = Mode.PICTURE
        }
        // May be null when the service is unavailable, which turns every later sensor call into a
        // no-op.
        sensorManager = ContextCompat.getSystemService(context, SensorManager::class.java)
    }

    /**
     * These three handlers run only once the layout is added as an observer to a lifecycle; resume
     * and pause pair up so the camera and sensor listener are released.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        cameraView?.open()
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        cameraView?.close()
        sensorManager?.unregisterListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cameraView?.destroy()
        // Cancels every coroutine whose context descends from job.
        job.cancel()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Z-axis acceleration above 5 m/s² counts as facing down: lying flat screen-up reads about
     * 9.8, so facingDown turns true, while holding the device upright reads near 0 and leaves it
     * false. Only a flip between the two states emits an event, with an empty id when none is
     * bound.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        val sensor: Sensor? = sensorEvent?.sensor ?: return
        if (sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val wasFacingDown = facingDown
            facingDown = sensorEvent.values[2] > 5f
            if (wasFacingDown == facingDown) return
            if (facingDown) listenerRef?.get()?.trigger(TriggerEvent(componentId?:"","FACING_DOWNWARDS_EVENT", null))
            else listenerRef?.get()?.trigger(TriggerEvent(componentId?:"","FACING_UPWARDS_EVENT", null))
        }
    }

    /**
     * The binder interface methods are forwarded unchanged to its default implementations.
     */
    override fun applyData(id: String, view: View, data: Map<*, *>?, eventTriggerListener: EventTriggerListener) = super.applyData(id, view, data, eventTriggerListener)

    override fun applyData(id: String, view: View, data: ComponentDataProtocol?, eventListener: EventTriggerListener) = super.applyData(id, view, data, eventListener)

    override fun applyBasicStyle(view: View, style: ComponentStyleProtocol) = super.applyBasicStyle(view, style)

    override fun applyInitialState(view: View, state: ComponentState) = super.applyInitialState(view, state)

    override fun onEventPosted(view: View, event: ComponentEvent?, data: Map<*, *>?) {
        when (event) {
            is CameraComponentData.TakePhotoEvent -> {
                // Refused while a capture is pending or the device faces down.
                if (pictureInProgress || facingDown) {
                    listenerRef?.get()?.trigger(TriggerEvent(componentId?:"","PICTURE_TAKING_BLOCKED_EVENT", null))
                    return
                }
                pictureInProgress = true
                // The listener is told the device faces up, matching the check just passed, and
                // the accelerometer is switched off so no orientation events arrive until
                // RetakePhotoEvent registers it again.
                listenerRef?.get()?.trigger(TriggerEvent(componentId?:"","FACING_UPWARDS_EVENT", null))
                sensorManager?.unregisterListener(this)
                cameraView?.apply {
                    takePicture()
                }
            }
            is CameraComponentData.SavePhotoEvent -> {
                lastPhoto?.apply {
                    // Without a configured name the file is named from the current time, e.g.
                    // picture_<millis>.jpg; a new CameraStorageManager is made per save with the
                    // layout's main-thread context.
                    val actualFileName = fileName ?: "picture_${System.currentTimeMillis()}.jpg"
                    CameraStorageManager(
                        context,
                        listenerRef?.get(),
                        photoSavedEvent,
                        errorSavingPhotoEvent,
                        componentId,
                        coroutineContext
                    ).savePicture(this, actualFileName, storageLocation)
                }
            }
            is CameraComponentData.RetakePhotoEvent -> {
                // Restarts orientation tracking stopped by TakePhotoEvent and hides the still
                // preview so the live camera shows again.
                sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
                previewView?.apply {
                    visibility = View.GONE
                }
            }
            is CameraComponentData.ToggleFlashEvent -> {
                cameraView?.apply {
                    // OFF becomes ON; ON, AUTO and TORCH all become OFF.
                    flash =
                        when (flash) {
                            Flash.OFF -> Flash.ON
                            else -> Flash.OFF
                        }
                }
            }
            is CameraComponentData.ChangeFlashModeEvent -> {
                cameraView?.apply {
                    flash =
                        when (event.mode) {
                            CameraComponentData.FlashMode.ON -> Flash.ON
                            CameraComponentData.FlashMode.OFF -> Flash.OFF
                            CameraComponentData.FlashMode.AUTO -> Flash.AUTO
                            CameraComponentData.FlashMode.TORCH -> Flash.TORCH
                        }
                }
            }
            else -> {
                super.onEventPosted(view, event, data)
            }
        }
    }

    /**
     * Applies the bound flash mode; a null mode falls back to OFF.
     */
    private fun setFlashMode(data: CameraComponentData) {
        cameraView?.apply {
            flash =
                when (data.flashMode) {
                    CameraComponentData.FlashMode.ON -> Flash.ON
                    CameraComponentData.FlashMode.OFF -> Flash.OFF
                    CameraComponentData.FlashMode.AUTO -> Flash.AUTO
                    CameraComponentData.FlashMode.TORCH -> Flash.TORCH
                    else ->  Flash.OFF
                }
        }
    }

    override fun onBind(id: String, data: CameraComponentData, triggerListener: EventTriggerListener) {
        // Rebinding replaces most stored settings, so triggers use the latest id and event names.
        listenerRef = WeakReference(triggerListener)
        photoSavedEvent = data.postableEvents?.get("PHOTO_SAVED_EVENT")
        errorSavingPhotoEvent = data.postableEvents?.get("ERROR_SAVING_PHOTO_EVENT")
        componentId = id
        fileName = data.fileName
        storageLocation = data.storageLocation ?: StorageLocation.PUBLIC

        data.imageWatermarks?.locationToCalculateDistance?.apply {
            // A zero latitude or longitude is treated as unset: for (0.0, 12.5) the block exits
            // and pointLocation keeps its earlier value.
            if (latitude == 0.0 || longitude == 0.0) return@apply
            val point = this
            pointLocation = Location("").apply {
                latitude = point.latitude
                longitude = point.longitude
            }
        }

        setFlashMode(data)

        val previewWeak = WeakReference(previewView)

        // Clearing first keeps exactly one capture callback even after repeated onBind calls; the
        // preview is passed weakly so the callback does not hold it alive.
        cameraView?.clearCameraListeners()
        cameraView?.addCameraListener(
            PhotoCaptureCallback(this, previewWeak, data, id)
        )
    }

    /**
     * Lets callers look up which data class this binder expects.
     */
    override fun getType() = CameraComponentData::class.java
}
