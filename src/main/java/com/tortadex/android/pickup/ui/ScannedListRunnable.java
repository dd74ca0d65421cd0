/*
 * Deferred work for a ScannedListComponentLayout, with the variant choosing the task: variant 0
 * slides the layout out when its list is empty, and any other variant refreshes the layout's
 * header through updateHeader.
 */
package com.tortadex.android.pickup.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ComponentListAdapter;
import com.tortadex.android.components.ui.modal.ComponentAnimationListener;

public final class ScannedListRunnable implements Runnable {
  public final int variant;

  @Override
  public final void run() {
    switch (this.variant) {
      case 0: {
        ScannedListComponentLayout layout = this.owner;
        int zero = ScannedListComponentLayout.ZERO;
        LandingUtils.checkParameterNotNull(layout, "this$0");
        ComponentListAdapter componentListAdapter = layout.listAdapter;
        // The layout's adapter must be set before this runs; a null adapter is reported as
        // uninitialized "adapter" and the run throws.
        if (componentListAdapter == null) {
          LandingUtils.throwUninitialized("adapter");
          throw null;
        } else if (componentListAdapter.getItemCount() < 1) {
          // Moves the view down by its own height, so for a 400 px tall layout the y offset goes
          // from 0 to 400 over 300 ms. With fill-after off, the view is drawn back in its place
          // when the animation ends.
          TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) layout.getHeight());
          translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
          translateAnimation.setAnimationListener(new ComponentAnimationListener(layout, 2));
          translateAnimation.setDuration(300);
          translateAnimation.setFillAfter(false);
          layout.startAnimation(translateAnimation);
        }
        return;
      }
      default: {
        ScannedListComponentLayout layout = this.owner;
        int zero = ScannedListComponentLayout.ZERO;
        LandingUtils.checkParameterNotNull(layout, "this$0");
        layout.updateHeader();
        return;
      }
    }
  }

  public ScannedListRunnable(ScannedListComponentLayout scannedListComponentLayout, int variant) {
    this.variant = variant;
    this.owner = scannedListComponentLayout;
  }

  public final ScannedListComponentLayout owner;
}
