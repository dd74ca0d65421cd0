/*
 * Renders one badge pill from an AndesBadgeComponent model. bind sets the pill's text. It then
 * maps the model's hierarchy, type, border and size enums onto the matching AndesBadgePill
 * settings, and wires postable click and long-click events to the host's EventTriggerListener. The
 * pill child is reached through a Lazy built in the constructor and read only via getBadgePill.
 * onBind is the framework's entry point and casts its data before calling bind, while the other
 * ComponentBinder methods pass their arguments on to static helpers.
 */
package com.tortadex.android.boosters.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.boosters.utils.ClickEventHandler;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.boosters.model.AndesBadgeComponent;
import com.tortadex.boosters.model.AndesBadgeComponentStyle;
import com.tortadex.boosters.model.BadgePillBorder;
import com.tortadex.boosters.model.BadgePillType;
import com.tortadex.boosters.model.BadgeSize;
import com.tortadex.boosters.model.BagdeHierarchy;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;

import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

/**
 * Registers this view under the "boosters_badge_component" ui type. dataType must stay the class
 * that getType returns and that onBind and applyData cast to, or those casts fail with
 * ClassCastException.
 */
@ComponentConfiguration(dataType = AndesBadgeComponent.class, uiType = "boosters_badge_component")
public final class BadgePillLayout extends ConstraintLayout implements ComponentBinder {

    /**
     * Holds the AndesBadgePill child with id boosters_badge_pill_component. It is assigned once in
     * the three-argument constructor and read only through getBadgePill.
     */
    public final Lazy badgePillView$delegate;

    /**
     * Chains to the three-argument constructor with no attributes and default style 0, so every
     * instance binds and inflates the same way.
     */
    public BadgePillLayout(Context context) {
        this(context, null, 0);
    }

    public BadgePillLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Lazy yields one value once initialised, so the four style sections in bind all configure the
     * same pill.
     */
    private final AndesBadgePill getBadgePill() {
        return (AndesBadgePill) badgePillView$delegate.getValue();
    }

