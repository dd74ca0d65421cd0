/*
 * Runs a CameraX preview and frame analysis for a scanner and draws results on an overlay.
 * createView inflates the layout, keeps the preview view, overlay and lifecycle owner, and asks
 * for the camera provider, handing this controller to CameraXProviderReady on the main thread once
 * the provider is ready. start clears the overlay, starts the FrameProcessor and, once
 * cameraProvider and lifecycleOwner are both set, binds the back camera with preview and analysis
 * use cases. Each analysed frame comes back to analyze, which sizes the overlay and passes the
 * image to the processor. pause and finish unbind the camera, and finish also stops the processor.
 */
package com.quanerex.android.scanner.base.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.media.Image;
import android.util.Size;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.errorhandler.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.scanner.base.internal.CancellableExecutor;
import com.quanerex.android.scanner.base.internal.processor.FrameProcessor;
import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.GraphicOverlay;
import com.quanerex.android.scanner.base.ui.OverlayGraphic;
import com.quanerex.android.scanner.base.ui.ScannerHost;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import unnamed.CameraOptionsHelper;

public final class CameraXController implements ScannerHost, ImageAnalysis.Analyzer {
    /**
     * Set by bindCamera from bindToLifecycle and used by setTorchEnabled, which does nothing while
     * it is null.
     */
    public Camera camera;
    public boolean analyzing;
    public PreviewView previewView;
    public GraphicOverlay graphicOverlay;
    public ProcessCameraProvider cameraProvider;
    public LifecycleOwner lifecycleOwner;
    /**
     * Target resolution for the analysis use case, read only inside bindCamera, so a change takes
     * effect at the next bind. It starts at portrait 1080x1920, createView swaps it to 1920x1080
     * in landscape, and setPreviewSize replaces it.
     */
    public Size resolution;
    /**
     * Receives every frame that has an Image while an overlay exists, and is started by start and
     * stopped by finish.
     */
    public final FrameProcessor imageProcessor;
    public final CameraSettings listener;

    public CameraXController(FrameProcessor frameProcessor, CameraSettings switchClickListener) {
        imageProcessor = frameProcessor;
        listener = switchClickListener;
        resolution = new Size(1080, 1920);
    }

