/*
 * Runs scanning on the CameraView library. createView inflates the camera view and graphic
 * overlay; start registers this object as the only frame processor and opens the camera. Each
 * byte-array frame is then passed with its size and rotation to the scanner FrameProcessor. While
 * started, this object is also the process-wide default uncaught-exception handler, so
 * camera-service runtime errors reach the processor instead of crashing, and pause puts the
 * earlier handler back. createView must run before the other calls for them to reach the camera.
 */
package com.quanerex.android.scanner.base.camera;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.processor.FrameProcessor;
import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.GraphicOverlay;
import com.quanerex.android.scanner.base.ui.OverlayGraphic;
import com.quanerex.android.scanner.base.ui.ScannerHost;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class CameraViewController implements ScannerHost, com.otaliastudios.cameraview.frame.FrameProcessor, Thread.UncaughtExceptionHandler {
    // Runtime error messages of the Android camera service that are passed to the frame processor.
    static final String[] CAMERA_ERRORS = {"Fail to connect to camera service", "getParameters failed",
            "setParameters failed", "startPreview failed", "autoFocus failed"};
    /**
     * Set by createView; every method checks it for null, so calls made earlier do nothing to the
     * camera.
     */
    public CameraView cameraView;
    public final FrameProcessor frameProcessor;
    /**
     * Copy of frameProcessor taken in start; frames and errors go to this copy, so nothing is
     * processed before start.
     */
    public FrameProcessor processor;
    public final CameraSettings settings;
    /**
     * Set by start and cleared after the first frame, so the overlay size is taken from the first
     * frame after each start.
     */
    public boolean sizeNeedsUpdate;
    /**
     * Handler that was the default when start installed this object; null while this object is not
     * installed.
     */
    public Thread.UncaughtExceptionHandler previousHandler;
    public GraphicOverlay graphicOverlay;

    public CameraViewController( FrameProcessor frameProcessor, CameraSettings cameraSettings ) {
        this.frameProcessor = frameProcessor;
        this.settings = cameraSettings;
    }

    @Override
    public final void setTorchEnabled( boolean enabled ) {
        Flash flash;
        CameraView cameraView = this.cameraView;
        if ( cameraView != null ) {
            if ( enabled ) {
                flash = Flash.TORCH;
            } else {
                flash = Flash.OFF;
            }
            cameraView.setFlash( flash );
        }
    }

    @Override
    public final void reset() {
        CameraView cameraView = this.cameraView;
        if ( cameraView != null ) {
            // Maps tap to no action, so taps on the preview do nothing.
            cameraView.mapGesture( Gesture.TAP, GestureAction.NONE );
        }
    }

    @Override
    public final void setMessage( String message) {
        String str;
        Preview state = null;
        // The message picks the preview type: AUTO or null leaves it unchanged, TEXTURE selects
        // texture, and GL_SURFACE or any other string selects GL surface, so setMessage("foo")
        // gives GL_SURFACE.
        if ( !LandingUtils.equalsNullSafe( message, "AUTO" ) ) {
            str = message;
        } else {
            str = null;
        }
        if ( str != null ) {
            CameraView cameraView = this.cameraView;
            if ( cameraView != null ) {
                Objects.requireNonNull( this.settings );
                if ( LandingUtils.equalsNullSafe(str, "TEXTURE") ) {
                    state = Preview.TEXTURE;
                } else if ( LandingUtils.equalsNullSafe(str, "GL_SURFACE") ) {
                    state = Preview.GL_SURFACE;
                } else {
                    state = Preview.GL_SURFACE;
                }
                cameraView.setPreview( state );
            }
        }
    }

    @Override
    public final void pause() {
        // Puts back the handler saved by start and clears the saved copy, so the next start
        // installs this object again.
        Thread.setDefaultUncaughtExceptionHandler( this.previousHandler );
        this.previousHandler = null;
        CameraView cameraView = this.cameraView;
        if ( cameraView != null ) {
            cameraView.close();
        }
    }

    @Override
    public final void process( Frame frame ) {
        LandingUtils.checkParameterNotNull(frame, "frame");
        // Frames whose data is not a byte array are skipped entirely.
        if ( frame.getDataClass() == byte[].class) {
            Object data = frame.getData();
            LandingUtils.checkNotNullValue(data, "frame.getData()");
            byte[] bytes = (byte[]) data;
            int width = frame.getSize().getWidth();
            int height = frame.getSize().getHeight();
            int rotationDegrees = frame.getRotationToUser();
            FrameMetadata frameMetadata = new FrameMetadata( width, height, rotationDegrees );
            // At 0 or 180 degrees the overlay takes the frame's width and height; otherwise they
            // swap, so a 1280x720 frame at 90 degrees sets the overlay to 720x1280.
            if ( sizeNeedsUpdate ) {
                int rotation = frameMetadata.getRotation();
                if (rotation == 0 || rotation == 180) {
                    GraphicOverlay overlay = this.graphicOverlay;
                    if ( overlay != null ) {
                        overlay.setImageSize( frameMetadata.getWidth(), frameMetadata.getHeight() );
                    }
                } else {
                    GraphicOverlay overlay = this.graphicOverlay;
                    if ( overlay != null ) {
                        overlay.setImageSize( frameMetadata.getHeight(), frameMetadata.getWidth() );
                    }
                }
                sizeNeedsUpdate = false;
            }
            // Frames are dropped while either the overlay or the processor is missing.
            GraphicOverlay overlay = this.graphicOverlay;
            if ( overlay != null ) {
                FrameProcessor frameProcessor = this.processor;
                if ( frameProcessor != null ) {
                    frameProcessor.processBytes( bytes, frameMetadata, overlay );
                }
            }
        }
    }

    @Override
    public final void addGraphic( OverlayGraphic overlayGraphic ) {
        // Attaches the graphic to the overlay before adding it; with no overlay the graphic is
        // dropped.
        GraphicOverlay graphicOverlay = this.graphicOverlay;
        if ( graphicOverlay != null ) {
            overlayGraphic.overlay = graphicOverlay;
            overlayGraphic.getOverlay().postInvalidate();
            graphicOverlay.addGraphic( overlayGraphic );
        }
    }

    @Override
    public final void finish() {
        // Stops the processor, then closes the camera; the default exception handler is left as it
        // is.
        FrameProcessor frameProcessor = this.processor;
        if ( frameProcessor != null ) {
            frameProcessor.stop();
        }
        CameraView cameraView = this.cameraView;
        if ( cameraView != null ) {
            cameraView.close();
        }
    }

    @Override
    public final View createView( Context context, LifecycleOwner lifecycleOwner ) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");
        // Inflates without a parent, so the caller must add the returned view; the camera view is
        // then bound to the given lifecycle owner.
        View inflate = View.inflate( context, R.layout.ml_scanner_camera_view_layout, null );
        this.cameraView = inflate.findViewById( R.id.cameraView );
        this.graphicOverlay = inflate.findViewById( R.id.cameraViewGraphicOverlay );
        CameraView cameraView = this.cameraView;
        if ( cameraView != null ) {
            cameraView.setLifecycleOwner( lifecycleOwner );
        }
        return inflate;
    }

    @Override
    public final void setPreviewSize( Size size ) {
        // Only checks for null; the size is not applied to this camera.
        LandingUtils.checkParameterNotNull( size, "resolution" );
    }

    @Override
    public final void start() {
        // Saves and replaces the default handler only once, so a second start without a pause does
        // not save this object as its own predecessor.
        if ( this.previousHandler == null ) {
            this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler( this );
        }
        this.sizeNeedsUpdate = true;
        GraphicOverlay graphicOverlay = this.graphicOverlay;
        if ( graphicOverlay != null ) {
            graphicOverlay.clear();
        }
        CameraView cameraView = this.cameraView;
        if ( cameraView != null ) {
            // Clears earlier frame processors before adding this one, so repeated starts never
            // register it twice.
            cameraView.clearFrameProcessors();
        }
        if ( cameraView != null ) {
            cameraView.addFrameProcessor( this );
        }
        // The processor is copied and started before the camera opens, so it is running when
        // frames arrive.
        this.processor = this.frameProcessor;
        FrameProcessor frameProcessor = this.processor;
        if ( frameProcessor != null ) {
            frameProcessor.start();
        }
        if ( cameraView != null ) {
            cameraView.open();
        }
    }

    @Override
    public final void uncaughtException( Thread thread, Throwable exception ) {
        // An exception qualifies only if its class's simple name is exactly RuntimeException, so
        // subclasses such as IllegalStateException never match.
        LandingUtils.checkParameterNotNull(thread, "thread");
        LandingUtils.checkParameterNotNull(exception, "exception");
        // Plain runtime exceptions whose message contains a known fragment go to the processor instead of the previous handler
        if ( LandingUtils.equalsNullSafe(exception.getClass().getSimpleName(), "RuntimeException") && (exception instanceof Exception) ) {
            String message = exception.getMessage();
            boolean matched = false;
            // A null message never matches; the five entries of CAMERA_ERRORS are checked.
            if ( message != null ) {
                int i = 0;
                while (true) {
                    // The loop ends at the first prefix match; the test is case-sensitive, so
                    // "startPreview failed (-38)" matches but "StartPreview failed" does not.
                    if ( i >= 5 ) {
                        break;
                    } else if ( StringsKt.startsWith( message, CAMERA_ERRORS[i], false) ) {
                        matched = true;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // A matched error is consumed here: it goes to the processor if one exists and never
            // to the previous handler, even when no processor is set.
            if (matched) {
                FrameProcessor frameProcessor = this.processor;
                if ( frameProcessor != null ) {
                    frameProcessor.error( (Exception) exception );
                    return;
                }
                return;
            }
        }
        // Everything else is passed on; if no handler was saved, the exception goes nowhere.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
        if ( uncaughtExceptionHandler != null ) {
            uncaughtExceptionHandler.uncaughtException( thread, exception );
        }
    }
}
