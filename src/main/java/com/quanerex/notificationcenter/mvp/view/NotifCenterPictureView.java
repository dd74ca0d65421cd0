/*
 * Shows an image through SimpleDraweeView and paints an optional foreground drawable, typically a
 * ripple, over it. The drawable is set from XML or through the setters, kept in step with the
 * view's pressed and other states, sized to the view on measure and on size change, and drawn
 * after the image. An XML boolean can force the height to follow the width.
 */
package com.quanerex.notificationcenter.mvp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;


import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;

public final class NotifCenterPictureView extends SimpleDraweeView {
    public Drawable foregroundRipple;
    public final boolean keepAspectRatio;

    public NotifCenterPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NotifCenterPictureView);
        // Styleable index 1 holds the foreground drawable, and index 0 holds the aspect-ratio
        // boolean, which defaults to false.
        Drawable drawable = attributes.getDrawable(1);
        if (drawable != null) {
            this.setForegroundRipple(drawable);
        }

        this.keepAspectRatio = attributes.getBoolean(0, false);
        // Passing a null listener still makes the view clickable, so presses reach the foreground
        // drawable as state changes.
        this.setOnClickListener(null);
        attributes.recycle();
    }

    public NotifCenterPictureView(Context context) {
        this(context, (AttributeSet)null);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.foregroundRipple != null) {
            this.foregroundRipple.draw(canvas);
        }

    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foregroundRipple != null && this.foregroundRipple.isStateful()) {
            this.foregroundRipple.setState(this.getDrawableState());
        }

    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Lets invalidation and scheduling requests from the foreground drawable, such as ripple
        // animation frames, be accepted for this view.
        return super.verifyDrawable(who) || who.equals(this.foregroundRipple);
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foregroundRipple != null) {
            this.foregroundRipple.jumpToCurrentState();
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.foregroundRipple != null) {
            this.foregroundRipple.setBounds(0, 0, w, h);
            this.invalidate();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.keepAspectRatio) {
            // Height follows the width with a fixed ratio of 3.14
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored: a width of 314 px gives a height of 100 px.
            int height = (int)((double)width / 3.14);
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        if (this.foregroundRipple != null) {
            this.foregroundRipple.setBounds(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            this.invalidate();
        }

    }

    public void setForegroundResource(int resId) {
        Drawable resDrawable = this.getContext().getResources().getDrawable(resId);
        this.setForegroundRipple(resDrawable);
    }

    public void setForegroundRipple(Drawable drawable) {
        // A null drawable throws a NullPointerException here, and passing the drawable already set
        // does nothing. The old drawable is detached so it no longer calls back into this view.
        if (!drawable.equals(this.foregroundRipple)) {
            if (this.foregroundRipple != null) {
                this.foregroundRipple.setCallback(null);
                this.unscheduleDrawable(this.foregroundRipple);
            }

            this.foregroundRipple = drawable;
            drawable.setCallback(this);
            if (drawable.isStateful()) {
                drawable.setState(this.getDrawableState());
            }

            // requestLayout leads to onMeasure, which sizes the new drawable to the view.
            this.requestLayout();
            this.invalidate();
        }
    }
}
