/*
 * Supplies a medium, transparent AndesButton as the text field's side content. The button
 * stretches across the width and is centered vertically by the shared constraint setup. Its left
 * and right margins come from fixed action dimensions whatever the state, and it has no top
 * margin.
 */
package com.quanerex.android.andesui.textfield.content;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.button.size.AndesButtonSize;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldStateInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesActionTextfieldContent extends AndesTextfieldContentInterface {
    /**
     * Single shared instance; the class keeps no state, so one object serves every field.
     */
    public static final AndesActionTextfieldContent INSTANCE = new AndesActionTextfieldContent();

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public AndesButton component(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        AndesButton andesButton = new AndesButton(context, AndesButtonSize.MEDIUM, AndesButtonHierarchy.TRANSPARENT, null, 24);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; applyConstraints also calls
        // verticalBias here, which gives 0.5.
        applyConstraints(andesButton, -1, -2);
        return andesButton;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // getDimension gives pixels as a float and the cast drops any fraction. The context is not
        // checked, so a null one fails with NullPointerException at getResources.
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_action_left_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_action_right_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public int topMargin(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return 0;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public float verticalBias(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // With top and bottom both tied to the parent, 0.5 centers the button vertically.
        return 0.5f;
    }
}
