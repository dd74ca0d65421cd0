/*
 * Shows a paragraph of text with links next to a checkbox, inflated from one layout, for
 * components whose uiType is "check_paragraph_with_links". onBind styles the text and the
 * container from the bound data. It then wires both views to pass event names from the data's
 * postable events map, together with the caller's id and listener, to c.q. Tapping the text sends
 * only the "checkbox_and_text_click_event" entry. A checkbox callback sends that entry first and
 * then the selected or unselected entry, depending on the checkbox status read at that moment.
 * Both applyData overloads, applyBasicStyle, applyInitialState and onEventPosted delegate to d.
 */
package com.tortadex.android.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.internal.d;
import com.google.maps.android.clustering.c;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.login.model.component.CheckParagraphWithLinksComponentData;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

/**
 * The dataType named here is the same class that getType returns.
 */
@ComponentConfiguration(
        dataType = CheckParagraphWithLinksComponentData.class,
        uiType = "check_paragraph_with_links"
)
public final class CheckParagraphWithLinksComponentLayout extends ConstraintLayout implements ComponentBinder {

    /**
     * Both views are read through their Lazy on first getValue, in getText and getCheckbox, which
     * runs after the constructor has inflated the layout that holds these ids.
     */
    public final Lazy textView  = ViewExtensions.bindView(this, R.id.login_TyC_text);
    public final Lazy checkboxView = ViewExtensions.bindView(this, R.id.login_TyC_checkbox);

    /**
     * Inflating with this as the root adds the text view and checkbox as children, so the lazy
     * bindings can resolve them later.
     */
    public CheckParagraphWithLinksComponentLayout(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.login_check_paragraph_with_link_view, this);
        // The component fills the parent's width
        // and is as tall as its content.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        // The result of d.c is cast to this component's data class, so any other data type throws
        // ClassCastException here.
        return (CheckParagraphWithLinksComponentData) d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");
        // Data of any other type throws ClassCastException before any view is touched.
        CheckParagraphWithLinksComponentData component = (CheckParagraphWithLinksComponentData) data;
        // LinkMovementMethod lets link spans in the paragraph react to touches; without it the
        // links render but cannot be tapped.
        this.getText().setMovementMethod(LinkMovementMethod.getInstance());
        ViewStyler.applyTextStyle(this.getText(),component.getText());
        ParagraphComponentStyle style = component.getText().getStyle();

        // The text view gets padding from the text's own style, separately from the container
        // padding applied below.
        ComponentLayoutUtils.applyPadding(this.getText(),style.getSpacing());
        ComponentStyle componentStyle = component.getStyle();
        // A null component style leaves the container's padding and background as they were.
        if (componentStyle != null) {
            ComponentLayoutUtils.applyPadding(this, componentStyle.getSpacing());
            String backgroundColor = componentStyle.getBackgroundColor();
            if (backgroundColor != null) {
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". An unparsable
                // string throws IllegalArgumentException, which ends onBind before either click
                // handler is set.
                this.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
        // The text posts only the combined click event; selected and unselected events come from
        // dispatchCheckboxEvent.
        this.getText().setOnClickListener(view -> {
            Map postableEvents = component.getPostableEvents();
            // A null map or a missing key sends nothing.
            String clickEvent = postableEvents == null ? null : (String) postableEvents.get("checkbox_and_text_click_event");
            if (clickEvent != null) {
                c.q(id, clickEvent, null, triggerListener);
            }
        });

        AndesCheckbox checkbox = this.getCheckbox();
        // Passing this layout lets dispatchCheckboxEvent read the checkbox status when the
        // callback fires, not when binding happens.
        checkbox.setupCallback(view -> dispatchCheckboxEvent(component, this, triggerListener, id));
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        d.d(this, id, view, data, triggerListener);
    }

    private AndesCheckbox getCheckbox() {
        return (AndesCheckbox)this.checkboxView.getValue();
    }

    private TextView getText() {
        return (TextView)this.textView.getValue();
    }


    public static final int DEFAULT_VALUE = 0;

    /**
     * Sends up to two events in a fixed order: the combined click event, then the selected or
     * unselected event. For example, with SELECTED status and a map holding only
     * "checkbox_selected_event", exactly one call to c.q is made. A null map sends nothing.
     */
    public static void dispatchCheckboxEvent(final CheckParagraphWithLinksComponentData $data, final CheckParagraphWithLinksComponentLayout this$0, final EventTriggerListener $triggerListener, final String $id) {
        LandingUtils.checkParameterNotNull($data, "$data");
        LandingUtils.checkParameterNotNull(this$0, "this$0");
        LandingUtils.checkParameterNotNull($triggerListener, "$triggerListener");
        LandingUtils.checkParameterNotNull($id, "$id");
        Map postableEvents = $data.getPostableEvents();
        if (postableEvents != null) {
            String clickEvent = (String) postableEvents.get("checkbox_and_text_click_event");
            if (clickEvent != null) {
                c.q($id, clickEvent, null, $triggerListener);
            }
        }

        AndesCheckboxStatus checkBoxComponentStatus = this$0.getCheckbox().getStatus();
        // Any status other than SELECTED takes the unselected branch.
        if (checkBoxComponentStatus == AndesCheckboxStatus.SELECTED) {
            Map selectedEvents = $data.getPostableEvents();
            if (selectedEvents != null) {
                String selectedEvent = (String) selectedEvents.get("checkbox_selected_event");
                if (selectedEvent != null) {
                    c.q($id, selectedEvent, null, $triggerListener);
                }
            }
        } else {
            Map unselectedEvents = $data.getPostableEvents();
            if (unselectedEvents != null) {
                String unselectedEvent = (String) unselectedEvents.get("checkbox_unselected_event");
                if (unselectedEvent != null) {
                    c.q($id, unselectedEvent, null, $triggerListener);
                }
            }
        }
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
    public Class<CheckParagraphWithLinksComponentData> getType() {
        return CheckParagraphWithLinksComponentData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        d.w(view, event);
    }
}
