/*
 * Adapts a one-argument callback: any call, whatever its argument, makes the processor process
 * pending frames on this overlay.
 */
package com.quanerex.android.barcode.internal.provider.mlkit.processor

import com.quanerex.android.scanner.base.ui.GraphicOverlay

internal class ProcessPendingLambda(
    private val processor: VisionProcessorBase,
    private val graphicOverlay: GraphicOverlay
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        processor.processPending(graphicOverlay)
    }
}
