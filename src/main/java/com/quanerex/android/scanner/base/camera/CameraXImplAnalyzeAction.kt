package com.quanerex.android.scanner.base.camera

import androidx.camera.core.ImageProxy

// Closes the analyzed image once it is no longer needed.
internal class CameraXImplAnalyzeAction(val image: ImageProxy) : () -> Unit {
    /**
     * Closes the held image on each invocation; invoke only once the image is no longer read.
     */
    override fun invoke() {
        image.close()
    }
}
