/*
 * Builds and runs the chip's check-state animations: a width animator and a fade animator combined
 * in one AnimatorSet, plus standalone alpha animations for the cross drawable. The animated flag
 * picks between the animation-specific integer resources and maps_meli_chip_anim_one_ms, so the
 * same sequence runs whether or not animation is on. Each start method replaces animatorSet and
 * the animator fields it builds. cancelAll stops whatever those fields hold at that moment, which
 * is why ChipView cancels before starting a new run.
 */
package com.tortadex.android.maps.filter.chip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tortadex.driver.R;

public final class ChipAnimator {
    public AnimatorSet animatorSet;
    /**
     * Set by ChipView.setQuickFilterAnimationEnabled. When false, getFadeDuration, getSizeDuration
     * and the delayed fade start all use maps_meli_chip_anim_one_ms.
     */
    public boolean animated;
    public ValueAnimator delayedSizeAnimator;
    public ValueAnimator fadeAnimator;
    public ValueAnimator sizeAnimator;
    public final int kind;

    public ChipAnimator(int kind) {
        this.kind = kind;
    }

    /**
     * Accepts null so that cancelAll works before any run has been built, while all four fields
     * are still null.
     */
    public final void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void cancelAll() {
        cancelAnimator(this.animatorSet);
        cancelAnimator(this.sizeAnimator);
        cancelAnimator(this.delayedSizeAnimator);
        cancelAnimator(this.fadeAnimator);
    }

    public final int getFadeDuration(Context context) {
        return (this.animated ? context.getResources().getInteger(R.integer.maps_meli_chip_anim_fade_chip) : context.getResources().getInteger(R.integer.maps_meli_chip_anim_one_ms));
    }

    public final int getSizeDuration(Context context) {
        return (this.animated ? context.getResources().getInteger(R.integer.maps_meli_chip_anim_size_up) : context.getResources().getInteger(R.integer.maps_meli_chip_anim_one_ms));
    }

