/*
 * Supplies an indeterminate progress indicator as the text field's side content, filling the width
 * at wrap-content height. Unlike the centered contents, it is pinned to the top of its parent with
 * a bias of 0 and offset by a dimension-based top margin. The left margin follows the text field
 * state and the right margin is a fixed dimension.
 */
package com.quanerex.android.andesui.textfield.content;

import android.content.Context;
import android.view.View;

import com.google.maps.android.clustering.c;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldStateInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesIndeterminateTextfieldContent extends AndesTextfieldContentInterface {
    public static final AndesIndeterminateTextfieldContent INSTANCE = new AndesIndeterminateTextfieldContent();

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public View component(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        AndesProgressIndicatorIndeterminate indicator = new AndesProgressIndicatorIndeterminate(context);
        // The extra arguments are ignored; the 0.0 bias from verticalBias is applied during this
        // call.
        AndesTextfieldContentInterface.applyConstraintsDefault(this, indicator, 0, 0, 3, null);
        return indicator;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        return andesTextfieldStateInterface.leftMargin(context);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // The cast truncates the float pixels; the state only has to pass the null check.
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_indeterminate_right_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public int topMargin(Context context) {
        // The value c.b returns for the indeterminate top-margin dimension, cast to int.
        return (int) c.b(context, "context", R.dimen.andes_textfield_indeterminate_top_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public float verticalBias(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // A bias of 0 keeps the indicator against the top constraint instead of centering it.
        return 0.0f;
    }
}
