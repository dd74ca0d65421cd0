/*
 * Draws a vertical timeline from TimelineComponent data: for each point it adds a circle in the
 * point's color, a title, a description and, between points, a vertical line in the same color,
 * then positions them all with one ConstraintSet. Each point's four view ids travel together in an
 * Insets value, with left the circle, top the title, right the description and bottom the line.
 * Spacing between points and between circle and text comes from the data; circle size and line
 * width come from dimension resources read in the constructor. Data, style and state hooks are
 * handed to static methods of d.
 */
package com.tortadex.android.its.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;


import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.its.model.component.TimelineComponent;
import com.tortadex.its.model.component.TimelinePoint;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ComponentConfiguration(
        dataType = TimelineComponent.class,
        uiType = "timeline_component"
)
public final class TimelineComponentLayout extends ConstraintLayout implements ComponentBinder {
    /**
     * Width and height of each circle, in pixels.
     */
    public final int pointSize;
    /**
     * Used as the width of each vertical line, in pixels.
     */
    public final int spacingSmall;

    @NotNull
    @Override
    public Class<TimelineComponent> getType() {
        return TimelineComponent.class;
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map params, EventTriggerListener triggerListener) {
        return (TimelineComponent) com.facebook.appevents.internal.d.c(this, id, view, params, triggerListener);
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
    public final void onBind(@NotNull String id, @NotNull ComponentDataProtocol protocol, @NotNull EventTriggerListener triggerListener) {
        TimelineComponent data = (TimelineComponent) protocol;
        LandingUtils.checkParameterIsNotNull(id, "id");
        LandingUtils.checkParameterIsNotNull(data, "data");
        LandingUtils.checkParameterIsNotNull(triggerListener, "triggerListener");
        ArrayList pointViews = new ArrayList();
        // Both spacings are chosen by the data through ComponentLayoutUtils and read as pixel
        // sizes, truncated to int.
        int interItemsSpacing = (int)this.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(data.getSpacingBetweenContents()));
        int pointToContentSpacing = (int)this.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(data.getSpacingFromPointToContent()));
        // One-based so that it equals the list size at the last point; with 3 points, lines are
        // added for points 1 and 2 only.
        int index = 1;

        for (TimelinePoint point : data.getPoints()) {
            Context viewContext = this.getContext();
            View pointView = new View(viewContext);
            // Explicit ids are needed because the ConstraintSet below refers to views by id.
            pointView.setId(View.generateViewId());
            pointView.setLayoutParams(new ConstraintLayout.LayoutParams(this.pointSize, this.pointSize));
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // and the same string is parsed again for the line below.
            int colorPoint = Color.parseColor(point.getPointColor());
            GradientDrawable circle = new GradientDrawable();
            // Shape 1 is GradientDrawable.OVAL, so with equal width and height the point is a
            // circle.
            circle.setShape(1);
            circle.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
            circle.setColor(colorPoint);
            pointView.setBackground(circle);
            Context titleContext = this.getContext();
            LandingUtils.checkNotNullExpressionValue(titleContext, "context");
            TimeLinePointTitleComponentLayout titleLayout = new TimeLinePointTitleComponentLayout(titleContext);
            titleLayout.setId(View.generateViewId());
            titleLayout.bind(point.getTitle());
            Context descriptionContext = this.getContext();
            LandingUtils.checkNotNullExpressionValue(descriptionContext, "context");
            TimeLinePointDescriptionComponentLayout descriptionLayout3 = new TimeLinePointDescriptionComponentLayout(descriptionContext);
            descriptionLayout3.setId(View.generateViewId());
            descriptionLayout3.bind(point.getDescription(), id, triggerListener);
            viewContext = this.getContext();
            View verticalLine = new View(viewContext);
            verticalLine.setId(View.generateViewId());
            // Height 0 lets the constraints size it: the line stretches from the bottom of its
            // point to the top of the next one.
            verticalLine.setLayoutParams(new ConstraintLayout.LayoutParams(this.spacingSmall, 0));
            verticalLine.setBackgroundColor(Color.parseColor(point.getPointColor()));
            this.addView(pointView);
            this.addView(titleLayout);
            this.addView(descriptionLayout3);
            // The last point has no line leading to a following point
            if (index != data.getPoints().size()) {
                this.addView(verticalLine);
            }

            // The line's id is recorded even when the line was not added; it is only connected
            // when a later point exists, so the unadded last line never enters the constraints.
            pointViews.add(
                new Insets(
                    pointView.getId(),
                    titleLayout.getId(),
                    descriptionLayout3.getId(),
                    verticalLine.getId()
                )
            );
            index++;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        Insets previous = null;

        // ConstraintSet sides used here are 3 TOP, 4 BOTTOM, 6 START and 7 END, and 0 in a target
        // slot is the parent.
        for (Insets ids : (ArrayList<Insets>) pointViews) {
            // The circle's top and bottom are tied to the title's, centring it vertically on the
            // title.
            constraintSet.connect(ids.left, 3, ids.top, 3);
            constraintSet.connect(ids.left, 4, ids.top, 4);
            constraintSet.connect(ids.top, 6, ids.left, 7);
            constraintSet.connect(ids.top, 7, 0, 7);
            // The title runs from the circle's end to the parent's end with bias 0, so it sits at
            // the start of that space.
            constraintSet.setHorizontalBias(ids.top, 0.0F);
            // The description starts where the title starts and sits directly below it.
            constraintSet.connect(ids.right, 6, ids.top, 6);
            constraintSet.connect(ids.right, 7, 0, 7);
            constraintSet.connect(ids.right, 3, ids.top, 4);
            if (previous == null) {
                // The first title is pinned to the parent's top and gets pointToContentSpacing as
                // its start margin; the description connections are repeated unchanged.
                constraintSet.connect(ids.top, 3, 0, 3);
                constraintSet.connect(ids.top, 6, ids.left, 7, pointToContentSpacing);
                constraintSet.connect(ids.right, 3, ids.top, 4);
                constraintSet.connect(ids.right, 6, ids.top, 6);
            } else {
                // Each later title starts interItemsSpacing below the previous description.
                constraintSet.connect(ids.top, 3, previous.right, 4, interItemsSpacing);
                constraintSet.connect(ids.top, 6, ids.left, 7, pointToContentSpacing);
                // The previous line hangs below the previous circle, is centred on it by start and
                // end, and reaches down to the top of this circle.
                constraintSet.connect(previous.bottom, 3, previous.left, 4);
                constraintSet.connect(previous.bottom, 6, previous.left, 6);
                constraintSet.connect(previous.bottom, 7, previous.left, 7);
                constraintSet.connect(previous.bottom, 4, ids.left, 3);
            }

            previous = ids;
        }

        // With no points the cloned set is applied back unchanged.
        constraintSet.applyTo(this);
    }

    @Override
    public final void onEventPosted(@NotNull View view, @NotNull ComponentEvent event, @NotNull Map params) {
        com.facebook.appevents.internal.d.w(view, event);
    }

    public TimelineComponentLayout(@NotNull Context context) {
        super(context);
        LandingUtils.checkParameterIsNotNull(context, "context");
        // The dimensions are read in pixels and used directly as pixel sizes. For example, a
        // 12dp dimension at density 3 reads as 36px and stays 36.
        this.pointSize = (int)this.getResources().getDimension(R.dimen.into_station_timeline_point_size);
        this.spacingSmall = (int)this.getResources().getDimension(R.dimen.into_station_layout_spacing_small);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
    }
}
