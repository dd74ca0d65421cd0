/*
 * Clickable text span that passes each click to a callback with the clicked view. It keeps the
 * default link drawing but removes the underline.
 */
package com.quanerex.android.authchallenges.commons.ui.textfield;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickableActionSpan extends ClickableSpan {
    // Both variants behave the same way.
    public final int variant;
    /**
     * Receives the clicked View; its return value is ignored.
     */
    public final Function1 callback;

    public ClickableActionSpan(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(view);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after super.updateDrawState so it overrides the underline that the default styling
        // turns on.
        textPaint.setUnderlineText(false);
    }
}
