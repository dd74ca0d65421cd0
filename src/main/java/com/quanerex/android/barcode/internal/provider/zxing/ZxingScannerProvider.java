/*
 * Wraps a ZXing CompoundBarcodeView behind the ScannerController interface. createView builds and
 * stores the view, and configure, start, stop, pause and setTorch each hand off to
 * LandingUtils.throwUninitialized while it is still null. configure turns the config's scan modes
 * into a decoder format list and its focus mode into camera settings, then keeps the config. start
 * reads that config to start a new metric trace and pick single or continuous decoding, and
 * forwards each decoded code to the listener given by attachListener. stop ends decoding and the
 * trace, and pause does the same and then pauses the view.
 */
package com.quanerex.android.barcode.internal.provider.zxing;

import android.content.Context;
import android.content.res.Resources;
import android.util.Size;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.metrics.ScannerMetrics;
import com.quanerex.android.scanner.base.ui.DataResult;
import com.quanerex.android.scanner.base.ui.ScannerController;
import com.quanerex.android.scanner.base.ui.ScannerListener;
import com.quanerex.android.scanner.base.ui.ScannerResult;

import java.util.ArrayList;
import java.util.List;

public final class ZxingScannerProvider implements ScannerController {

    public static final int INITIAL_INDEX = 0;
    public CompoundBarcodeView compoundScannerView;

    public MetricTrace metricsTracker;

    /**
     * Shared across starts: each start() builds its new trace from this same ScannerMetrics
     * object.
     */
    public final ScannerMetrics scanMetrics = new ScannerMetrics();
    public ScannerListener scannerCallback;

    public BarcodeScannerConfig scannerConfig;

