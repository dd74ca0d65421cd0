/*
 * Configuration for the disabled state. Helper, label and items all use andes_gray_250 and the
 * active item uses andes_gray_900. It shows no icon and passes the label text through unchanged,
 * which makes every value identical to the read-only state.
 */
package com.quanerex.android.authchallenges.components.andes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesDisabledCodeValidationState implements AndesCodeValidationStateConfig {

    public static final AndesDisabledCodeValidationState INSTANCE = new AndesDisabledCodeValidationState();
    @Override
    public final AndesColor helperColor() {
        // Each call builds a new AndesColor, so callers get a fresh object every time rather than
        // a shared one.
        return new AndesColor(R.color.andes_gray_250);
    }
    @Override
    public final AndesColor labelColor() {
        return new AndesColor(R.color.andes_gray_250);
    }
    @Override
    public final AndesColor itemColor() {
        return new AndesColor(R.color.andes_gray_250);
    }
    @Override
    public final AndesColor itemActiveColor() {
        return new AndesColor(R.color.andes_gray_900);
    }
    @Override
    public Drawable icon(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return null;
    }
    @Override
    public final String formatLabelText(String label) {
        return label;
    }
}
