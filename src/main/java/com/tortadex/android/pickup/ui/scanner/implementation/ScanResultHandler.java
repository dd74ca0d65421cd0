/*
 * Receives scanner events and passes them to a ScannerComponentView. A result is accepted only
 * when the view holds no pending scanned data, a scan has been requested and the result is
 * non-empty. Exactly one value is forwarded to onScanResult. A result with more values is dropped
 * and reported to CrashTracker. Error codes switch the torch button's visibility, but only in
 * LOW_LIGHT torch mode. Scanner exceptions go to reportError. The ready, paused and closed events
 * are ignored.
 */
package com.tortadex.android.pickup.ui.scanner.implementation;

import com.tortadex.pickup.model.component.TorchButtonMode;
import com.quanerex.android.barcode.internal.exception.BarcodeException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.exception.ScannerException;
import com.quanerex.android.scanner.base.internal.ui.StyleableFrameView;
import com.quanerex.android.scanner.base.ui.DataResult;
import com.quanerex.android.scanner.base.ui.DynamicMessage;
import com.quanerex.android.scanner.base.ui.ScannerListener;
import com.quanerex.android.scanner.base.ui.ScannerResult;
import com.quanerex.android.scanner.base.ui.ScannerView;

import java.lang.ref.Reference;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ScanResultHandler implements ScannerListener {
    public final ScannerComponentView scanner;

    public ScanResultHandler(ScannerComponentView scannerComponentView) {
        this.scanner = scannerComponentView;
    }

    @Override
    public final void onDynamicMessage(DynamicMessage dynamicMessage) {
        DynamicMessage dynamicMessage2 = dynamicMessage;
        // The message is only null-checked and then ignored.
        LandingUtils.checkParameterNotNull(dynamicMessage2, "message");
    }

    @Override
    public final void onError(int i) {
        ScannerComponentView scannerComponentView = this.scanner;
        // In any other torch mode, error codes leave the torch button as it is.
        if (scannerComponentView.torchMode == TorchButtonMode.LOW_LIGHT) {
            // Codes below 5 show the torch button, and 5 or above hide it: for example, 3 shows it
            // and 7 hides it.
            if (i < 5) {
                // A missing reference, a cleared referent or a view without a frame view skips the
                // update without error.
                Reference<ScannerView> reference = scannerComponentView.scannerViewRef;
                if (reference != null) {
                    ScannerView scannerView = reference.get();
                    if (scannerView != null) {
                        StyleableFrameView styleableFrameView = scannerView.frameView;
                        if (styleableFrameView != null) {
                            styleableFrameView.setTorchVisibility(true);
                        }
                    }
                }
            } else {
                Reference<ScannerView> reference2 = scannerComponentView.scannerViewRef;
                if (reference2 != null) {
                    ScannerView scannerView2 = reference2.get();
                    if (scannerView2 != null) {
                        StyleableFrameView styleableFrameView2 = scannerView2.frameView;
                        if (styleableFrameView2 != null) {
                            styleableFrameView2.setTorchVisibility(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResult(ScannerResult scannerResult) {
        ScannerResult scannerResult2 = scannerResult;
        LandingUtils.checkParameterNotNull(scannerResult2, "result");
        // A result arriving while earlier data is still pending, or before a scan was requested,
        // is discarded silently.
        if (!ScannerComponentView.hasPendingScannedData(this.scanner) && !scannerResult2.getDataResult().isEmpty() && this.scanner.scanRequested) {
            // For example, a result holding three values is reported with labels_size 3 and its
            // values, and none of them is forwarded.
            if (scannerResult2.getDataResult().size() != 1) {
                Pair[] pairArr2 = new Pair[2];
                pairArr2[0] = new Pair("labels_size", Integer.valueOf(scannerResult2.getDataResult().size()));
                // The values are joined with ", " and no prefix or suffix, and each one is
                // formatted by ScannedResultExtras; the -1 limit means no value is cut off.
                pairArr2[1] = new Pair("values", CollectionsKt.joinToString(scannerResult2.getDataResult(), ", ", "", "", -1, "...", ScannedResultExtras.INSTANCE));
                Map extras = MapsKt.mapOf(pairArr2);
                // The scanner's current state goes into the BarcodeException, and a null state
                // fails this check before the report is made.
                String str = (String) this.scanner.scannerState.currentState;
                LandingUtils.checkNotNullValue(str, "stateHandler.currentState");
                Exception exc = new Exception("Too many scanned values");
                CrashTracker.notifyWithExtras(extras, new TrackableException("Scanner Failed with error: Too many scanned values", new BarcodeException("Too many scanned values", str, exc)));
                return;
            }
            // Only the single value is passed on, so onScanResult never sees a multi-value result.
            ScannerComponentView.onScanResult(this.scanner, (DataResult) CollectionsKt.first(scannerResult2.getDataResult()));
        }
    }

    @Override
    public final void onScannerClosed() {
    }

    /**
     * The failure is reported with its cause, as the scanner's own failures are.
     */
    @Override
    public final void onScannerError(ScannerException exception) {
        this.scanner.reportError(exception);
    }

    @Override
    public final void onScannerPaused() {
    }

    @Override
    public final void onScannerReady() {
    }
}
