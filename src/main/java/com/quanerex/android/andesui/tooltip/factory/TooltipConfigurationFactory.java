/*
 * Turns tooltip data and an Android context into a TooltipConfiguration in one static call.
 * Colors, typefaces, the icon and link styling come from the style's type, widths from the size's
 * type, text sizes from dimension resources, and text, actions and location straight from the
 * data. Action colors are resolved only for actions that carry a hierarchy. Focusability is gated
 * on whether TalkBack is running at call time, so the result reflects only that moment.
 */
package com.quanerex.android.andesui.tooltip.factory;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.button.hierarchy.BackgroundColorConfig;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.tooltip.actions.TooltipAction;
import com.quanerex.android.andesui.tooltip.actions.TooltipTextAction;
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation;
import com.quanerex.android.andesui.utils.ContextUtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Abstract and holding only a static method, so it is never instantiated.
 */
public abstract class TooltipConfigurationFactory {

    /**
     * context is checked, but params is not; a null params throws NullPointerException at the
     * first style read.
     */
    public static final TooltipConfiguration createConfiguration(Context context, TooltipData params) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Read once; it feeds only the focusable flag below.
        boolean isAccessibilityEnabled = ContextUtilsKt.isTalkbackEnabled(context);
        // getType$components_release() is called again for every style value rather than stored
        // once.
        AndesColor backgroundColor = params.style.getType$components_release().backgroundColor();
        AndesColor textColor = params.style.getType$components_release().textColor();
        String titleText = params.titleText;
        Typeface titleTypeface = params.style.getType$components_release().titleTypeface(context);
        // getDimension returns pixels for this context's display metrics, autoboxed to Float, so
        // the field is never null from here.
        Float titleTextSize = context.getResources().getDimension(R.dimen.andes_message_title);
        // The width depends on both the size type and isDismissible.
        int titleMaxWidth = params.size.getType$components_release().titleMaxWidth(context, params.isDismissible);
        String bodyText = params.bodyText;
        Typeface bodyTypeface = params.style.getType$components_release().bodyTypeface(context);
        Float bodyTextSize = context.getResources().getDimension(R.dimen.andes_message_body);
        int bodyMaxWidth = params.size.getType$components_release().bodyMaxWidth(context, params.isDismissible);
        boolean isDismissible = params.isDismissible;
        // Resolved even when the tooltip is not dismissible.
        BitmapDrawable dismissibleIcon = params.style.getType$components_release().dismissibleIcon(context);

        // Action colors are only resolved when the action exists and has a hierarchy.
        TooltipAction primaryAction = params.primaryAction;
        AndesButtonHierarchy hierarchy;
        BackgroundColorConfig primaryActionBackgroundColor;
        // One hierarchy local serves every action, and each condition reassigns it, so no block
        // can see a previous action's hierarchy.
        if (primaryAction != null && (hierarchy = primaryAction.hierarchy) != null) {
            primaryActionBackgroundColor = params.style.getType$components_release().primaryActionBackgroundColor(hierarchy);
        } else {
            primaryActionBackgroundColor = null;
        }
        AndesColor primaryActionTextColor;
        if (primaryAction != null && (hierarchy = primaryAction.hierarchy) != null) {
            primaryActionTextColor = params.style.getType$components_release().primaryActionTextColor(hierarchy);
        } else {
            primaryActionTextColor = null;
        }

        // Mirrors the primary action's rules.
        TooltipAction secondaryAction = params.secondaryAction;
        BackgroundColorConfig secondaryActionBackgroundColor;
        if (secondaryAction != null && (hierarchy = secondaryAction.hierarchy) != null) {
            secondaryActionBackgroundColor = params.style.getType$components_release().secondaryActionBackgroundColor(hierarchy);
        } else {
            secondaryActionBackgroundColor = null;
        }
        AndesColor secondaryActionTextColor;
        if (secondaryAction != null && (hierarchy = secondaryAction.hierarchy) != null) {
            secondaryActionTextColor = params.style.getType$components_release().secondaryActionTextColor(hierarchy);
        } else {
            secondaryActionTextColor = null;
        }

        TooltipTextAction linkAction = params.linkAction;
        // Resolved even when linkAction is null, since a TooltipTextAction always has a null
        // hierarchy.
        Typeface linkActionTypeface = params.style.getType$components_release().linkActionTypeface(context);
        BackgroundColorConfig linkActionBackgroundColor = params.style.getType$components_release().linkActionBackgroundColor();
        AndesColor linkActionTextColor = params.style.getType$components_release().linkActionTextColor();
        boolean linkActionIsUnderlined = params.style.getType$components_release().linkActionIsUnderlined();
        // Not checked here; the constructor checks it.
        AndesTooltipLocation tooltipLocation = params.location;
        boolean isFocusable = params.isFocusable;
        // The tooltip only takes focus while TalkBack is on.
        boolean focusable = !isAccessibilityEnabled ? false : isFocusable;
        // The callback receives the requested isFocusable value and the context, not the
        // TalkBack-gated focusable flag.
        AndesTooltipConfigurationFactory$resolveTriggerA11yAction$1 triggerA11yAction =
            new AndesTooltipConfigurationFactory$resolveTriggerA11yAction$1(isFocusable, context);
        // Arguments follow the constructor's order exactly. Swapping two of the same type, such as
        // the two action text colors, would still compile but style the wrong part of the tooltip.
        return new TooltipConfiguration(backgroundColor, textColor, titleText, titleTypeface, titleTextSize, titleMaxWidth,
            bodyText, bodyTypeface, bodyTextSize, bodyMaxWidth, isDismissible, dismissibleIcon, primaryAction, primaryActionBackgroundColor,
            primaryActionTextColor, secondaryAction, secondaryActionBackgroundColor, secondaryActionTextColor, linkAction,
            linkActionTypeface, linkActionBackgroundColor, linkActionTextColor, linkActionIsUnderlined, tooltipLocation, focusable,
            triggerA11yAction);
    }
}
