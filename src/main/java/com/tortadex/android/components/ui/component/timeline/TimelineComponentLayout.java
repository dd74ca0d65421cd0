/*
 * Renders a vertical timeline inside a ConstraintLayout. Each point of a TimelineComponent becomes
 * a round colored dot, a title view and a description view, with a colored connector running from
 * each dot down to the next. renderTimeline first creates every view and records its generated ids
 * in PointIds, then wires all constraints in one ConstraintSet pass, so every view must exist
 * before any constraint is built. onBind is the entry point from the binding interface and hands
 * the data to renderTimeline; the remaining interface methods delegate to shared helpers.
 */
package com.tortadex.android.components.ui.component.timeline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.facebook.appevents.internal.d;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.SpacingValues;
import com.tortadex.delta_components.model.component.TimelineComponent;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

@ComponentConfiguration(dataType = TimelineComponent.class, uiType = "timeline_component")
public final class TimelineComponentLayout extends ConstraintLayout implements ComponentBinder {
    /**
     * Both shorter constructors pass null attributes and a zero default style to the full
     * constructor, so they end with the same layout params.
     */
    public TimelineComponentLayout(Context context) {
        this(context, null, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    public TimelineComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Width matches the parent and height wraps content, so the timeline grows with its number of
     * points.
     */
    public TimelineComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LandingUtils.checkParameterNotNull(context, "context");
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The size of a spacing dimen in pixels, truncated toward zero, as layout params take it. Null
     * falls back to the point-size dimen. For example, 12dp at density 3.0 gives 36.
     */
    public final int spacingToDp(SpacingValues spacingValues) {
        float dimension;
        if (spacingValues == null) {
            dimension = getResources().getDimension(R.dimen.components_timeline_point_size);
        } else {
            dimension = getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacingValues));
        }
        return (int) dimension;
    }

    /**
     * Adds a dot, a title and a description for each point, plus a connector after every point
     * except the last, then builds the constraints for all of them in one pass. The views of an
     * earlier call are removed first, so a second call replaces them.
     */
    public final void renderTimeline(String componentId, TimelineComponent data, EventTriggerListener triggerListener) {
        LandingUtils.checkParameterNotNull(componentId, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");
        removeAllViews();

        ArrayList arrayList = new ArrayList();
        // One-based position of the current point, compared with the point count to leave out the
        // connector after the last point. For three points, the first two add four views each
        // (dot, title, description, connector) and the last adds three, eleven in all.
        int i = 1;

        // In pixels, like spacingToDp. dimension is the gap from one point's description to the
        // next point's title; dimension2 is the gap from a dot to its title.
        int dimension = (int) getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(data.getSpacingBetweenContents()));
        int dimension2 = (int) getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(data.getSpacingFromPointToContent()));
        for (TimelineComponent.TimelinePoint timelinePoint : data.getPoints()) {


            Context pointContext = getContext();

            GradientDrawable gradientDrawable;

            // The dot is square, with both sides from the style's point size, or the default point
            // dimen when style is null, and the OVAL drawable makes that square a circle.
            View view = new View(pointContext);
            view.setId(View.generateViewId());
            view.setLayoutParams(new ConstraintLayout.LayoutParams(spacingToDp(data.getStyle() != null ? data.getStyle().getPointSize() : null), spacingToDp(data.getStyle() != null ? data.getStyle().getPointSize() : null)));
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // and nothing here catches it.
            int parseColor = Color.parseColor(timelinePoint.getPointColor());
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            gradientDrawable.setColor(parseColor);
            view.setBackground(gradientDrawable);

            Context titleContext = getContext();
            LandingUtils.checkNotNullValue(titleContext, "context");
            TimeLinePointTitleComponentLayout timeLinePointTitleComponentLayout = new TimeLinePointTitleComponentLayout(titleContext);
            timeLinePointTitleComponentLayout.setId(View.generateViewId());
            timeLinePointTitleComponentLayout.bind(timelinePoint.getTitle());

            Context descriptionContext = getContext();
            LandingUtils.checkNotNullValue(descriptionContext, "context");
            TimeLinePointDescriptionComponentLayout timeLinePointDescriptionComponentLayout = new TimeLinePointDescriptionComponentLayout(descriptionContext);
            timeLinePointDescriptionComponentLayout.setId(View.generateViewId());
            timeLinePointDescriptionComponentLayout.bind(timelinePoint.getDescription(), componentId, triggerListener);

            // A connector is created for every point, even the last, so each PointIds has a line
            // id; only connectors that were added get constraints below.
            View view2 = new View(getContext());
            view2.setId(View.generateViewId());
            // A height of 0 means match constraints in ConstraintLayout, so the connector
            // stretches between the two dots it is tied to. Its width comes from the style's line
            // width, or the small spacing dimen when either the style or the width is null.
            view2.setLayoutParams(
                    new ConstraintLayout.LayoutParams((int) (getResources().getDimension((data.getStyle() != null ? data.getStyle().getLineWidth() : null) == null ? R.dimen.components_timeline_layout_spacing_small : ComponentLayoutUtils.getSpacingDimenRes(data.getStyle().getLineWidth()))), 0));
            // The connector takes its own point's color, so each segment matches the dot above it.
            view2.setBackgroundColor(Color.parseColor(timelinePoint.getPointColor()));

            addView(view);
            addView(timeLinePointTitleComponentLayout);
            addView(timeLinePointDescriptionComponentLayout);
            if (i != data.getPoints().size()) {
                addView(view2);
            }
            arrayList.add(new PointIds(view.getId(), timeLinePointTitleComponentLayout.getId(), timeLinePointDescriptionComponentLayout.getId(), view2.getId()));
            i++;
        }

