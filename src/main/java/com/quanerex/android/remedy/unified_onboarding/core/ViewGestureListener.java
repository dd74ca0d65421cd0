package com.quanerex.android.remedy.unified_onboarding.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * One listener serves several callers: mode picks the behaviour, and target is cast to match the
 * mode. The other modes were the camera library's tap finder, which the real cameraview library
 * holds (its TapGestureFinder records taps and long taps itself): here they only consume the tap.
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
                return true;
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Long presses are ignored in this mode
                return;
            // Mode 2 (the library's long tap) ends here too; every other mode except 0 falls through to the
            // default handling.
            case 2:
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

}
