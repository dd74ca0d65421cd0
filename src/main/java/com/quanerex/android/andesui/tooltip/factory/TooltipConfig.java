package com.quanerex.android.andesui.tooltip.factory;

import com.quanerex.android.andesui.tooltip.actions.TooltipAction;
import com.quanerex.android.andesui.tooltip.actions.TooltipTextAction;
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipSize;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipStyle;

/**
 * A tooltip's attributes as the flox tooltip event builds them: the attributes {@link AndesTooltipAttrs} in the
 * callers' argument order (body before title), plus whether the tooltip takes accessibility focus.
 * The last argument only marks which arguments were left to their defaults.
 */
public final class TooltipConfig extends AndesTooltipAttrs {
    public final boolean isFocusable;

    public TooltipConfig(AndesTooltipStyle style, String body, String title, boolean isDismissible,
            TooltipAction mainAction, TooltipAction secondaryAction, TooltipTextAction linkAction,
            AndesTooltipLocation location, AndesTooltipSize size, boolean isFocusable, int defaults) {
        super(style, title, body, isDismissible, location, size, mainAction, secondaryAction, linkAction);
        this.isFocusable = isFocusable;
    }
}