    @Override
    public final void configure(BarcodeScannerConfig barcodeScannerConfig) {
        LandingUtils.checkParameterNotNull(barcodeScannerConfig, "scannerConfig");

        List scannerModes = barcodeScannerConfig.scannerModes;
        LandingUtils.checkNotNullValue(scannerModes, "scannerConfig.scannerModes");
        String focusMode = barcodeScannerConfig.focusMode;
        DecoratedBarcodeView scannerView = compoundScannerView;
        if (scannerView == null) {
            LandingUtils.throwUninitialized("compoundScannerView");
            throw null;
        }

        BarcodeView barcodeView = scannerView.getBarcodeView();
        LandingUtils.checkNotNullValue(barcodeView, "compoundScannerView.barcodeView");

        // The "qr" mode adds the entries of twoDimensionalFormats and "barcode" adds each
        // BarcodeFormat not in that list, so the two never add the same format. E.g. ["qr"] gives
        // only those entries, ["barcode", "qr"] gives all of BarcodeFormat.values(), and a
        // non-empty list with neither mode, such as ["text"], leaves formats empty.
        ArrayList formats = new ArrayList<>();
        List twoDimensionalFormats = com.facebook.appevents.integrity.a.v(new BarcodeFormat[]{BarcodeFormat.AZTEC,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE, BarcodeFormat.QR_CODE});
        // An empty mode list enables every format
        if (scannerModes.contains("qr") || scannerModes.isEmpty()) {
            formats.addAll(twoDimensionalFormats);
        }

        if (scannerModes.contains("barcode") || scannerModes.isEmpty()) {
            BarcodeFormat[] allFormats = BarcodeFormat.values();
            ArrayList linearFormats = new ArrayList<>();
            for (BarcodeFormat format : allFormats) {
                if (!twoDimensionalFormats.contains(format)) {
                    linearFormats.add(format);
                }
            }
            formats.addAll(linearFormats);
        }

        // The decoder looks only for the collected formats; no extra hints or character set are
        // passed.
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats, null, null, 0));
        CameraSettings cameraSettings = barcodeView.getCameraSettings();
        LandingUtils.checkNotNullValue(cameraSettings, "barcodeView.cameraSettings");
        CameraSettings.FocusMode mode;
        // Null or any unrecognised value, e.g. "fixed", falls back to AUTO; matching is exact and
        // case-sensitive, so "Auto" also gives AUTO.
        if (focusMode != null) {
            switch (focusMode) {
                case "auto":
                    mode = CameraSettings.FocusMode.AUTO;
                    break;
                case "macro":
                    mode = CameraSettings.FocusMode.MACRO;
                    break;
                case "infinity":
                    mode = CameraSettings.FocusMode.INFINITY;
                    break;
                case "continuous":
                    mode = CameraSettings.FocusMode.CONTINUOUS;
                    break;
                default:
                    mode = CameraSettings.FocusMode.AUTO;
                    break;
            }
        } else {
            mode = CameraSettings.FocusMode.AUTO;
        }

        cameraSettings.setFocusMode(mode);
        cameraSettings.setAutoFocusEnabled(true);
        // The edited settings are written back so the view picks up the chosen focus mode with
        // autofocus on.
        barcodeView.setCameraSettings(cameraSettings);
        // The framing rectangle is sized to the whole physical display taken from system
        // resources, e.g. 1080x2400, not to the bounds of the scanner view.
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        barcodeView.setFramingRectSize(new com.journeyapps.barcodescanner.Size(widthPixels, heightPixels));
        DecoratedBarcodeView finderView = compoundScannerView;
        if (finderView == null) {
            LandingUtils.throwUninitialized("compoundScannerView");
            throw null;
        }

        // The viewfinder takes no space.
        finderView.getViewFinder().setVisibility(View.GONE);
        // Stored last, so start() only builds a metric trace for a config that got through every
        // check above.
        scannerConfig = barcodeScannerConfig;
    }

    @Override
    public final void start() {
        Logger.debug("a");
        BarcodeScannerConfig config = scannerConfig;
        if (config != null) {
            // The previous trace is stopped before it is replaced so two traces from this provider
            // don't run at once; with no config, no trace is built and any earlier one is left as
            // is.
            MetricTrace trace = metricsTracker;
            if (trace != null) {
                trace.stop();
            }

            (metricsTracker = scanMetrics.buildMetrics("barcode_processor", config)).start();
        }

        DecoratedBarcodeView scannerView = compoundScannerView;
        if (scannerView == null) {
            LandingUtils.throwUninitialized("compoundScannerView");
            throw null;
        }
        // Blanks the decorated view's status text.
        scannerView.setStatusText("");
        // Each decoded code reaches the listener as a one-value result whose pattern is the
        // format name, e.g. QR_CODE.
        BarcodeCallback callback = barcodeResult -> {
            // The listener is read as each result arrives, so one attached after start() still
            // gets later results, and results are dropped while it is null.
            ScannerListener listener = scannerCallback;
            if (listener != null) {
                listener.onResult(new ScannerResult().withDataResult(new DataResult(barcodeResult.getText(), barcodeResult.getBarcodeFormat().name(), null, null)));
            }
        };

        BarcodeScannerConfig currentConfig = scannerConfig;
        Object scanMode;
        if (currentConfig != null) {
            scanMode = currentConfig.scanMode;
        } else {
            scanMode = null;
        }
        // A missing scan mode falls back to continuous decoding
        if (LandingUtils.equalsNullSafe("SINGLE", scanMode == null ? Boolean.TRUE : scanMode)) {
            DecoratedBarcodeView singleView = compoundScannerView;
            if (singleView == null) {
                LandingUtils.throwUninitialized("compoundScannerView");
                throw null;
            }

            singleView.decodeSingle(callback);
        } else {
            DecoratedBarcodeView continuousView = compoundScannerView;
            if (continuousView == null) {
                LandingUtils.throwUninitialized("compoundScannerView");
                throw null;
            }

            continuousView.decodeContinuous(callback);
        }

        DecoratedBarcodeView resumeView = compoundScannerView;
        if (resumeView == null) {
            LandingUtils.throwUninitialized("compoundScannerView");
            throw null;
        }
        // Called last, once the decode callback is in place.
        resumeView.resume();
    }

    @Override
    public final void stop() {
        DecoratedBarcodeView scannerView;
        if (compoundScannerView != null) {
            scannerView = compoundScannerView;
            // Only decoding stops here; the view itself is paused by pause(). The trace is stopped
            // but the field keeps it, so the next start() calls stop() on it again before
            // replacing it.
            scannerView.getBarcodeView().stopDecoding();
            MetricTrace trace = metricsTracker;
            if (trace != null) {
                trace.stop();
            }

        } else {
            LandingUtils.throwUninitialized("compoundScannerView");
            throw null;
        }
    }

    @Override
    public final void pause() {
        // stop() runs first so decoding and the trace end before the view is paused.
        stop();

        DecoratedBarcodeView scannerView;
        if (compoundScannerView != null) {
            scannerView = compoundScannerView;
            scannerView.pause();
        } else {
            LandingUtils.throwUninitialized("compoundScannerView");
            throw null;
        }
    }

    @Override
    public final void setTorch(boolean turnOn) {
        MetricTrace trace;
        DecoratedBarcodeView scannerView;
        if (turnOn) {
            if (compoundScannerView == null) {
                LandingUtils.throwUninitialized("compoundScannerView");
                throw null;
            }

            scannerView = compoundScannerView;
            scannerView.setTorchOn();
        } else {
            if (compoundScannerView == null) {
                LandingUtils.throwUninitialized("compoundScannerView");
                throw null;
            }

            scannerView = compoundScannerView;
            scannerView.setTorchOff();
        }

        // The torch state is recorded as "true" or "false" on the current trace; with no trace or
        // no attributes it is not recorded, but the torch still switches.
        if ((trace = metricsTracker) != null) {
            TraceAttributes attributes = trace.getAttributes();
            if (attributes != null) {
                attributes.setAttribute("torch", String.valueOf(turnOn));
            }
        }

    }

    @Override
    public final View createView(LifecycleOwner lifecycleOwner, Context context, Size resolution) {
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(resolution, "resolution");
        // lifecycleOwner and resolution are only null-checked. The new view is stored for every
        // later control call, and calling createView again replaces it.
        return compoundScannerView = new CompoundBarcodeView(context);
    }

    @Override
    public final void attachListener(ScannerListener scannerCallback) {
        LandingUtils.checkParameterNotNull(scannerCallback, "scannerCallback");
        this.scannerCallback = scannerCallback;
    }

}
