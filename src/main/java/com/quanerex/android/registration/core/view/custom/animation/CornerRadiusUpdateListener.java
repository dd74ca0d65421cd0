package com.quanerex.android.registration.core.view.custom.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

/**
 * Animator update listener that moves two values from start to end by the animation's fraction:
 * one corner radius applied to both gradient drawables, and the owner's progress bar width. The
 * width is written to the bar's layout params and then requestLayout is called, because changing
 * the params alone doesn't trigger a new layout pass.
 */
public final class CornerRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endRadius;
    public final int endWidth;
    public final GradientDrawable endDrawable;
    public final LoadingAnimationDelegate owner;
    public final int startRadius;
    public final int startWidth;
    public final GradientDrawable startDrawable;

    public CornerRadiusUpdateListener(LoadingAnimationDelegate owner, GradientDrawable startDrawable, GradientDrawable endDrawable,
        int startRadius, int endRadius, int startWidth, int endWidth) {
        this.owner = owner;
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Example: startRadius 8, endRadius 40, fraction 0.5 gives 8 + 16 = 24; the product is
        // truncated before adding, and the width is derived the same way.
        int cornerRadius = this.startRadius + ((int) (animation.getAnimatedFraction() * ((float) (this.endRadius - this.startRadius))));
        this.startDrawable.setCornerRadius(cornerRadius);
        this.endDrawable.setCornerRadius(cornerRadius);
        LoadingAnimationDelegate owner = this.owner;
        int width = this.startWidth + ((int) (animation.getAnimatedFraction() * ((float) (this.endWidth - this.startWidth))));
        owner.progressBar.getLayoutParams().width = width;
        owner.progressBar.requestLayout();
    }
}
