package com.facebook.imagepipeline.bitmaps;

import android.view.View;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.hub.data.model.SessionResource;
import com.quanerex.android.hub.data.model.UserResource;
import com.tortadex.android.echo_modules.FeatureModule;

/**
 * A class merged by the code optimiser (not Fresco's bitmaps). Written: F, the exception
 * that the enrollment strategies throw when a key is missing or can't be encoded; x and v, the
 * request URL and scope of a feature module; g and j, the fade in and out of a view, after
 * delay ms, from or towards its edge ("bottom") or in place ("center"); f and i, a view shown or
 * hidden at once; k, a fade out of a given duration; u and m, the animators of a view's width and
 * of its left or right margin; f_2 and g_2, the session and user of a completed hub registration,
 * kept until the hub saves them.
 */
public final class c {

    public static SessionResource f_2;

    public static UserResource g_2;

    public static TrackableException F(String message) {
        return new TrackableException(message);
    }

    /**
     * The base URL a module sends its requests to. No module holds an override of its own, so the
     * given URL stands (the backend setting of the REST client still applies).
     */
    public static String x(FeatureModule module, String url) {
        return url;
    }

    /** The scope a module sends with its requests; none is set, so the parameter is left out. */
    public static String v(FeatureModule module) {
        return null;
    }

    /** Shows the view, fading it in (and sliding it up from below for "bottom"). */
    public static void g(View view, String from, long delay) {
        view.setAlpha(0f);
        view.setTranslationY("bottom".equals(from) ? view.getHeight() : 0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(300L);
    }

    /** Fades the view out (sliding it down for "bottom"), then hides it. */
    public static void j(View view, String to, long delay) {
        view.animate().alpha(0f).translationY("bottom".equals(to) ? view.getHeight() : 0f).setStartDelay(delay)
                .setDuration(300L).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /** Shows the view at once. */
    public static void f(View view) {
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view at once. */
    public static void i(View view) {
        view.setVisibility(View.GONE);
    }

    /** Fades the view out over duration ms (sliding it down for "bottom"), after delay ms, then hides it. */
    public static void k(View view, String to, long delay, long duration) {
        view.animate().alpha(0f).translationY("bottom".equals(to) ? view.getHeight() : 0f).setStartDelay(delay)
                .setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
    }

    /** Animates the view's width from one size to another. */
    public static android.animation.Animator u(View view, int from, int to) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(update -> {
            view.getLayoutParams().width = (Integer) update.getAnimatedValue();
            view.requestLayout();
        });
        return animator;
    }

    /** Animates the view's left or right margin ("left", "right") from one size to another. */
    public static android.animation.Animator m(View view, int from, int to, String side) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(update -> {
            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if ("left".equals(side)) {
                params.leftMargin = (Integer) update.getAnimatedValue();
            } else {
                params.rightMargin = (Integer) update.getAnimatedValue();
            }
            view.requestLayout();
        });
        return animator;
    }
}
