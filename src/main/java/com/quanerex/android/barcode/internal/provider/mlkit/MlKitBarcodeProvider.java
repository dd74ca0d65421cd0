/*
 * Runs barcode scanning by pairing an MlKitBarcodeProcessor with a CameraControllerDelegate and
 * timing each session with a MetricTrace. createView must run first, since it builds the processor
 * and the camera delegate; until then the other methods find those fields null and skip that part
 * of their work. configure passes scanner modes and the highlight flag to the processor and the
 * focus value to the camera, then stores the config. start opens a new trace only once a config is
 * stored, ending any previous one, while pause and stop both end the trace but call different
 * delegate methods.
 */
package com.quanerex.android.barcode.internal.provider.mlkit;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.barcode.internal.provider.mlkit.processor.MlKitBarcodeProcessor;
import com.quanerex.android.barcode.internal.provider.mlkit.processor.ProcessorListener;
import com.quanerex.android.barcode.internal.provider.mlkit.processor.VisionProcessorBase;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.camera.CameraFactory;
import com.quanerex.android.scanner.base.camera.CameraControllerDelegate;
import com.quanerex.android.scanner.base.metrics.ScannerMetrics;
import com.quanerex.android.scanner.base.ui.ScannerController;
import com.quanerex.android.scanner.base.ui.ScannerListener;

import java.util.List;
import java.util.Objects;

public final class MlKitBarcodeProvider implements ScannerController, ProcessorListener {
    public final CameraFactory cameraFactory;
    public final ScannerMetrics scannerMetrics;
    /**
     * Set by attachListener; the processor is linked to this provider rather than to this
     * callback.
     */
    public ScannerListener callback;
    public MlKitBarcodeProcessor processor;
    /**
     * Last config given to configure; start builds a trace only while this is non-null.
     */
    public BarcodeScannerConfig scannerConfig;
    public CameraControllerDelegate cameraController;
    /**
     * Not cleared when stopped, so after pause or stop it still holds the ended trace until start
     * replaces it.
     */
    public MetricTrace metricsTracker;

    public MlKitBarcodeProvider() {
        CameraFactory cameraFactory = new CameraFactory();
        ScannerMetrics scannerMetrics = new ScannerMetrics();
        this.cameraFactory = cameraFactory;
        this.scannerMetrics = scannerMetrics;
        Logger2.debug("b");
    }

    @Override
    public final void start() {
        Logger2.debug("b");
        BarcodeScannerConfig barcodeScannerConfig = this.scannerConfig;
        if (barcodeScannerConfig != null) {
            MetricTrace metricTrace = this.metricsTracker;
            if (metricTrace != null) {
                metricTrace.stop();
            }
            // Example: configure(cfg) then start() twice starts trace T1, then stops T1 and starts
            // a fresh T2 built from cfg; the trace starts before the camera does.
            this.metricsTracker = this.scannerMetrics.buildMetrics("barcode_processor", barcodeScannerConfig);
            this.metricsTracker.start();
        }
        CameraControllerDelegate cameraControllerDelegate = this.cameraController;
        if (cameraControllerDelegate != null) {
            cameraControllerDelegate.delegate.start();
        }
    }

    @Override
    public final void attachListener(ScannerListener scannerCallback) {
        LandingUtils.checkParameterNotNull(scannerCallback, "scannerCallback");
        this.callback = scannerCallback;
        MlKitBarcodeProcessor mlKitBarcodeProcessor = this.processor;
        if (mlKitBarcodeProcessor != null) {
            mlKitBarcodeProcessor.listener = this;
        }
    }

    @Override
    public final void pause() {
        Logger2.debug("b");
        MetricTrace metricTrace = this.metricsTracker;
        if (metricTrace != null) {
            metricTrace.stop();
        }
        CameraControllerDelegate cameraControllerDelegate = this.cameraController;
        if (cameraControllerDelegate != null) {
            cameraControllerDelegate.delegate.finish();
        }
    }

    @Override
    public final void stop() {
        Logger2.debug("b");
        MetricTrace metricTrace = this.metricsTracker;
        if (metricTrace != null) {
            metricTrace.stop();
        }
        CameraControllerDelegate cameraControllerDelegate = this.cameraController;
        if (cameraControllerDelegate != null) {
            cameraControllerDelegate.delegate.pause();
        }
    }

    @Override
    public final View createView(LifecycleOwner lifecycleOwner, Context context, Size resolution) {
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(resolution, "resolution");
        this.processor = new MlKitBarcodeProcessor();
        boolean cameraXEnabled = this.cameraFactory.cameraXEnabled(context);
        this.cameraController = new CameraControllerDelegate(this.processor, cameraXEnabled);
        this.cameraController.setPreviewSize(resolution);
        CameraControllerDelegate cameraControllerDelegate2 = this.cameraController;
        return cameraControllerDelegate2 != null ? cameraControllerDelegate2.createView(context, lifecycleOwner) : null;
    }

    @Override
    public final void setTorch(boolean enable) {
        MetricTrace metricTrace = this.metricsTracker;
        if (metricTrace != null) {
            TraceAttributes attributes = metricTrace.getAttributes();
            if (attributes != null) {
                attributes.setAttribute("torch", String.valueOf(enable));
            }
        }
        CameraControllerDelegate cameraControllerDelegate = this.cameraController;
        if (cameraControllerDelegate != null) {
            cameraControllerDelegate.delegate.setTorchEnabled(enable);
        }
    }

    @Override
    public final void configure(BarcodeScannerConfig scannerConfig) {
        LandingUtils.checkParameterNotNull(scannerConfig, "scannerConfig");
        // Modes are stored on the processor before createBarcodeScanner runs; with no processor
        // yet they are kept only inside scannerConfig.
        MlKitBarcodeProcessor mlKitBarcodeProcessor = this.processor;
        if (mlKitBarcodeProcessor != null) {
            List<String> scannerModes = scannerConfig.scannerModes;
            LandingUtils.checkNotNullValue(scannerModes, "scannerConfig.scannerModes");
            mlKitBarcodeProcessor.scannerModes = scannerModes;
            mlKitBarcodeProcessor.createBarcodeScanner();
        }
        // highlightEnabled is copied as a value, so changing it on the config later has no effect
        // until configure runs again.
        VisionProcessorBase mlKitBarcodeProcessor2 = this.processor;
        if (mlKitBarcodeProcessor2 != null) {
            mlKitBarcodeProcessor2.drawEnabled = scannerConfig.highlightEnabled;
        }
        // Stored even when processor and camera are missing, which is what lets start open a
        // trace.
        this.scannerConfig = scannerConfig;
        // focusModeValue is a fixed field of BarcodeScannerConfig, so every configure sends the
        // same value to setMessage.
        String focusModeValue = scannerConfig.focusModeValue;
        if (focusModeValue != null) {
            CameraControllerDelegate cameraControllerDelegate = this.cameraController;
            if (cameraControllerDelegate != null) {
                cameraControllerDelegate.delegate.setMessage(focusModeValue);
            }
        }
        // reset runs last, after modes, highlight and focus value have been applied.
        CameraControllerDelegate cameraControllerDelegate2 = this.cameraController;
        if (cameraControllerDelegate2 != null) {
            cameraControllerDelegate2.delegate.reset();
        }
    }
}