        // pointIds holds the previous point and is null only on the first iteration.
        Iterator it = arrayList.iterator();
        PointIds pointIds = null;

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies each child's current layout params, including the dot and connector sizes
        // set above, so applyTo keeps those sizes.
        constraintSet.clone(this);
        while (it.hasNext()) {
            PointIds pointIds2 = (PointIds) it.next();
            // Sides follow ConstraintSet: 3 top, 4 bottom, 6 start, 7 end, and id 0 is the parent.
            // Tying the dot's top and bottom to the title's top and bottom centers the dot on the
            // title's height.
            constraintSet.connect(pointIds2.pointId, 3, pointIds2.titleId, 3);
            constraintSet.connect(pointIds2.pointId, 4, pointIds2.titleId, 4);
            // The title sits after the dot and stretches to the parent end; bias 0 keeps it
            // against the dot when it is narrower than that space.
            constraintSet.connect(pointIds2.titleId, 6, pointIds2.pointId, 7);
            constraintSet.connect(pointIds2.titleId, 7, 0, 7);
            constraintSet.setHorizontalBias(pointIds2.titleId, 0.0f);
            // The description sits under the title and shares its start, so its text lines up with
            // the title rather than the dot.
            constraintSet.connect(pointIds2.descriptionId, 6, pointIds2.titleId, 6);
            constraintSet.connect(pointIds2.descriptionId, 7, 0, 7);
            constraintSet.connect(pointIds2.descriptionId, 3, pointIds2.titleId, 4);
            if (pointIds == null) {
                // The first title hangs from the parent top. Its start is connected again with
                // dimension2 as a margin, replacing the margin-less connection above; the two
                // description connections repeat the ones above unchanged.
                constraintSet.connect(pointIds2.titleId, 3, 0, 3);
                constraintSet.connect(pointIds2.titleId, 6, pointIds2.pointId, 7, dimension2);
                constraintSet.connect(pointIds2.descriptionId, 3, pointIds2.titleId, 4);
                constraintSet.connect(pointIds2.descriptionId, 6, pointIds2.titleId, 6);
            } else {
                // Later titles hang from the previous description's bottom, separated by the
                // between-contents gap. Example: with dimension 36 and dimension2 24, title 2 sits
                // 36 px below description 1 and 24 px after dot 2.
                constraintSet.connect(pointIds2.titleId, 3, pointIds.descriptionId, 4, dimension);
                constraintSet.connect(pointIds2.titleId, 6, pointIds2.pointId, 7, dimension2);
                // The previous point's connector runs from the bottom of its dot to the top of
                // this dot. Its start and end are tied to that dot's sides, which centers it under
                // the dot.
                constraintSet.connect(pointIds.lineId, 3, pointIds.pointId, 4);
                constraintSet.connect(pointIds.lineId, 6, pointIds.pointId, 6);
                constraintSet.connect(pointIds.lineId, 7, pointIds.pointId, 7);
                constraintSet.connect(pointIds.lineId, 4, pointIds2.pointId, 3);
            }
            pointIds = pointIds2;
        }
        constraintSet.applyTo(this);

        // The rounded stroke background depends on the style's applyStrokeRoundedBorder flag; a
        // null style passes null as the flag.
        if (LandingUtils.equalsNullSafe((data.getStyle() != null ? data.getStyle().getApplyStrokeRoundedBorder() : null), true)) {
            setBackground(getResources().getDrawable(R.drawable.components_radius_stroke_layout));
        }
    }

    @Override
    public Class<TimelineComponent> getType() {
        return TimelineComponent.class;
    }

    @Override
    public final void onBind(String componentId, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        // The cast throws ClassCastException if data of another type arrives; getType declares the
        // type this binder expects.
        renderTimeline(componentId, (TimelineComponent) data, triggerListener);
    }

    @Override
    public final ComponentDataProtocol applyData(String componentId, View view, Map map, EventTriggerListener triggerListener) {
        return (TimelineComponent) d.c(this, componentId, view, map, triggerListener);
    }

    @Override
    public final void applyData(String componentId, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        d.d(this, componentId, view, data, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol style) {
        d.b(view, style);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        d.e(view, state);
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        d.w(view, event);
    }
}
