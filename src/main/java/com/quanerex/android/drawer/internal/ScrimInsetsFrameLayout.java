/*
 * FrameLayout that records the system window insets it receives, consumes them, and paints its
 * styled drawable as four strips over those insets on top of its children. The insets listener
 * turns drawing on only when the insets are non-empty and the drawable exists, then schedules a
 * redraw. The drawable's callback points at this view only while the view is attached to a window.
 */
package com.quanerex.android.drawer.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.tortadex.driver.R;

/**
 * FrameLayout that draws a drawable over the window inset areas around its content.
 */
public final class ScrimInsetsFrameLayout extends FrameLayout{
    /**
     * Read from the first attribute of the ScrimInsetsFrameLayout styleable; when it is null, no
     * scrim is drawn.
     */
    public Drawable statusBarBackground;

    /**
     * Null until the first insets arrive; draw() skips the scrim while it is null.
     */
    public Rect insets;

    /**
     * Reused for every strip and frame rather than allocating rectangles inside draw().
     */
    public final Rect tempRect = new Rect();

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsFrameLayout, defStyleAttr, 0);
        statusBarBackground = a.getDrawable(0);
        a.recycle();

        // Starts marked as not drawing; the insets listener turns drawing back on when there is
        // something to paint.
        setWillNotDraw(true);

        // The scrim covers the system window insets that reach this layout, which consumes them.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, windowInsets) -> {
            if (insets == null) {
                insets = new Rect();
            }
            insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
            setWillNotDraw(insets.isEmpty() || statusBarBackground == null);
            ViewCompat.postInvalidateOnAnimation(this);
            // Consuming zeroes the system insets passed on, so children do not also pad for the
            // area under the scrim.
            return windowInsets.consumeSystemWindowInsets();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        if (insets != null && statusBarBackground != null) {
            final int sc = canvas.save();
            // Shifting by the scroll offset keeps the strips at the visible edges of a scrolled
            // layout.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            tempRect.set(0, 0, width, insets.top);
            // With a 1080x1920 view and insets top 63, bottom 126, left and right 0, the strips
            // are top (0,0,1080,63), bottom (0,1794,1080,1920), and empty left and right strips
            // spanning y 63 to 1794, so the corners are painted only once.
            statusBarBackground.setBounds(tempRect);
            statusBarBackground.draw(canvas);

            // Bottom
            tempRect.set(0, height - insets.bottom, width, height);
            statusBarBackground.setBounds(tempRect);
            statusBarBackground.draw(canvas);

            // Left
            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            statusBarBackground.setBounds(tempRect);
            statusBarBackground.draw(canvas);

            // Right
            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            statusBarBackground.setBounds(tempRect);
            statusBarBackground.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (statusBarBackground != null) {
            // Routes the drawable's invalidation requests to this view while it is attached.
            statusBarBackground.setCallback(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (statusBarBackground != null) {
            // Cleared on detach so that the drawable no longer holds a reference to this view.
            statusBarBackground.setCallback(null);
        }
    }
}
