/*
 * Draws a round-capped arc inside its own bounds, taking the angles from startValue and
 * progressValue at each draw. The setters for these two values only store them, while setColor and
 * setStrokeWidth redraw at once. A rotation about the centre is kept in an AnimationSet; a caller
 * that wants the whole view to turn starts it through its getter.
 */
package com.quanerex.android.andesui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/**
 * A spinning arc: it is drawn from startValue degrees over progressValue degrees, and the whole
 * view turns with its animation set.
 */
public class LoadingSpinner extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final AnimationSet animSet = new AnimationSet(true);
    private int startValue;
    private int progressValue = 90;

    public LoadingSpinner(Context context) {
        this(context, null);
    }

    public LoadingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.andes_accent_color_500));
        paint.setStrokeWidth(getResources().getDimension(R.dimen.andes_progress_stroke_small));
        // Pivots at half the view's width and height, one turn per second, repeating without end
        // at constant speed through the set's linear interpolator.
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000L);
        rotation.setRepeatCount(Animation.INFINITE);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addAnimation(rotation);
    }

    /** The animation set that turns the spinner. */
    public AnimationSet getAnimSet$components_release() {
        return animSet;
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the line inside the view: a 4 px stroke on a 48 px
        // view draws on the box from 2 to 46.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Angles are degrees clockwise from the right; with the defaults 0 and 90 the arc runs
        // from the right to the bottom, with no lines to the centre.
        canvas.drawArc(bounds, startValue, progressValue, false, paint);
    }
}
