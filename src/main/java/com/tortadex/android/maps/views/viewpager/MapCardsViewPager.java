/*
 * Shows map cards in a horizontally paged strip whose height follows the current page.
 * requestHeightRemeasure flags a pending measure, and the next onMeasure measures the matching
 * page at its natural height and animates the pager's layout height toward it. Every animation
 * frame reports the new height to the weakly held MapView through onVisibleAreaChanged, so the map
 * can keep room for the cards. The animating flag stops a second animation from starting while one
 * runs. A single scrollEnabled flag gates horizontal scrolling and touch handling, and setAdapter
 * accepts only a MapItemPagerAdapter because the page lookup casts to it.
 */
package com.tortadex.android.maps.views.viewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tortadex.android.maps.MapPoint;
import com.tortadex.android.maps.adapters.MapItemPagerAdapter;
import com.tortadex.android.maps.views.MapView;
import com.tortadex.driver.R;

import java.lang.ref.WeakReference;

public class MapCardsViewPager extends ViewPager {

	/**
	 * Length of each height animation in milliseconds, read once from resources at construction.
	 */
	public final int animationDurationMs;
	/**
	 * Set by requestHeightRemeasure and cleared when onMeasure starts an animation or collapses; a
	 * request made while animating stays set until a measure pass after the animation ends.
	 */
	public boolean pendingMeasure;
	/**
	 * True from the start of a height animation until its end callback; while true, onMeasure
	 * starts nothing new.
	 */
	public boolean animating;
	/**
	 * UNSPECIFIED spec with size 0, so the current page measures at its own content height instead
	 * of being clamped by the pager.
	 */
	public int childHeightSpec;
	public boolean scrollEnabled = true;
	/**
	 * Held weakly so the pager does not keep the map alive; it is null until setMap is called, and
	 * every use checks both the reference and its target.
	 */
	public WeakReference<MapView> mapReference;

	public MapCardsViewPager(final Context context) {
		this(context, null);
	}

	public MapCardsViewPager(final Context context, final AttributeSet attributes) {
		super(context, attributes);

		animationDurationMs = context.getResources().getInteger(R.integer.maps_cards_animation_ms);

		childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	}

	public void setMap(final MapView map) {
		mapReference = new WeakReference<>(map);
	}

	@Nullable
	private View getCurrentView() {
		// The cast relies on setAdapter rejecting every other adapter type.
		final MapItemPagerAdapter currentAdapter = (MapItemPagerAdapter) getAdapter();
		if (currentAdapter != null && currentAdapter.getCount() > 0) {
			
			final int currentItem = getCurrentItem();
			
			// The current item's map point is the key used to pick the child below, rather than a
			// child index.
			final MapPoint mapPoint = currentAdapter.mapPointSource.getMapPointAt(currentItem);
			
			// Pages are tagged with the hash code of the map point they show
			for (int i = 0; i < getChildCount(); i++) {
				final View child = getChildAt(i);
				// The tag is compared with the boxed int hash, so a page matches only if its tag
				// equals mapPoint.hashCode() as an Integer; with no match the method returns null.
				if (child != null && mapPoint != null && child.getTag().equals(mapPoint.hashCode())) {
					return child;
				}
			}
		}
		return null;
	}

	public final void requestHeightRemeasure() {
		childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		pendingMeasure = true;
		requestLayout();
	}

	@Override
	public final void onMeasure(final int widthSpec, final int heightSpec) {
		// Only a flagged request starts work, and never while an animation runs.
		final boolean animate = !animating && pendingMeasure;
		if (animate) {
			// Cleared here so later measure passes, including those the animation frames trigger,
			// do not repeat the same work.
			pendingMeasure = false;

			final View child = getCurrentView();
			if (child == null) {
				final ViewGroup.LayoutParams params = getLayoutParams();
				// With no matching page the pager collapses at once, with no animation, and the map
				// no longer keeps room for cards.
				params.height = 0;
				final MapView map = mapReference != null ? mapReference.get() : null;
				if (map != null) {
					map.onVisibleAreaChanged(0);
				}
			} else {
				child.measure(widthSpec, childHeightSpec);
				// The target height is the page's natural height, capped at getBottom(); for
				// example, a page measuring 400 in a pager whose bottom is 1000 targets 400.
				final int parentHeight = Math.min(child.getMeasuredHeight(), getBottom());
				final int currentHeight = getHeight();
				// When the pager is fully collapsed, the grow animation waits 300 ms before
				// starting; resizing from a visible height starts at once.
				final int startDelay = currentHeight == 0 ? 300 : 0;
				animating = true;

				final ValueAnimator animator = ValueAnimator.ofInt(currentHeight, parentHeight);
				animator.setDuration(animationDurationMs);
				animator.setStartDelay(startDelay);
				animator.setInterpolator(new FastOutSlowInInterpolator());
				animator.addUpdateListener(valueAnimator -> {
					final float factor = valueAnimator.getAnimatedFraction();
					// Interpolated height, truncated to int: shrinking from 400 to 250 at fraction
					// 0.5 gives 325.
					final int newSize = (int) (currentHeight + factor * (parentHeight - currentHeight));
					// Writing the layout height and requesting layout makes the pager itself
					// follow the animated value frame by frame.
					getLayoutParams().height = newSize;
					requestLayout();
					if (mapReference != null) {
						final MapView map = mapReference.get();
						if (map != null) {
							map.onVisibleAreaChanged(newSize);
						}
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(final Animator animation) {
						animating = false;
					}
				});
				animator.start();

				// Before the first frame the map gets the starting height, or the target when
				// starting from 0: growing from 0 to 400 reports 400 at once, and shrinking from
				// 400 to 250 reports 400.
				if (mapReference != null) {
					final MapView map = mapReference.get();
					if (map != null) {
						map.onVisibleAreaChanged(currentHeight != 0 ? currentHeight : parentHeight);
					}
				}
			}
		}
		// Always reached, so the ViewPager sets its measured size whether or not an animation
		// started.
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	public void setAdapter(@Nullable final PagerAdapter adapter) {
		// A null adapter also fails this check and throws.
		if (!(adapter instanceof MapItemPagerAdapter)) {
			throw new IllegalArgumentException("MapCardsViewPager requires a MapItemsViewPagerAdapter instance");
		}
		super.setAdapter(adapter);
	}

	@Override
	public final boolean canScrollHorizontally(final int direction) {
		// Reporting no scroll while disabled lets parents and nested views treat the pager as
		// fixed.
		return scrollEnabled && super.canScrollHorizontally(direction);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		// An IllegalArgumentException from ViewPager touch handling is swallowed, and the event is
		// reported as not intercepted.
		try {
			return scrollEnabled && super.onInterceptTouchEvent(event);
		} catch (final IllegalArgumentException ignored) {
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		try {
			// As with interception, an IllegalArgumentException here is swallowed and the event is
			// reported as not consumed.
			return scrollEnabled && super.onTouchEvent(event);
		} catch (final IllegalArgumentException ignored) {
		}
		return false;
	}
}
