package com.quanerex.android.andesui.tooltip.factory;

import com.quanerex.android.andesui.tooltip.actions.TooltipAction;
import com.quanerex.android.andesui.tooltip.actions.TooltipTextAction;
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipSize;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipStyle;

/**
 * The attributes of an AndesTooltip: style, texts, the close
 * control, location, size and its actions.
 */
public class AndesTooltipAttrs {
    public final AndesTooltipStyle style;
    public final String title;
    public final String body;
    public final boolean isDismissible;
    public final AndesTooltipLocation location;
    public final AndesTooltipSize size;
    public final TooltipAction mainAction;
    public final TooltipAction secondaryAction;
    public final TooltipTextAction linkAction;

    public AndesTooltipAttrs(AndesTooltipStyle style, String title, String body, boolean isDismissible, AndesTooltipLocation location,
            AndesTooltipSize size, TooltipAction mainAction, TooltipAction secondaryAction, TooltipTextAction linkAction) {
        this.style = style;
        this.title = title;
        this.body = body;
        this.isDismissible = isDismissible;
        this.location = location;
        this.size = size;
        this.mainAction = mainAction;
        this.secondaryAction = secondaryAction;
        this.linkAction = linkAction;
    }

    /**
     * A copy of the attributes in which each action given (non-null) replaces the one held; the
     * last three arguments are the compiled copy's placeholders and default mask, unused here.
     */
    public static AndesTooltipAttrs copy(AndesTooltipAttrs attrs, TooltipAction mainAction, TooltipAction secondaryAction, TooltipTextAction linkAction,
            Object unused, boolean unusedFlag, int mask) {
        return new AndesTooltipAttrs(attrs.style, attrs.title, attrs.body, attrs.isDismissible, attrs.location, attrs.size,
                mainAction != null ? mainAction : attrs.mainAction,
                secondaryAction != null ? secondaryAction : attrs.secondaryAction,
                linkAction != null ? linkAction : attrs.linkAction);
    }
}
