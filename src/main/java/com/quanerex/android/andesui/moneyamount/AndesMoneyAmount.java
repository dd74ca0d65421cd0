/*
 * Shows a money amount as plain text and can hand back that text coloured in one resource colour.
 */
package com.quanerex.android.andesui.moneyamount;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Shows a money amount as text.
 */
public class AndesMoneyAmount extends AppCompatTextView {

    public AndesMoneyAmount(final Context context) {
        super(context);
    }

    public AndesMoneyAmount(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the amount shown, coloured with the given colour resource.
     */
    public CharSequence q(final int colorRes) {
        // A copy of the text is coloured, so the view itself keeps showing its text unchanged.
        final SpannableString amount = new SpannableString(getText());
        // The colour resource is resolved with the view's context, and the span covers every
        // character.
        amount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes)), 0, amount.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return amount;
    }
}
