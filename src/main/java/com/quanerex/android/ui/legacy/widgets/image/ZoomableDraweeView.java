/*
 * Drawee image view whose content is zoomed by a DoubleTapZoomableController. onLayout pushes
 * image and view bounds into the controller and onDraw applies the controller's transform.
 * onTouchEvent gives each event first to the controller's double-tap detector, then to a
 * two-pointer tracker written out inline, which starts, updates, stops and restarts the transform
 * gesture as pointers move, go down or go up. Setting a controller moves zoomCallback from the old
 * Fresco controller to the new one and leaves zooming disabled.
 */
package com.quanerex.android.ui.legacy.widgets.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

import java.util.Objects;

@Deprecated
class ZoomableDraweeView extends MLImageView implements ZoomListener {
    public final RectF imageBounds = new RectF();
    public BaseZoomController zoomController;
    public final ImageControllerListener zoomCallback = new ImageControllerListener(this);
    public final RectF viewBounds = new RectF();

    /**
     * Reports four times the base size in each dimension, e.g. 500x300 becomes 2000x1200.
     */
    @Override
    public final Pair getImageSize() {
        Pair size = super.getImageSize();
        return new Pair(Integer.valueOf(((Integer) size.first).intValue() * 4), Integer.valueOf(((Integer) size.second).intValue() * 4));
    }

    /**
     * Detaches zoomCallback from the current controller and attaches it to the new one, each only
     * when it is a com.facebook.drawee.controller.c; a null newController just detaches.
     */
    public final void replaceController(DraweeController newController) {
        DraweeController controller = getController();
        if (controller instanceof com.facebook.drawee.controller.c) {
            ((com.facebook.drawee.controller.c) controller).o(this.zoomCallback);
        }
        if (newController instanceof com.facebook.drawee.controller.c) {
            ((com.facebook.drawee.controller.c) newController).a(this.zoomCallback);
        }
        super.setController(newController);
    }

    /**
     * Maps the actual-image drawable's bounds into view coordinates through a matrix filled by
     * that drawable, sets viewBounds to the view's size, and copies both rectangles into the zoom
     * controller.
     */
    public final void updateImageBounds() {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        RectF bounds = this.imageBounds;
        com.facebook.drawee.drawable.f actualImage = hierarchy.f;
        Matrix matrix = com.facebook.drawee.drawable.f.d_2;
        actualImage.m(matrix);
        bounds.set(actualImage.getBounds());
        matrix.mapRect(bounds);
        this.viewBounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        this.zoomController.imageBounds.set(this.imageBounds);
        this.zoomController.viewBounds.set(this.viewBounds);
    }

    public ZoomableDraweeView(Context context) {
        super(context);
        this.zoomController = DoubleTapZoomableController.newInstance(getContext());
        this.zoomController.listener = this;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Restoring to the saved count keeps the zoom transform from affecting anything drawn
        // after this view.
        int save = canvas.save();
        canvas.concat(this.zoomController.transform);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Runs after every layout so the controller works with the current size.
        updateImageBounds();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The cast assumes zoomController still holds the DoubleTapZoomableController from the
        // constructor; any other BaseZoomController there would throw ClassCastException.
        DoubleTapZoomableController controller = (DoubleTapZoomableController) this.zoomController;
        boolean enabled = controller.enabled;
        // i is the pointer counter first and then tells whether the event was handled
        int i = 0;
        if (enabled) {
            // The double-tap detector sees every event while enabled, including ones the pointer
            // tracker ignores.
            controller.gestureDetector.onTouchEvent(motionEvent);
            if (controller.enabled) {
                MultiPointerGestureDetector detector = controller.transformGestureDetector.multiPointerDetector;
                Objects.requireNonNull(detector);
                int actionMasked = motionEvent.getActionMasked();
                pointers: {
                    // ACTION_DOWN and ACTION_UP skip straight to the re-tracking code below, like
                    // the pointer down and up actions.
                    if (actionMasked != MotionEvent.ACTION_DOWN && actionMasked != MotionEvent.ACTION_UP) {
                        if (actionMasked == MotionEvent.ACTION_MOVE) {
                            // Refresh the current position of every tracked pointer
                            for (; i < 2; i++) {
                                int pointerIndex = motionEvent.findPointerIndex(detector.pointerIds[i]);
                                if (pointerIndex != -1) {
                                    detector.currentX[i] = motionEvent.getX(pointerIndex);
                                    detector.currentY[i] = motionEvent.getY(pointerIndex);
                                }
                            }
                            // A gesture is tried on each move while none runs, and updates go out
                            // only once one is in progress.
                            if (!detector.gestureInProgress) {
                                detector.startGesture();
                            }
                            if (detector.gestureInProgress) {
                                MultiPointerGestureListener listener = detector.listener;
                                if (listener != null) {
                                    listener.onGestureUpdate(detector);
                                }
                            }
                            break pointers;
                        }
                        if (actionMasked == MotionEvent.ACTION_CANCEL) {
                            detector.stopGesture();
                            detector.reset();
                            break pointers;
                        }
                        // Any other action leaves the tracker untouched but is still reported as
                        // handled.
                        if (actionMasked != MotionEvent.ACTION_POINTER_DOWN && actionMasked != MotionEvent.ACTION_POINTER_UP) {
                            break pointers;
                        }
                    }
                    // A pointer went down or up: track the remaining pointers from scratch
                    boolean wasInProgress = detector.gestureInProgress;
                    detector.stopGesture();
                    detector.reset();
                    for (; i < 2; i++) {
                        int pointerCount = motionEvent.getPointerCount();
                        int action = motionEvent.getActionMasked();
                        int actionIndex = motionEvent.getActionIndex();
                        int pointerIndex;
                        // Skip the pointer that is going up
                        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_POINTER_UP || i < actionIndex) {
                            pointerIndex = i;
                        } else {
                            pointerIndex = i + 1;
                        }
                        if (pointerIndex >= pointerCount) {
                            pointerIndex = -1;
                        }
                        if (pointerIndex == -1) {
                            break;
                        }
                        detector.pointerIds[i] = motionEvent.getPointerId(pointerIndex);
                        detector.currentX[i] = detector.startX[i] = motionEvent.getX(pointerIndex);
                        detector.currentY[i] = detector.startY[i] = motionEvent.getY(pointerIndex);
                        detector.pointerCount++;
                    }
                    if (wasInProgress && detector.pointerCount > 0) {
                        detector.startGesture();
                    }
                }
                i = 1;
            }
        }
        if (i != 0) {
            if (this.zoomController.getScaleFactor() > 1.0f) {
                // Above 1x the parent, such as a pager, is asked not to intercept, so drags pan
                // the image instead of paging.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void setController(DraweeController controller) {
        // Detaching before attaching removes zoomCallback from the old controller, and this method
        // then leaves zooming disabled.
        replaceController(null);
        this.zoomController.setEnabled(false);
        replaceController(controller);
    }

    public ZoomableDraweeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.zoomController = DoubleTapZoomableController.newInstance(getContext());
        this.zoomController.listener = this;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
