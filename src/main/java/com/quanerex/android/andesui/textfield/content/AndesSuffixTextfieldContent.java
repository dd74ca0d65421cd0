/*
 * Supplies a text view that shows the suffix hint string as the text field's side content. It uses
 * the secondary text color, the regular font and the same size as the typed text. It fills the
 * width at wrap-content height and is centered vertically. Unlike the prefix, both of its margins
 * come from fixed suffix dimensions, so the state has no effect on its spacing.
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

public final class AndesSuffixTextfieldContent extends AndesTextfieldContentInterface {
    public static final AndesSuffixTextfieldContent INSTANCE = new AndesSuffixTextfieldContent();

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public TextView component(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        TextView textView = new TextView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; applyConstraints sets the bias from
        // verticalBias.
        applyConstraints(textView, -1, -2);
        textView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_secondary));
        // The suffix text is read from resources once, when the view is created.
        textView.setText(context.getString(R.string.andes_suffix_hint));
        textView.setTypeface(f.r(context, R.font.andes_font_regular));
        // Pixels, because getDimension already returns pixels and a
        // scaled unit would enlarge the text again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.andes_textfield_edittext_textSize));
        return textView;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // The state is null-checked but unused; the cast truncates the float pixel value.
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_suffix_left_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // Same as the left margin, but read from the suffix right-margin dimension.
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_suffix_right_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public int topMargin(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // No top offset, so vertical placement rests on the 0.5 bias alone.
        return 0;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public float verticalBias(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return 0.5f;
    }
}
