package com.quanerex.android.remedies.frameprocessor.objectdetection.blurrydetection

import android.graphics.Bitmap
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.blurrydetection.BlurryDetectionConfigurationModel
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking
import kotlin.math.max
import kotlin.math.min

/**
 * Identifies high frequencies on the frame using Laplacian matrix and flags it as "not blurry"
 * if their variance are higher than config's threshold.
 *
 * The analysis has 3 steps:
 * - Grayscale: reduces RGB colors into a single byte
 * - Laplacian: applies a 9-squares convolution on each pixel to see if its color
 *   is significantly different from all neighbors.
 *   (detects color borders indicating that lines / shapes are in focus)
 * - Variance: the higher it is, more differences are present in the frame.
 *
 * Tuning: the threshold used depends on BlurryDetectionConfigurationModel.doBlurryOnRecognition.
 * If true: classification higher than recognitionVarianceThreshold should encapsulate almost all good frames.
 * If false: classification higher than varianceThreshold should encapsulate almost all good frames.
 */
internal class BlurryDetector(
    val configuration: BlurryDetectionConfigurationModel,
    val tracker: ObjectDetectionTracking
) {
    /**
     * Kept between calls. Outside recognition mode, later frames must have the first frame's size,
     * because the buffers are not resized.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private lateinit var grayscalePixels: IntArray

    /**
     * Two smaller than the image in each dimension, because the 3x3 kernel needs a neighbor on
     * every side. For example, 640x480 gives 638x478.
     */
    private var laplacianWidth: Int = 0
    private var laplacianHeight: Int = 0
    private lateinit var laplacianPixels: IntArray

    private var initialized: Boolean = false

    /** The variance of the last frame's Laplacian. */
    private var variance: Long = 0
    var result = BlurryResult()

    /* ktlint-disable indent no-multi-spaces */
    private val laplacianKernel = arrayOf(
            intArrayOf( 0, -1,  0),
            intArrayOf(-1,  4, -1),
            intArrayOf( 0, -1,  0)
    )
    /* ktlint-enable indent */

    var threshold: Int = configuration.blurryDetectionCountOut
    /**
     * Calculates variance statistics for given frame and classifies it as "not blurry",
     * returns true if it's blurry.
     * This will not modify frame but only investigate texture/edges.
     */
    internal fun isBlurry(frame: Bitmap): Boolean {
        // A fresh result each call, so no value carries over from the previous frame.
        result = BlurryResult()

        val imgWidth = frame.width
        val imgHeight = frame.height

        // Sizes are refreshed on the first frame, and on every frame when doBlurryOnRecognition is
        // set.
        if (!initialized || configuration.doBlurryOnRecognition) {
            initialized = true
            imageWidth = imgWidth
            imageHeight = imgHeight

            laplacianWidth = imageWidth - 2
            laplacianHeight = imageHeight - 2

            grayscalePixels = IntArray(imageWidth * imageHeight)
            laplacianPixels = IntArray(laplacianWidth * laplacianHeight)
        }

        // Convert to grayscale.
        convertGrayscalePixels(frame)

        // Apply Laplacian 9-square convolution to the inner pixels
        var imagePixelX: Int
        var imagePixelY: Int
        var laplacianPixelX: Int
        var laplacianPixelY: Int

        /* ktlint-disable indent no-multi-spaces */
        for (y in 1 until imageHeight - 1) {
            for (x in 1 until imageWidth - 1) {
                // Offset by one because laplacian row and column 0 match image pixel (1, 1).
                imagePixelX = x - 1
                imagePixelY = y - 1
                // The kernel sums to zero, so flat areas give 0. A center of 100 with four
                // neighbors of 90 gives 4*100 - 4*90 = 40.
                laplacianPixelX = laplacianKernel[0][0] * getGrayscalePixel(x - 1, y - 1) +
                                   laplacianKernel[0][1] * getGrayscalePixel(x,     y - 1) +
                                   laplacianKernel[0][2] * getGrayscalePixel(x + 1, y - 1) +
                                   laplacianKernel[1][0] * getGrayscalePixel(x - 1, y + 0) +
                                   laplacianKernel[1][1] * getGrayscalePixel(x,     y + 0) +
                                   laplacianKernel[1][2] * getGrayscalePixel(x + 1, y + 0) +
                                   laplacianKernel[2][0] * getGrayscalePixel(x - 1, y + 1) +
                                   laplacianKernel[2][1] * getGrayscalePixel(x,     y + 1) +
                                   laplacianKernel[2][2] * getGrayscalePixel(x + 1, y + 1)
                // Clamped to 0..255, so negative responses count as 0. A center of 90 with
                // neighbors of 100 gives -40, which becomes 0.
                laplacianPixelX = min(255, max(laplacianPixelX, 0))
                laplacianPixelY = imagePixelX + laplacianWidth * imagePixelY
                laplacianPixels[laplacianPixelY] = laplacianPixelX
            }
        }
        /* ktlint-enable indent */

        variance = laplacianPixels.variance(laplacianWidth, laplacianHeight)
        // Blurry unless variance is strictly above the threshold, so a value equal to the
        // threshold is blurry. Which threshold applies depends on doBlurryOnRecognition.
        result.isBlurry = !if (configuration.doBlurryOnRecognition) {
            variance > configuration.recognitionVarianceThreshold
        } else {
            variance > configuration.varianceThreshold
        }

        // The variance is stored for every frame, but tracking is sent only for blurry ones.
        result.blurryValue = variance
        if (result.isBlurry) {
            tracker.sendEvent(tracker.validationPath, hashMapOf("validation" to "blurry", "value" to variance.toString()))
        }

        return result.isBlurry
    }

    /**
     * Converts ARGB pixels into grayscale pixels.
     */
    private fun convertGrayscalePixels(frame: Bitmap) {
        val pix = IntArray(frame.width * frame.height)
        // Row-major with stride equal to width, so pixel (k, i) is at i * width + k.
        frame.getPixels(pix, 0, frame.width, 0, 0, frame.width, frame.height)
        val RY = 0.30 // weight of red in grayscale
        val GY = 0.59 // weight of green in grayscale
        val BY = 0.11 // weight of blue in grayscale
        var y: Int
        var R: Int
        var G: Int
        var B: Int
        for (i in 0 until frame.height) {
            for (k in 0 until frame.width) {
                val index = i * frame.width + k

                // Alpha is ignored.
                B = pix[index] and 0x000000FF

                // shift by 1 byte
                G = pix[index] and 0x0000FF00 shr 8

                // shift by 2 bytes
                R = pix[index] and 0x00FF0000 shr 16
                // The weights sum to 1.0, so the result stays within 0..255. Pure red gives 0.30 *
                // 255 = 76.5, truncated to 76.
                y = (RY * R + GY * G + BY * B).toInt()

                pix[index] = y
            }
        }
        this.grayscalePixels = pix
    }

    /**
     * Returns grayscale byte from position.
     */
    private fun getGrayscalePixel(x: Int, y: Int): Int {
        // Row-major lookup using the stored image width.
        return this.grayscalePixels[imageWidth * y + x]
    }

    /**
     * Returns variance of laplacian array, using width * height as the element count.
     */
    private fun IntArray.variance(width: Int, height: Int): Long {
        var mean = 0L
        for (value in this) {
            mean += value
        }
        // Integer division truncates the mean. For values 0 and 4 the mean is 2 and the variance
        // is (4 + 4) / 2 = 4.
        mean /= (width * height)

        var variance = 0L
        for (value in this) {
            val diff = (value - mean)
            variance += diff * diff
        }
        variance /= (width * height)

        return variance
    }
}
