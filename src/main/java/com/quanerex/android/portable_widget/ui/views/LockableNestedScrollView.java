/*
 * Nested scroll view whose touch handling each instance can lock or force. While scrolling is
 * disabled, both interception and touch handling return false. Otherwise a non-null override
 * answers both, and with no override the NestedScrollView behaviour applies.
 */
package com.quanerex.android.portable_widget.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LockableNestedScrollView extends NestedScrollView {
    // Each view's own lock: scrolling is enabled, and the default interception applies, until set.
    private boolean scrollingEnabled = true;
    /**
     * Null means the NestedScrollView result is used; TRUE or FALSE replaces that result for both
     * interception and touch events.
     */
    private Boolean interceptOverride;

    public LockableNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Boolean result;
        LandingUtils.checkParameterNotNull(motionEvent, "ev");
        if (!this.scrollingEnabled) {
            return false;
        }
        // With the override FALSE, the view neither takes touches from its children nor scrolls
        // itself; with TRUE, it claims them without running the parent's scroll logic.
        Boolean intercept = this.interceptOverride;
        if (intercept != null) {
            result = intercept;
        } else {
            result = Boolean.valueOf(super.onInterceptTouchEvent(motionEvent));
        }
        return result.booleanValue();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Boolean result;
        LandingUtils.checkParameterNotNull(motionEvent, "ev");
        if (!this.scrollingEnabled) {
            return false;
        }
        Boolean intercept = this.interceptOverride;
        if (intercept != null) {
            result = intercept;
        } else {
            result = Boolean.valueOf(super.onTouchEvent(motionEvent));
        }
        return result.booleanValue();
    }

    /**
     * Unlike the two-argument constructor, this one also requires attrs to be non-null.
     */
    public LockableNestedScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(attributeSet, "attrs");
    }

    // The state is kept in static fields, so it is shared by every instance.
    public final void setIntercept(Boolean intercept) {
        // Stored on this instance only; passing null restores the default handling.
        this.interceptOverride = intercept;
    }

    public final void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
