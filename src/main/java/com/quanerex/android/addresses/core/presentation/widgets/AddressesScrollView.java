/*
 * Nested scroll view whose scrolling can be switched off at run time; it starts enabled. When
 * disabled, it never intercepts touches from its children and refuses the down event that begins a
 * gesture, so no scroll can start.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AddressesScrollView extends NestedScrollView {

    public boolean scrollingEnabled;

    @Override // androidx.core.widget.NestedScrollView, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        LandingUtils.checkParameterNotNull(ev, "ev");
        // With scrolling disabled, this short-circuits to false and the base intercept logic never
        // runs.
        return this.scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    public final void setEnableScrolling(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override // androidx.core.widget.NestedScrollView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        LandingUtils.checkParameterNotNull(motionEvent, "event");
        // Action 0 is ACTION_DOWN. When scrolling is off, the down event returns false so the view
        // does not claim the gesture, while every other action still goes to the base class.
        return motionEvent.getAction() == 0 ? this.scrollingEnabled && super.onTouchEvent(motionEvent) : super.onTouchEvent(motionEvent);
    }

    public AddressesScrollView(Context context) {
        this(context, null, 0);
    }

    public AddressesScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressesScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scrollingEnabled = true;
    }
}
