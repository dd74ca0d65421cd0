/*
 * Handles the successful result of one frame's scan task. The overlay is cleared first. Each
 * barcode with a non-empty raw value becomes a DataResult carrying its pattern name, bounding box
 * and this frame's metadata, and may add a highlight graphic. A ScannerResult goes to the
 * provider's callback only when at least one value was kept. Last, an optional image-size graphic
 * is added and a redraw is requested.
 */
package com.quanerex.android.barcode.internal.provider.mlkit.processor;

import android.graphics.Rect;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.barcode.internal.provider.mlkit.MlKitBarcodeFormats;
import com.quanerex.android.barcode.internal.provider.mlkit.MlKitBarcodeProvider;
import com.quanerex.android.barcode.internal.provider.mlkit.ui.BarcodeGraphic;
import com.quanerex.android.barcode.internal.provider.mlkit.ui.ImageSizeGraphic;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.camera.CameraControllerDelegate;
import com.quanerex.android.scanner.base.ui.BoundingBox;
import com.quanerex.android.scanner.base.ui.DataResult;
import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.GraphicOverlay;
import com.quanerex.android.scanner.base.ui.ScannerListener;
import com.quanerex.android.scanner.base.ui.ScannerResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ScanSuccessListener implements OnSuccessListener {

    public final GraphicOverlay overlay;

    public final VisionProcessorBase processor;

    /**
     * Metadata of the frame this listener was created for, so every result is tied to that frame.
     */
    public final FrameMetadata frameMetadata;

    /**
     * Kept only for its size, used by the image-size graphic.
     */
    public final InputImage image;

    public ScanSuccessListener(GraphicOverlay overlay, VisionProcessorBase processor, FrameMetadata frameMetadata, InputImage image) {
        this.overlay = overlay;
        this.processor = processor;
        this.frameMetadata = frameMetadata;
        this.image = image;
    }

    @Override
    public final void onSuccess(Object o) {
        // Clearing happens before any check, so the previous frame's graphics vanish even when
        // nothing is found.
        this.overlay.clear();
        MlKitBarcodeProcessor barcodeProcessor = (MlKitBarcodeProcessor) this.processor;
        LandingUtils.checkParameterNotNull(o, "results");
        List result = (List) o;
        Logger2.debug("b");
        // An empty list, or a missing listener, skips straight to the overlay steps.
        if (!result.isEmpty()) {
            ProcessorListener listener = barcodeProcessor.listener;
            if (listener != null) {
                MlKitBarcodeProvider provider = (MlKitBarcodeProvider) listener;
                ScannerResult scannerResult = new ScannerResult();
                Iterator iterator = result.iterator();

                while (iterator.hasNext()) {
                    Barcode barcode = (Barcode) iterator.next();
                    String rawValue = barcode.getRawValue();
                    boolean hasValue;
                    boolean highlight;
                    // Barcodes whose raw value is null or empty are dropped; a frame holding only
                    // such barcodes produces no callback.
                    if (rawValue != null && rawValue.length() > 0) {
                        hasValue = true;
                    } else {
                        hasValue = false;
                    }

                    if (hasValue) {
                        String value = barcode.getRawValue();
                        if (value == null) {
                            value = "";
                        }
                        DataResult data = 
                                (new DataResult(value, null, null, null));
                        // The format map turns the ML Kit format number into a pattern name; a
                        // format missing from the map leaves the pattern unset.
                        String pattern = (String) ((Map) MlKitBarcodeFormats.formatsLazy.getValue()).get(barcode.getFormat());
                        if (pattern != null) {
                            data.setPattern(pattern);
                        }

                        Rect boundingBox = barcode.getBoundingBox();
                        if (boundingBox != null) {
                            // The ML Kit rectangle's left, top, right and bottom are copied as
                            // they are.
                            data.setBoundingBox(new BoundingBox(boundingBox.left, boundingBox.top, boundingBox.right, boundingBox.bottom));
                        }

                        data.setFrameMetadata(this.frameMetadata);
                        scannerResult.withDataResult(data);
                        BarcodeScannerConfig config = provider.scannerConfig;
                        // The highlight setting is read again for each kept barcode, and a missing
                        // config means no highlight.
                        if (config != null && config.highlightEnabled) {
                            highlight = true;
                        } else {
                            highlight = false;
                        }

                        if (highlight) {
                            CameraControllerDelegate delegate = provider.cameraController;
                            if (delegate != null) {
                                BarcodeGraphic barcodeGraphic =
                                        
                                                (new BarcodeGraphic(barcode));
                                // The highlight goes through the camera controller's delegate, not
                                // this listener's overlay, and only when a controller is present.
                                delegate.delegate.addGraphic(barcodeGraphic);
                            }
                        }
                    }
                }

                // Success metrics and the callback both require at least one kept value.
                if (!scannerResult.getDataResult().isEmpty()) {
                    if ((provider.metricsTracker) != null) {
                        TraceAttributes mTraceAttributes = (provider.metricsTracker).getAttributes();
                        if (mTraceAttributes != null) {
                            mTraceAttributes.setAttribute("process", "success");
                        }
                    }
                    Logger2.debug("b");
                    ScannerListener callback = provider.callback;
                    if (callback != null) {
                        callback.onResult(scannerResult);
                    }
                }
            }
        }
        // Runs whether or not barcodes were found; the graphic gets the image height first, then
        // the width.
        if (this.processor.drawEnabled) {
            this.overlay.addGraphic(
                    (new ImageSizeGraphic(this.image.getHeight(), this.image.getWidth())));
        }
        // Requests a redraw so that both the clearing and any new graphics show.
        this.overlay.postInvalidate();
    }
}
