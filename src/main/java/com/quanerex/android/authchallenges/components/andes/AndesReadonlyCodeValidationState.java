/*
 * Configuration for the read-only state, with values identical to the disabled state. It uses
 * andes_gray_250 for helper, label and items and andes_gray_900 for the active item. It shows no
 * icon and returns the label text as given.
 */
package com.quanerex.android.authchallenges.components.andes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesReadonlyCodeValidationState implements AndesCodeValidationStateConfig {

    public static final AndesReadonlyCodeValidationState INSTANCE = new AndesReadonlyCodeValidationState();

    /**
     * A new AndesColor is created on each call, so instances returned for the same state are
     * distinct objects.
     */
    @Override
    public final AndesColor helperColor() {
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
