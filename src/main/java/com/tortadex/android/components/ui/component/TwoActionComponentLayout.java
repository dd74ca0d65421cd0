/*
 * Shows two action buttons as one component and binds each from its half of the data. The
 * constructor inflates a layout holding both buttons. onBind derives a child id per button from
 * the component id, binds each button with its own data and the shared trigger listener, then
 * applies each button's style. The two Lazy fields are read through getButtonStartView and
 * getButtonEndView.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.TwoActionComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(dataType = TwoActionComponentData.class, uiType = "two_action_component")
public final class TwoActionComponentLayout extends FrameLayout implements ComponentBinder {
    /**
     * Field initializers run right after super() in the three-argument constructor, so these Lazy
     * values exist before inflation and are first read in onBind, after the views are in place.
     */
    public final Lazy startButton = ViewExtensions.lazyView(this, R.id.components_action_start_button);
    public final Lazy endButton = ViewExtensions.lazyView(this, R.id.components_action_end_button);

    /**
     * @param context the context used to inflate the layout
     */
    public TwoActionComponentLayout(Context context) {
        // Passes null attrs and style 0, so inflation and layout params live only in the
        // three-argument constructor.
        this(context, null, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * @param context the context used to inflate the layout
     * @param attrs   with xml definitions
     */
    public TwoActionComponentLayout(Context context,
                                    AttributeSet attrs) {
        this(context, attrs, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * @param context  the context used to inflate the layout
     * @param attrs    with xml definitions
     * @param defStyle default style attribute
     */
    public TwoActionComponentLayout(Context context,
                                    AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LandingUtils.checkParameterNotNull(context, "context");
        // Inflating with this as root adds the inflated views as children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.components_component_two_action, this);
        // Full parent width and content height, set through super after inflation.
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setLayoutParams(layoutParams);
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        // Casting the result makes any data type other than TwoActionComponentData fail with
        // ClassCastException.
        return (TwoActionComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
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
    public Class<TwoActionComponentData> getType() {
        // Matches the annotation's dataType and the cast in onBind.
        return TwoActionComponentData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        com.facebook.appevents.internal.d.w(view, event);
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        ActionComponentLayout leftButton;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");
        // The cast fails with ClassCastException for other data types.
        TwoActionComponentData twodata = (TwoActionComponentData) data;
        leftButton = getButtonStartView();
        // Each button gets its own id, built by concatStrings from this component's id and the
        // "-start" or "-end" suffix, and both buttons share one trigger listener.
        String first = unnamed.CameraOptionsHelper.concatStrings(id, "-start");
        leftButton.bindActionData(first, twodata.getButtonStart(), triggerListener);
        ActionComponentLayout rightButton = getButtonEndView();
        String second = unnamed.CameraOptionsHelper.concatStrings(id, "-end");
        rightButton.bindActionData(second, twodata.getButtonEnd(), triggerListener);
        // Styles are applied only after both buttons are bound. getButtonStart() and
        // getButtonEnd() must be non-null here, or getStyle throws NullPointerException.
        this.getButtonStartView().applyBasicStyle(this.getButtonStartView(), twodata.getButtonStart().getStyle());
        this.getButtonEndView().applyBasicStyle(this.getButtonEndView(), twodata.getButtonEnd().getStyle());

    }

    public final ActionComponentLayout getButtonStartView() {
        // Casts the Lazy value, so the view behind components_action_start_button must be an
        // ActionComponentLayout or this throws ClassCastException.
        return (ActionComponentLayout) startButton.getValue();
    }

    public final ActionComponentLayout getButtonEndView() {
        return (ActionComponentLayout) endButton.getValue();
    }

}
