/*
 * Animator listener for each step of the success sequence of a loading animation, picked by mode,
 * with all views and flags shared through the LoadingAnimationDelegate. Mode 1, at the end of the
 * preceding animation, tints the circle and status bar with the success colour, cross-fades the
 * bar drawable and shrinks the bar into a circle, ending in the shared mode-0 listener. Mode 0
 * fades and scales the check icon in and chains mode 2, which posts a fade-in of the reveal view
 * with mode 3; mode 3 starts a background colour transition on start and notifies the host at the
 * end. With isShortAnimation set, modes 1 and 0 jump straight to notifying the host.
 */
package com.quanerex.android.registration.core.view.custom.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.view.RegistrationScreen;

import java.util.Objects;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final LoadingAnimationDelegate delegate;
    /**
     * Step selector: 0 icon reveal, 1 shrink to circle, 2 reveal fade, any other value the final
     * step; only 3 is created here.
     */
    public final int mode;

    public ProgressAnimatorListener(LoadingAnimationDelegate delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                LoadingAnimationDelegate owner = this.delegate;
                Objects.requireNonNull(owner);
                // Removes every listener from the finished animator, this one included, so the
                // step can't fire twice.
                animator.removeAllListeners();
                if (owner.isShortAnimation) {
                    LoadingHost host = owner.listener;
                    if (host != null) {
                        ((RegistrationScreen) host).onLoadingCompleted();
                    }
                } else {
                    // Hides the bar and shows circle and icon; the icon starts transparent so the
                    // animation fades it in while its scale grows to full size from its current
                    // value. Its end chains mode 2.
                    owner.progressBar.setVisibility(View.INVISIBLE);
                    owner.icon.setVisibility(View.VISIBLE);
                    owner.circle.setVisibility(View.VISIBLE);
                    owner.icon.setAlpha(0.0f);
                    owner.icon.animate()
                            .alpha(1.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setInterpolator(new DecelerateInterpolator(2.0f))
                            .setDuration((long) owner.context.getResources()
                                    .getInteger(R.integer.registration_progress_default_animation_time))
                            .setListener(new ProgressAnimatorListener(owner, 2))
                            .start();
                }
                return;
            }
            case 1: {
                LoadingAnimationDelegate owner = this.delegate;
                Objects.requireNonNull(owner);
                // Only this listener is removed, unlike the other modes, so other listeners on the
                // animator still get the end event.
                animator.removeListener(this);
                if (owner.isShortAnimation) {
                    // Calling the mode-0 listener directly skips the shrink and notifies the host;
                    // it also clears all remaining listeners on this animator.
                    owner.resultAnimFinishListener.onAnimationEnd(animator);
                } else {
                    // This success colour is used for the circle tint, the end of the bar
                    // cross-fade and the status bar.
                    int color = ContextCompat.getColor(owner.context, R.color.registration_congrats_header_color);
                    owner.circle.setColorFilter(color);
                    owner.icon.setImageResource(R.drawable.registration_check_icon);
                    int animationTime = owner.context.getResources()
                            .getInteger(R.integer.registration_progress_default_animation_time);
                    int measuredWidth = owner.progressBar.getWidth();
                    int measuredHeight = owner.progressBar.getHeight();
                    int cornerRadius = owner.context.getResources()
                            .getDimensionPixelOffset(R.dimen.registration_loading_button_corners_radius);
                    // Final radius is half the bar height, enough to round a square bar into a
                    // circle; e.g. height 48 gives 24.
                    int halfHeight = measuredHeight / 2;
                    int pressedColor = ContextCompat.getColor(owner.context, R.color.ui_components_primary_color_pressed);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(pressedColor);
                    gradientDrawable.setCornerRadius((float) cornerRadius);
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(color);
                    gradientDrawable2.setCornerRadius((float) cornerRadius);
                    // Cross-fades the bar from the pressed colour to the success colour over the
                    // same time as the shrink.
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                            gradientDrawable,
                            gradientDrawable2});
                    owner.progressBar.setProgressDrawable(transitionDrawable);
                    transitionDrawable.startTransition(animationTime);
                    // Needs an Activity context for the cast; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                    // required for setStatusBarColor to take effect.
                    Window window = ((Activity) owner.context).getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                    // Shrink the progress bar into a circle
                    ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    // Width goes from the bar's width to its height, so together with the radius
                    // the bar ends as a circle; e.g. 300x48 ends 48 wide with radius 24.
                    shrinkAnimator.addUpdateListener(
                            new CornerRadiusUpdateListener(owner, gradientDrawable, gradientDrawable2, cornerRadius, halfHeight,
                                    measuredWidth,
                                    measuredHeight));
                    shrinkAnimator.addListener(owner.resultAnimFinishListener);
                    shrinkAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
                    shrinkAnimator.setDuration((long) animationTime)
                            .start();
                    // The label is hidden at once, as the shrink starts, not after it ends.
                    owner.text.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                LoadingAnimationDelegate owner = this.delegate;
                Objects.requireNonNull(owner);
                animator.removeAllListeners();
                // The fade-in is posted to the reveal view's queue, so it starts after this
                // callback returns; mode 3 handles its start and end.
                owner.reveal.post(
                        () -> owner.reveal.animate().alpha(1.0f).setListener(new ProgressAnimatorListener(owner, 3)).start());
                return;
            }
            default: {
                LoadingAnimationDelegate owner = this.delegate;
                Objects.requireNonNull(owner);
                animator.removeAllListeners();
                // Final step: notify the host if there is one, then clear cancelBackButton.
                LoadingHost host = owner.listener;
                if (host != null) {
                    ((RegistrationScreen) host).onLoadingCompleted();
                }
                owner.cancelBackButton = false;
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Only mode 3 acts on start; other modes fall through to the adapter's empty default.
        switch (this.mode) {
            case 3:
                LoadingAnimationDelegate owner = this.delegate;
                // Swaps circle and icon for the reveal view, then fades its background from the
                // success background colour to the success colour over the fade-in's own duration.
                owner.circle.setVisibility(View.GONE);
                owner.icon.setVisibility(View.GONE);
                owner.reveal.setVisibility(View.VISIBLE);
                int color = ContextCompat.getColor(owner.context, R.color.success_background);
                int color2 = ContextCompat.getColor(owner.context, R.color.ui_components_success_color);
                Drawable[] drawableArr = new Drawable[2];
                drawableArr[0] = new ColorDrawable(color);
                drawableArr[1] = new ColorDrawable(color2);
                TransitionDrawable transitionDrawable = new TransitionDrawable(drawableArr);
                owner.reveal.setBackgroundDrawable(transitionDrawable);
                transitionDrawable.startTransition((int) animator.getDuration());
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
