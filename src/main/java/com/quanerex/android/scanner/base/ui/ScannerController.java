/*
 * Contract that ScannerView drives: setUp calls createView and then configure, attachListener
 * forwards the listener, and ScannerView's scanning and torch methods issue start, stop, pause and
 * setTorch.
 */
package com.quanerex.android.scanner.base.ui;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;

public interface ScannerController {
    void setTorch(boolean isOn);

    void pause();

    View createView(LifecycleOwner lifecycleOwner, Context ctx, Size previewSize);

    void attachListener(ScannerListener listener);

    void stop();

    void start();

    void configure(BarcodeScannerConfig config);

}
