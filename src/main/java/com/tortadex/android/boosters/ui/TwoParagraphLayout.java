/*
 * Renders a row with a left and a right styled text and an optional center icon from a
 * TwoParagraphRowData model. bind fills and styles each text, then hides the center icon and
 * passes it to further helpers only when the model has one. It tags the icon with the component id
 * and wires separate "ON_CLICK_LEFT" and "ON_CLICK_RIGHT" events onto the two text views. Child
 * views come from Lazy values built in the constructor and read through the private getters.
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

import com.tortadex.android.boosters.utils.ClickEventHandler;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.boosters.model.Icon;
import com.tortadex.boosters.model.TwoParagraphRowData;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;

import java.util.Map;

import kotlin.Lazy;

/**
 * dataType must match getType and the casts in onBind and applyData, or binding fails with
 * ClassCastException.
 */
@ComponentConfiguration(dataType = TwoParagraphRowData.class, uiType = "boosters_two_paragraph_component_type")
public final class TwoParagraphLayout extends ConstraintLayout implements ComponentBinder {

    public TwoParagraphLayout(Context context) {
        this(context, null, 0);
    }

    public TwoParagraphLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final AppCompatTextView getRightText() {
        return (AppCompatTextView) rightTextView$delegate.getValue();
    }

    private final AppCompatTextView getLeftText() {
        return (AppCompatTextView) leftTextView$delegate.getValue();
    }

    private final AppCompatImageView getCenterIcon() {
        return (AppCompatImageView) centerIconView$delegate.getValue();
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return (TwoParagraphRowData) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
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
    public Class<TwoParagraphRowData> getType() {
        return TwoParagraphRowData.class;
    }

    /**
     * A null model passes this cast and is rejected by bind's checks; a model of another type
     * throws ClassCastException here.
     */
    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        bind(id, (TwoParagraphRowData) data, triggerListener);
    }

    public final void bind(String id, TwoParagraphRowData data, final EventTriggerListener triggerListener) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        AppCompatTextView leftText = getLeftText();
        // Each text is set through ViewStyler. When the model text is non-null, it is also run
        // through the helper that applyBasicStyle uses, with the text's own style instead of a
        // component style.
        ViewStyler.applyTextStyle(leftText, data.getLeftText());
        StyleableText leftTextStyleable = data.getLeftText();
        if (leftTextStyleable != null) {
            com.facebook.appevents.internal.d.b(leftText, leftTextStyleable.getStyle());
        }

        AppCompatTextView rightText = getRightText();
        ViewStyler.applyTextStyle(rightText, data.getRightText());

        StyleableText rightTextStyleable = data.getRightText();
        if (rightTextStyleable != null) {
            com.facebook.appevents.internal.d.b(rightText, rightTextStyleable.getStyle());
        }

        AppCompatImageView centerIcon = getCenterIcon();
        // Hiding comes first, so a model without a center icon leaves the icon hidden on every
        // bind. Only a non-null icon is passed on, together with this id and the trigger listener,
        // and its style is applied afterwards.
        ViewExtensions.hide(centerIcon);
        Icon icon = data.getCenterIcon();
        if (icon != null) {
            com.facebook.appevents.iap.k.c(centerIcon, icon, id, triggerListener);
            com.facebook.appevents.iap.k.d(centerIcon, icon.getStyle());
        }

        // The tag is set even when there is no icon, e.g. id "row_7" gives "row_7_center_icon".
        centerIcon.setTag(id + "_center_icon");

        Map<String, String> events = data.getPostableEvents();
        if (events != null) {
            // Events attach to one text view each, not to the whole row, so a tap on the icon or
            // on empty space posts nothing.
            String onClickLeftEventId = events.get("ON_CLICK_LEFT");
            if (onClickLeftEventId != null) {
                // getLeftText returns the same Lazy value as the leftText local above, so this is
                // the same view.
                View leftText1 = getLeftText();
                leftText1.setClickable(true);
                final ClickEventHandler handler =
                        new ClickEventHandler(triggerListener, id, onClickLeftEventId);
                leftText1.setOnClickListener(handler::invoke);
            }

            String onClickRightEventId = events.get("ON_CLICK_RIGHT");
            if (onClickRightEventId != null) {
                View rightText1 = getRightText();
                rightText1.setClickable(true);
                final ClickEventHandler handler =
                        new ClickEventHandler(triggerListener, id, onClickRightEventId);
                rightText1.setOnClickListener(handler::invoke);
            }
        }
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        // Forwards only the view and event; the map argument is unused.
        com.facebook.appevents.internal.d.w(view, event);
    }

    /**
     * Lazy handles for the three children, assigned only in the three-argument constructor, which
     * the other two constructors chain to.
     */
    public final Lazy rightTextView$delegate;
    public final Lazy leftTextView$delegate;
    public final Lazy centerIconView$delegate;

    public TwoParagraphLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LandingUtils.checkParameterNotNull(context, "context");
        // The Lazy values are built before inflation and first read in bind, after
        // boosters_two_paragraph_layout has added the three children.
        rightTextView$delegate = ViewExtensions.bindView(this, R.id.boosters_two_paragraph_right_text);
        leftTextView$delegate = ViewExtensions.bindView(this, R.id.boosters_two_paragraph_left_text);
        centerIconView$delegate = ViewExtensions.bindView(this, R.id.flux_components_row_paragraph_center_icon);
        LayoutInflater.from(context).inflate(R.layout.boosters_two_paragraph_layout, this);
        // Defaults to full width and content height, so the row fills its container horizontally
        // when it is added without its own params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    public static final int STABILITY = 0;
}
