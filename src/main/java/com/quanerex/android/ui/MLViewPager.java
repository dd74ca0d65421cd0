/*
 * A ViewPager that answers false to both touch handling and touch interception while it has no
 * child views, and otherwise defers to the base class.
 */
package com.quanerex.android.ui;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MLViewPager extends ViewPager {
    public MLViewPager(Context context) {
        super(context);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return getChildCount() != 0 && super.onTouchEvent(motionEvent);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return getChildCount() != 0 && super.onInterceptTouchEvent(motionEvent);
    }
}
