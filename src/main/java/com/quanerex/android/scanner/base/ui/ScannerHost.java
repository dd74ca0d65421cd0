/*
 * Contract for a scanner host that builds its view from a context and lifecycle owner, takes
 * overlay graphics and preview, torch and message updates, and is driven by start, pause, reset
 * and finish.
 */
package com.quanerex.android.scanner.base.ui;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public interface ScannerHost {
    void addGraphic(OverlayGraphic graphic);

    void setPreviewSize(Size size);

    void finish();

    void setTorchEnabled(boolean enabled);

    void reset();

    void setMessage(String message);

    void pause();

    View createView(Context ctx, LifecycleOwner lifecycleOwner);

    void start();

}
