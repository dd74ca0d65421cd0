/*
 * Renders a go-to row with a styled title and an arrow icon, both filled from a GoToComponent in
 * onBind. The whole row becomes clickable when the model carries an "ON_CLICK" event. The two
 * child views are found through Lazy values made in the constructor and read only by the private
 * getters. The remaining ComponentBinder methods pass their arguments on to static helpers.
 */
package com.tortadex.android.boosters.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.boosters.model.GoToComponent;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;

import java.util.Map;

import kotlin.Lazy;

/**
 * dataType has to match getType and the casts in onBind and applyData; "go_to_component" is the ui
 * type this layout is registered under.
 */
@ComponentConfiguration(dataType = GoToComponent.class, uiType = "go_to_component")
public final class GoToLayout extends ConstraintLayout implements ComponentBinder {

    public final Lazy iconArrowView$delegate;
    public final Lazy titleGotoView$delegate;

    public GoToLayout(Context context) {
        this(context, null, 0);
    }

    public GoToLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GoToLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LandingUtils.checkParameterNotNull(context, "context");
        // Both Lazy values are created before inflation and first read in onBind. By then
        // boosters_go_to_layout has added the title_goto and icon_arrow children.
        iconArrowView$delegate = ViewExtensions.bindView(this, R.id.icon_arrow);
        titleGotoView$delegate = ViewExtensions.bindView(this, R.id.title_goto);

        LayoutInflater.from(context).inflate(R.layout.boosters_go_to_layout, this);

        // A parent that adds this view
        // with its own params replaces these.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    private final AppCompatImageView getIconArrow() {
        return (AppCompatImageView) iconArrowView$delegate.getValue();
    }

    private final AppCompatTextView getTitleGoto() {
        return (AppCompatTextView) titleGotoView$delegate.getValue();
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return (GoToComponent) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, data, triggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol protocol, final EventTriggerListener triggerListener) {
        // The cast runs before the null checks: a model of another type throws ClassCastException,
        // while null passes the cast and reaches checkParameterNotNull.
        GoToComponent data = (GoToComponent) protocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        // Title and icon are applied on every bind, whether or not an event is present; loadImage
        // receives null as its third argument.
        ViewStyler.applyTextStyle(getTitleGoto(), data.getTitle());
        ViewExtensions.loadImage(getIconArrow(), data.getIcon(), null);

        Map<String, String> events = data.getPostableEvents();
        if (events != null) {
            // Only "ON_CLICK" is read; any other key in the event map is ignored by this layout.
            String onClickEventId = events.get("ON_CLICK");
            if (onClickEventId != null) {
                setClickable(true);

                setOnClickListener(new RowClickListener(triggerListener, id, onClickEventId, 0));
            }
        }
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        // Forwards only the view and event; the map argument is unused.
        com.facebook.appevents.internal.d.w(view, event);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol style) {
        com.facebook.appevents.internal.d.b(view, style);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        com.facebook.appevents.internal.d.e(view, state);
    }

    /**
     * Must return the same class the annotation names and onBind casts to.
     */
    @Override
    public Class<GoToComponent> getType() {
        return GoToComponent.class;
    }

    public static final int STABILITY = 0;
}
