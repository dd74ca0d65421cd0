/*
 * SwipeRefreshLayout that never intercepts touches from its children. It still passes ACTION_DOWN
 * (0) and ACTION_CANCEL (3) to its own touch handling, and it consumes every event delivered to it
 * directly.
 */
package com.tortadex.android.components.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OverviewSwipeRefreshLayout extends SwipeRefreshLayout {
    public OverviewSwipeRefreshLayout(Context context) {
        this(context, null);
        LandingUtils.checkNotNullParameter(context, "context");
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        LandingUtils.checkNotNullParameter(ev, "ev");
        int action = ev.getAction();
        if (action != 0) {
            if (action == 3) {
                super.onTouchEvent(ev);
            }
        } else {
            super.onTouchEvent(ev);
        }
        // Returning false lets children keep receiving the gesture, while the refresh handling
        // still sees the gesture's start and any cancel.
        return false;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout, android.view.View
    public final boolean onTouchEvent(MotionEvent ev) {
        LandingUtils.checkNotNullParameter(ev, "ev");
        super.onTouchEvent(ev);
        // Returning true claims the rest of any gesture that reaches this view itself.
        return true;
    }

    public OverviewSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LandingUtils.checkNotNullParameter(context, "context");
    }
}