    /**
     * "AUTO" is turned into null, so it leaves the current mode alone, as does any value given
     * before createView has set the preview view.
     */
    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void setMessage(String value) {
        if (LandingUtils.equalsNullSafe(value, "AUTO")) {
            value = null;
        }
        if (!(value == null || previewView == null)) {
            PreviewView previewView2 = previewView;
            // Throws NullPointerException if the controller was built with a null settings object.
            Objects.requireNonNull(listener);
            // "TEXTURE" selects COMPATIBLE; "GL_SURFACE" and any other value select PERFORMANCE.
            previewView2.setImplementationMode(LandingUtils.equalsNullSafe(value, "TEXTURE")
                    ? PreviewView.ImplementationMode.COMPATIBLE
                    : LandingUtils.equalsNullSafe(value, "GL_SURFACE")
                    ? PreviewView.ImplementationMode.PERFORMANCE : PreviewView.ImplementationMode.PERFORMANCE);
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void addGraphic(OverlayGraphic overlayGraphic) {
        if (graphicOverlay != null) {
            // The overlay is linked first, so the getOverlay call on the next line returns it.
            overlayGraphic.overlay = graphicOverlay;
            overlayGraphic.getOverlay().postInvalidate();
            GraphicOverlay graphicOverlay2 = graphicOverlay;
            graphicOverlay2.addGraphic(overlayGraphic);
        }
    }

    /**
     * Unbinding stops preview and analysis but keeps the processor running, so a later start can
     * bind again.
     */
    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void pause() {
        if (cameraProvider != null) {
            ProcessCameraProvider processCameraProvider = cameraProvider;
            processCameraProvider.unbindAll();
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void reset() {
        analyzing = false;
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void finish() {
        // The processor is stopped before the camera is unbound.
        imageProcessor.stop();
        if (cameraProvider != null) {
            ProcessCameraProvider processCameraProvider = cameraProvider;
            processCameraProvider.unbindAll();
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void setTorchEnabled(boolean enabled) {
        Camera currentCamera = camera;
        if (currentCamera != null) {
            androidx.camera.core.CameraControl cameraControl = currentCamera.getCameraControl();
            if (cameraControl != null) {
                cameraControl.enableTorch(enabled);
            }
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void setPreviewSize(Size size) {
        // The new size takes effect only when the camera is next bound.
        LandingUtils.checkParameterNotNull(size, "resolution");
        resolution = size;
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final View createView(Context context, LifecycleOwner lifecycleOwner) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");
        View view = View.inflate(context, R.layout.ml_scanner_camera_x_layout, null);
        this.lifecycleOwner = lifecycleOwner;
        // Nothing here switches back to portrait, so a
        // later portrait view keeps the landscape size.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resolution = new Size(1920, 1080);
        }
        PreviewView previewView2 = (PreviewView) view.findViewById(R.id.cameraXPreview);
        previewView2.setVisibility(View.VISIBLE);
        // The touch listener holds this controller so that it can reach the camera.
        previewView2.setOnTouchListener(new CameraXTouchListener(this));
        previewView = previewView2;
        graphicOverlay = (GraphicOverlay) view.findViewById(R.id.cameraXGraphicOverlay);
        // The provider arrives asynchronously; when the future completes, CameraXProviderReady
        // runs on the main thread through a CancellableExecutor.
        ListenableFuture providerFuture = ProcessCameraProvider.getInstance(context);
        LandingUtils.checkNotNullValue(providerFuture, "getInstance(context)");
        Runnable runnable = new CameraXProviderReady(this, providerFuture, lifecycleOwner);
        Executor executor = TaskExecutors.MAIN_THREAD;
        LandingUtils.checkNotNullValue(executor, "MAIN_THREAD");
        providerFuture.addListener(runnable, new CancellableExecutor(executor));
        return view;
    }

    public final void resume() {
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void start() {
        // Old graphics are cleared and the processor is started before binding, so the first
        // frames find it running.
        if (graphicOverlay != null) {
            GraphicOverlay graphicOverlay2 = graphicOverlay;
            graphicOverlay2.clear();
        }
        imageProcessor.start();
        // Does not bind while the provider or lifecycle owner is still missing.
        if (cameraProvider != null) {
            ProcessCameraProvider processCameraProvider = cameraProvider;
            if (lifecycleOwner != null) {
                LifecycleOwner owner = lifecycleOwner;
                LandingUtils.checkNotNull(owner);
                bindCamera(processCameraProvider, owner);
            }
        }
    }

    public final void bindCamera(ProcessCameraProvider processCameraProvider, LifecycleOwner lifecycleOwner) {
        boolean hasBackCamera = false;
        // Everything is unbound first, so a repeated bind replaces the use cases instead of adding
        // to them.
        processCameraProvider.unbindAll();
        // A destroyed owner gets nothing bound, and camera keeps whatever value it had before.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        CameraSelector backCamera = CameraSelector.DEFAULT_BACK_CAMERA;
        LandingUtils.checkNotNullValue(backCamera, "DEFAULT_BACK_CAMERA");
        try {
            // A failed look-up is taken to mean there is no back camera.
            hasBackCamera = processCameraProvider.hasCamera(backCamera);
        } catch (Exception unused) {
        }
        // With no back camera it binds nothing; if the preview view and its context exist, it may
        // report the camera states and then shows an error snackbar with code OX/02.
        if (!hasBackCamera) {
            PreviewView previewView2 = previewView;
            if (previewView2 != null) {
                Context context = previewView2.getContext();
                if (context != null) {
                    boolean reportEnabled = false;
                    FlagProvider flagProvider = FeatureFlags.flagProvider;
                    if (flagProvider != null) {
                        // Remote flag, false by default, that decides whether camera states are
                        // reported.
                        reportEnabled = flagProvider.isFlagEnabled(context, "camerax_provider_report_enabled", false);
                    }
                    FeatureFlags.trackFlag("camerax_provider_report_enabled", reportEnabled);
                    if (reportEnabled) {
                        // Report the state of every known camera when no back camera is available
                        ArrayList cameraInfos = new ArrayList();
                        cameraInfos.addAll(processCameraProvider.getAvailableCameraInfos());
                        // Holds one key and map pair per camera.
                        ArrayList cameraReports = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameraInfos, 10));
                        int index = 0;
                        for (Object obj : cameraInfos) {
                            int nextIndex = index + 1;
                            // Guards the index against wrapping past Integer.MAX_VALUE to a
                            // negative value.
                            if (index < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            CameraInfo cameraInfo = (CameraInfo) obj;
                            CameraState cameraState = cameraInfo.getCameraState().getValue();
                            CameraState errorState = cameraInfo.getCameraState().getValue();
                            // The key comes from the prefix and the list index. CAMERA_STATE holds
                            // the state's type and CAMERA_STATE_ERROR holds its error; each is
                            // null when the LiveData holds no state yet.
                            Pair pair = new Pair(CameraOptionsHelper.concatStringInt("CAMERA_INFO_", index), MapsKt.mapOf(new Pair("CAMERA_STATE", cameraState != null ? cameraState.getType() : null), new Pair("CAMERA_STATE_ERROR", errorState != null ? errorState.getError() : null)));
                            cameraReports.add(pair);
                            index = nextIndex;
                        }
                        // All pairs become one map of extras, sent with an exception that has an
                        // empty message.
                        CrashTracker.notifyWithExtras(MapsKt.toMap(cameraReports), new TrackableException(""));
                    }
                    ErrorSnackbarHandler.createSnackbar(context, previewView2, null, new ErrorCodeContext("OX", "02", null, "CameraX", null));
                    return;
                }
                return;
            }
            return;
        }
        Preview preview = new Preview.Builder().build();
        PreviewView previewView3 = previewView;
        // The preview gets a null surface provider if no preview view exists.
        preview.setSurfaceProvider(previewView3 != null ? previewView3.getSurfaceProvider() : null);
        UseCase[] useCases = new UseCase[2];
        useCases[0] = preview;
        ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
        // Frames that arrive while analyze still holds one open replace the waiting frame instead
        // of queueing, so slow processing drops frames rather than falling behind.
        analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        Size size = resolution;
        analysisBuilder.setTargetResolution(size);
        ImageAnalysis analysisUseCase = analysisBuilder.build();
        Executor executor = TaskExecutors.MAIN_THREAD;
        LandingUtils.checkNotNullValue(executor, "MAIN_THREAD");
        CancellableExecutor cancellableExecutor = new CancellableExecutor(executor);
        // Attach this controller as the frame analyzer, running on the main thread
        analysisUseCase.setAnalyzer(cancellableExecutor, this);
        useCases[1] = analysisUseCase;
        // Preview and analysis start and stop with the owner's lifecycle.
        camera = processCameraProvider.bindToLifecycle(lifecycleOwner, backCamera, useCases);
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy frame) {
        // Rotation comes from the frame's image info and is given in degrees.
        FrameMetadata frameMetadata = new FrameMetadata(frame.getWidth(), frame.getHeight(), frame.getImageInfo().getRotationDegrees());
        int rotation = frameMetadata.getRotation();
        // At 0 or 180 the overlay keeps the frame's size; at 90 or 270 the sides swap, so a
        // 640x480 frame at 90 sets the overlay to 480x640.
        if (rotation == 0 || rotation == 180) {
            if (graphicOverlay != null) {
                GraphicOverlay graphicOverlay2 = graphicOverlay;
                graphicOverlay2.setImageSize(frameMetadata.getWidth(), frameMetadata.getHeight());
            }
        } else if (graphicOverlay != null) {
            GraphicOverlay graphicOverlay3 = graphicOverlay;
            graphicOverlay3.setImageSize(frameMetadata.getHeight(), frameMetadata.getWidth());
        }
        ImageProxy imageFrame = frame;
        if (imageFrame.getImage() != null && graphicOverlay != null) {
            FrameProcessor frameProcessor = imageProcessor;
            Image image = imageFrame.getImage();
            LandingUtils.checkNotNull(image);
            GraphicOverlay graphicOverlay4 = graphicOverlay;
            LandingUtils.checkNotNull(graphicOverlay4);
            // The frame is passed on inside CameraXImplAnalyzeAction and is not closed here.
            frameProcessor.processImage(image, frameMetadata, graphicOverlay4, new CameraXImplAnalyzeAction(frame));
        } else {
            // CameraX delivers no further frames until this one is closed, so a frame that cannot
            // be processed is closed at once.
            imageFrame.close();
        }
    }
}
