/*
 * Renders a list of pills as wrapping badge views inside a ConstraintLayout, driven by
 * PillsComponentData. onBind rebuilds everything on each call. It clears the children and creates
 * a constraintlayout Flow helper, set up from the data's wrap, alignment and margin settings and
 * pinned to the parent. It then creates one AndesBadgePill per Pill, adds it as a child and
 * registers it with the flow, and finally attaches a click listener if an ON_CLICK event is
 * configured. toSpacingPx turns the margin enum into pixel gaps for the flow, and the remaining
 * ComponentBinder methods hand their arguments, plus this for the applyData variants, to static
 * helpers.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.Pill;
import com.tortadex.delta_components.model.component.PillMarginSize;
import com.tortadex.delta_components.model.component.PillsComponentData;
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

/**
 * The dataType here, the ComponentBinder type argument and getType all name PillsComponentData and
 * have to stay in step.
 */
@ComponentConfiguration(dataType = PillsComponentData.class, uiType = "pills_container_component")
public final class PillContainerComponentLayout extends ConstraintLayout implements ComponentBinder<PillsComponentData> {

    public PillContainerComponentLayout(Context context) {
        this(context, null, 0);
    }

    public PillContainerComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors delegate here with defStyleAttr 0, so inflation happens in one
     * place.
     */
    public PillContainerComponentLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates components_pill_container with this as root and attaches it; those inflated
        // children are removed again by removeAllViews in the first onBind.
        LayoutInflater.from(context).inflate(R.layout.components_pill_container, this);
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public Class<PillsComponentData> getType() {
        return PillsComponentData.class;
    }

