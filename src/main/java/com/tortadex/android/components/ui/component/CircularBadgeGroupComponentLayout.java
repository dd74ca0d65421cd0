package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ElevationOutlineProvider;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.CircularBadge;
import com.tortadex.delta_components.model.component.CircularBadgeGroupComponentData;
import com.tortadex.delta_components.model.component.CircularBadgeGroupComponentStyle;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.tracking.CircularBadgeStyler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

/**
 *
 * Displays a list of circular badges in a horizontal row. Clicks and long clicks are handled when the data defines
 * the ON_CLICK or ON_LONG_CLICK events.
 *
 */

@ComponentConfiguration(dataType = CircularBadgeGroupComponentData.class, uiType = "circular_badge_group_component")
public final class CircularBadgeGroupComponentLayout extends LinearLayout implements ComponentBinder {

    /**
     * Constructor of {@link CircularBadgeGroupComponentLayout}.
     * <p>
     * Sets the linear layout width to match the parent and its height to wrap the content, and sets the view
     * orientation to horizontal.
     *
     */
    public CircularBadgeGroupComponentLayout(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        // Full width with wrapped height, so the row is as tall as its tallest badge.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
    }

    public static final int NO_OPTIONS = 0;

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        // The result is cast to this component's data type, so any other data type fails with
        // ClassCastException.
        return (CircularBadgeGroupComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        CircularBadgeGroupComponentData data = (CircularBadgeGroupComponentData) protocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        // Each badge is added as a TextView with the rounded status background and styled from its data.
        // When the component style defines a badge spacing, it is applied to every badge.
        // Finally, appends each badge to the view, emptied first so that a new bind replaces the badges
        // and the taps of an earlier one.
        removeAllViews();
        setOnClickListener(null);
        setOnLongClickListener(null);
        setClickable(false);
        setLongClickable(false);
        for (CircularBadge badgeData : data.getBadges()) {
            // One new TextView is made per entry, so the row holds one child per badge in data
            // order. An empty badge list leaves the row empty.
            TextView badge = new TextView(getContext());
            badge.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            badge.setBackgroundResource(R.drawable.components_rounded_status_icon);
            // Spacing is read from the group style for every badge. A null style or a null badge
            // spacing leaves the TextView's default padding.
            ComponentSpacing componentSpacing;
            CircularBadgeGroupComponentStyle style = data.getStyle();
            if (style != null) {
                componentSpacing = style.getSpacingBadge();
            } else {
                componentSpacing = null;
            }

            ElevationOutlineProvider outline = ViewStyler.xxsmallOutline;
            if (componentSpacing != null) {

                // Each spacing token is turned into a dimension resource and then into pixels. The
                // cast truncates, so 12.75px becomes 12.
                int bottom = (int) badge.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(componentSpacing.getBottom()));
                int top = (int) badge.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(componentSpacing.getTop()));
                int end = (int) badge.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(componentSpacing.getLeft()));
                int start = (int) badge.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(componentSpacing.getRight()));

                ViewExtensions.setPadding(badge, end, top, start, bottom);
            }

            CircularBadgeStyler.styleBadge(badgeData, badge, null);

            addView(badge);
        }

        Map<String, String> postableEvents = data.getPostableEvents();

        // A null events map means no click handling is set up here at all.
        if (postableEvents != null) {
            String onClickEvent = postableEvents.get("ON_CLICK");

            if (onClickEvent != null) {
                setClickable(true);
                // The listener goes on the whole row, not on single badges, so a tap anywhere in
                // the group posts the ON_CLICK event. Without that key, the row takes no taps.
                setOnClickListener(new RowClickListener(triggerListener, id, onClickEvent, 3));
            }
        }

        Map<String, String> postableEvents2 = data.getPostableEvents();

        if (postableEvents2 != null) {
            String onLongPressEvent = postableEvents2.get("ON_LONG_CLICK");

            if (onLongPressEvent != null) {
                // Long presses follow the same rule: only an ON_LONG_CLICK entry makes the row
                // long-clickable.
                setLongClickable(true);
                setOnLongClickListener(new DispatchingLongClickListener(triggerListener, id, onLongPressEvent, 0));
            }
        }
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, protocol, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol protocol) {
        com.facebook.appevents.internal.d.b(view, protocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        com.facebook.appevents.internal.d.e(view, state);
    }

    @Override
    public Class<CircularBadgeGroupComponentData> getType() {
        return CircularBadgeGroupComponentData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        com.facebook.appevents.internal.d.w(view, event);
    }
}
