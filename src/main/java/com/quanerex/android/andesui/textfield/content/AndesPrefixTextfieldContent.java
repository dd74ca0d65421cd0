/*
 * Supplies a text view that shows the prefix hint string as the text field's side content. It uses
 * the secondary text color, the regular font and the field's own edit-text size, so it matches the
 * typed text. It spans the width at wrap-content height and is centered vertically. Its left
 * margin comes from the text field state and its right margin from a fixed prefix dimension.
 */
package com.quanerex.android.andesui.textfield.content;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.work.impl.model.f;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldStateInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesPrefixTextfieldContent extends AndesTextfieldContentInterface {
    public static final AndesPrefixTextfieldContent INSTANCE = new AndesPrefixTextfieldContent();

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public TextView component(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        TextView textView = new TextView(context);
        // MATCH_PARENT width and WRAP_CONTENT height, with the 0.5 bias applied through
        // verticalBias.
        applyConstraints(textView, -1, -2);
        textView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_secondary));
        // The prefix text is read from resources once, when the view is built.
        textView.setText(context.getString(R.string.andes_prefix_hint));
        textView.setTypeface(f.r(context, R.font.andes_font_regular));
        // getDimension already returns pixels, so a scaled
        // unit would enlarge the text a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.andes_textfield_edittext_textSize));
        return textView;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // The left spacing depends on the current state rather than a fixed dimension, as it does
        // for the icon content.
        return andesTextfieldStateInterface.leftMargin(context);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // Fixed prefix right-margin dimension, truncated to whole pixels; the state only has to
        // pass the null check.
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_prefix_right_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public int topMargin(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return 0;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public float verticalBias(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Centered between the parent's top and bottom constraints.
        return 0.5f;
    }
}
