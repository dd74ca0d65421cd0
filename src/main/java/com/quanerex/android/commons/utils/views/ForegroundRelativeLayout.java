/*
 * Paints two optional drawables over the children after the normal draw, the back one first and
 * then the front one. They come from styled attributes or the setters, and are kept in step with
 * the view's drawable state and touch hotspot. Bounds are set lazily: setters and onSizeChanged
 * raise sizeChanged, and the next draw recomputes them, inset by any nine-patch background
 * padding. Edit mode skips all foreground handling.
 */
package com.quanerex.android.commons.utils.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tortadex.driver.R;

/**
 * This ViewGroup draws a back and a front drawable over its content.
 */
public class ForegroundRelativeLayout extends RelativeLayout {

    /**
     * Padding of the nine-patch background, captured in the constructor. It is used as an inset
     * for both drawables when usePadding is true.
     */
    public final Rect padding = new Rect();
    public boolean usePadding;
    public Drawable foregroundBack;
    public Drawable foregroundFront;
    /**
     * Raised when the view size or either drawable changes. draw clears it after recomputing
     * bounds.
     */
    public boolean sizeChanged;

    public ForegroundRelativeLayout(final Context context) {
        super(context);
    }

    public ForegroundRelativeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("NewApi")
    public ForegroundRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Layout-editor previews stop here, so both drawables stay null.
        if (isInEditMode()) {
            return;
        }

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ForegroundRelativeLayout, defStyle, 0);

        // Index 0 of the styleable holds the back drawable and index 1 the front drawable.
        final Drawable fgBack = a.getDrawable(0);
        final Drawable fgFront = a.getDrawable(1);
        // Padding is read only from a nine-patch background present at construction. getPadding's
        // result, which says whether the nine-patch defines padding, becomes usePadding.
        if (getBackground() instanceof NinePatchDrawable) {
            usePadding = ((NinePatchDrawable) getBackground()).getPadding(padding);
        }

        if (fgBack != null) {
            setForegroundBack(fgBack);
        }
        if (fgFront != null) {
            setForegroundFront(fgFront);
        }

        a.recycle();

    }

    /**
     * Get the front drawable, drawn above the back drawable.
     *
     * @return the front drawable used as the foreground
     */
    public Drawable getForegroundFront() {
        return foregroundFront;
    }

    /**
     * Get the back drawable, drawn over the content below the front drawable.
     *
     * @return the back drawable used as the foreground
     */
    public Drawable getForegroundBack() {
        return foregroundBack;
    }

    @Override
    @SuppressWarnings("all")
    public final void draw(final Canvas canvas) {
        super.draw(canvas);

        if (isInEditMode()) {
            return;
        }

        // The flag is copied because the back branch clears the field. Without the copy, the front
        // drawable would miss its bounds update in the same pass.
        final boolean sizeChanged = this.sizeChanged;

        // Back
        if (foregroundBack != null) {
            if (sizeChanged) {
                this.sizeChanged = false;
                // A 200x100 view with 10-pixel padding on every side gives bounds (10, 10, 190,
                // 90). Without padding the bounds are (0, 0, 200, 100).
                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();

                if (usePadding) {
                    foregroundBack.setBounds(padding.left, padding.top, w - padding.right, h - padding.bottom);
                } else {
                    foregroundBack.setBounds(0, 0, w, h);
                }
            }
            // This is drawn after super.draw, so it covers the children, and the front drawable
            // then covers it.
            foregroundBack.draw(canvas);
        }

        // Front
        if (foregroundFront != null) {
            if (sizeChanged) {
                this.sizeChanged = false;
                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();

                if (usePadding) {
                    foregroundFront.setBounds(padding.left, padding.top, w - padding.right, h - padding.bottom);
                } else {
                    foregroundFront.setBounds(0, 0, w, h);
                }
            }
            foregroundFront.draw(canvas);
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        if (isInEditMode()) {
            return;
        }

        // Only stateful drawables get the current state, so that pressed and focused looks follow
        // the view.
        if (foregroundBack != null && foregroundBack.isStateful()) {
            foregroundBack.setState(getDrawableState());
        }

        if (foregroundFront != null && foregroundFront.isStateful()) {
            foregroundFront.setState(getDrawableState());
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (isInEditMode()) {
            return;
        }

        if (foregroundBack != null) {
            foregroundBack.jumpToCurrentState();
        }

        if (foregroundFront != null) {
            foregroundFront.jumpToCurrentState();
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (isInEditMode()) {
            return;
        }

        // Bounds are not computed here. The next draw sees this flag and sets them.
        sizeChanged = true;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (isInEditMode()) {
            return super.onTouchEvent(event);
        }

        // On a down event both drawables get the touch point as their hotspot, for example so that
        // a ripple starts under the finger. RelativeLayout still handles the event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (foregroundBack != null) {
                foregroundBack.setHotspot(event.getX(), event.getY());
            }

            if (foregroundFront != null) {
                foregroundFront.setHotspot(event.getX(), event.getY());
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Sets the back drawable. It is drawn over the view's content, below the front drawable.
     *
     * @param drawable the back drawable
     */
    @SuppressWarnings("all")
    public void setForegroundBack(final Drawable drawable) {
        // Setting the same instance again does nothing. Otherwise the old drawable is detached and
        // its scheduled callbacks are removed, so it no longer invalidates this view.
        if (foregroundBack != drawable) {
            if (foregroundBack != null) {
                foregroundBack.setCallback(null);
                unscheduleDrawable(foregroundBack);
            }
            foregroundBack = drawable;
            sizeChanged = true;
            if (drawable == null) {
                // Drawing is skipped only when neither drawable remains, so draw keeps running
                // while the front drawable is still set.
                setWillNotDraw(foregroundFront == null);
            } else {
                setWillNotDraw(false);
                // The callback routes the drawable's redraw and scheduling requests to this view,
                // and verifyDrawable accepts them.
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * Sets the front drawable. It is drawn over the view's content and the back drawable.
     *
     * @param drawable the front drawable
     */
    @SuppressWarnings("all")
    public void setForegroundFront(final Drawable drawable) {
        if (foregroundFront != drawable) {
            if (foregroundFront != null) {
                foregroundFront.setCallback(null);
                unscheduleDrawable(foregroundFront);
            }
            this.foregroundFront = drawable;
            sizeChanged = true;
            if (drawable == null) {
                setWillNotDraw(foregroundBack == null);
            } else {
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public final boolean verifyDrawable(final Drawable who) {
        if (isInEditMode()) {
            return super.verifyDrawable(who);
        }

        // Accepting both foreground drawables lets their invalidate and scheduling calls reach
        // this view.
        return super.verifyDrawable(who) || who == foregroundBack || who == foregroundFront;
    }
}
