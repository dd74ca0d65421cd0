/*
 * Describes how the map screen reacts when a card changes size. Each variant tells three parties
 * what to do through its affect methods: the cards carousel, the card's shadow view and the map.
 * The base class is itself the default variant: it enables carousel scrolling with a resize, fades
 * the shadow out and locks the map's visible region. Subclasses override only the parts that
 * differ and inherit the rest.
 */
package com.quanerex.android.maps.views.cards;

import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.maps.views.MapView;
import com.quanerex.android.maps.views.viewpager.MapCardsViewPager;

import java.io.Serializable;

public class CardSizeChangedEvent implements Serializable {

    public void affectCardsCarousel(final MapCardsViewPager viewPager) {
        viewPager.scrollEnabled = true;
        viewPager.requestResize();
    }

    public void affectCardShadow(final View shadowView) {
        animateAlpha(shadowView, 0F);
    }

    public void affectMap(final MapView map) {
        map.lockVisibleRegion();
    }

    /**
     * Starts a ViewPropertyAnimator fade toward the given alpha over the maps_cards_animation_ms
     * integer resource; the animation starts without an explicit start call, and calling again on
     * the same view retargets the alpha.
     */
    public void animateAlpha(final View shadowView, final float alpha) {
        shadowView.animate()
            .alpha(alpha)
            .setDuration(shadowView.getResources().getInteger(R.integer.maps_cards_animation_ms));
    }

    /**
     * Collapsed variant: it disables swiping and pins the carousel to the fixed collapsed height,
     * shows the shadow at full alpha, and keeps the base map lock.
     */
    public static class CardSizeCollapsedEvent extends CardSizeChangedEvent {

        @Override
        public void affectCardsCarousel(final MapCardsViewPager viewPager) {
            viewPager.scrollEnabled = false;
            // Builds an EXACTLY spec from the collapsed-height dimension, so a 120 px dimension
            // forces a 120 px measure instead of going through requestResize; the spec and
            // needsMeasure are set before requestLayout so both are in place when the layout pass
            // is triggered.
            viewPager.measureSpec = View.MeasureSpec.makeMeasureSpec(
                viewPager.getResources().getDimensionPixelSize(R.dimen.maps_card_collapsed_height),
                View.MeasureSpec.EXACTLY);
            viewPager.needsMeasure = true;
            viewPager.requestLayout();
        }

        @Override
        public void affectCardShadow(final View shadowView) {
            animateAlpha(shadowView, 1F);
        }
    }

    /**
     * Defaulted variant: the carousel scrolls and resizes and the shadow fades out; the map is
     * locked first through super and then moved so the selected pin is visible.
     */
    public static class CardSizeDefaultedEvent extends CardSizeChangedEvent {

        @Override
        public void affectCardsCarousel(final MapCardsViewPager viewPager) {
            viewPager.scrollEnabled = true;
            viewPager.requestResize();
        }

        @Override
        public void affectMap(final MapView map) {
            super.affectMap(map);
            map.adjustCameraToShowSelectedPin();
        }

        @Override
        public void affectCardShadow(final View shadowView) {
            animateAlpha(shadowView, 0F);
        }
    }

    /**
     * Takes its carousel and shadow handling from the defaulted variant, but its empty affectMap
     * skips both the lock and the camera move.
     */
    public static class CardSizeDefaultEvent extends CardSizeDefaultedEvent {

        @Override
        public void affectMap(final MapView map) {
            // Leaves the map untouched
        }
    }

    /**
     * Expanded variant: it resizes but disables swiping between cards and hides the shadow; the
     * map still gets the base lock.
     */
    public static class CardSizeExpandedEvent extends CardSizeChangedEvent {

        @Override
        public void affectCardsCarousel(final MapCardsViewPager viewPager) {
            viewPager.scrollEnabled = false;
            viewPager.requestResize();
        }

        @Override
        public void affectCardShadow(final View shadowView) {
            animateAlpha(shadowView, 0F);
        }
    }
}
