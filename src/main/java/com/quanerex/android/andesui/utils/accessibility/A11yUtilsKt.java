/*
 * Helpers for accessibility: a fixed, ordered list of action ids for clicking links by their
 * position, and a check of the system animation settings that decides whether motion should be
 * reduced.
 */
package com.quanerex.android.andesui.utils.accessibility;

import android.content.Context;
import android.provider.Settings;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class A11yUtilsKt {
    /**
     * Position matters here: the first link found in a text gets the first id, the second link the
     * second id, and so on, so at most eight links per text can get an action.
     */
    public static final List<Integer> linkActionIds = com.facebook.appevents.integrity.a.v(new Integer[]{R.id.accessibility_action_click_first_link, R.id.accessibility_action_click_second_link, R.id.accessibility_action_click_third_link, R.id.accessibility_action_click_fourth_link, R.id.accessibility_action_click_fifth_link, R.id.accessibility_action_click_sixth_link, R.id.accessibility_action_click_seventh_link, R.id.accessibility_action_click_eighth_link});

    public static final boolean isReduceAnimationsEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "<this>");
        try {
            // The default-value overload never throws; this keeps the catch below legal.
            if (false) {
                throw (Settings.SettingNotFoundException) null;
            }
            float animatorScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
            float transitionScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f);
            // Both scales must be exactly zero. An unset setting reads as 1.0, so animator 0.0
            // with transition 0.5 gives false.
            return animatorScale == 0.0f && transitionScale == 0.0f;
        } catch (Settings.SettingNotFoundException unused) {
            return false;
        }
    }
}
