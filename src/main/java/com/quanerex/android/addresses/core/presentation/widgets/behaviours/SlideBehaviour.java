package com.quanerex.android.addresses.core.presentation.widgets.behaviours;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SlideBehaviour {
    public final Function1 onShow;
    public final Function1 onHide;
    public Function1 onTranslated;
    public Function0 onFinished;
    public WeakReference viewRef;
    public boolean isEnabled = true;
    /**
     * Both offsets start at 0.
     */
    public Pair lastOffsets = new Pair(Float.valueOf(0.0f), Float.valueOf(0.0f));
    public float visibleOffset;
    public float hiddenOffset;


    public SlideBehaviour(Function1 onShow, Function1 onHide) {
        this.onShow = onShow;
        this.onHide = onHide;
    }

    /**
     * viewRef must be set before this call. A cleared reference makes the call do nothing. The
     * value is an absolute translationY, not a delta.
     */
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
}
