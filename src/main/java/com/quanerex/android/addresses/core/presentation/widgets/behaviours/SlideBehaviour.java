/*
 * Lets the user drag a view vertically and then settles it with an animation. onTouchEvent records
 * where the gesture started and moves the view by the finger's offset as filtered through onShow.
 * On release it asks onHide for a resting translation based on the last move's direction, and
 * translateView animates the view there. viewRef must be set before any touch or translate call,
 * since both dereference it. The optional onFinished and onTranslated callbacks run at the start
 * and end of a gesture.
 */
package com.quanerex.android.addresses.core.presentation.widgets.behaviours;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SlideBehaviour {
    public final Function1<Float, Float> onShow;
    public final Function1<Boolean, Float> onHide;
    public Function1<Boolean, kotlin.Unit> onTranslated;
    public Function0<kotlin.Unit> onFinished;
    public WeakReference viewRef;
    public boolean isEnabled = true;
    /**
     * Previous and latest raw Y of the gesture; their order on release gives the direction.
     */
    public Pair lastOffsets = new Pair(Float.valueOf(0.0f), Float.valueOf(0.0f));
    /**
     * Raw Y of the finger at touch-down.
     */
    public float visibleOffset;
    /**
     * Translation of the view at touch-down, or 0 when the view is gone.
     */
    public float hiddenOffset;


    public SlideBehaviour(Function1<Float, Float> onShow, Function1<Boolean, Float> onHide) {
        this.onShow = onShow;
        this.onHide = onHide;
    }

    public final void translateView(float value) {
        final View view = ((View) this.viewRef.get());
        if (view != null) {
            ViewPropertyAnimator animate = view.animate();
            if (animate != null) {
                ViewPropertyAnimator translationY = animate.translationY(value);
                if (translationY != null) {
                    translationY.start();
                }
            }
        }
    }

    /**
     * Drags the view with the finger (onShow clamps the translation) and, on release, settles it
     * where onHide puts it for the last direction (true when the last move went down).
     */
    public final boolean onTouchEvent(View view, MotionEvent event) {
        View slidingView = (View) this.viewRef.get();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.hiddenOffset = slidingView != null ? slidingView.getTranslationY() : 0.0f;
                this.visibleOffset = event.getRawY();
                this.lastOffsets = new Pair(event.getRawY(), event.getRawY());
                if (this.onFinished != null) {
                    this.onFinished.invoke();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                this.lastOffsets = new Pair(this.lastOffsets.getSecond(), event.getRawY());
                // With the view at translation 40, the finger down at raw Y 500 and now at 560,
                // onShow receives 560 + 40 - 500 = 100.
                float translation = ((Number) this.onShow.invoke(event.getRawY() + this.hiddenOffset - this.visibleOffset)).floatValue();
                if (slidingView != null) {
                    slidingView.setTranslationY(translation);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (slidingView != null) {
                    slidingView.performClick();
                }
                // True when the last move increased Y; a tap with no move leaves both values equal
                // and gives false.
                boolean down = ((Number) this.lastOffsets.getFirst()).floatValue() < ((Number) this.lastOffsets.getSecond()).floatValue();
                translateView(((Number) this.onHide.invoke(down)).floatValue());
                if (this.onTranslated != null) {
                    this.onTranslated.invoke(down);
                }
                return true;
            default:
                // Other actions, such as cancel, are not consumed.
                return false;
        }
    }
}