    /**
     * Passes every argument on and casts the returned protocol to AndesBadgeComponent; a result of
     * another type throws ClassCastException here.
     */
    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return (AndesBadgeComponent) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, data, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol style) {
        com.facebook.appevents.internal.d.b(view, style);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        com.facebook.appevents.internal.d.e(view, state);
    }

    @Override
    public Class<AndesBadgeComponent> getType() {
        return AndesBadgeComponent.class;
    }

    /**
     * A model of another type fails this cast with ClassCastException, while null passes the cast
     * and is then rejected by bind's parameter checks.
     */
    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        bind(id, (AndesBadgeComponent) data, triggerListener);
    }

    /**
     * Text is set on every call, but the four style properties change only when the model carries
     * a badge style. With a null style the pill keeps whatever hierarchy, type, border and size it
     * already had.
     */
    public final void bind(String id, AndesBadgeComponent data, final EventTriggerListener triggerListener) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        getBadgePill().setText(data.getText());

        if (data.getBadgeStyle() != null) {
            /*
            Hierarchy
             */
            AndesBadgePill hierarchyPill = getBadgePill();
            AndesBadgeComponentStyle hierarchyStyle = data.getBadgeStyle();
            LandingUtils.checkNotNull(hierarchyStyle);
            BagdeHierarchy hierarchy = hierarchyStyle.getHierarchy();
            AndesBadgePillHierarchy pillHierarchy;
            // Switching on a null enum throws NullPointerException, so a present style must carry
            // a hierarchy. Each constant maps to the library constant of the same name, e.g.
            // SECONDARY becomes AndesBadgePillHierarchy.SECONDARY.
            switch (hierarchy) {
                case LOUD:
                    pillHierarchy = AndesBadgePillHierarchy.LOUD;
                    break;
                case SECONDARY:
                    pillHierarchy = AndesBadgePillHierarchy.SECONDARY;
                    break;
                case QUIET:
                    pillHierarchy = AndesBadgePillHierarchy.QUIET;
                    break;
                // Reached only by a BagdeHierarchy constant the switch does not list; it throws
                // rather than leave the pill's hierarchy unchanged.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            hierarchyPill.setPillHierarchy(pillHierarchy);
            /*
            Type
             */
            AndesBadgePill typePill = getBadgePill();
            AndesBadgeComponentStyle typeStyle = data.getBadgeStyle();
            LandingUtils.checkNotNull(typeStyle);
            BadgePillType type = typeStyle.getPillType();
            com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed pillType;
            // Type maps onto singleton instances of the library's sealed type instead of enum
            // constants, e.g. WARNING becomes AndesBadgeTypeWarning.INSTANCE. A null pill type
            // throws NullPointerException like the other switches.
            switch (type) {
                case NEUTRAL:
                    pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
                    break;
                case WARNING:
                    pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning.INSTANCE;
                    break;
                case HIGHLIGHT:
                    pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight.INSTANCE;
                    break;
                case SUCCESS:
                    pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess.INSTANCE;
                    break;
                case ERROR:
                    pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            typePill.setPillType(pillType);
            /*
            Border
             */
            AndesBadgePill borderPill = getBadgePill();
            AndesBadgeComponentStyle borderStyle = data.getBadgeStyle();
            LandingUtils.checkNotNull(borderStyle);
            BadgePillBorder border = borderStyle.getPillBorder();
            AndesBadgePillBorder pillBorder;
            // All five border values map by name, e.g. CORNER_LEFT to
            // AndesBadgePillBorder.CORNER_LEFT; an unlisted value reaches default and throws
            // NoWhenBranchMatchedException.
            switch (border) {
                case ROUNDED:
                    pillBorder = AndesBadgePillBorder.ROUNDED;
                    break;
                case STANDARD:
                    pillBorder = AndesBadgePillBorder.STANDARD;
                    break;
                case ROUNDED_RIGHT:
                    pillBorder = AndesBadgePillBorder.ROUNDED_RIGHT;
                    break;
                case CORNER_LEFT:
                    pillBorder = AndesBadgePillBorder.CORNER_LEFT;
                    break;
                case CORNER:
                    pillBorder = AndesBadgePillBorder.CORNER;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            borderPill.setPillBorder(pillBorder);
            /*
            Size
             */
            AndesBadgePill sizePill = getBadgePill();
            AndesBadgeComponentStyle sizeStyle = data.getBadgeStyle();
            LandingUtils.checkNotNull(sizeStyle);
            BadgeSize size = sizeStyle.getSize();
            AndesBadgePillSize pillSize;
            // Size has only SMALL and LARGE cases; any other BadgeSize constant throws in default
            // instead of keeping the previous size.
            switch (size) {
                case SMALL:
                    pillSize = AndesBadgePillSize.SMALL;
                    break;
                case LARGE:
                    pillSize = AndesBadgePillSize.LARGE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            sizePill.setPillSize(pillSize);
        }

        /*
       Event bindings
     */
        Map<String, String> events = data.getPostableEvents();
        // Without a postable event map no listener is set, and this method leaves the layout's
        // clickable state as it was.
        if (events != null) {
            // An id stored under "ON_CLICK", e.g. "open_detail", makes the whole layout clickable.
            // It also builds a handler from the trigger listener, this component's id and that
            // event id, which is invoked on each tap.
            String onClickEventId = events.get("ON_CLICK");
            if (onClickEventId != null) {
                setClickable(true);
                final ClickEventHandler handler =
                        new ClickEventHandler(triggerListener, id, onClickEventId);
                setOnClickListener(handler::invoke);
            }

            String onLongClickEventId = events.get("ON_LONG_CLICK");
            if (onLongClickEventId != null) {
                setClickable(true);
                final ClickEventHandler handler =
                        new ClickEventHandler(triggerListener, id, onLongClickEventId);
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a click for the same gesture. The ON_CLICK handler therefore runs only
                // on short taps.
                setOnLongClickListener(v -> { handler.invoke(v); return true; });
            }
        }
    }

    /**
     * Forwards only the view and event; the map argument is not used here.
     */
    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        com.facebook.appevents.internal.d.w(view, event);
    }

    public BadgePillLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LandingUtils.checkParameterNotNull(context, "context");
        // The Lazy is created before inflation but is first read later, from bind. By then
        // inflate, with this as root, has attached boosters_badge_pill and its pill child to this
        // layout.
        badgePillView$delegate = ViewExtensions.bindView(this, R.id.boosters_badge_pill_component);
        LayoutInflater.from(context).inflate(R.layout.boosters_badge_pill, this);
    }

    public static final int STABILITY = 0;
}
