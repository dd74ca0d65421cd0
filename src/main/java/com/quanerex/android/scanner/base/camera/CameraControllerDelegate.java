/*
 * Chooses one ScannerHost implementation at construction and forwards every host call to it
 * unchanged. A true flag gives a CameraX-based controller and false a CameraView-based one. Each
 * implementation gets its own new CameraSettings, and only createView and setPreviewSize check
 * their arguments before forwarding.
 */
package com.quanerex.android.scanner.base.camera;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.processor.FrameProcessor;
import com.quanerex.android.scanner.base.ui.OverlayGraphic;
import com.quanerex.android.scanner.base.ui.ScannerHost;

public final class CameraControllerDelegate implements ScannerHost {
    /**
     * Fixed for the object's life, so switching the camera back end needs a new delegate.
     */
    public final ScannerHost delegate;

    public CameraControllerDelegate( FrameProcessor frameProcessor, boolean cameraXEnabled) {
        if ( cameraXEnabled ) {
            this.delegate = new CameraXController( frameProcessor, new CameraSettings());
        } else {
            this.delegate = new CameraViewController( frameProcessor, new CameraSettings() );
        }
    }

    @Override
    public final void setTorchEnabled( boolean enabled ) {
        this.delegate.setTorchEnabled( enabled );
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final void setMessage( String message) {
        this.delegate.setMessage( message );
    }

    @Override
    public final void pause() {
        this.delegate.pause();
    }

    @Override
    public final void addGraphic( OverlayGraphic overlayGraphic ) {
        this.delegate.addGraphic( overlayGraphic );
    }

    @Override
    public final void finish() {
        this.delegate.finish();
    }

    @Override
    public final View createView( Context context, LifecycleOwner lifecycleOwner) {
        // A null context or lifecycle owner fails here, before the delegate is touched.
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");
        return this.delegate.createView( context, lifecycleOwner );
    }

    @Override
    public final void setPreviewSize( Size size) {
        // Only the null check is done here; the size itself is handed on as is.
        LandingUtils.checkParameterNotNull( size, "resolution");
        this.delegate.setPreviewSize( size );
    }

    @Override
    public final void start() {
        this.delegate.start();
    }
}
