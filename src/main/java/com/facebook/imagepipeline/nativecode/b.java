package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * A merged class under the optimiser's name (nothing here is Fresco code). Written:
 * {@code t}, which hands on to AppCompatResources.getDrawable. {@code p(view, id)} is
 * the hand-made view bindings' lookup (what ViewBindings.findChildViewById does); the app's own
 * members (a, i) are not written here; {@code n} and {@code o} are the liveness screen's
 * entry and exit animations of a view.
 */
public final class b {

    public static Drawable t(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /** The hand-made view bindings' lookup: the view with this id among the root's descendants (not the root). */
    public static android.view.View p(android.view.View rootView, int id) {
        if (!(rootView instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); index++) {
            android.view.View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How far (px) a view slides in from, or out toward, its gravity ("top", "bottom"; "center" fades only). */
    private static float slideOffset(String gravity) {
        if ("top".equals(gravity)) {
            return -50f;
        }
        return "bottom".equals(gravity) ? 50f : 0f;
    }

    /** A view's entry: shown, it fades in and slides from its gravity's side into place after the delay (ms). */
    public static void n(android.view.View view, String gravity, long delay) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setTranslationY(slideOffset(gravity));
        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(300L)
                .setListener(new com.quanerex.android.liveness_detection.liveness.utils.VisibilityAnimatorListener(view, 0));
    }

    /** A view's exit: it fades out and slides toward its gravity's side, then is hidden. */
    public static void o(android.view.View view, String gravity) {
        view.animate().cancel();
        view.animate().alpha(0f).translationY(slideOffset(gravity)).setStartDelay(0L).setDuration(300L)
                .setListener(new com.quanerex.android.liveness_detection.liveness.utils.VisibilityAnimatorListener(view, 2));
    }
}
