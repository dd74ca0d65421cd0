/*
 * Frame processor for the tensor scanning path whose frame and stop hooks do nothing. start only
 * raises the started flag. createProcessor builds the ObjectDetectionProcessor, which in turn
 * initializes the model downloader singleton.
 */
package com.quanerex.android.barcode.internal.provider.tensor;

import android.content.Context;
import android.media.Image;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.processor.FrameProcessor;
import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.GraphicOverlay;

import kotlin.jvm.functions.Function0;

public final class TensorScannerProcessor implements FrameProcessor, TensorCallback {

    public ObjectDetectionProcessor processor;
    /**
     * Set by start; stop leaves it unchanged.
     */
    public boolean started;
    /** Set while a fallback request runs; its callback clears it when the answer arrives. */
    public boolean isProcessingFallback;

    @Override
    public final void start() {
        started = true;
    }

    @Override
    public final void processImage(final Image image, final FrameMetadata frameMetadata,
                                   final GraphicOverlay graphicOverlay, final Function0 onError) {
        // does nothing
    }

    @Override
    public final void processBytes(final byte[] bytes, final FrameMetadata frameMetadata,
                                   final GraphicOverlay graphicOverlay) {
        // does nothing
    }

    /**
     * processor stays null until this runs. Each call replaces it with a new instance, and a null
     * context fails the parameter check before anything is built.
     */
    public final void createProcessor(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        processor = new ObjectDetectionProcessor(context);
    }

    @Override
    public final void error(final Exception exception) {
        LandingUtils.checkParameterNotNull(exception, "exception");
    }

    @Override
    public final void stop() {
        // does nothing
    }
}
