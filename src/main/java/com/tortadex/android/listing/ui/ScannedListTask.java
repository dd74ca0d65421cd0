/*
 * Performs one deferred action on a listing scanned-list layout, chosen by kind. Kind 0 checks
 * whether the list has become empty and, if it has, slides the layout down out of view; any other
 * kind restores the default header.
 */
package com.tortadex.android.listing.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.tortadex.android.components.ui.component.list.ComponentListAdapter;
import com.tortadex.android.components.ui.modal.ComponentAnimationListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScannedListTask implements Runnable {
    public final int kind;
    public final ScannedListComponentLayout layout;

    public ScannedListTask(ScannedListComponentLayout scannedListComponentLayout, int i) {
        this.kind = i;
        this.layout = scannedListComponentLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                final ScannedListComponentLayout this$0 = this.layout;
                LandingUtils.checkParameterNotNull(this$0, "this$0");
                // An unset adapter fails through throwUninitialized instead of being treated as
                // empty.
                ComponentListAdapter componentListAdapter = this$0.adapter;
                if (componentListAdapter == null) {
                    LandingUtils.throwUninitialized("adapter");
                    throw null;
                } else if (componentListAdapter.getItemCount() < 1) {
                    // The Y translation runs from 0 to the layout's own height, so a 400 px tall
                    // layout ends 400 px lower, over 300 ms with easing at both ends. With
                    // fill-after off, the translation is not kept once the animation ends; the end
                    // is handled by the attached listener, built with the layout and kind 1.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this$0.getHeight());
                    translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    translateAnimation.setAnimationListener(new ComponentAnimationListener(this$0, 1));
                    translateAnimation.setDuration(300);
                    translateAnimation.setFillAfter(false);
                    this$0.startAnimation(translateAnimation);
                    return;
                } else {
                    return;
                }
            default:
                ScannedListComponentLayout this$02 = this.layout;
                LandingUtils.checkParameterNotNull(this$02, "this$0");
                this$02.showDefaultHeader();
                return;
        }
    }
}
