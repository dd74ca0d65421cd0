package com.quanerex.android.remedy.unified_onboarding.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.e;

/**
 * One listener serves several callers: mode picks the behaviour, and target is cast to match the
 * mode.
 */
public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int mode;
    public final Object target;

    public ViewGestureListener(Object obj, int mode) {
        super();
        this.mode = mode;
        this.target = obj;
    }


    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.mode) {
            // Modes 0 and 1 consume single taps, so the detector reports a finished tap as
            // handled.
            case 0:
                return true;
            case 1:
                return true;
            default:
                // Any mode other than 0 or 1 requires target to be an e, or the cast throws.
                e gestureState = (e) target;
                gestureState.f = true;
                gestureState.b_2 = Gesture.TAP;
                return true;
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Long presses are ignored in this mode
                return;
            // Only mode 2 records long taps; every other mode except 0 falls through to the
            // default handling.
            case 2:
                e gestureState = (e) target;
                gestureState.f = true;
                gestureState.b_2 = Gesture.LONG_TAP;
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

}
