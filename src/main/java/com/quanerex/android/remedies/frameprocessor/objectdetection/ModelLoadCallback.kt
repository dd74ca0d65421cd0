/*
 * When invoked, passes the received File unchanged to the detector's loadModel method.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection

import java.io.File

internal class ModelLoadCallback(private val detector: ObjectDetector) : (File) -> Unit {
    override fun invoke(modelFile: File) {
        detector.loadModel(modelFile)
    }
}
