/*
 * Text-only tooltip action, used as the link action. It passes a null hierarchy to its parent and
 * keeps its own label and listener fields, which its overriding getters return instead of the
 * parent's same-named fields.
 */
package com.quanerex.android.andesui.tooltip.actions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class TooltipTextAction extends TooltipAction {
    public final String label;
    public final Function2 clickListener;

    public TooltipTextAction(String label, Function2 clickListener) {
        super(label, null, clickListener);
        LandingUtils.checkParameterNotNull(label, "label");
        this.label = label;
        this.clickListener = clickListener;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final Function2 getClickListener() {
        return this.clickListener;
    }
}
