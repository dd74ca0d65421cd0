/*
 * Runs the end-of-animation step for one of several owners picked by kind. Depending on kind, it
 * fades in a component dialog's close button, hides one of two scanned-list layouts, starts a
 * loading spinner's animation set again, or fades in a dismissable dialog's views. The start and
 * repeat callbacks do nothing beyond argument checks. kind and target must agree, since target is
 * cast to the type that kind selects.
 */
package com.tortadex.android.components.ui.modal;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.listing.ui.ScannedListComponentLayout;
import com.quanerex.android.andesui.progress.LoadingSpinner;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.ui.widgets.DismissableDialog;

/**
 * Animation listener shared by several owners; {@code kind} selects which owner {@code target} is.
 */
public final class ComponentAnimationListener implements Animation.AnimationListener {
  public final int kind;
  public final Object target;

  @Override
  public final void onAnimationEnd(final Animation animation) {
    // Kind 0 fades the close button to full opacity over the dialog's own animation duration; a
    // null closeButton ends in a throw instead.
    switch (kind) {
      case 0: {
        LandingUtils.checkParameterNotNull(animation, "animation");
        final ImageView closeButton = ((AbstractComponentDialog) target).closeButton;
        if (closeButton == null) {
          LandingUtils.throwUninitialized("closeButton");
          throw null;
        }
        ViewCompat.animate(closeButton).alpha(1.0f).setDuration(((AbstractComponentDialog) target).getAnimationDurationMs()).start();
        return;
      }
      case 1:
        LandingUtils.checkParameterNotNull(animation, "animation");
        ViewExtensions.hide((ScannedListComponentLayout) target);
        return;
      case 2:
        LandingUtils.checkParameterNotNull(animation, "animation");
        ViewExtensions.hide((com.tortadex.android.pickup.ui.ScannedListComponentLayout) target);
        return;
      // Kind 3 starts the spinner's animation set again each time an animation carrying this
      // listener ends.
      case 3: {
        final LoadingSpinner spinner = (LoadingSpinner) target;
        spinner.startAnimation(spinner.getAnimSet$components_release());
        return;
      }
      // Any other kind treats target as a DismissableDialog and fades its views in over 250 ms.
      // The title fades in only when the dialog has one, and the action view only when the
      // secondary exit text is non-empty and its listener is set; the message always fades in.
      default: {
        if (((DismissableDialog) target).hasTitle()) {
          ViewCompat.animate(((DismissableDialog) target).titleView).alpha(1.0f).setDuration(250L).start();
        }
        final DismissableDialog dialog = (DismissableDialog) target;
        if (!TextUtils.isEmpty(dialog.getSecondaryExitString()) && dialog.getSecondaryExitClickListener() != null) {
          ViewCompat.animate(((DismissableDialog) target).actionView).alpha(1.0f).setDuration(250L).start();
        }
        ViewCompat.animate(((DismissableDialog) target).messageView).alpha(1.0f).setDuration(250L).start();
        return;
      }
    }
  }

  @Override
  public final void onAnimationRepeat(final Animation animation) {
    switch (kind) {
      case 0:
        LandingUtils.checkParameterNotNull(animation, "animation");
        return;
      case 1:
        LandingUtils.checkParameterNotNull(animation, "animation");
        return;
      case 2:
        LandingUtils.checkParameterNotNull(animation, "animation");
        return;
      default:
        return;
    }
  }

  @Override
  public final void onAnimationStart(final Animation animation) {
    switch (kind) {
      case 0:
        LandingUtils.checkParameterNotNull(animation, "animation");
        return;
      case 1:
        LandingUtils.checkParameterNotNull(animation, "animation");
        return;
      case 2:
        LandingUtils.checkParameterNotNull(animation, "animation");
        return;
      default:
        return;
    }
  }

  /**
   * kind is stored as given; every value above 3 falls into the dismissable-dialog branch.
   */
  public ComponentAnimationListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }
}
