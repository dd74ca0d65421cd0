package com.quanerex.android.scanner.base.camera;

import android.content.Context;
import android.media.Image;
import android.util.Size;
import android.view.View;

import androidx.camera.camera2.internal.c0;
import androidx.camera.camera2.internal.f0;
import androidx.camera.camera2.internal.k;
import androidx.camera.core.a0;
import androidx.camera.core.a2;
import androidx.camera.core.f1;
import androidx.camera.core.i0;
import androidx.camera.core.impl.g0;
import androidx.camera.core.impl.o;
import androidx.camera.core.impl.p0;
import androidx.camera.core.j;
import androidx.camera.core.n1;
import androidx.camera.core.p;
import androidx.camera.core.w0;
import androidx.camera.core.x;
import androidx.camera.core.y;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.tortadex.android.components.ui.modal.ComponentTouchListener;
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
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.w;

import unnamed.CameraOptionsHelper;

/**
 * Scanner host backed by CameraX. It binds a preview and an analysis use case, and hands each
 * analyzed frame to the FrameProcessor with the GraphicOverlay sized to that frame.
 */
public final class CameraXController implements ScannerHost, a0 {
    public j camera;
    public boolean analyzing;
    public PreviewView previewView;
    public GraphicOverlay graphicOverlay;
    public ProcessCameraProvider cameraProvider;
    public LifecycleOwner lifecycleOwner;
    public Size resolution;
    public final FrameProcessor imageProcessor;
    public final SwitchClickListener listener;

