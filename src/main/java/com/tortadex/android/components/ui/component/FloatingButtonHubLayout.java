/*
 * Shows two floating buttons from a FloatingButtonHubData by running
 * FloatingButtonComponentLayout.configure on each of two child layouts. The constructor inflates
 * the hub layout and creates deferred bindings to both children, which resolve on first access.
 * onBind hides the hub when fewer than two buttons are supplied; otherwise it passes entries 0 and
 * 1 to the left and right child with the same id and trigger listener. Posted events go only to
 * the shared helper and are not forwarded to the children.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.FloatingButtonHubData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
        dataType = FloatingButtonHubData.class,
        uiType = "floating_button_hub"
)
public final class FloatingButtonHubLayout extends ConstraintLayout implements ComponentBinder {
    /**
     * The inflated layout must hold views with these ids that are FloatingButtonComponentLayout
     * instances; otherwise the casts in the getters throw when first used.
     */
    public final Lazy leftButtonLazy;
    public final Lazy rightButtonLazy;

    public FloatingButtonHubLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.leftButtonLazy = ViewExtensions.bindView(this, R.id.components_floating_button_left);
        this.rightButtonLazy = ViewExtensions.bindView(this, R.id.components_floating_button_right);
        LayoutInflater.from(context).inflate(R.layout.components_floating_button_hub, this);
        setClipToPadding(false);
        setClipChildren(false);
        // The hub spans the parent's width with content height, and clipping is off so the
        // children's buttons can draw past its bounds.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    private final FloatingButtonComponentLayout getLeftButton() {
        return (FloatingButtonComponentLayout) this.leftButtonLazy.getValue();
    }

    private final FloatingButtonComponentLayout getRightButton() {
        return (FloatingButtonComponentLayout) this.rightButtonLazy.getValue();
    }

    public FloatingButtonHubLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FloatingButtonHubLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, data, triggerListener);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol data) {
        com.facebook.appevents.internal.d.b(view, data);
    }

    @Override
    public void applyInitialState(View view, ComponentState data) {
        com.facebook.appevents.internal.d.e(view, data);
    }

    @Override
    public Class<FloatingButtonHubData> getType() {
        return FloatingButtonHubData.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        FloatingButtonHubData hubData = (FloatingButtonHubData) data;
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(hubData, "data");
        LandingUtils.checkNotNullParameter(triggerListener, "triggerListener");
        // With zero or one button the whole hub is hidden. With three or more, only the first two
        // are shown and the rest are ignored.
        if (hubData.getButtons().size() < 2) {
            ViewExtensions.hide(this);
        } else {
            // Both children get the same id, so click events from either one carry the hub's id
            // and differ only in their own ON_CLICK value.
            getLeftButton().configure(id, hubData.getButtons().get(0), triggerListener);
            getRightButton().configure(id, hubData.getButtons().get(1), triggerListener);
        }
    }

    @Override
    public void onEventPosted(View view, ComponentEvent data, Map map) {
        // The children's own onEventPosted is not called from here, so behavior events reaching
        // the hub do not collapse or expand its buttons.
        com.facebook.appevents.internal.d.w(view, data);
    }
}
