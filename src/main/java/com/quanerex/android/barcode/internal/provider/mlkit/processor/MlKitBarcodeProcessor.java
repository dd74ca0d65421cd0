/*
 * Wraps an ML Kit barcode scanner whose formats are chosen by the strings in scannerModes, and
 * reports scan failures to the listener. The constructor builds a scanner from the empty mode
 * list. start() resets the frame state it shares with VisionProcessorBase, installs a fresh
 * main-thread executor and rebuilds the scanner from the current modes. stop() marks that executor
 * cancelled, sets stopped and closes the scanner. Modes set after construction take effect only at
 * the next start().
 */
package com.quanerex.android.barcode.internal.provider.mlkit.processor;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.quanerex.android.barcode.internal.exception.BarcodeException;
import com.quanerex.android.barcode.internal.provider.mlkit.MlKitBarcodeFormats;
import com.quanerex.android.barcode.internal.provider.mlkit.MlKitBarcodeProvider;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.metrics.TraceAttributes;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.CancellableExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class MlKitBarcodeProcessor extends VisionProcessorBase {

    /**
     * Set from outside; onFailure and ScanSuccessListener both cast it to MlKitBarcodeProvider, so
     * it must be one.
     */
    public ProcessorListener listener;

    public BarcodeScanner barcodeScanner;

    /**
     * Raw list of mode strings; only "barcode" and "qr" are looked for, and only
     * createBarcodeScanner reads it.
     */
    public List scannerModes;

    public MlKitBarcodeProcessor() {
        super();
        // With no modes the first scanner is built with a format mask of 0.
        this.scannerModes = EmptyList.INSTANCE;
        this.createBarcodeScanner();
    }

    @Override
    public final void onFailure(Exception e) {
        Objects.requireNonNull(e, "e");
        ProcessorListener currentListener = this.listener;
        if (currentListener != null) {
            MlKitBarcodeProvider provider = (MlKitBarcodeProvider) currentListener;
            Logger2.logError("b");
            // The failure message is recorded on the trace only when both the tracker and its
            // attributes exist.
            if (provider.metricsTracker != null) {
                TraceAttributes mTraceAttributes = provider.metricsTracker.getAttributes();
                if (mTraceAttributes != null) {
                    mTraceAttributes.setAttribute("process", "failure: " + e.getMessage());
                }
            }
            // An exception without a message is wrapped with an empty string.
            BarcodeException exception = new BarcodeException(e.getMessage() != null ? e.getMessage() : "", "scanning", e);
            // A scanning failure reaches the callback with its cause, then ends the session through
            // onScannerClosed.
            if((provider.callback)!=null){
                provider.callback.onScannerError(exception);
                provider.callback.onScannerClosed();
            }
        }
    }

    /**
     * Collects the format flags for each enabled mode and ORs them into one mask for the scanner
     * options.
     */
    public final void createBarcodeScanner() {
        Logger2.debug("b");
        List modes = this.scannerModes;
        Objects.requireNonNull(modes, "scannerMode");
        List barcodeFormats = new ArrayList();
        if (modes.contains("barcode")) {
            barcodeFormats.addAll(MlKitBarcodeFormats.oneDFormatKeys);
        }

        if (modes.contains("qr")) {
            barcodeFormats.addAll(MlKitBarcodeFormats.twoDFormatKeys);
        }

        int options;
        if (barcodeFormats.isEmpty()) {
            options = 0;
        } else {
            // The first flag seeds the mask and is removed, so the loop below ORs only the rest;
            // for example, flags 1, 2 and 4 give 1|2|4 = 7.
            Object first = barcodeFormats.remove(0);
            LandingUtils.checkNotNullValue(first, "barcodeFormats.removeAt(0)");
            options = ((Number) first).intValue();

            // combine the remaining format flags into one bitmask
            int[] remainingFormats = CollectionsKt.toIntArray(barcodeFormats);
            for (int index = 0; index < remainingFormats.length; ++index) {
                options |= remainingFormats[index];
            }
        }
        BarcodeScannerOptions barcodeScannerOptions =
                new BarcodeScannerOptions.Builder().setBarcodeFormats(options).build();
        Preconditions.checkNotNull(barcodeScannerOptions, "You must provide a valid BarcodeScannerOptions.");
        this.barcodeScanner = BarcodeScanning.getClient(barcodeScannerOptions);
    }

    @Override
    public final void start() {
        Logger2.debug("b");
        // Clearing lastData and lastFrameMetadata makes the next processBytes call start
        // processing at once instead of waiting.
        this.stopped = false;
        this.lastData = null;
        this.lastFrameMetadata = null;
        Executor executor = TaskExecutors.MAIN_THREAD;
        LandingUtils.checkNotNullValue(executor, "MAIN_THREAD");
        // stop() marks the old executor cancelled, so a new one is needed before tasks are
        // scheduled again.
        this.taskExecutor = new CancellableExecutor(executor);
        BarcodeScanner previousScanner = this.barcodeScanner;
        if (previousScanner != null) {
            // The old scanner is closed before it is replaced with one built from the current
            // modes.
            previousScanner.close();
        }
        this.createBarcodeScanner();
    }

    @Override
    public final void stop() {
        Logger2.debug("b");
        CancellableExecutor executor = this.taskExecutor;
        ((executor.cancelled)).set(true);
        this.stopped = true;
        BarcodeScanner scanner = this.barcodeScanner;
        if (scanner != null) {
            scanner.close();
        }
    }
}
