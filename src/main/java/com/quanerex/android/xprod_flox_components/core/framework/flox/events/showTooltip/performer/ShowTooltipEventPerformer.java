/*
 * Handles the show-tooltip event. It reads the ShowTooltipEventData carried by the event, finds
 * the view in the current activity whose tag equals the brick ID, and shows an AndesTooltip
 * anchored to it. Any tooltip field left absent is taken from a fresh DefaultTooltipValues. Style,
 * location and size strings are mapped to enum constants by name, and up to two actions are
 * converted from their DTOs. Nothing is shown when the event has no data or no view has the tag,
 * while a null brick ID throws; the callback is never used.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.performer;

import android.content.Context;
import android.view.View;

import com.google.maps.android.clustering.c;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.tooltip.AndesTooltip;
import com.quanerex.android.andesui.tooltip.actions.TooltipAction;
import com.quanerex.android.andesui.tooltip.factory.TooltipConfig;
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipSize;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipStyle;
import com.quanerex.android.andesui.tooltip.style.TooltipSizeCompanion;
import com.quanerex.android.andesui.tooltip.style.TooltipStyleCompanion;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.FloxEventType;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data.DefaultTooltipValues;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data.ShowTooltipEventData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data.TooltipActionDTO;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data.TooltipActionModel;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data.TooltipData;

import java.util.Locale;
import java.util.Objects;

@FloxEventType(eventType = "xprodfe_show_tooltip")
public final class ShowTooltipEventPerformer implements Performer {
    @Override // com.quanerex.android.flox.engine.performers.Performer
    public final void perform(final Flox flox, final FloxEvent event, final PerformerCallback callback) {
        // Checks both arguments and reads the event's data
        ShowTooltipEventData data = (ShowTooltipEventData) c.h(flox, "flox", event, "event");
        // An event without data is ignored silently.
        if (data != null) {
            // Unlike a missing view, a null brick ID throws, since there is no tag to search for.
            if (data.getBrickId() == null) {
                String message = "Brick ID is needed to show a Tooltip".toString();
                throw new IllegalStateException(message);
            }
            // The search starts at the activity's content frame, so only views in that hierarchy
            // can be found. findViewWithTag compares tags with equals, so the view's tag must be a
            // String equal to the brick ID.
            View rootView = flox.getActivity().findViewById(android.R.id.content);
            View targetView = rootView.findViewWithTag(data.getBrickId());
            // If no view carries the tag, the event ends here with no error and no tooltip.
            if (targetView != null) {
                TooltipData tooltip = data.getTooltip();
                // Every field takes its default value
                DefaultTooltipValues values = new DefaultTooltipValues();
                Context context = rootView.getContext();
                String content = tooltip.getContent();
                TooltipStyleCompanion styleCompanion = AndesTooltipStyle.Companion;
                String style = tooltip.getStyle();
                String styleValue;
                if (style != null) {
                    // Locale.ROOT keeps the uppercasing independent of the device language; for
                    // example, "dark" becomes "DARK" even under a Turkish locale, where i would
                    // otherwise become a dotted capital.
                    styleValue = style.toUpperCase(Locale.ROOT);
                    LandingUtils.checkExpressionNotNull(styleValue,
                            "this as java.lang.String).toUpperCase(Locale.ROOT)");
                } else {
                    // The default style string is uppercased on the following steps exactly like a
                    // supplied one.
                    styleValue = values.getStyle();
                }
                Objects.requireNonNull(styleCompanion);
                LandingUtils.checkParameterNotNull(styleValue, "value");
                Locale locale = Locale.ROOT;
                LandingUtils.checkExpressionNotNull(locale, "ROOT");
                String styleName = styleValue.toUpperCase(locale);
                LandingUtils.checkExpressionNotNull(styleName, "this as java.lang.String).toUpperCase(locale)");
                // valueOf needs an exact constant name. An unknown style such as "Blue" becomes
                // "BLUE" and, if no constant has that name, throws IllegalArgumentException out of
                // perform.
                AndesTooltipStyle tooltipStyle = AndesTooltipStyle.valueOf(styleName);
                String location = tooltip.getLocation();
                String locationName;
                if (location != null) {
                    locationName = location.toUpperCase(locale);
                    LandingUtils.checkExpressionNotNull(locationName,
                            "this as java.lang.String).toUpperCase(Locale.ROOT)");
                } else {
                    // Unlike style and size, the default location is not uppercased, so it must
                    // already match an AndesTooltipLocation constant name.
                    locationName = values.getTooltipLocation();
                }
                AndesTooltipLocation tooltipLocation = AndesTooltipLocation.valueOf(locationName);
                Boolean dismissible = tooltip.isDismissible();
                // A null Boolean means the field was absent, so the default applies; an explicit
                // false is kept.
                boolean isDismissible = dismissible != null ? dismissible.booleanValue() : values.isDismissible();
                TooltipSizeCompanion sizeCompanion = AndesTooltipSize.Companion;
                String size = tooltip.getSize();
                String sizeValue;
                if (size != null) {
                    sizeValue = size.toUpperCase(locale);
                    LandingUtils.checkExpressionNotNull(sizeValue,
                            "this as java.lang.String).toUpperCase(Locale.ROOT)");
                } else {
                    sizeValue = values.getAndesTooltipSize();
                }
                Objects.requireNonNull(sizeCompanion);
                LandingUtils.checkParameterNotNull(sizeValue, "value");
                String sizeName = sizeValue.toUpperCase(locale);
                LandingUtils.checkExpressionNotNull(sizeName, "this as java.lang.String).toUpperCase(locale)");
                // Size follows the same path as style: the given value or the default, uppercased
                // with Locale.ROOT, then looked up by constant name.
                AndesTooltipSize tooltipSize = AndesTooltipSize.valueOf(sizeName);
                String title = tooltip.getTitle();
                TooltipActionDTO primaryAction = tooltip.getPrimaryAction();
                TooltipActionModel primaryModel;
                TooltipAction primaryTooltipAction;
                // An action is added only when the DTO exists and its conversion with flox yields
                // a model. If either is null, that button is left out.
                if (primaryAction != null && (primaryModel = primaryAction.toTooltipActionModel(flox)) != null) {
                    String label = primaryModel.getLabel();
                    // The hierarchy string is not uppercased, so it must match an
                    // AndesButtonHierarchy constant name exactly or valueOf throws.
                    AndesButtonHierarchy hierarchy = AndesButtonHierarchy.valueOf(primaryModel.getHierarchy());
                    kotlin.jvm.functions.Function2 actionEvent = primaryModel.getEvent();
                    primaryTooltipAction = new TooltipAction(label, hierarchy, actionEvent);
                } else {
                    primaryTooltipAction = null;
                }
                TooltipActionDTO secondaryAction = tooltip.getSecondaryAction();
                TooltipActionModel secondaryModel;
                TooltipAction secondaryTooltipAction;
                // The secondary action is built the same way but independently, so a secondary
                // button can appear without a primary one.
                if (secondaryAction != null && (secondaryModel = secondaryAction.toTooltipActionModel(flox)) != null) {
                    String label = secondaryModel.getLabel();
                    AndesButtonHierarchy hierarchy = AndesButtonHierarchy.valueOf(secondaryModel.getHierarchy());
                    kotlin.jvm.functions.Function2 actionEvent = secondaryModel.getEvent();
                    secondaryTooltipAction = new TooltipAction(label, hierarchy, actionEvent);
                } else {
                    secondaryTooltipAction = null;
                }
                // These checks run only after both actions are built, so a null content fails here
                // rather than earlier. title may stay null.
                LandingUtils.checkExpressionNotNull(context, "context");
                LandingUtils.checkParameterNotNull(tooltipStyle, "style");
                LandingUtils.checkParameterNotNull(content, "body");
                LandingUtils.checkParameterNotNull(tooltipLocation, "tooltipLocation");
                LandingUtils.checkParameterNotNull(tooltipSize, "andesTooltipSize");
                AndesTooltip andesTooltip = new AndesTooltip(context);
                // A single expression both stores the config in the tooltip's config field and
                // applies it. title and either action may be null in it.
                andesTooltip.applyConfig(andesTooltip.config = new TooltipConfig(tooltipStyle, content, title,
                        isDismissible, primaryTooltipAction, secondaryTooltipAction, null, tooltipLocation, tooltipSize,
                        true, 64));
                // Shows the tooltip anchored to the tagged view found above.
                andesTooltip.show(targetView);
            }
        }
    }
}
