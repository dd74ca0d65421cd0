package com.quanerex.android.authchallenges.components.andes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quanerex.android.andesui.color.AndesColor;

/**
 * AndesCodeValidationStateConfig
 * Colors, icon and label text of an Andes code validation state.
 */

public interface AndesCodeValidationStateConfig {

    AndesColor helperColor();

    AndesColor labelColor();

    AndesColor itemColor();

    AndesColor itemActiveColor();

    Drawable icon(Context context);

    /**
     * Turns the raw label into the displayed text. The states given here return it unchanged.
     */
    String formatLabelText(String helper);
}
