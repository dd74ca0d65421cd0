/*
 * Renders a full-width separator line whose thickness and color come from the bound
 * SeparatorComponentData. The constructor inflates the row layout into this view, and onBind later
 * sizes and colors the inner view reached through the lazy delegate. The other ComponentBinder
 * hooks hand their arguments unchanged to static helpers on d.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.internal.d;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.SeparatorComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
        dataType = SeparatorComponentData.class,
        uiType = "separator_component"
)
public final class SeparatorComponentLayout extends ConstraintLayout implements ComponentBinder {

    /**
     * Lazy handle read only through getSeparatorView, which casts its value to View.
     */
    public final Lazy separatorView$delegate = ViewExtensions.bindView(this, R.id.flux_components_separator);

    public SeparatorComponentLayout(final Context context) {
        super(context);

        // Passing this as root attaches the inflated views as children, so the separator view
        // exists before any bind reads it.
        LayoutInflater.from(context).inflate(R.layout.components_row_separator, this);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (SeparatorComponentData) d.c(this, str, view, map, eventTriggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        // A protocol of another type fails this cast with ClassCastException; a null one passes
        // the cast and is then rejected by the check on data.
        SeparatorComponentData data = (SeparatorComponentData) protocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        final float height;

        // A style size is mapped to a dimension resource by ComponentLayoutUtils.getDimenRes, and
        // a missing style or size falls back to the default separator height. getDimension returns
        // the value in pixels.
        if (data.getStyle() != null && data.getStyle().getSize() != null) {
            height = getResources().getDimension(ComponentLayoutUtils.getDimenRes(data.getStyle().getSize()));
        } else {
            height = this.getResources().getDimension(R.dimen.components_separator_height_default);
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. Without a
        // color the background is left alone, so a color from an earlier bind of this view stays.
        if (data.getStyle() != null && data.getStyle().getBackgroundColor() != null) {
            getSeparatorView().setBackgroundColor(Color.parseColor(data.getStyle().getBackgroundColor()));
        }

        final ViewGroup.LayoutParams layoutParams = getSeparatorView().getLayoutParams();
        // The cast truncates, so a 1.5 px dimension gives a 1 px line and anything under 1 px
        // gives 0.
        layoutParams.height = (int) height;
        layoutParams.width = LayoutParams.MATCH_PARENT;

        // setLayoutParams requests a new layout; editing the params object alone would not.
        getSeparatorView().setLayoutParams(layoutParams);
        d.b(this, data.getStyle());
    }

    @Override
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        d.e(view, componentState);
    }

    public final View getSeparatorView() {
        return (View) this.separatorView$delegate.getValue();
    }

    @Override
    public Class<SeparatorComponentData> getType() {
        return SeparatorComponentData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        d.w(view, componentEvent);
    }
}
