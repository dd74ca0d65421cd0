package com.quanerex.android.on.demand.resources.core.support;

import android.view.View;

import com.quanerex.android.security.attestation.commons.FeatureFlagKey;

import java.util.Locale;

/**
 * Keeps the coroutine scope that renders into a view as a tag under the view's own id, where the
 * renderer looks for it.
 */
public final class DispatcherProvider {

    private DispatcherProvider() {
    }

    /** The user blocker's model of an action's link: its type, link and intent flags. */
    public static com.quanerex.android.user_blocker.models.BlockerModel fromLinkable(com.quanerex.android.remedy.core.utils.Linkable linkable) {
        return new com.quanerex.android.user_blocker.models.BlockerModel(linkable.type, linkable.link, false, false, false, linkable.flags, null);
    }

    /** A null scope unbinds the view's scope. */
    public static void bindScope(View view, Object scope) {
        view.setTag(view.getId(), scope);
    }

    /** The remote flag that a key stands for: its name in lower case. */
    public static String flagName(FeatureFlagKey key) {
        return key.name().toLowerCase(Locale.ROOT);
    }

    /** A background of that colour with corners of that radius, in pixels. */
    public static android.graphics.drawable.Drawable createRoundedBackground(android.content.Context context, float radius, int color) {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(color);
        return background;
    }

    /** The light grey behind a side label. */
    public static int defaultBackgroundColor() {
        return 0xFFEDEDED;
    }

    /**
     * How an activity's result reads in its tracks: "success" for RESULT_OK, "canceled" for
     * RESULT_CANCELED, else the code itself.
     */
    public static String describeResult(android.app.Activity activity, int resultCode) {
        if (resultCode == android.app.Activity.RESULT_OK) {
            return "success";
        }
        return resultCode == android.app.Activity.RESULT_CANCELED ? "canceled" : String.valueOf(resultCode);
    }
}
