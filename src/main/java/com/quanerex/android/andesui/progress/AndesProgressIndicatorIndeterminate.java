/*
 * Centres a LoadingSpinner in a frame and drives it with two endlessly repeating animators, whose
 * values reach the spinner only through the listeners added to them. The animators start when the
 * view is attached and are cancelled when it is detached, and start and stop can also be called
 * directly. setSize sizes the spinner and its line from the size's dimension resources.
 */
package com.quanerex.android.andesui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.quanerex.android.andesui.progress.size.AndesProgressSize;

/** The design system's spinner: a LoadingSpinner of one of the sizes, turning while started. */
public class AndesProgressIndicatorIndeterminate extends FrameLayout {
    private final LoadingSpinner spinner;
    private final ValueAnimator startAnimator = ValueAnimator.ofInt(0, 360);
    /**
     * Runs 30 to 270 over 750 ms and, in REVERSE mode, back down again, so one full cycle takes
     * 1500 ms, like the start animator's.
     */
    private final ValueAnimator sweepAnimator = ValueAnimator.ofInt(30, 270);
    private AndesProgressSize size = AndesProgressSize.LARGE;

    public AndesProgressIndicatorIndeterminate(Context context) {
        this(context, null);
    }

    public AndesProgressIndicatorIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new LoadingSpinner(context);
        addView(spinner);
        startAnimator.setDuration(1500L);
        startAnimator.setRepeatCount(ValueAnimator.INFINITE);
        startAnimator.addUpdateListener(new SpinnerAnimatorListener(spinner, 0));
        sweepAnimator.setDuration(750L);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setRepeatMode(ValueAnimator.REVERSE);
        sweepAnimator.addUpdateListener(new SpinnerAnimatorListener(spinner, 1));
        setSize(size);
    }

    public AndesProgressSize getSize() {
        return size;
    }

    public void setSize(AndesProgressSize size) {
        this.size = size;
        // The diameter is rounded to whole pixels, while the stroke keeps its fractional width;
        // size must not be null.
        int diameter = getResources().getDimensionPixelSize(size.diameter);
        spinner.setLayoutParams(new LayoutParams(diameter, diameter, Gravity.CENTER));
        spinner.setStrokeWidth(getResources().getDimension(size.stroke));
    }

    /** Sets the colour of the arc. */
    public void setTint(int color) {
        spinner.setColor(color);
    }

    /** Starts turning. */
    public void start() {
        startAnimator.start();
        sweepAnimator.start();
    }

    /** Stops turning. */
    public void stop() {
        startAnimator.cancel();
        sweepAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the spinner, so a caller does not need start() once it is on screen.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
