/*
 * Describes how each card size state reconfigures the cards carousel, the card shadow behind it
 * and the map. The base class and its subclasses differ only in four things: whether carousel
 * scrolling stays on, whether the carousel height is remeasured or fixed at the collapsed
 * dimension, the shadow's target opacity, and whether the map locks its visible region and moves
 * the camera to the selected pin.
 */
package com.tortadex.android.maps.views.cards;

import android.view.View;

import androidx.annotation.NonNull;

import com.tortadex.android.maps.views.MapView;
import com.tortadex.android.maps.views.viewpager.MapCardsViewPager;
import com.tortadex.driver.R;

import java.io.Serializable;

public class CardSizeChangedEvent implements Serializable {

    public void affectCardsCarousel(@NonNull final MapCardsViewPager cardsCarousel) {
        cardsCarousel.scrollEnabled = true;
        cardsCarousel.requestHeightRemeasure();
    }

    public void animateAlpha(View view, float opacity) {
        // The fade runs for the length read from the maps_cards_animation_ms integer resource; a
        // ViewPropertyAnimator starts by itself, so no start call is needed.
        view.animate().alpha(opacity).setDuration(view.getResources().getInteger(R.integer.maps_cards_animation_ms));
    }

    public void affectCardShadow(View view) {
        animateAlpha(view, 0f);
    }

    public void affectMap(@NonNull final MapView mapView) {
        mapView.lockVisibleRegion();
    }

    /**
     * Used for the default size after a change: scrolling stays on, the shadow fades out, and the
     * map locks its region through the base method and then moves to the selected pin.
     */
    public static class CardSizeDefaultedEvent extends CardSizeChangedEvent {

        @Override
        public void affectCardsCarousel(@NonNull final MapCardsViewPager cardsCarousel) {
            cardsCarousel.scrollEnabled = true;
            cardsCarousel.requestHeightRemeasure();
        }

        @Override
        public void affectCardShadow(View view) {
            animateAlpha(view, 0f);
        }

        @Override
        public void affectMap(@NonNull final MapView mapView) {
            // Keeps the base lock of the visible region and then adds the camera move toward the
            // selected pin.
            super.affectMap(mapView);
            mapView.adjustCameraToShowSelectedPin();
        }
    }

    /**
     * Inherits the carousel and shadow handling of CardSizeDefaultedEvent but leaves the map
     * untouched, so neither the lock nor the camera move happens.
     */
    public static class CardSizeDefaultEvent extends CardSizeDefaultedEvent {

        @Override
        public void affectMap(@NonNull final MapView mapView) {
            // do nothing
        }
    }

    /**
     * Expanded cards turn carousel scrolling off but remeasure as usual; affectMap is inherited,
     * so the map region is still locked.
     */
    public static class CardSizeExpandedEvent extends CardSizeChangedEvent {
        @Override
        public void affectCardsCarousel(@NonNull final MapCardsViewPager cardsCarousel) {
            cardsCarousel.scrollEnabled = false;
            cardsCarousel.requestHeightRemeasure();
        }

        @Override
        public void affectCardShadow(View view) {
            animateAlpha(view, 0f);
        }
    }

    public static class CardSizeCollapsedEvent extends CardSizeChangedEvent {

        @Override
        public void affectCardsCarousel(@NonNull final MapCardsViewPager cardsCarousel) {
            cardsCarousel.scrollEnabled = false;
            // Instead of calling requestHeightRemeasure, pins the child height to exactly the
            // maps_card_collapsed_height dimension in pixels, then sets pendingMeasure and
            // requests a layout pass.
            cardsCarousel.childHeightSpec = View.MeasureSpec.makeMeasureSpec(cardsCarousel.getResources()
                    .getDimensionPixelSize(R.dimen.maps_card_collapsed_height), View.MeasureSpec.EXACTLY);
            cardsCarousel.pendingMeasure = true;
            cardsCarousel.requestLayout();
        }

        @Override
        public void affectCardShadow(View view) {
            // Only the collapsed state fades the shadow in; the base class and every other
            // subclass animate it to 0.
            animateAlpha(view, 1f);
        }
    }

}
