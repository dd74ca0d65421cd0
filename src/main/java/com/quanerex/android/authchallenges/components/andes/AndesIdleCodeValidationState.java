/*
 * Configuration for the idle state. The helper is in andes_gray_450, the label in
 * andes_accent_color_500, the items in andes_gray_800 and the active item in andes_gray_900. It
 * shows no icon and returns the label text unchanged.
 */
package com.quanerex.android.authchallenges.components.andes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesIdleCodeValidationState implements AndesCodeValidationStateConfig {

    public static final AndesIdleCodeValidationState INSTANCE = new AndesIdleCodeValidationState();

    /**
     * Returning null means this state has no icon; the context is only passed to the null check
     * and is never used to build a drawable.
     */
    @Override
    public Drawable icon(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return null;
    }
    @Override
    public final String formatLabelText(String label) {
        return label;
    }
    @Override
    public final AndesColor helperColor() {
        return new AndesColor(R.color.andes_gray_450);
    }
    @Override
    public final AndesColor labelColor() {
        return new AndesColor(R.color.andes_accent_color_500);
    }
    @Override
    public final AndesColor itemColor() {
        return new AndesColor(R.color.andes_gray_800);
    }
    @Override
    public final AndesColor itemActiveColor() {
        return new AndesColor(R.color.andes_gray_900);
    }

}
