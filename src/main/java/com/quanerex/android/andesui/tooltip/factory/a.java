package com.quanerex.android.andesui.tooltip.factory;

import com.quanerex.android.andesui.tooltip.actions.TooltipAction;
import com.quanerex.android.andesui.tooltip.actions.TooltipTextAction;
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipSize;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipStyle;

/**
 * The attributes of an AndesTooltip under the optimiser's short name: style, texts, the close
 * control, location, size and its actions ({@code e} is the main one).
 */
public class a {
    public final AndesTooltipStyle style;
    public final String title;
    public final String body;
    public final boolean isDismissible;
    public final AndesTooltipLocation location;
    public final AndesTooltipSize size;
    public final TooltipAction e;
    public final TooltipAction secondaryAction;
    public final TooltipTextAction linkAction;

    public a(AndesTooltipStyle style, String title, String body, boolean isDismissible, AndesTooltipLocation location,
            AndesTooltipSize size, TooltipAction mainAction, TooltipAction secondaryAction, TooltipTextAction linkAction) {
        this.style = style;
        this.title = title;
        this.body = body;
        this.isDismissible = isDismissible;
        this.location = location;
        this.size = size;
        this.e = mainAction;
        this.secondaryAction = secondaryAction;
        this.linkAction = linkAction;
    }

    /**
     * A copy of the attributes in which each action given (non-null) replaces the one held; the
     * last three arguments are the compiled copy's placeholders and default mask, unused here.
     */
    public static a a(a attrs, TooltipAction mainAction, TooltipAction secondaryAction, TooltipTextAction linkAction,
            Object unused, boolean unusedFlag, int mask) {
        return new a(attrs.style, attrs.title, attrs.body, attrs.isDismissible, attrs.location, attrs.size,
                mainAction != null ? mainAction : attrs.e,
                secondaryAction != null ? secondaryAction : attrs.secondaryAction,
                linkAction != null ? linkAction : attrs.linkAction);
    }
}