    /**
     * Builds a width animator from i to i2 with no start delay. For example, with fullWidth 100
     * and a chip width of 116, ChipView's appear run grows the width from 100 to 116 over
     * getSizeDuration.
     */
    public final void createSizeAnimator(int i, int i2, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Context context) {
        this.sizeAnimator = ValueAnimator.ofInt(new int[]{i, i2});
        ValueAnimator valueAnimator3 = this.sizeAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.addUpdateListener(animatorUpdateListener);
        }
        ValueAnimator valueAnimator5 = this.sizeAnimator;
        if (valueAnimator5 != null) {
            valueAnimator5.setDuration((long) getSizeDuration(context));
        }
        ValueAnimator valueAnimator7 = this.sizeAnimator;
        if (valueAnimator7 != null) {
            valueAnimator7.setStartDelay(0);
        }
    }

    /**
     * Counts from 1 to 0 in 1 ms and repeats once. Its values are ignored by ChipAnimationListener
     * kinds 1 and 3, so it serves only to deliver update callbacks. With z true, the start is
     * delayed by the second-animation resource, or by the one-ms resource when not animated; with
     * z false it starts at once.
     */
    public final void createFadeAnimator(ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Context context, boolean z) {
        this.fadeAnimator = ValueAnimator.ofInt(new int[]{1, 0});
        ValueAnimator valueAnimator = this.fadeAnimator;
        if (valueAnimator != null) {
            valueAnimator.addUpdateListener(animatorUpdateListener);
        }
        ValueAnimator valueAnimator2 = this.fadeAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.setRepeatCount(1);
        }
        ValueAnimator valueAnimator3 = this.fadeAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.setDuration(1);
        }
        int integer = this.animated ? context.getResources().getInteger(R.integer.maps_meli_chip_anim_init_second_anim) : context.getResources().getInteger(R.integer.maps_meli_chip_anim_one_ms);
        if (z) {
            ValueAnimator valueAnimator4 = this.fadeAnimator;
            if (valueAnimator4 != null) {
                valueAnimator4.setStartDelay((long) integer);
                return;
            }
            return;
        }
        ValueAnimator valueAnimator5 = this.fadeAnimator;
        if (valueAnimator5 != null) {
            valueAnimator5.setStartDelay(0);
        }
    }

    /**
     * Like createSizeAnimator, except that the start is always delayed by
     * maps_meli_chip_anim_init_second_anim, even when animated is false. The duration still
     * follows getSizeDuration.
     */
    public final void createDelayedSizeAnimator(int i, int i2, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Context context) {
        this.delayedSizeAnimator = ValueAnimator.ofInt(new int[]{i, i2});
        ValueAnimator valueAnimator = this.delayedSizeAnimator;
        if (valueAnimator != null) {
            valueAnimator.addUpdateListener(animatorUpdateListener);
        }
        ValueAnimator valueAnimator3 = this.delayedSizeAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.setDuration((long) getSizeDuration(context));
        }
        ValueAnimator valueAnimator5 = this.delayedSizeAnimator;
        if (valueAnimator5 != null) {
            valueAnimator5.setStartDelay((long) context.getResources().getInteger(R.integer.maps_meli_chip_anim_init_second_anim));
        }
    }

    /**
     * Appear run: when animated, the width change and the fade ticks run together; when not
     * animated, the fade ticks start only after the width animator ends. ChipView passes
     * isChecked() as z.
     */
    public final void startAppearAnimation(int i, int i2, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Context context, ValueAnimator.AnimatorUpdateListener animatorUpdateListener2, boolean z) {
        this.animatorSet = new AnimatorSet();
        createSizeAnimator(i, i2, animatorUpdateListener, context);
        createFadeAnimator(animatorUpdateListener2, context, z);
        if (this.animated) {
            AnimatorSet animatorSet2 = this.animatorSet;
            AnimatorSet.Builder play = animatorSet2.play(this.sizeAnimator);
            if (play != null) {
                play.with(this.fadeAnimator);
            }
        } else {
            AnimatorSet animatorSet3 = this.animatorSet;
            AnimatorSet.Builder play2 = animatorSet3.play(this.sizeAnimator);
            if (play2 != null) {
                play2.before(this.fadeAnimator);
            }
        }
        AnimatorSet animatorSet4 = this.animatorSet;
        if (animatorSet4 != null) {
            animatorSet4.start();
        }
    }

    /**
     * Fades the drawable's alpha from 0 to 255 over getFadeDuration. This animator is not stored
     * in a field, so cancelAll cannot stop it.
     */
    public final void fadeIn(Drawable drawable, Context context) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(drawable, "alpha", new int[]{0, 255});
        ofInt.setDuration((long) getFadeDuration(context));
        ofInt.start();
    }

    /**
     * Runs the same alpha animation in reverse. The listener lets ChipView remove the compound
     * drawables once the fade ends.
     */
    public final void fadeOut(Drawable drawable, Context context, AnimatorListenerAdapter animatorListenerAdapter) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(drawable, "alpha", new int[]{255, 0});
        ofInt.setDuration((long) getFadeDuration(context));
        ofInt.addListener(animatorListenerAdapter);
        ofInt.start();
    }

    /**
     * Disappear run: the fade ticks always play together with the delayed width animator, whatever
     * the value of animated.
     */
    public final void startDisappearAnimation(int i, int i2, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Context context, ValueAnimator.AnimatorUpdateListener animatorUpdateListener2, boolean z) {
        this.animatorSet = new AnimatorSet();
        createDelayedSizeAnimator(i, i2, animatorUpdateListener, context);
        createFadeAnimator(animatorUpdateListener2, context, z);
        AnimatorSet animatorSet2 = this.animatorSet;
        AnimatorSet.Builder play = animatorSet2.play(this.fadeAnimator);
        if (play != null) {
            play.with(this.delayedSizeAnimator);
        }
        AnimatorSet animatorSet3 = this.animatorSet;
        if (animatorSet3 != null) {
            animatorSet3.start();
        }
    }
}