    public CameraXController(FrameProcessor frameProcessor, SwitchClickListener switchClickListener) {
        imageProcessor = frameProcessor;
        listener = switchClickListener;
        // Portrait default of 1080x1920. createView switches to 1920x1080 in landscape, and
        // setPreviewSize replaces it.
        resolution = new Size(1080, 1920);
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void setMessage(String value) {
        // "AUTO" counts as null, so the implementation mode is left unchanged. Any value is also
        // ignored until createView has set previewView.
        if (LandingUtils.equalsNullSafe(value, "AUTO")) {
            value = null;
        }
        if (!(value == null || previewView == null)) {
            PreviewView previewView2 = previewView;
            Objects.requireNonNull(listener);
            // Only "TEXTURE" selects COMPATIBLE. "GL_SURFACE" and every other value select
            // PERFORMANCE.
            previewView2.setImplementationMode(LandingUtils.equalsNullSafe(value, "TEXTURE")
                    ? PreviewView.ImplementationMode.COMPATIBLE
                    : LandingUtils.equalsNullSafe(value, "GL_SURFACE")
                    ? PreviewView.ImplementationMode.PERFORMANCE : PreviewView.ImplementationMode.PERFORMANCE);
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void addGraphic(OverlayGraphic overlayGraphic) {
        overlayGraphic.overlay = graphicOverlay;
        overlayGraphic.getOverlay().postInvalidate();
        // The graphic joins the overlay only once createView has set graphicOverlay.
        if (graphicOverlay != null) {
            GraphicOverlay graphicOverlay2 = graphicOverlay;
            graphicOverlay2.addGraphic(overlayGraphic);
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void pause() {
        // Does nothing until the provider has been obtained in createView.
        if (cameraProvider != null) {
            ProcessCameraProvider processCameraProvider = cameraProvider;
            processCameraProvider.c();
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void reset() {
        analyzing = false;
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void finish() {
        imageProcessor.stop();
        if (cameraProvider != null) {
            ProcessCameraProvider processCameraProvider = cameraProvider;
            processCameraProvider.c();
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void setTorchEnabled(boolean enabled) {
        // Torch requests are ignored until bindCamera has stored a camera.
        j currentCamera = camera;
        if (currentCamera != null) {
            androidx.camera.core.k cameraControl = currentCamera.a();
            if (cameraControl != null) {
                cameraControl.a(enabled);
            }
        }
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void setPreviewSize(Size size) {
        LandingUtils.checkParameterNotNull(size, "resolution");
        // Read only in bindCamera, so a new size takes effect on the next start, not on the
        // current binding.
        resolution = size;
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final View createView(Context context, LifecycleOwner lifecycleOwner) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");
        View view = View.inflate(context, R.layout.ml_scanner_camera_x_layout, null);
        this.lifecycleOwner = lifecycleOwner;
        // 2 is Configuration.ORIENTATION_LANDSCAPE. Nothing here switches back to portrait, so a
        // later portrait view keeps the landscape size.
        if (context.getResources().getConfiguration().orientation == 2) {
            resolution = new Size(1920, 1080);
        }
        PreviewView previewView2 = (PreviewView) view.findViewById(R.id.cameraXPreview);
        previewView2.setVisibility(0);
        previewView2.setOnTouchListener(new ComponentTouchListener(this, 5));
        previewView = previewView2;
        graphicOverlay = (GraphicOverlay) view.findViewById(R.id.cameraXGraphicOverlay);
        ListenableFuture providerFuture = ProcessCameraProvider.getInstance(context);
        LandingUtils.checkNotNullValue(providerFuture, "getInstance(context)");
        k runnable = new k(this, providerFuture, lifecycleOwner, 24);
        Executor executor = TaskExecutors.MAIN_THREAD;
        LandingUtils.checkNotNullValue(executor, "MAIN_THREAD");
        // The listener is posted to the main thread through CancellableExecutor. It is dropped if
        // that executor's cancelled flag is already set when it is submitted.
        providerFuture.addListener(runnable, new CancellableExecutor(executor));
        return view;
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void resume() {
    }

    @Override // com.quanerex.android.scanner.base.ui.ScannerHost
    public final void start() {
        // Stale graphics are cleared before the processor restarts. Binding needs both the
        // provider and the lifecycle owner.
        if (graphicOverlay != null) {
            GraphicOverlay graphicOverlay2 = graphicOverlay;
            graphicOverlay2.clear();
        }
        imageProcessor.start();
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
        processCameraProvider.c();
        // Nothing is bound for an owner whose lifecycle is already DESTROYED.
        if (((androidx.lifecycle.x) lifecycleOwner.getLifecycle()).d == Lifecycle$State.DESTROYED) {
            return;
        }
        p backCamera = p.c;
        LandingUtils.checkNotNullValue(backCamera, "DEFAULT_BACK_CAMERA");
        try {
            // An IllegalArgumentException from d() is taken to mean there is no back camera.
            backCamera.d(processCameraProvider.e.a_3.u());
            hasBackCamera = true;
        } catch (IllegalArgumentException unused) {
        }
        // With no back camera, nothing is bound and a snackbar shows error code OX/02. If
        // previewView or its context is missing, the method returns silently.
        if (!hasBackCamera) {
            PreviewView previewView2 = previewView;
            if (previewView2 != null) {
                Context context = previewView2.getContext();
                if (context != null) {
                    boolean reportEnabled = false;
                    FlagProvider flagProvider = FeatureFlags.flagProvider;
                    if (flagProvider != null) {
                        reportEnabled = flagProvider.isFlagEnabled(context, "camerax_provider_report_enabled", false);
                    }
                    // The flag value is tracked even when no flag provider is set, in which case
                    // it is false.
                    FeatureFlags.trackFlag("camerax_provider_report_enabled", reportEnabled);
                    if (reportEnabled) {
                        // Report the state of every known camera when no back camera is available
                        ArrayList cameraInfos = new ArrayList();
                        for (Object obj : processCameraProvider.e.a_3.u()) {
                            cameraInfos.add(((c0) ((androidx.camera.core.impl.p) obj)).j);
                        }
                        ArrayList cameraReports = new ArrayList(w.c0(cameraInfos));
                        int index = 0;
                        for (Object obj : cameraInfos) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                com.facebook.appevents.integrity.a.U();
                                throw null;
                            }
                            f0 cameraInfo = (f0) ((o) obj);
                            androidx.camera.core.e cameraState = (androidx.camera.core.e) cameraInfo.g.d();
                            androidx.camera.core.e errorState = (androidx.camera.core.e) cameraInfo.g.d();
                            // Keys run CAMERA_INFO_0, CAMERA_INFO_1, and so on, one per camera.
                            // CAMERA_STATE and CAMERA_STATE_ERROR are null when no state has been
                            // read.
                            Pair pair = new Pair(CameraOptionsHelper.concatStringInt("CAMERA_INFO_", index), w.p0(new Pair("CAMERA_STATE", cameraState != null ? cameraState.a_3 : null), new Pair("CAMERA_STATE_ERROR", errorState != null ? errorState.b : null)));
                            cameraReports.add(pair);
                            index = nextIndex;
                        }
                        // All camera reports go out together in one notification.
                        CrashTracker.notifyWithExtras(w.A0(cameraReports), new TrackableException(""));
                    }
                    ErrorSnackbarHandler.createSnackbar(context, previewView2, null, new ErrorCodeContext("OX", "02", null, "CameraX", null));
                    return;
                }
                return;
            }
            return;
        }
        f1 preview = new androidx.camera.core.c0(2).c();
        PreviewView previewView3 = previewView;
        // The surface provider is null if createView has not run.
        preview.G(previewView3 != null ? previewView3.getSurfaceProvider() : null);
        // Preview sits at index 0 and analysis at index 1, and both are bound in one call.
        a2[] useCases = new a2[2];
        useCases[0] = preview;
        androidx.camera.core.c0 analysisBuilder = new androidx.camera.core.c0(0);
        ((p0) analysisBuilder.d()).v(androidx.camera.core.impl.c0.b, 0);
        // The analysis resolution is taken from the current field value at bind time.
        Size size = resolution;
        ((p0) analysisBuilder.d()).v(g0.i0, size);
        androidx.camera.core.f0 analysisUseCase = analysisBuilder.a();
        Executor executor = TaskExecutors.MAIN_THREAD;
        LandingUtils.checkNotNullValue(executor, "MAIN_THREAD");
        CancellableExecutor cancellableExecutor = new CancellableExecutor(executor);
        // Attach this controller as the frame analyzer, running on the main thread
        synchronized (analysisUseCase.m) {
            i0 analyzerDelegate = analysisUseCase.l;
            y wrappedAnalyzer = new y(this);
            synchronized (analyzerDelegate.r) {
                analyzerDelegate.a = wrappedAnalyzer;
                analyzerDelegate.g = cancellableExecutor;
            }
            // k() runs only on the first attachment, while n_2 is still null.
            if (analysisUseCase.n_2 == null) {
                analysisUseCase.k();
            }
            analysisUseCase.n_2 = this;
        }
        useCases[1] = analysisUseCase;
        // Kept so that setTorchEnabled can reach the bound camera.
        camera = processCameraProvider.a(lifecycleOwner, backCamera, null, Collections.emptyList(), useCases);
    }

    @Override // androidx.camera.core.a0
    public final void h(w0 frame) {
        n1 frameProxy = (n1) frame;
        FrameMetadata frameMetadata = new FrameMetadata(frameProxy.f, frameProxy.g, frameProxy.e.b());
        int rotation = frameMetadata.getRotation();
        if (rotation == 0 || rotation == 180) {
            if (graphicOverlay != null) {
                GraphicOverlay graphicOverlay2 = graphicOverlay;
                graphicOverlay2.setImageSize(frameMetadata.getWidth(), frameMetadata.getHeight());
            }
        } else if (graphicOverlay != null) {
            GraphicOverlay graphicOverlay3 = graphicOverlay;
            graphicOverlay3.setImageSize(frameMetadata.getHeight(), frameMetadata.getWidth());
        }
        x imageFrame = (x) frame;
        // A frame reaches the processor only when it carries an Image and the overlay exists.
        if (imageFrame.v0() != null && graphicOverlay != null) {
            FrameProcessor frameProcessor = imageProcessor;
            Image image = imageFrame.v0();
            LandingUtils.checkNotNull(image);
            GraphicOverlay graphicOverlay4 = graphicOverlay;
            LandingUtils.checkNotNull(graphicOverlay4);
            frameProcessor.processImage(image, frameMetadata, graphicOverlay4, new CameraXImpl$analyze$1(frame));
        }
    }
}
