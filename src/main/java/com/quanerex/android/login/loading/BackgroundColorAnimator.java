/*
 * Animates the background color of the login activity's coordinator layout between two color
 * resources. R and s each run the superclass step first. R then fades from the semi-transparent
 * color to the transparent one, and s runs the reverse. Both hand the work to
 * animateBackgroundColor, which runs for 250 ms. The provider is held weakly, so once it has been
 * collected both calls skip the animation.
 */
package com.quanerex.android.login.loading;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.login.LoginDeepLinkActivity;
import com.quanerex.android.login.ApplicationProvider;

import java.lang.ref.WeakReference;

public final class BackgroundColorAnimator extends LoadingSheetPart {
    /**
     * The provider must be a LoginDeepLinkActivity, since both R and s cast it to reach its
     * binding.
     */
    public final WeakReference<ApplicationProvider> activityRef;

    public BackgroundColorAnimator(ApplicationProvider applicationProvider) {
        activityRef = new WeakReference<>(applicationProvider);
    }

    @Override
    public final void R(View view) {
        super.R(view);
        ApplicationProvider applicationProvider = activityRef.get();
        if (applicationProvider != null) {
            CoordinatorLayout root = ((LoginDeepLinkActivity)applicationProvider).binding.coordinatorLayout;
            int colorFrom = ContextCompat.getColor(applicationProvider.getApplicationContext(), R.color.login_background_transparent);
            int colorTo = ContextCompat.getColor(applicationProvider.getApplicationContext(), R.color.login_background_semi_transparent);
            // Arguments go in as (colorTo, colorFrom), so the animation starts at the
            // semi-transparent color and ends at the transparent one.
            animateBackgroundColor(root, colorTo, colorFrom);
        }
    }

    /**
     * Interpolates each ARGB channel from i to i2 and writes every frame to the view's background,
     * so at the end the view holds i2.
     */
    public final void animateBackgroundColor(final View view, final int i, final int i2) {
        final ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), i, i2);
        ofObject.setDuration(250);
        ofObject.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        ofObject.start();
    }

    @Override
    public final void s(View view, boolean z) {
        super.s(view, z);
        ApplicationProvider applicationProvider = activityRef.get();
        if (applicationProvider != null) {
            CoordinatorLayout root = ((LoginDeepLinkActivity) applicationProvider).binding.coordinatorLayout;
            // Here the order is transparent to semi-transparent, the reverse of R.
            animateBackgroundColor(
                    root,
                    ContextCompat.getColor(applicationProvider.getApplicationContext(), R.color.login_background_transparent),
                    ContextCompat.getColor(applicationProvider.getApplicationContext(), R.color.login_background_semi_transparent));
        }
    }
}