    @Override
    public final void onBind(String id, PillsComponentData pillsComponentData, EventTriggerListener eventTriggerListener) {
        // Drops every child, including the inflated layout and the flow and pills of an earlier
        // bind, so rebinding never stacks duplicate pills.
        removeAllViews();
        Flow flow = new Flow(getContext());
        // Caps how many pills the flow places on one row before wrapping to the next.
        flow.setMaxElementsWrap(pillsComponentData.getMaxElements());
        int wrapMode;
        // Maps the data's style to Flow wrap modes: NECKLACE to WRAP_CHAIN (1), ALIGNED to
        // WRAP_ALIGNED (2), and anything else to WRAP_NONE (0), which keeps every pill on a single
        // line.
        switch (pillsComponentData.getStyleAlign()) {
            case NECKLACE:
                wrapMode = 1;
                break;
            case ALIGNED:
                wrapMode = 2;
                break;
            default:
                wrapMode = 0;
                break;
        }
        flow.setWrapMode(wrapMode);
        // 2 is Flow.CHAIN_PACKED, which packs the pills together so that the horizontal bias below
        // moves the whole group.
        flow.setHorizontalStyle(2);
        // The bias places the packed group: 0 hugs the start for any value other than CENTER or
        // RIGHT, 0.5 centres it, and 1 pushes it to the end.
        float horizontalBias = 0.0F;
        switch (pillsComponentData.getHorizontalAlign()) {
            case CENTER:
                horizontalBias = 0.5F;
                break;
            case RIGHT:
                horizontalBias = 1.0F;
                break;
            default:
                break;
        }
        flow.setHorizontalBias(horizontalBias);
        // Gaps between rows and between pills come from toSpacingPx, so a null margin gives a 0 px
        // gap.
        flow.setVerticalGap(toSpacingPx(pillsComponentData.getVerticalMargin()));
        flow.setHorizontalGap(toSpacingPx(pillsComponentData.getHorizontalMargin()));
        // Horizontal orientation runs the pills along the row.
        flow.setOrientation(Flow.HORIZONTAL);
        // MATCH_PARENT width gives the flow the full row to wrap within, while its height follows
        // the content.
        flow.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // The flow needs an id before the ConstraintSet below can address it.
        flow.setId(View.generateViewId());
        addView(flow);
        // Pin the flow to the start, end and bottom of this layout
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // clone copies the constraints of the current children, which after removeAllViews is only
        // the flow. Clearing END (7), START (6) and BOTTOM (4) drops whatever was cloned for those
        // sides before each is reconnected to PARENT_ID (0).
        constraintSet.clone(this);
        constraintSet.clear(flow.getId(), 7);
        constraintSet.clear(flow.getId(), 6);
        constraintSet.clear(flow.getId(), 4);
        constraintSet.connect(flow.getId(), 6, 0, 6);
        constraintSet.connect(flow.getId(), 7, 0, 7);
        constraintSet.connect(flow.getId(), 4, 0, 4);
        // applyTo writes the set back onto this layout's children. Pills added after this point
        // need no constraints of their own, because the flow positions the views it references.
        constraintSet.applyTo(this);
        // Each pill's enum fields map one to one onto the badge library's values; unmatched values
        // fall back to QUIET hierarchy, neutral type, STANDARD border and SMALL size.
        for (Pill pill : pillsComponentData.getListPill()) {
            Context context = getContext();
            AndesBadgePillHierarchy andesBadgePillHierarchy;
            switch (pill.getHierarchy()) {
                case LOUD:
                    andesBadgePillHierarchy = AndesBadgePillHierarchy.LOUD;
                    break;
                case QUIET:
                    andesBadgePillHierarchy = AndesBadgePillHierarchy.QUIET;
                    break;
                default:
                    andesBadgePillHierarchy = AndesBadgePillHierarchy.QUIET;
                    break;
            }
            com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed andesBadgePillType;
            switch (pill.getType()) {
                case NEUTRAL:
                    andesBadgePillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
                    break;
                case HIGHLIGHT:
                    andesBadgePillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight.INSTANCE;
                    break;
                case SUCCESS:
                    andesBadgePillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess.INSTANCE;
                    break;
                case WARNING:
                    andesBadgePillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning.INSTANCE;
                    break;
                case ERROR:
                    andesBadgePillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError.INSTANCE;
                    break;
                default:
                    andesBadgePillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
                    break;
            }
            AndesBadgePillBorder andesBadgePillBorder;
            switch (pill.getBorder()) {
                case CORNER:
                    andesBadgePillBorder = AndesBadgePillBorder.CORNER;
                    break;
                case ROUNDED:
                    andesBadgePillBorder = AndesBadgePillBorder.ROUNDED;
                    break;
                case STANDARD:
                    andesBadgePillBorder = AndesBadgePillBorder.STANDARD;
                    break;
                default:
                    andesBadgePillBorder = AndesBadgePillBorder.STANDARD;
                    break;
            }
            AndesBadgePillSize andesBadgePillSize;
            switch (pill.getSize()) {
                case SMALL:
                    andesBadgePillSize = AndesBadgePillSize.SMALL;
                    break;
                case LARGE:
                    andesBadgePillSize = AndesBadgePillSize.LARGE;
                    break;
                default:
                    andesBadgePillSize = AndesBadgePillSize.SMALL;
                    break;
            }
            String text = pill.getText();
            Boolean textStyleDefault = pill.getTextStyleDefault();
            // A null textStyleDefault is treated as true.
            AndesBadgePill andesBadgePill = new AndesBadgePill(context, andesBadgePillHierarchy, andesBadgePillType, andesBadgePillBorder, andesBadgePillSize, text, textStyleDefault != null ? textStyleDefault.booleanValue() : true);
            // The tag holds the pill's own id, separate from the generated view id that layout
            // uses.
            andesBadgePill.setTag(pill.getId());
            // A Flow references its views by id, so the id has to be set before flow.addView, and
            // the view has to be a child of this layout, hence addView first.
            andesBadgePill.setId(View.generateViewId());
            addView(andesBadgePill);
            flow.addView(andesBadgePill);
        }
        // A click anywhere on the container fires the ON_CLICK event; with no postable events or
        // no ON_CLICK entry, no listener is set here.
        Map<String, String> postableEvents = pillsComponentData.getPostableEvents();
        if (postableEvents != null) {
            String clickEvent = postableEvents.get("ON_CLICK");
            if (clickEvent != null) {
                setOnClickListener(new RowClickListener(eventTriggerListener, id, clickEvent, 13));
            }
        }
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    /**
     * Resolves the margin enum through PillSwitchMap: indices 1 to 5 pick the xxsmall, xsmall,
     * small, medium and large spacing dimensions, while null (index -1) or any other index returns
     * 0. getDimension yields pixels as a float and the cast truncates, so 7.5 px becomes 7.
     */
    public final int toSpacingPx(PillMarginSize pillMarginSize) {
        int sizeIndex = pillMarginSize == null ? -1 : PillSwitchMap.$SwitchMap$com$tortadex$delta_components$model$component$PillMarginSize[pillMarginSize.ordinal()];
        if (sizeIndex == 1) {
            return (int) getResources().getDimension(R.dimen.components_layout_spacing_xxsmall);
        }
        if (sizeIndex == 2) {
            return (int) getResources().getDimension(R.dimen.components_layout_spacing_xsmall);
        }
        if (sizeIndex == 3) {
            return (int) getResources().getDimension(R.dimen.components_layout_spacing_small);
        }
        if (sizeIndex == 4) {
            return (int) getResources().getDimension(R.dimen.components_layout_spacing_medium);
        }
        if (sizeIndex != 5) {
            return 0;
        }
        return (int) getResources().getDimension(R.dimen.components_layout_spacing_large);
    }

    @Override
    public final PillsComponentData applyData(String id, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (PillsComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }
}
