/*
 * Turns a transition name into activity animation resource ids and applies them. Enter and
 * first-screen transitions pair the incoming animation with a stay animation for the screen left
 * underneath, while exit transitions pair the stay animation with the outgoing one. The name
 * "present" picks vertical slides, "none" picks 0 and any other name picks horizontal slides; a
 * null name throws from requireNonNull.
 */
package com.quanerex.android.flox;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.Objects;

@Model
public final class FloxTransition implements Serializable {
    private static final long serialVersionUID = 8993139064966379378L;

    private FloxTransition() {
    }

    public static void configureEnterTransition(String transition, Activity activity) {
        activity.overridePendingTransition(getEnterAnimation(transition), getStayAnimation());
    }

    public static void configureExitTransition(String transition, Activity activity) {
        activity.overridePendingTransition(getStayAnimation(), getExitAnimation(transition));
    }

    /**
     * Returns the animations as an ActivityOptions bundle to pass along with a start request,
     * rather than overriding them on a running activity.
     */
    public static Bundle configureFirstScreenTransition(String transition, Context context) {
        return ActivityOptions.makeCustomAnimation(
            context, getEnterAnimation(transition), getStayAnimation()
        ).toBundle();
    }

    public static int getEnterAnimation(String transition) {
        Objects.requireNonNull(transition);

        switch (transition) {
            case "present": return R.anim.flox_slide_in_up;
            case "none": return 0;
            default: return R.anim.flox_slide_in_right;
        }
    }

    public static int getExitAnimation(String transition) {
        Objects.requireNonNull(transition);

        switch (transition) {
            case "present": return R.anim.flox_slide_out_down;
            case "none": return 0;
            default: return R.anim.flox_slide_out_left;
        }
    }

    public static int getStayAnimation() {
        return R.anim.flox_stay;
    }
}
