/*
 * Renders one floating action button from a FloatingButtonComponentData and later collapses or
 * expands it in response to posted events. The constructor inflates the layout into this view and
 * creates a deferred binding to the inner button; the binding resolves on first use, after
 * inflation. configure sets the button's size, colors, icon, click event and text, and is reached
 * through onBind or called directly by FloatingButtonHubLayout. onEventPosted then switches the
 * button between collapsed and expanded, either from a flag on the event or from a value in the
 * extras map. The remaining ComponentBinder methods pass straight through to a shared helper.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.FloatingButtonComponentData;
import com.tortadex.delta_components.model.component.FloatingButtonComponentData.NotifyChangeBehaviour;
import com.tortadex.delta_components.model.component.FloatingButtonComponentData.NotifyChangeBehaviourExtras;
import com.tortadex.delta_components.model.component.FloatingButtonComponentStyle;
import com.tortadex.delta_components.model.component.FloatingButtonSize;
import com.tortadex.delta_components.model.component.FloatingButtonType;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.floatingactionbutton.AndesFloatingActionButton;
import com.quanerex.android.andesui.floatingactionbutton.behavior.AndesFloatingActionButtonBehavior;
import com.quanerex.android.andesui.floatingactionbutton.size.AndesFloatingActionButtonSize;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
        dataType = FloatingButtonComponentData.class,
        uiType = "floating_button_component"
)
public final class FloatingButtonComponentLayout extends ConstraintLayout implements ComponentBinder {

    public static final int NO_VALUE = 0;

    /**
     * Holds the inner button. It is created before the layout is inflated, which works because the
     * lookup waits until the first getValue call.
     */
    public final Lazy actionButtonLazy;

    public FloatingButtonComponentLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.actionButtonLazy = ViewExtensions.bindView(this, R.id.flux_components_floating_action_button);
        // Inflating with this view as the root attaches the button layout as children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.components_floating_button, this);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // With clipping off, children may draw beyond this view's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        setLayoutParams(layoutParams);
    }

    /**
     * Each call goes through the Lazy, so the view lookup runs once and later calls reuse the
     * cached button.
     */
    public final AndesFloatingActionButton getActionButton() {
        return (AndesFloatingActionButton) this.actionButtonLazy.getValue();
    }

    /**
     * id, data and listener must all be non-null, and they are checked before any view is touched.
     * The button is first set to COLLAPSED, and only non-null text switches it to EXPANDED, so a
     * button without text stays collapsed.
     */
    public final void configure(
            String id,
            FloatingButtonComponentData floatingButtonComponentData,
            EventTriggerListener eventTriggerListener
    ) {
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(floatingButtonComponentData, "data");
        LandingUtils.checkNotNullParameter(eventTriggerListener, "triggerListener");
        setBackground(null);
        AndesFloatingActionButton actionButton = getActionButton();
        FloatingButtonSize size = floatingButtonComponentData.getSize();
        // Only SMALL maps to the small size; any other value, including a null size, gives LARGE.
        actionButton.setSize(size == FloatingButtonSize.SMALL ? AndesFloatingActionButtonSize.SMALL : AndesFloatingActionButtonSize.LARGE);
        getActionButton().setBehavior(AndesFloatingActionButtonBehavior.COLLAPSED);
        FloatingButtonComponentStyle style = floatingButtonComponentData.getStyle();
        // Only a SECONDARY style changes the colors. With no style or any other button type, the
        // color set is left as it is.
        if (style != null && style.getButtonType() == FloatingButtonType.SECONDARY) {
            AndesFloatingActionButton actionButton2 = getActionButton();
            AndesColor andesColor = new AndesColor(R.color.andes_white);
            AndesColor andesColor2 = new AndesColor(R.color.andes_blue_ml_500);
            AndesColor andesColor3 = new AndesColor(R.color.andes_blue_ml_500);
            // The set gets white first and the same blue for the second and third slots, in the
            // order the color-set constructor takes them.
            actionButton2.setColor(new com.quanerex.android.andesui.floatingactionbutton.color.FloatingActionButtonColorSet(andesColor, andesColor2, andesColor3));
        }
        String icon = floatingButtonComponentData.getIcon();
        if (icon != null) {
            // The icon goes into the child with id andes_icon inside the button. The not-null
            // check fails fast if that child is missing.
            View findViewById = getActionButton().findViewById(R.id.andes_icon);
            LandingUtils.checkNotNullExpressionValue(findViewById, "icon");
            ImageView imageView = (ImageView) findViewById;
            ViewExtensions.loadImage(imageView, icon, null);
        }
        Map<String, String> postableEvents = floatingButtonComponentData.getPostableEvents();
        if (postableEvents != null) {
            // Only the "ON_CLICK" key is read. Its value is handed to the RowClickListener
            // together with the component id and the trigger listener, and the listener sits on
            // this layout rather than on the inner button.
            String clickEvent = postableEvents.get("ON_CLICK");
            if (clickEvent != null) {
                setClickable(true);
                setOnClickListener(new RowClickListener(eventTriggerListener, id, clickEvent, 4));
            }
        }
        if (floatingButtonComponentData.getText() != null) {
            getActionButton().setText(floatingButtonComponentData.getText());
            getActionButton().setBehavior(AndesFloatingActionButtonBehavior.EXPANDED);
            Map<String, String> postableEvents2 = floatingButtonComponentData.getPostableEvents();
            if (postableEvents2 != null && postableEvents2.get("ON_SCROLL") != null) {
                getActionButton().getOnScrollChangeListener();
            }
        }
    }

    public FloatingButtonComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FloatingButtonComponentLayout(Context context) {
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
    public Class<FloatingButtonComponentData> getType() {
        return FloatingButtonComponentData.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        configure(id, (FloatingButtonComponentData) data, triggerListener);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent data, Map map) {
        LandingUtils.checkNotNullParameter(view, "view");
        com.facebook.appevents.internal.d.w(view, data);
        if (data instanceof NotifyChangeBehaviour) {
            // A true collapse flag gives COLLAPSED and false gives EXPANDED. setBehavior is called
            // only when this differs from the current behavior.
            AndesFloatingActionButtonBehavior andesFloatingActionButtonBehavior = ((NotifyChangeBehaviour) data).getCollapse() ? AndesFloatingActionButtonBehavior.COLLAPSED : AndesFloatingActionButtonBehavior.EXPANDED;
            if (andesFloatingActionButtonBehavior != getActionButton().getBehavior()) {
                getActionButton().setBehavior(andesFloatingActionButtonBehavior);
                return;
            }
            return;
        }
        // For NotifyChangeBehaviourExtras, the value stored under the event's extra key is
        // compared with the collapsing key first, so collapse wins when both keys match. For
        // example, with extraKey "state", map {"state": "down"} and collapsingKey "down", the
        // button collapses. If neither key matches, nothing changes.
        if (data instanceof NotifyChangeBehaviourExtras) {
            Object obj = null;
            AndesFloatingActionButtonBehavior behavior = null;
            // A null map leaves the looked-up value as null.
            if (map != null) {
                obj = map.get(((NotifyChangeBehaviourExtras) data).getExtraKey());
            }
            if (LandingUtils.areEqual(((NotifyChangeBehaviourExtras) data).getCollapsingKey(), obj)) {
                behavior = AndesFloatingActionButtonBehavior.COLLAPSED;
            } else {
                if (LandingUtils.areEqual(((NotifyChangeBehaviourExtras) data).getExpandingKey(), obj)) {
                    behavior = AndesFloatingActionButtonBehavior.EXPANDED;
                }
            }
            if (behavior != null && behavior != getActionButton().getBehavior()) {
                getActionButton().setBehavior(behavior);
            }
        }
    }
}
