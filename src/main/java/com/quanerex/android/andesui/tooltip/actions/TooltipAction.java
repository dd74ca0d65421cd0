package com.quanerex.android.andesui.tooltip.actions;

import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.n;

/**
 * An action shown in a tooltip. Label and click listener are required; hierarchy may be null, and
 * then no hierarchy colors are resolved for it.
 */
public class TooltipAction {
    public final String label;
    public final AndesButtonHierarchy hierarchy;
    public final n clickListener;

    public TooltipAction(String label, AndesButtonHierarchy hierarchy, n onActionClicked) {
        LandingUtils.checkParameterNotNull(label, "label");
        LandingUtils.checkParameterNotNull(onActionClicked, "onActionClicked");
        this.label = label;
        this.hierarchy = hierarchy;
        this.clickListener = onActionClicked;
    }

    public String getLabel() {
        return this.label;
    }

    public n getClickListener() {
        return this.clickListener;
    }
}
