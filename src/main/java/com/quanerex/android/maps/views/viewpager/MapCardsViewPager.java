/*
 * A ViewPager of map cards that animates its own height to fit the card being shown and tells a
 * MapView how much of the screen the cards cover. requestResize marks the pager for resizing. The
 * next onMeasure finds the current card by its tag, measures it, animates the layout height to
 * that size and passes the target height to the MapView set through setMap. Swiping can be turned
 * off with scrollEnabled, and the adapter must be a MapItemPagerAdapter because card lookup reads
 * its map points.
 */
package com.quanerex.android.maps.views.viewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tortadex.driver.R;
import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.adapters.MapItemPagerAdapter;
import com.quanerex.android.maps.views.MapView;

import java.lang.ref.WeakReference;

public class MapCardsViewPager extends ViewPager {

    public boolean scrollEnabled = true;
    /**
     * Zero size with UNSPECIFIED lets a card measure at its natural height, whatever room the
     * pager currently has.
     */
    public int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    /**
     * Held weakly so the pager does not keep the MapView reachable.
     */
    public WeakReference<MapView> mapViewRef;
    public final int animationDuration;
    public boolean needsMeasure;
    /**
     * True while a height animation runs; onMeasure skips resizing for as long as it is set.
     */
    public boolean animating;


    public MapCardsViewPager(Context context) {
        this(context, null);
    }

    public MapCardsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationDuration = context.getResources().getInteger(R.integer.maps_cards_animation_ms);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A resize requested during an animation leaves needsMeasure set, so it happens on a later
        // measure pass after the animation ends.
        if (!animating && needsMeasure) {
            needsMeasure = false;
            final View view = getCurrentView();
            if (view == null) {
                // With no matching card, the pager collapses to zero height, and the map no longer
                // keeps room for cards.
                getLayoutParams().height = 0;
                final MapView mapView = mapViewRef != null ? mapViewRef.get() : null;
                if (mapView != null) {
                    mapView.onVisibleAreaChanged(0);
                }
            } else {
                view.measure(widthMeasureSpec, measureSpec);

                // The card height is capped at getBottom(), the pager's bottom edge within its
                // parent, so a card taller than that is cut to it.
                final int targetHeight = Math.min(view.getMeasuredHeight(), getBottom());
                final int initial = getHeight();

                animating = true;
                final ValueAnimator animator = ValueAnimator.ofInt(initial, targetHeight);
                animator.setDuration(animationDuration);
                // Growing a hidden, zero-height pager waits 300 ms before starting; resizing a
                // pager that is already visible starts at once.
                animator.setStartDelay(initial == 0 ? 300 : 0);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.addUpdateListener(valueAnimator -> {
                    // Each frame writes the height into the layout params and requests layout,
                    // which runs onMeasure again. The animating flag keeps those passes from
                    // starting another animation.
                    getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                    requestLayout();
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        animating = false;
                    }
                });
                animator.start();

                final MapView mapView = mapViewRef != null ? mapViewRef.get() : null;
                if (mapView != null) {
                    // The map gets the new height. For example, 0 to 400 reports 400, and 300 to
                    // 500 reports 500.
                    mapView.onVisibleAreaChanged(targetHeight);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        // getCurrentView casts the adapter to MapItemPagerAdapter, so any other type is rejected
        // here.
        if (!(adapter instanceof MapItemPagerAdapter)) {
            throw new IllegalArgumentException("MapCardsViewPager requires a MapItemsViewPagerAdapter instance");
        }
        super.setAdapter(adapter);
    }

    @Override
    public final boolean canScrollHorizontally(final int direction) {
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        try {
            // With scrolling disabled, the pager neither intercepts nor handles touches. An
            // IllegalArgumentException thrown by ViewPager's touch handling is swallowed and
            // treated as unhandled, and onTouchEvent below does the same.
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (final IllegalArgumentException ignored) {
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        try {
            return scrollEnabled && super.onTouchEvent(ev);
        } catch (final IllegalArgumentException ignored) {
        }
        return false;
    }

    public void setMap(MapView map) {
        mapViewRef = new WeakReference<>(map);
    }

    public final void requestResize() {
        measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        needsMeasure = true;
        requestLayout();
    }

    private View getCurrentView() {
        final MapItemPagerAdapter adapter = (MapItemPagerAdapter) getAdapter();
        if (adapter != null) {
            // Returns null when there is no adapter, no items, or no child tagged with the current
            // point's hash code; onMeasure treats null as no card and collapses.
            if (adapter.getCount() > 0) {
                final int currentItem = getCurrentItem();
                final MapPoint mapPoint = adapter.mapPoints.getMapPoint(currentItem);
                // Card views are tagged with the hash code of the point they show
                for (int i = 0; i < getChildCount(); i++) {
                    final View child = getChildAt(i);
                    if (child != null && mapPoint != null && child.getTag().equals(mapPoint.hashCode())) {
                        return child;
                    }
                }
            }
        }
        return null;
    }
}
