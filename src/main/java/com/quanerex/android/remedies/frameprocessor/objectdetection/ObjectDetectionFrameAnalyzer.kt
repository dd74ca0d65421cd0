/*
 * Turns camera frames into detection results for an automatic capture screen. Each frame arrives
 * either as a multi-plane YUV image or as an NV21 byte array. It is converted to ARGB pixels and
 * drawn into a square bitmap for the detector, and the most confident detection is then checked
 * against the configured list of validations. A failed validation shows its asset, sets how long
 * the caller should wait before the next frame, and may drain a fallback timer. When every check
 * passes, the analyzer reports the measured values, may vibrate, and then either uploads the frame
 * (or a crop of it) or switches to fallback mode. First-frame flag, last shown validation, timer
 * and blurry counter persist across frames until resetState, and resultSent stops all processing
 * once a picture has been handed over.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.os.Handler
import android.os.Looper
import androidx.camera.core.processing.i
import com.quanerex.android.remedies.activities.ActivityDelayedRunnable
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.activities.CustomCameraUiRunnable
import com.quanerex.android.remedies.frameprocessor.objectdetection.blurrydetection.BlurryDetector
import com.quanerex.android.remedies.frameprocessor.objectdetection.lightsensor.LightSensorAnalyzer
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionModel
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking
import com.quanerex.android.remedies.activities.AssetProgressRunnable
import com.otaliastudios.cameraview.size.Size
import org.json.JSONObject
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.min

class ObjectDetectionFrameAnalyzer(
    private val customCameraActivity: CustomCameraActivity,
    private val objectDetectionModel: ObjectDetectionModel,
    private val tracker: ObjectDetectionTracking
)  {

    /**
     * Holds the measured confidence, aspect ratio, distance and border result that checkValidation
     * writes and the success report reads back.
     */
    private var validationRules = ObjectDetectionState(objectDetectionModel.configuration, tracker)
    @JvmField
    val detector = ObjectDetector(customCameraActivity, objectDetectionModel.configuration, tracker)
    private var lightSensor = LightSensorAnalyzer(customCameraActivity,objectDetectionModel.lightSensorConfiguration, tracker)
    private var blurryConfig = objectDetectionModel.blurryDetectionConfiguration
    private var blurryDetector = BlurryDetector(blurryConfig, tracker)
    /**
     * Stays true until the first frame with a detection; that frame only sets the initial delay
     * and restarts the fallback timer, without running any validation.
     */
    private var firstFrame = true
    /**
     * Name of the validation whose asset was last shown ("" after a reset, "ok" after a success);
     * showAsset and the vibration check compare against it so neither repeats on consecutive
     * frames.
     */
    private var lastValidation = ""
    /**
     * Set to true on each validated frame and cleared when a mandatory validation fails; it
     * decides whether the camera-out animation runs and is passed to the UI runnable.
     */
    private var hintPending = true
    /**
     * Remaining fallback budget in milliseconds: failures of avoid-if-fallback checks subtract
     * elapsed time, while other failures and first frames refill it; once below zero,
     * shouldFallback can turn true.
     */
    private var timeoutMs = objectDetectionModel.configuration.fallbackTimeoutCount
    private var cropRect = RectF()
    /**
     * ARGB output of both frame converters, sized width*height by the first configureFrame call;
     * while it is empty, the transform has not been built yet.
     */
    private var pixels = IntArray(0)
    private lateinit var rgbFrameBitmap: Bitmap
    /**
     * Each Ready flag guards its lateinit bitmap, since reading or recycling one before its first
     * assignment would throw.
     */
    private var rgbFrameBitmapReady = false
    /**
     * Reused copies of the three image planes, each allocated once at its buffer's capacity.
     */
    private val yuvPlanes: Array<ByteArray?> = arrayOfNulls(3)
    private var rowStride = 0
    private lateinit var frameToCropTransform: Matrix
    private lateinit var interpreterInputBitmap: Bitmap
    private var interpreterBitmapReady = false
    /**
     * Delay in milliseconds returned by processImage and processNv21Frame; each call starts it at
     * 500, and the validation that fails or passes overwrites it with its configured delay.
     */
    var nextDelayMs: Long = 0
    /**
     * Set once a picture is passed to saveAndUploadPicture; while set, both process methods return
     * at once without touching the frame, until resetState.
     */
    private var resultSent: Boolean = false
    private var fallbackTriggered = false
    private var lastTimestamp: Long = 0
    /**
     * Values of the last fully passing frame, sent as a string with the uploaded picture.
     */
    var lastValidationsJson = JSONObject()
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameRotation = 0
    /**
     * Number of blurry checks left before autofocus is triggered again.
     */
    private var blurryCooldown = 0
    private var screenWidth = 0
    private var screenHeight = 0
    private lateinit var recognitionBitmap: Bitmap
    private var recognitionBitmapReady = false

    init {
        val metrics = DisplayMetrics()
        // Full display size in pixels, used only to place the autofocus point in the blurry check.
        customCameraActivity.windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    fun prepareInterpreter() {
        detector.loadDataModel()
    }

    /**
     * Runs only the 'brightness' and 'darkness' entries of the generic list, in list order; the
     * first failure shows its asset, sets its delay and ends the loop with false. An empty list,
     * or one without light entries, gives true, and a null validation name throws.
     */
    fun validatePreconditions(): Boolean {
        var ok = true
        for (validation in objectDetectionModel.genericValidations) {
            // Other names hit continue, leaving ok at its previous value.
            ok = when (validation.validation!!) {
                "brightness" -> lightSensor.isBrightnessValid()
                "darkness" -> lightSensor.isDarknessValid()
                else -> continue
            }
            if (ok) continue
            showAsset(validation.validation!!)
            nextDelayMs = validation.delay
            break
        }
        return ok
    }

    // Builds the transform from the camera frame to the square model input: rotated by 90 degrees and scaled to the input size.
    fun configureFrame(width: Int, height: Int, rotation: Int) {
        // Rotation is updated on every call for the box conversions, but size, pixel array and
        // transform come from the first call only, so a later change of frame size is not picked
        // up.
        frameRotation = rotation
        if (pixels.isEmpty()) {
            frameWidth = width
            frameHeight = height
            pixels = IntArray(width * height)
            val targetSize = detector.inputSize
            val matrix = Matrix()
            matrix.postTranslate(-width / 2f, -height / 2f)
            matrix.postRotate(90f)
            // (90 + 90) % 180 is 0, so swapXY is always true: the rotated frame is height wide and
            // width tall.
            val swapXY = (Math.abs(90) + 90) % 180 == 0
            val tw = if (swapXY) height else width
            val th = if (swapXY) width else height
            // For a 640x480 frame and an input size of 300, the scale is 300/480 horizontally and
            // 300/640 vertically, so the rotated 480x640 image fills the square, stretched
            // unevenly.
            if (tw != targetSize || th != targetSize) {
                matrix.postScale(
                    targetSize.toFloat() / tw,
                    targetSize.toFloat() / th
                )
            }
            // Moves the centre of the rotated, scaled image to the centre of the square.
            matrix.postTranslate(targetSize / 2f, targetSize / 2f)
            frameToCropTransform = matrix
            val inverse = Matrix()
            frameToCropTransform.invert(inverse)
        }
    }

    /**
     * A fallbackTimeoutCount of zero or less disables fallback entirely; once fallbackTriggered is
     * set, this stays true until resetState.
     */
    fun shouldFallback(): Boolean {
        return (timeoutMs < 0 || fallbackTriggered) &&
                objectDetectionModel.configuration.fallbackTimeoutCount > 0
    }

    // Converts the YUV planes of the image into ARGB pixels before running the detection.
    fun processImage(image: Image, rotation: Int): Long {
        nextDelayMs = 500L
        if (!resultSent) {
            if (validatePreconditions()) {
                val w = image.width
                val h = image.height
                configureFrame(w, h, rotation)
                val planes = image.planes
                for (i in planes.indices) {
                    val buffer: ByteBuffer = planes[i].buffer
                    if (yuvPlanes[i] == null) {
                        yuvPlanes[i] = ByteArray(buffer.capacity())
                    }
                    buffer.get(yuvPlanes[i]!!)
                }
                // The luma row stride can exceed the width because of padding, so rows are
                // addressed by stride; the luma pixel stride is taken as 1.
                rowStride = planes[0].rowStride
                val uvRowStride = planes[1].rowStride
                val uvPixelStride = planes[1].pixelStride

                val yArr = yuvPlanes[0]!!
                val uArr = yuvPlanes[1]!!
                val vArr = yuvPlanes[2]!!

                var pixel = 0
                for (y in 0 until frameHeight) {
                    val yIndex = rowStride * y
                    // Chroma is subsampled 2x2; with a chroma row stride of 640 and pixel stride
                    // 2, pixel (5, 3) reads chroma at 1*640 + 2*2 = 644.
                    val uvBase = (y shr 1) * uvRowStride

                    for (x in 0 until frameWidth) {
                        val uvOffset = uvBase + (x shr 1) * uvPixelStride
                        pixels[pixel++] = yuvToArgb(
                            yArr[yIndex + x].toInt() and 0xff,
                            uArr[uvOffset].toInt() and 0xff,
                            vArr[uvOffset].toInt() and 0xff
                        )
                    }
                }
                detectObjects()
            }
        }
        return nextDelayMs
    }

    // Converts an NV21 frame (interleaved V/U after the Y plane) into ARGB pixels before running the detection.
    fun processNv21Frame(data: ByteArray, size: Size, rotation: Int): Long {
        nextDelayMs = 500L
        if (!resultSent) {
            if (validatePreconditions()) {
                val w = size.width
                val h = size.height
                configureFrame(w, h, rotation)
                var yp = 0
                // NV21 chroma starts right after the width*height luma bytes, and each chroma row
                // of width bytes serves two luma rows.
                val uvOffset = frameWidth * frameHeight
                for (y in 0 until frameHeight) {
                    var uv = uvOffset + (y shr 1) * frameWidth
                    var u = 0
                    var v = 0
                    for (x in 0 until frameWidth) {
                        val yVal = data[yp].toInt() and 0xff
                        // A V/U pair is read at even columns and reused for the odd one; for a
                        // width of 4, columns 0-1 use bytes 8-9 after the luma block and columns
                        // 2-3 use bytes 10-11.
                        if ((x and 1) == 0) {
                            v = (data[uv++].toInt() and 0xff)
                            u = (data[uv++].toInt() and 0xff)
                        }
                        pixels[yp++] = yuvToArgb(yVal, u, v)
                    }
                }
                detectObjects()
            }
        }
        return nextDelayMs
    }

    /**
     * Renders pixels into a fresh input bitmap through frameToCropTransform, runs the detector and
     * drives validation, UI and capture from the most confident result, then returns all
     * detections unchanged. Both bitmaps are recreated on every call, so configureFrame must have
     * run before it.
     */
    fun detectObjects(): MutableList<Detection> {
        if (rgbFrameBitmapReady) rgbFrameBitmap.recycle()
        rgbFrameBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888)
        rgbFrameBitmapReady = true

        if (interpreterBitmapReady) interpreterInputBitmap.recycle()
        interpreterInputBitmap = Bitmap.createBitmap(
            detector.inputSize,
            detector.inputSize,
            Bitmap.Config.ARGB_8888
        )
        interpreterBitmapReady = true

        rgbFrameBitmap.setPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight)
        val canvas = Canvas(interpreterInputBitmap)
        canvas.drawBitmap(rgbFrameBitmap, frameToCropTransform, null)

        val detections = detector.detectObjects(interpreterInputBitmap)
        // Since the comparison is strict and starts at 0, detections with confidence 0 or less are
        // never chosen, and ties keep the earlier one; with no choice, validation state is left as
        // it is.
        var maxDetection: Detection? = null
        var maxConfidence = 0.0f
        for (detection: Detection in detections) {
            if (detection.confidence > maxConfidence) {
                maxDetection = detection
                maxConfidence = detection.confidence
            }
        }
        var isOut = false
        if (maxDetection != null) {
            if (firstFrame) {
                firstFrame = false
                nextDelayMs = objectDetectionModel.configuration.initialFrameDelay
                isOut = true
            }
            if (!isOut) {
                hintPending = true
                var success = true
                // Validations run in list order and stop at the first failure; if all pass or the
                // list is empty, success stays true. While shouldFallback holds, entries marked
                // avoid-if-fallback pass unchecked.
                for (validation in objectDetectionModel.genericValidations) {
                    success = if (validation.isAvoidIfFallback
                        && shouldFallback()
                    ) true else checkValidation(
                        validation.validation!!,
                        maxDetection
                    )

                    if (success) continue

                    // With a 5000 ms budget and failures 300 ms apart, the seventeenth consecutive
                    // failure of avoidable checks drives it below zero (17*300 = 5100); any
                    // failure of a non-avoidable check refills it instead.
                    if (validation.isAvoidIfFallback) {
                        val now = System.currentTimeMillis()
                        timeoutMs -= now - lastTimestamp
                        lastTimestamp = now
                    } else {
                        lastTimestamp = System.currentTimeMillis()
                        timeoutMs = objectDetectionModel.configuration.fallbackTimeoutCount
                    }
                    // A failure of the configured reset validation refills the blurry failure
                    // counter.
                    if (validation.validation == objectDetectionModel.blurryDetectionConfiguration.validationToResetLastValues)
                        blurryDetector.threshold = blurryDetector.configuration.blurryDetectionCountOut
                    // With a count-out of 3, blurry failures take the counter to 2, 1 and 0
                    // (sending the event), then -1; from then on the blurry check always passes
                    // until the counter is refilled.
                    if ("blurry" == validation.validation && --blurryDetector.threshold == 0) {
                        tracker.sendEvent(
                            tracker.blurryFallbackPath,
                            hashMapOf("blurry_count_out" to objectDetectionModel.blurryDetectionConfiguration.blurryDetectionCountOut)
                        )
                    }

                    // showAsset skips a repeat of the asset already on screen, but the failed
                    // check's delay is always handed back to the caller.
                    showAsset(validation.validation!!)
                    if (validation.isMandatory) hintPending = false
                    nextDelayMs = validation.delay
                    break
                }

                // With manual capture, or after fallback has started, the UI is told on every
                // validated frame whether a hint is still pending.
                if (!objectDetectionModel.configuration.automaticCaptureEnable || fallbackTriggered) {
                    if (hintPending) customCameraActivity.animateCameraOut()
                    customCameraActivity.runOnUiThread(CustomCameraUiRunnable(customCameraActivity, hintPending, 2))
                }

                if (success) {
                    val json = JSONObject()
                    json.put("brightness", lightSensor.getLastLightBrightnessValue())
                    json.put("darkness", lightSensor.getLastLightDarknessValue())
                    json.put("confidence", validationRules.confidence)
                    json.put("label_check", maxDetection.title)
                    json.put("aspect_ratio", validationRules.aspectRatio)
                    json.put("distance_check", validationRules.distance)
                    json.put("border_check", validationRules.borderValid)
                    val blurryJson = JSONObject()
                    blurryJson.put("is_blurry", blurryDetector.result.isBlurry)
                    blurryJson.put("blurry_value", blurryDetector.result.blurryValue)
                    json.put("blurry", blurryJson)
                    lastValidationsJson = json
                    reportValidation(
                        tracker,
                        "ok",
                        json.toString()
                    )

                    var vibrate = false
                    var duration = 0L
                    // If several "ok" entries exist, the last one sets the delay and the
                    // vibration.
                    for (v in objectDetectionModel.genericValidations) {
                        if (v.validation == "ok") {
                            nextDelayMs = v.delay
                            vibrate = v.doVibration
                            duration = v.vibrationDuration
                        }
                    }

                    // Vibrates only when entering the ok state, not on every passing frame, and
                    // not once fallback applies.
                    if (vibrate && lastValidation != "ok") {
                        if (!shouldFallback()) {
                            val vibrator =
                                customCameraActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(
                                    VibrationEffect.createOneShot(
                                        duration,
                                        VibrationEffect.DEFAULT_AMPLITUDE
                                    )
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                vibrator.vibrate(duration)
                            }
                        }
                    }

                    // Without automatic capture, a passing frame only reports its values and
                    // updates lastValidation.
                    if (objectDetectionModel.configuration.automaticCaptureEnable == true) {
                        if (shouldFallback()) {
                            if (!fallbackTriggered) {
                                // resetState clears fallbackTriggered, so the flag must be set
                                // after it; the last "fallback" entry then supplies the delay.
                                resetState()
                                fallbackTriggered = true
                                showAsset("fallback")
                                for (v in objectDetectionModel.genericValidations) {
                                    if (v.validation == "fallback") nextDelayMs = v.delay
                                }
                                customCameraActivity.runOnUiThread(
                                    ActivityDelayedRunnable(
                                        customCameraActivity,
                                        objectDetectionModel.configuration.fallbackDelay,
                                        3
                                    )
                                )
                            }
                        } else {
                            resultSent = true
                            val arr = HashMap<String, Any>()
                            arr["validations"] = lastValidationsJson.toString()
                            arr["original_image_width"] = rgbFrameBitmap.width.toString()
                            arr["original_image_height"] = rgbFrameBitmap.height.toString()
                            if(objectDetectionModel.configuration.cropRecognitionImage && objectDetectionModel.configuration.sendRecognitionImage && recognitionBitmapReady) {
                                arr["image_cropped"] = "true"
                                // The longer side of the crop is reported as width and the shorter
                                // as height, whatever the orientation.
                                arr["cropped_image_width"] = max(recognitionBitmap.width, recognitionBitmap.height).toString()
                                arr["cropped_image_height"] = min(recognitionBitmap.width, recognitionBitmap.height).toString()
                                // The second argument is true once the blurry check has given up,
                                // that is, when its counter is below zero.
                                customCameraActivity.saveAndUploadPicture(recognitionBitmap, blurryDetector.threshold < 0, arr)
                            } else {
                                arr["image_cropped"] = "false"
                                customCameraActivity.saveAndUploadPicture(rgbFrameBitmap, blurryDetector.threshold < 0, arr)
                            }
                        }
                    }
                    // Overwrites the "fallback" name that showAsset may have stored, so the next
                    // failure shows its asset again.
                    lastValidation = "ok"
                }
            } else {
                // A first frame restarts the fallback timer from a full budget.
                lastTimestamp = System.currentTimeMillis()
                timeoutMs = objectDetectionModel.configuration.fallbackTimeoutCount
            }
        }
        return detections
    }

    /**
     * Evaluates one named check on the best detection, stores the measured value in
     * validationRules and reports failures; any other name, including the light checks and "ok",
     * passes.
     */
    private fun checkValidation(name: String, maxDetection: Detection): Boolean {
        return when (name) {
            "confidence" -> {
                // Confidence is compared as a percentage, so 0.87 becomes 87.
                validationRules.confidence = maxDetection.confidence * 100.0f
                val result = validationRules.confidence >= validationRules.configuration.confidenceThreshold
                if (!result) {
                    reportValidation(
                        validationRules.tracker,
                        "confidence",
                        validationRules.confidence.toString()
                    )
                }
                result
            }
            "aspect_ratio" -> {
                val w = frameWidth
                val h = frameHeight
                val rotation = frameRotation
                val size = detector.inputSize
                val wRatio: Float
                val hRatio: Float
                // The box is in model-input units; it is scaled back to frame pixels, swapping
                // axes for rotations of 90 and 270.
                if (rotation == 90 || rotation == 270) {
                    wRatio = maxDetection.boundingBox.width() * h / size.toFloat()
                    hRatio = maxDetection.boundingBox.height() * w / size.toFloat()
                } else {
                    wRatio = maxDetection.boundingBox.width() * w / size.toFloat()
                    hRatio = maxDetection.boundingBox.height() * h / size.toFloat()
                }
                // Dividing the longer side by the shorter keeps the ratio at 1 or more; at input
                // size 300, a 150x100 box on a 640x480 frame rotated 90 gives 240 by 213.3, a
                // ratio of 1.125.
                val ratio = if (wRatio > hRatio) wRatio / hRatio else hRatio / wRatio
                validationRules.aspectRatio = ratio
                val calculus = JSONObject()
                calculus.put("recognition", maxDetection.toString())
                calculus.put("aspect_ratio", validationRules.aspectRatio)
                calculus.put("frame_width", w)
                calculus.put("frame_height", h)
                calculus.put("frame_rotation", rotation)
                val result = validationRules.configuration.minAspectRatio <= validationRules.aspectRatio &&
                        validationRules.aspectRatio <= validationRules.configuration.maxAspectRatio
                if(!result) {
                    reportValidation(
                        validationRules.tracker,
                        "aspect_ratio",
                        calculus.toString()
                    )
                }
                result
            }
            "label_check" -> {
                // Passes only when the title exactly matches an entry of the allowed list.
                val result = validationRules.configuration.allowLabels.contains(maxDetection.title)
                if (!result) {
                    reportValidation(
                        validationRules.tracker,
                        "label_check",
                        maxDetection.title
                    )
                }
                result
            }
            "denied_label_check" -> {
                val result = !validationRules.configuration.deniedLabels.contains(maxDetection.title)
                if (!result) {
                    reportValidation(
                        validationRules.tracker,
                        "denied_label_check",
                        maxDetection.title
                    )
                }
                result
            }
            "distance_check" -> {
                val w = frameWidth
                val h = frameHeight
                val rotation = frameRotation
                val size = detector.inputSize
                val wRatio: Float
                val hRatio: Float
                if (rotation == 90 || rotation == 270) {
                    wRatio = maxDetection.boundingBox.width() * h / size.toFloat()
                    hRatio = maxDetection.boundingBox.height() * w / size.toFloat()
                } else {
                    wRatio = maxDetection.boundingBox.width() * w / size.toFloat()
                    hRatio = maxDetection.boundingBox.height() * h / size.toFloat()
                }
                // Uses the longer side of the box in frame pixels.
                val ratio = max(wRatio, hRatio)
                val area = if (rotation == 90 || rotation == 270) h.toFloat() else w.toFloat()
                // The longer side is compared with the frame height for rotations of 90 and 270,
                // otherwise with the width; with the sides above, 240/480*100 gives 50 percent.
                validationRules.distance = ratio / area * 100
                val result = validationRules.configuration.minDocumentWidthPercent <= validationRules.distance
                if (!result) reportValidation(
                    validationRules.tracker,
                    "distance_check",
                    validationRules.distance.toString()
                )
                result
            }
            "border_check" -> {
                val size = detector.inputSize
                // The box must lie more than borderThreshold inside every edge of the model input:
                // with size 300 and threshold 10, a left of 12 passes but a right of 295 fails,
                // since 305 is not below 300.
                validationRules.borderValid = 0 + validationRules.configuration.borderThreshold < maxDetection.boundingBox.left &&
                        maxDetection.boundingBox.right + validationRules.configuration.borderThreshold < size &&
                        0 + validationRules.configuration.borderThreshold < maxDetection.boundingBox.top &&
                        maxDetection.boundingBox.bottom + validationRules.configuration.borderThreshold < size
                if (!validationRules.borderValid) {
                    reportValidation(
                        validationRules.tracker,
                        "border_check",
                        validationRules.borderValid.toString()
                    )
                }
                validationRules.borderValid
            }
            "blurry" -> {
                if (objectDetectionModel.configuration.focusOnRecognition) {
                    // With focusRepeatCount 3, focus runs on the first call, the next three calls
                    // count down 3 to 0, and the fifth focuses again.
                    if (blurryCooldown == 0) {
                        val w = screenWidth
                        val h = screenHeight
                        val size = detector.inputSize
                        // Vertical model coordinates are scaled by the screen width and horizontal
                        // ones by the screen height; autofocus then aims at this rectangle's
                        // centre.
                        cropRect = RectF(
                            maxDetection.boundingBox.top / size.toFloat() * w,
                            maxDetection.boundingBox.left / size.toFloat() * h,
                            maxDetection.boundingBox.bottom / size.toFloat() * w,
                            maxDetection.boundingBox.right / size.toFloat() * h
                        )
                        blurryCooldown = objectDetectionModel.configuration.focusRepeatCount
                        val cameraWrapper = customCameraActivity.cameraWrapper
                        // Without a camera wrapper no focus happens, though the cooldown has still
                        // been set.
                        if (cameraWrapper != null) {
                            cameraWrapper.getCameraView().startAutoFocus(cropRect.centerX(), cropRect.centerY())
                        }
                    } else {
                        blurryCooldown--
                    }
                }
                if (objectDetectionModel.configuration.sendRecognitionImage) {
                    val w = frameWidth
                    val h = frameHeight
                    val size = detector.inputSize
                    val cropConfig = objectDetectionModel.configuration.recognitionCropConfiguration
                    // The crop maps the box into frame pixels with the same axis swap, shifted by
                    // the configured thresholds and clamped to the frame.
                    val rect = Rect(
                        Math.max((maxDetection.boundingBox.top / size.toFloat() * w).toInt() + cropConfig.recognitionCropBottomThreshold, 0),
                        Math.max((maxDetection.boundingBox.left / size.toFloat() * h).toInt() + cropConfig.recognitionCropTopThreshold, 0),
                        Math.min((maxDetection.boundingBox.bottom / size.toFloat() * w).toInt() + cropConfig.recognitionCropRightThreshold, w),
                        Math.min((maxDetection.boundingBox.right / size.toFloat() * h).toInt() + cropConfig.recognitionCropLeftThreshold, h)
                    )
                    // The crop is redone on every blurry check, so the uploaded crop comes from
                    // the last frame that ran this check.
                    if (recognitionBitmapReady) recognitionBitmap.recycle()
                    recognitionBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    with(Canvas(recognitionBitmap)) {
                        drawBitmap(rgbFrameBitmap, rect, Rect(0, 0, rect.width(), rect.height()), null)
                    }
                    recognitionBitmapReady = true
                }
                // Below zero, the blurry check has given up and always passes.
                if (blurryDetector.threshold < 0) {
                    true
                } else {
                    // Checks the fresh crop when blur detection on the recognition is enabled and
                    // a crop was made; otherwise checks the model input bitmap.
                    blurryDetector.isBlurry(if (blurryConfig.doBlurryOnRecognition && objectDetectionModel.configuration.sendRecognitionImage) recognitionBitmap else interpreterInputBitmap).not()
                }
            }
            else -> true
        }
    }

    // Tracks a validation result only when it differs from the last one reported.
    private fun reportValidation(tracker: ObjectDetectionTracking, name: String, value: String) {
        // Only the name is compared, not the value, so a changed value under the same name is not
        // sent; the "ok" report goes through the same check.
        if (com.facebook.appevents.suggestedevents.a.j != name) {
            com.facebook.appevents.suggestedevents.a.j = name
            tracker.sendEvent(
                tracker.validationPath,
                i.x("validation", name, "value", value)
            )
        }
    }

    /**
     * Returns to a new session: the next detection counts as a first frame again, the blurry
     * counter and fallback budget are refilled, and processing resumes after a sent result.
     * Bitmaps, the frame transform and lastValidationsJson are kept.
     */
    fun resetState() {
        firstFrame = true
        lastValidation = ""
        resultSent = false
        blurryCooldown = 0
        blurryDetector.threshold = blurryDetector.configuration.blurryDetectionCountOut
        timeoutMs = objectDetectionModel.configuration.fallbackTimeoutCount
        fallbackTriggered = false
        lastTimestamp = 0
    }

    fun showAsset(name: String) {
        if (name != lastValidation) {
            lastValidation = name
            // The name is recorded even when no asset exists for it, so a repeated call with that
            // name does nothing.
            val asset = objectDetectionModel.dynamicAssets?.get(name)
            if (asset != null) {
                val isLoopAnimation = asset.isLoopAnimation
                val isProgressBarShowed = asset.isShowed
                val useIntoTransition = asset.intoConfiguration.intoId != 0
                // Outside camera state nothing is shown or played, though the name is already
                // recorded.
                if (customCameraActivity.isCameraState) {
                    if (customCameraActivity.hasScanOverlay() && !isProgressBarShowed) {
                        customCameraActivity.runSideAnimation(
                            asset.value,
                            asset.redirectDeeplink,
                            true,
                            asset.text,
                            asset.symphonicValue,
                            asset.sizeConfiguration,
                            0L
                        )
                        // A dynamic text asset over the scan overlay shows its progress.
                        if (asset.type == "dinamic_text" && customCameraActivity.hasScanOverlay()) {
                            Handler(Looper.getMainLooper()).postDelayed(AssetProgressRunnable(customCameraActivity, asset, 0),
                                if (asset.progressBarConfiguration.delayBetweenAction > 0) 0L else 300L)
                        }
                    } else {
                        customCameraActivity.showTextAsset(asset, isLoopAnimation, useIntoTransition);
                    }
                    if(asset.figureConfiguration.reDraw) {
                        // The figure overlay takes the asset's stroke, for its background and its progress.
                        customCameraActivity.runOnUiThread {
                            retrofit2.a.figureView?.let {
                                it.setStrokeWidth(asset.figureConfiguration.strokeWidth.toFloat())
                                it.setBackgroundColor(asset.figureConfiguration.strokeColor)
                                it.setProgressColor(asset.figureConfiguration.strokeColor)
                                it.invalidate()
                            }
                        }
                    }
                    // The voice guidance sound plays for each newly shown asset in camera state.
                    customCameraActivity.executeAction(asset.voiceGuidanceSound, false, false)
                }
            }
        }
    }

    /** A YUV (BT.601, limited range) pixel as ARGB. */
    private fun yuvToArgb(y: Int, u: Int, v: Int): Int {
        // Works in fixed point with 10 fractional bits; channels are clamped to 0..262143, that
        // is, 18 bits.
        val luma = max(y - 16, 0) * 1192
        val red = min(max(luma + 1634 * (v - 128), 0), 262143)
        val green = min(max(luma - 833 * (v - 128) - 400 * (u - 128), 0), 262143)
        val blue = min(max(luma + 2066 * (u - 128), 0), 262143)
        // Each shift takes the top 8 of the 18 bits into its byte; y=235 with u=v=128 gives
        // 219*1192 = 261048, and 261048 >> 10 = 254 per channel, a near-white 0xFFFEFEFE.
        return -0x1000000 or ((red shl 6) and 0xff0000) or ((green shr 2) and 0xff00) or ((blue shr 10) and 0xff)
    }
}
