/*
 * Runs camera frames through the barcode scanner along two paths. processImage takes a media Image
 * and calls a completion function when the task completes or is cancelled. processBytes takes NV21
 * bytes and keeps a single pending slot: a new frame overwrites any frame still waiting, and work
 * starts only when no frame is in flight. processPending moves the pending frame into lastData and
 * submits it. When the slot is empty, it clears lastData, so the next processBytes starts at once.
 * Success and failure listeners run on taskExecutor, which wraps the main thread.
 */
package com.quanerex.android.barcode.internal.provider.mlkit.processor;

import android.media.Image;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.CancellableExecutor;
import com.quanerex.android.scanner.base.internal.processor.FrameProcessor;
import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.GraphicOverlay;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public abstract class VisionProcessorBase implements FrameProcessor {
    /**
     * When true, processPending still empties the pending slot but submits nothing.
     */
    public boolean stopped;
    public ByteBuffer pendingData;
    public FrameMetadata pendingMetadata;
    /**
     * Non-null while a byte frame is in flight; processBytes reads this pair to decide whether to
     * start.
     */
    public ByteBuffer lastData;
    public FrameMetadata lastFrameMetadata;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Read by ScanSuccessListener to decide whether to draw the image-size graphic.
     */
    public boolean drawEnabled;

    public CancellableExecutor taskExecutor;

    public abstract void onFailure(Exception var1);

    @Override
    public final void processImage(Image image, FrameMetadata metadata, GraphicOverlay graphicOverlay,
                             Function0 completion) {
        int rotation = metadata.getRotation();
        Preconditions.checkNotNull(image, "Please provide a valid image");
        // InputImage takes JPEG and YUV_420_888 images and reads the rotation from the metadata.
        InputImage inputImage = InputImage.fromMediaImage(image, rotation);

        // The completion function runs for completion on taskExecutor and for cancellation on the
        // default executor.
        this.processImage(inputImage, graphicOverlay, metadata).addOnCompleteListener(
                this.taskExecutor, task -> completion.invoke()).addOnCanceledListener(
                () -> completion.invoke());
    }

    @Override
    public final synchronized void processBytes(byte[] data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {

        // wrap does not copy, so the caller's array backs the pending frame and must not be reused
        // while that frame waits.
        this.pendingData = ByteBuffer.wrap(data);
        this.pendingMetadata = frameMetadata;

        // If a frame is in flight, the new frame just waits; for example, with A in flight, B then
        // C arrive and C replaces B.
        if (this.lastFrameMetadata == null && this.lastData == null) {
            this.processPending(graphicOverlay);
        }
    }

    /**
     * Synchronized with processBytes so that moving the frame out of the slot and filling the slot
     * cannot interleave.
     */
    public final synchronized void processPending(GraphicOverlay graphicOverlay) {

        this.lastData = this.pendingData;
        this.lastFrameMetadata = this.pendingMetadata;
        this.pendingData = null;
        this.pendingMetadata = null;
        ByteBuffer buffer = this.lastData;

        // With nothing pending or after stop, no task is submitted and the processor is left idle.
        if (buffer != null && !this.stopped) {
            if (this.lastFrameMetadata != null) {
                Task task = this.processBuffer(this.lastData, this.lastFrameMetadata, graphicOverlay);
                CancellableExecutor executor = this.taskExecutor;
                ProcessPendingLambda onProcessed = new ProcessPendingLambda(this, graphicOverlay);
                task.addOnSuccessListener(executor, onProcessed::invoke);
            }
        }
    }

    public final Task processImage(InputImage image, final GraphicOverlay graphicOverlay, final FrameMetadata metadata) {

        // The cast ties this base class to MlKitBarcodeProcessor as its only working subclass.
        MlKitBarcodeProcessor barcodeProcessor = (MlKitBarcodeProcessor) this;
        Logger2.debug("b");
        BarcodeScanner scanner = barcodeProcessor.barcodeScanner;
        LandingUtils.checkNotNull(scanner);

        // A closed scanner, or an image under 32x32, yields a failed task rather than throwing.
        Task task = scanner.process(image);

        LandingUtils.checkNotNullValue(task, "barcodeScanner!!.process(image)");

        // Each task gets its own success listener holding this frame's metadata and image.
        ScanSuccessListener successListener = new ScanSuccessListener(graphicOverlay, this, metadata, image);
        // A failure is reported, and the next pending frame is taken up.
        OnFailureListener failureListener = e -> {
            this.onFailure(e);
            this.processPending(graphicOverlay);
        };
        task.addOnSuccessListener(this.taskExecutor, successListener);

        task.addOnFailureListener(this.taskExecutor, failureListener);
        return task;
    }

    /**
     * Wraps the buffer as NV21 with the width, height and rotation taken from the metadata.
     */
    public final Task processBuffer(ByteBuffer data, final FrameMetadata metadata, final GraphicOverlay graphicOverlay) {

        int width = metadata.getWidth();
        int height = metadata.getHeight();
        int rotation = metadata.getRotation();
        InputImage inputImage = InputImage.fromByteBuffer(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21);

        return this.processImage(inputImage, graphicOverlay, metadata);
    }

    public VisionProcessorBase()
    {
        super();
        Executor executor = TaskExecutors.MAIN_THREAD;
        LandingUtils.checkNotNullValue(executor, "MAIN_THREAD");
        // Set in the constructor, so frames can be processed before start() is first called.
        this.taskExecutor = new CancellableExecutor(executor);
    }

    @Override
    public final void error(Exception exception) {
        Objects.requireNonNull(exception, "exception");

        // Errors reported from outside take the same path as scan failures, but do not pull the
        // next pending frame.
        this.onFailure(exception);
    }

}
