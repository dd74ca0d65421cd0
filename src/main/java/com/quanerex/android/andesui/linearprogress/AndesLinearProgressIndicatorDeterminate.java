/*
 * Draws a determinate progress bar as one continuous strip split at the filled fraction, or, when
 * split, as numberOfSteps separate segments. Setters only store state and then call invalidate,
 * except setSize, which calls requestLayout because the size drives the measured height. onMeasure
 * reads the height from the size's dimension resource, and onDraw turns currentStep and
 * numberOfSteps into pixel positions. Both d and setNumberOfSteps clamp the current step into the
 * range 0 to numberOfSteps, so the filled fraction never goes past the whole width.
 */
package com.quanerex.android.andesui.linearprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.linearprogress.size.AndesLinearProgressSize;
import com.tortadex.driver.R;

/**
 * A bar of numberOfSteps steps, the first ones (up to the current step) in the indicator colour
 * and the rest in the track colour. A split bar leaves a gap between its steps.
 */
public class AndesLinearProgressIndicatorDeterminate extends View {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AndesLinearProgressSize size = AndesLinearProgressSize.SMALL;
    /**
     * With the default of 100 steps, a current step of 37 fills 37% of the width.
     */
    private int numberOfSteps = 100;
    /**
     * Starts at 0, so a new bar draws with no filled part.
     */
    private int currentStep;
    private boolean split;
    private boolean showHighlight;

    public AndesLinearProgressIndicatorDeterminate(Context context) {
        this(context, null);
    }

    public AndesLinearProgressIndicatorDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These resource colours are only starting values; setIndicatorTint and setTrackTint
        // replace them.
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.andes_accent_color_500));
        trackPaint.setColor(ContextCompat.getColor(context, R.color.andes_gray_040_solid));
    }

    public AndesLinearProgressSize getSize() {
        return size;
    }

    public void setSize(AndesLinearProgressSize size) {
        this.size = size;
        // requestLayout rather than invalidate, because onMeasure takes the height from the size.
        requestLayout();
    }

    public int getIndicatorTint() {
        return indicatorPaint.getColor();
    }

    public void setIndicatorTint(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public int getTrackTint() {
        return trackPaint.getColor();
    }

    public void setTrackTint(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    public boolean getSplit() {
        return split;
    }

    public void setSplit(boolean split) {
        this.split = split;
        invalidate();
    }

    public boolean getShowHighlight() {
        return showHighlight;
    }

    /** A highlighted bar marks the end of its filled part with a round dot. */
    public void setShowHighlight(boolean showHighlight) {
        this.showHighlight = showHighlight;
        invalidate();
    }

    public int getNumberOfSteps() {
        return numberOfSteps;
    }

    /** Sets the number of steps; values below 1 count as 1. */
    public void setNumberOfSteps(int numberOfSteps) {
        this.numberOfSteps = Math.max(1, numberOfSteps);
        // Pulls the current step down when the count shrinks. For example, with step 8 of 10,
        // setting 5 steps gives step 5 of 5, a full bar.
        currentStep = Math.min(currentStep, this.numberOfSteps);
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /** Fills the bar up to the given step, kept between 0 and the number of steps. */
    public void d(int step) {
        // For example, with 100 steps, 120 becomes 100 and -3 becomes 0.
        currentStep = Math.max(0, Math.min(step, numberOfSteps));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact parent spec replace this height, or an at-most spec cap it.
        // The width comes entirely from the parent's spec.
        int height = getResources().getDimensionPixelSize(size.height);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (!split) {
            // The float width makes the product a float, so the fraction is not cut to whole
            // pixels. For example, width 300 at step 1 of 3 gives 100.
            float filled = width * currentStep / numberOfSteps;
            canvas.drawRect(filled, 0, width, height, trackPaint);
            canvas.drawRect(0, 0, filled, height, indicatorPaint);
            if (showHighlight && currentStep > 0) {
                // The dot's radius is half the height and it ends at the filled edge. The max
                // keeps it from starting left of 0. For example, height 8 and filled 2 put the
                // centre at 4. The dot is drawn only in the continuous mode.
                canvas.drawCircle(Math.max(filled - height / 2, height / 2), height / 2, height / 2, indicatorPaint);
            }
            return;
        }
        float gap = getResources().getDimension(R.dimen.andes_linear_progress_gap);
        // For example, width 100, gap 4 and 5 steps give segments (100 - 16) / 5 = 16.8 wide, each
        // starting 20.8 further right, so the last one ends at 100.
        float step = (width - gap * (numberOfSteps - 1)) / numberOfSteps;
        for (int i = 0; i < numberOfSteps; i++) {
            float left = i * (step + gap);
            // Segments with an index below currentStep take the indicator colour, so a current
            // step of 0 draws only track.
            canvas.drawRect(left, 0, left + step, height, i < currentStep ? indicatorPaint : trackPaint);
        }
    }
}
