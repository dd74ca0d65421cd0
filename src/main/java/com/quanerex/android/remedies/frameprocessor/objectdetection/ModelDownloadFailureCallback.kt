/*
 * When invoked, sets the detector's isBusy flag to true and does nothing else.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection

internal class ModelDownloadFailureCallback(private val detector: ObjectDetector) : () -> Unit {
    override fun invoke() {
        detector.isBusy = true
    }
}
