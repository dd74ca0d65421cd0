/*
 * Zoom controller that adds double-tap zooming to BaseZoomController's transform gestures. The
 * constructor creates a platform GestureDetector with this object as both its gesture and
 * double-tap listener. The view must feed touch events to gestureDetector, as ZoomableDraweeView
 * does. All other gesture callbacks do nothing or return false, so only the double tap acts.
 */
package com.quanerex.android.ui.legacy.widgets.image;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

@Deprecated
class DoubleTapZoomableController extends BaseZoomController implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    /**
     * Turns raw touch events into the callbacks below, but only for events a caller passes in.
     */
    public GestureDetector gestureDetector;

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // Toggle: when zoomed past 1x it asks for a 0.01 factor to zoom back out, otherwise for
        // 4x, both around the tap point; the event is always consumed.
        if (getScaleFactor() > 1.0f) {
            zoomToPoint(0.01f, new PointF(motionEvent.getX(), motionEvent.getY()));
            return true;
        }
        zoomToPoint(4.0f, new PointF(motionEvent.getX(), motionEvent.getY()));
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public static DoubleTapZoomableController newInstance(Context context) {
        // Pairs a new transform detector with a new multi-pointer detector for each controller.
        return new DoubleTapZoomableController(new TransformGestureDetector(new MultiPointerGestureDetector()), context);
    }

    public DoubleTapZoomableController(TransformGestureDetector transformDetector, Context context) {
        super(transformDetector);
        GestureDetector gestureDetector = new GestureDetector(context, this);
        this.gestureDetector = gestureDetector;
        gestureDetector.setOnDoubleTapListener(this);
    }
}
