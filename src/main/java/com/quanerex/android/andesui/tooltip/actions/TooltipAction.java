/*
 * Holds one tooltip button: its label, an optional button hierarchy and the click callback, all
 * fixed at construction. Label and callback go through checkParameterNotNull; the hierarchy may be
 * null, and then the configuration factory leaves that action's colors null.
 */
package com.quanerex.android.andesui.tooltip.actions;

import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public class TooltipAction {
    public final String label;
    public final AndesButtonHierarchy hierarchy;
    public final Function2 clickListener;

    public TooltipAction(String label, AndesButtonHierarchy hierarchy, Function2 onActionClicked) {
        LandingUtils.checkParameterNotNull(label, "label");
        LandingUtils.checkParameterNotNull(onActionClicked, "onActionClicked");
        this.label = label;
        this.hierarchy = hierarchy;
        this.clickListener = onActionClicked;
    }

    public String getLabel() {
        return this.label;
    }

    public Function2 getClickListener() {
        return this.clickListener;
    }
}
