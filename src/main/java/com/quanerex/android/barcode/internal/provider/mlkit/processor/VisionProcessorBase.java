package com.quanerex.android.barcode.internal.provider.mlkit.processor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.camera2.internal.p0;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.tortadex.android.components.ui.component.CallbackAdapter;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.CancellableExecutor;
import com.quanerex.android.scanner.base.internal.processor.FrameProcessor;
import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.GraphicOverlay;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * Wraps camera frames as ML Kit input and runs the barcode scanner on them. At most one byte frame
 * is in flight, and the newest one waits.
 */
public abstract class VisionProcessorBase implements FrameProcessor {
    public final com.facebook.common.disk.a inputImageDelegate;

    public boolean stopped;
    /**
     * pending* holds the newest unprocessed byte frame and last* holds the one in flight; when
     * both last* fields are null, the processor is idle.
     */
    public ByteBuffer pendingData;
    public FrameMetadata pendingMetadata;
    public ByteBuffer lastData;
    public FrameMetadata lastFrameMetadata;
    public static final int DEFAULT_FLAGS = 0;
    public boolean drawEnabled;

    public CancellableExecutor taskExecutor;

    public abstract void onFailure(Exception var1);

    @Override
    public final void processImage(Image image, FrameMetadata metadata, GraphicOverlay graphicOverlay,
                             Function0 completion) {
        int rotation = metadata.getRotation();
        long startTime = SystemClock.elapsedRealtime();
        Preconditions.checkNotNull(image, "Please provide a valid image");
        com.google.mlkit.vision.common.a.b(rotation);
        // 256 is ImageFormat.JPEG, 35 is ImageFormat.YUV_420_888
        Preconditions.checkArgument(image.getFormat() == 256 || image.getFormat() == 35,
                "Only JPEG and YUV_420_888 are supported now");
        Image.Plane[] planes = image.getPlanes();
        int size;
        com.google.mlkit.vision.common.a inputImage;
        if (image.getFormat() == 256) {
            size = image.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(image.getFormat() == 256, "Only JPEG is supported now");
            Image.Plane[] jpegPlanes = image.getPlanes();
            if (jpegPlanes == null || jpegPlanes.length != 1) {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
            }
            ByteBuffer buffer = jpegPlanes[0].getBuffer();
            ((Buffer) buffer).rewind();
            int remaining = buffer.remaining();
            byte[] bytes = new byte[remaining];
            buffer.get(bytes);
            Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining);
            int width = decoded.getWidth();
            int height = decoded.getHeight();
            Bitmap rotated;
            // The rotation is baked into the bitmap, so the input image is built upright with no
            // rotation argument.
            if (rotation == 0) {
                rotated = Bitmap.createBitmap(decoded, 0, 0, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
            }
            inputImage = new com.google.mlkit.vision.common.a(rotated);
        } else {
            // Every plane is rewound so the scanner reads each one from the start.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    ((Buffer) plane.getBuffer()).rewind();
                }
            }
            int width = image.getWidth();
            int height = image.getHeight();
            inputImage = new com.google.mlkit.vision.common.a(image, width, height, rotation);
            // YUV 4:2:0 chroma adds half the luma bytes; for example, a plane 0 limit of 307200
            // gives 460800.
            size = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }
        int format = image.getFormat();
        int height = image.getHeight();
        int width = image.getWidth();
        zzmu.zza(zzms.zzb("vision-common"), format, 5, startTime, height, width, size, rotation);

        // completion is handed to both the complete and the canceled listener.
        this.processImage(inputImage, graphicOverlay, metadata).addOnCompleteListener(
                this.taskExecutor, new com.google.firebase.components.a(completion, 5)).addOnCanceledListener(
                new com.google.firebase.components.a(completion, 2));
    }

    @Override
    public final void processBytes(byte[] data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {

        // Each new frame overwrites the pending slot, so frames that arrive while one is in flight
        // are dropped, all but the latest.
        this.pendingData = ByteBuffer.wrap(data);
        this.pendingMetadata = frameMetadata;

        // Work starts only when idle; otherwise the frame stays pending.
        if (this.lastFrameMetadata == null && this.lastData == null) {
            this.processPending(graphicOverlay);
        }
    }

    /**
     * Moves the pending frame into the in-flight slot. If nothing was pending, last* becomes null
     * and the processor is idle again. While stopped, a moved frame stays in last* and blocks
     * processBytes until start() clears it.
     */
    public final synchronized void processPending(GraphicOverlay graphicOverlay) {

        this.lastData = this.pendingData;
        this.lastFrameMetadata = this.pendingMetadata;
        this.pendingData = null;
        this.pendingMetadata = null;
        ByteBuffer buffer = this.lastData;

        if (buffer != null && !this.stopped) {
            if (this.lastFrameMetadata != null) {
                Task task = this.processBuffer(this.lastData, this.lastFrameMetadata, graphicOverlay);
                CancellableExecutor executor = this.taskExecutor;
                VisionProcessorBase$process$1 onProcessed = new VisionProcessorBase$process$1(this, graphicOverlay);
                // processImage already attaches the failure listener, so only the success step is
                // added here.
                task.addOnSuccessListener(executor, new CallbackAdapter(onProcessed, 5));
            }
        }
    }

    public final Task processImage(com.google.mlkit.vision.common.a image, final GraphicOverlay graphicOverlay, final FrameMetadata metadata) {

        // The cast means only MlKitBarcodeProcessor can extend this class without a
        // ClassCastException.
        MlKitBarcodeProcessor barcodeProcessor = (MlKitBarcodeProcessor) this;
        Logger2.debug("b");
        MobileVisionBase scanner = barcodeProcessor.barcodeScanner;
        LandingUtils.checkNotNull(scanner);

        Task scanTask;
        // Under the scanner's lock, a closed scanner yields a failed task with code 14 rather than
        // throwing.
        synchronized (scanner) {
            Preconditions.checkNotNull(image, "InputImage can not be null");
            if (scanner.a_3.get()) {
                scanTask = Tasks.forException(new MlKitException("This detector is already closed!", 14));
            } else if (image.d >= 32 && image.e >= 32) {
                scanTask = scanner.b.c(scanner.d, new androidx.camera.core.impl.utils.executor.b(scanner, image, 4, null), scanner.c.getToken());
            } else {
                scanTask = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
            }
        }
        int width = image.d;
        int height = image.e;
        Task task = scanTask.onSuccessTask(new androidx.emoji2.viewsintegration.b(scanner, width, height));

        LandingUtils.checkNotNullValue(task, "barcodeScanner!!.process(image)");

        ScanSuccessListener successListener = new ScanSuccessListener(graphicOverlay, this, metadata, image);
        p0 failureListener = new p0(graphicOverlay, this, 0);
        // The listeners run on taskExecutor, so they follow its cancelled flag and its thread.
        task.addOnSuccessListener(this.taskExecutor, successListener);

        task.addOnFailureListener(this.taskExecutor, failureListener);
        return task;
    }

    public final Task processBuffer(ByteBuffer data, final FrameMetadata metadata, final GraphicOverlay graphicOverlay) {

        int width = metadata.getWidth();
        int height = metadata.getHeight();
        int rotation = metadata.getRotation();
        long startTime = SystemClock.elapsedRealtime();
        // Width, height and rotation come from the metadata, not from the buffer, so they must
        // match the bytes.
        com.google.mlkit.vision.common.a inputImage = new com.google.mlkit.vision.common.a(data, width, height, rotation);
        int size = data.limit();
        zzmu.zza(zzms.zzb("vision-common"), 17, 3, startTime, height, width, size, rotation);

        return this.processImage(inputImage, graphicOverlay, metadata);
    }

    public VisionProcessorBase(com.facebook.common.disk.a inputImageDelegate)
    {
        super();
        Objects.requireNonNull(inputImageDelegate, "inputImageDelegate");

        this.inputImageDelegate = inputImageDelegate;
        // The listeners run through this main-thread executor until start() replaces it.
        Executor executor = TaskExecutors.MAIN_THREAD;
        LandingUtils.checkNotNullValue(executor, "MAIN_THREAD");
        this.taskExecutor = new CancellableExecutor(executor);
    }

    @Override
    public final void error(Exception exception) {
        Objects.requireNonNull(exception, "exception");

        this.onFailure(exception);
    }

}
