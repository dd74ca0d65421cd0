/*
 * Swaps the text colors of two carousel items in two stages. An instance built with the fragment
 * first (kind 0) posts, to the fragment's activity UI thread, a second instance built with the
 * containers first (kind 1). That second instance sets the current item's text color to the
 * fragment's lastElementIndex and the next item's to selectedIndex, using them as color ints. Only
 * the order of the constructor arguments chooses the kind, so swapping the first two arguments
 * changes what run does.
 */
package com.quanerex.android.remedies.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CarouselColorRunnable implements Runnable {
    // 0: posts the color swap to the UI thread, 1: swaps the item text colors
    public final int kind;
    public final LinearLayout actualItemContainer;
    public final CarouselFragment carouselFragment;
    public final LinearLayout nextItemContainer;

    public CarouselColorRunnable(CarouselFragment carouselFragment, LinearLayout actualItemContainer, LinearLayout nextItemContainer) {
        this.kind = 0;
        this.carouselFragment = carouselFragment;
        this.actualItemContainer = actualItemContainer;
        this.nextItemContainer = nextItemContainer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.kind != 0) {
            View actualItemContainer = this.actualItemContainer;
            CarouselFragment carouselFragment = this.carouselFragment;
            View nextItemContainer = this.nextItemContainer;
            int defaultIndex = CarouselFragment.DEFAULT_INDEX;
            LandingUtils.checkParameterNotNull(actualItemContainer, "$actualItemContainer");
            LandingUtils.checkParameterNotNull(carouselFragment, "this$0");
            LandingUtils.checkParameterNotNull(nextItemContainer, "$nextItemContainer");
            ((TextView) actualItemContainer.findViewById(R.id.iv_carousel_item_text)).setTextColor(carouselFragment.lastElementIndex);
            ((TextView) nextItemContainer.findViewById(R.id.iv_carousel_item_text)).setTextColor(carouselFragment.selectedIndex);
            return;
        }
        CarouselFragment carouselFragment = this.carouselFragment;
        LinearLayout actualItemContainer = this.actualItemContainer;
        LinearLayout nextItemContainer = this.nextItemContainer;
        int defaultIndex = CarouselFragment.DEFAULT_INDEX;
        LandingUtils.checkParameterNotNull(carouselFragment, "this$0");
        LandingUtils.checkParameterNotNull(actualItemContainer, "$actualItemContainer");
        LandingUtils.checkParameterNotNull(nextItemContainer, "$nextItemContainer");
        // getActivity returns null once the fragment is detached, and then the swap is dropped
        // without any error.
        if (carouselFragment.getActivity() != null) {
            Activity activity = carouselFragment.getActivity();
            if (activity != null) {
                // The containers-first constructor sets kind 1, so the posted instance recolors
                // instead of posting again.
                activity.runOnUiThread(new CarouselColorRunnable(actualItemContainer, carouselFragment, nextItemContainer));
            }
        }
    }

    /**
     * Picked by parameter order: a LinearLayout as the first argument gives kind 1, the UI-thread
     * stage.
     */
    public CarouselColorRunnable(LinearLayout actualItemContainer, CarouselFragment carouselFragment, LinearLayout nextItemContainer) {
        this.kind = 1;
        this.actualItemContainer = actualItemContainer;
        this.carouselFragment = carouselFragment;
        this.nextItemContainer = nextItemContainer;
    }
}
