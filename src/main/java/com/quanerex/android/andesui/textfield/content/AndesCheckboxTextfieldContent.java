/*
 * Supplies a right-aligned AndesCheckbox as the text field's side content, filling the width at
 * wrap-content height and centered vertically. Its margins come from fixed checkbox dimensions
 * regardless of state, and its top margin is zero.
 */
package com.quanerex.android.andesui.textfield.content;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.align.AndesCheckboxAlign;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldStateInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesCheckboxTextfieldContent extends AndesTextfieldContentInterface {
    /**
     * Stateless shared instance used in place of new objects.
     */
    public static final AndesCheckboxTextfieldContent INSTANCE = new AndesCheckboxTextfieldContent();

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public AndesCheckbox component(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        AndesCheckbox andesCheckbox = new AndesCheckbox(context, AndesCheckboxAlign.RIGHT);
        // MATCH_PARENT width and WRAP_CONTENT height; applyConstraints reads verticalBias from
        // this class during the call.
        applyConstraints(andesCheckbox, -1, -2);
        return andesCheckbox;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // The state is null-checked but does not affect the value; the cast truncates the float
        // pixel size.
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_checkbox_left_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // Same truncation as the left margin, read from the checkbox right-margin dimension.
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_checkbox_right_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public int topMargin(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return 0;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public float verticalBias(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // 0.5 places the checkbox midway between the parent's top and bottom constraints.
        return 0.5f;
    }
}
