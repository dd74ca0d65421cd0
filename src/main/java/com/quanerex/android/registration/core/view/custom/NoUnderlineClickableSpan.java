/*
 * Clickable span base that keeps ClickableSpan's link drawing but turns the underline off;
 * subclasses supply only onClick.
 */
package com.quanerex.android.registration.core.view.custom;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public final void updateDrawState(final TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
