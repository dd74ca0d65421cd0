/*
 * Binds a CheckBoxComponent to a label and a checkbox, and turns user clicks into posted events.
 * onBind saves the output key, fills and styles the label from its paragraph style, and installs
 * two listeners. A label click posts the SELECTED_TEXT_CLICK event. A checkbox click goes through
 * onCheckBoxClicked, which picks SELECTED_CLICK or UNSELECTED_CLICK from the current status.
 * getOutput later pairs the key saved in onBind with the current checked state, so before any bind
 * its key is null.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.OutputProvider;
import com.tortadex.android.components.util.ViewStyler;
import com.quanerex.android.authentication.SessionManager2;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CheckBoxComponent;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;

import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

/**
 * getType returns the same class that is named here as dataType.
 */
@ComponentConfiguration(
    uiType = "check_box_component",
    dataType = CheckBoxComponent.class
)
public final class CheckBoxLayout extends androidx.constraintlayout.widget.ConstraintLayout implements com.tortadex.android.components.ui.ComponentBinder, com.tortadex.android.components.ui.component.OutputProvider {
    
    /**
     * Stays null until onBind stores the component's output name. getOutput returns it as the
     * pair's key.
     */
    public java.lang.String outputKey;
    /**
     * Lazy delegates for the label and the checkbox. They are read only from onBind,
     * onCheckBoxClicked and getOutput, all of which need the layout inflated in the constructor.
     */
    public final kotlin.Lazy textCheck$delegate = ViewExtensions.bindView(this, R.id.onboarding_TyC_text);
    public final kotlin.Lazy checkBox$delegate = ViewExtensions.bindView(this, R.id.onboarding_TyC_checkbox);
    
    private final android.widget.TextView getTextCheck() {
        return (TextView) textCheck$delegate.getValue();
    }
    
    private final com.quanerex.android.andesui.checkbox.AndesCheckbox getCheckBox() {
        return (AndesCheckbox) checkBox$delegate.getValue();
    }
    
    // Posts the event configured for the checkbox's new status, passing that status along
    public static void onCheckBoxClicked(CheckBoxLayout layout, CheckBoxComponent data,
            EventTriggerListener triggerListener, String id) {
        // Only SELECTED takes this branch. Every other status value goes to the UNSELECTED_CLICK
        // branch below.
        if (layout.getCheckBox().getStatus() == AndesCheckboxStatus.SELECTED) {
            Map postableEvents = data.getPostableEvents();
            if (postableEvents != null) {
                // If the events map or this key is missing, nothing is posted. For example, a map
                // of {"SELECTED_CLICK": "accept"} with a selected box triggers "accept" for this
                // id, carrying data built from the key "status" and the value "SELECTED".
                String eventName = (String) postableEvents.get("SELECTED_CLICK");
                if (eventName != null) {
                    // The status is read again here for the event data, not reused from the check
                    // above.
                    triggerListener.trigger(new EventTrigger2(id, eventName,
                            androidx.camera.core.processing.i.y("status", layout.getCheckBox().getStatus().name())));
                }
            }
        } else {
            Map postableEvents = data.getPostableEvents();
            if (postableEvents != null) {
                // The same lookup as above, with the UNSELECTED_CLICK key. The event data carries
                // the current status's enum name.
                String eventName = (String) postableEvents.get("UNSELECTED_CLICK");
                if (eventName != null) {
                    triggerListener.trigger(new EventTrigger2(id, eventName,
                            androidx.camera.core.processing.i.y("status", layout.getCheckBox().getStatus().name())));
                }
            }
        }
    }
    
    @java.lang.Override()
    public final void onBind(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.base.ComponentDataProtocol data, @org.jetbrains.annotations.NotNull()
    com.tortadex.android.components.ui.EventTriggerListener triggerListener) {
        CheckBoxComponent component = (CheckBoxComponent) data;
        // Saved on the view so getOutput can report it after binding.
        outputKey = component.getOutput();
        // getText() and its text are used without null checks. In compact mode markup such as
        // "<b>Accept</b>" shows as bold text, and block elements are separated by single line
        // breaks.
        getTextCheck().setText(androidx.core.text.HtmlCompat.fromHtml(component.getText().getText(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
        // The paragraph style is dereferenced without a check, so a component whose text has no
        // style makes onBind throw NullPointerException.
        ParagraphComponentStyle style = component.getText().getStyle();
        getTextCheck().setGravity(ViewStyler.getGravityFlags(style.getGravity()));
        String color = style.getColor();
        // A null or blank color such as "  " is skipped, and the label keeps its layout color. A
        // non-blank color that Color.parseColor cannot read makes it throw
        // IllegalArgumentException.
        if (color != null && !kotlin.text.StringsKt.isBlank(color)) {
            getTextCheck().setTextColor(Color.parseColor(style.getColor()));
        }
        // Size and font family are applied after the color, and both go through SessionManager2.
        SessionManager2.applyTextSize(getTextCheck(), style.getSize());
        SessionManager2.applyFontFamily(getTextCheck(), style.getFontFamily());
        // The events map is read when the click happens, not at bind time. A label click posts
        // SELECTED_TEXT_CLICK whatever the checkbox status, and it sends no event data.
        getTextCheck().setOnClickListener(view -> {
            Map postableEvents = component.getPostableEvents();
            String textClickEvent = postableEvents == null ? null : (String) postableEvents.get("SELECTED_TEXT_CLICK");
            if (textClickEvent != null) {
                triggerListener.trigger(new EventTrigger2(id, textClickEvent, null));
            }
        });
        // The lambda captures this bind's component, listener and id, so later clicks report
        // against them.
        getCheckBox().setupCallback(view -> onCheckBoxClicked(this, component, triggerListener, id));
    }
    
    @java.lang.Override()
    public final void onEventPosted(@org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.event.ComponentEvent event,
    java.util.Map childrenData) {
        // Only the view and the event are passed on; childrenData is dropped.
        com.facebook.appevents.internal.d.w(componentView, event);
    }
    
    @java.lang.Override()
    public final void applyBasicStyle(@org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.base.ComponentStyleProtocol style) {
        // The view and style are passed straight to the shared helper.
        com.facebook.appevents.internal.d.b(componentView, style);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.Class<com.tortadex.loyalty.model.CheckBoxComponent> getType() {
        return CheckBoxComponent.class;
    }
    
    // The output value is the checked state as "true" or "false"
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public kotlin.Pair<java.lang.String, java.lang.String> getOutput() {
        // For example, with outputKey "terms" and a selected box the pair is ("terms", "true").
        // Any other status gives "false".
        String value = String.valueOf(getCheckBox().getStatus() == AndesCheckboxStatus.SELECTED);
        return new Pair<>(outputKey, value);
    }
    
    @java.lang.Override()
    public final void applyData(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.Nullable()
    com.tortadex.delta_components.model.component.base.ComponentDataProtocol data, @org.jetbrains.annotations.NotNull()
    com.tortadex.android.components.ui.EventTriggerListener triggerListener) {
        // This data overload passes all its arguments to a shared helper, together with this
        // binder.
        com.facebook.appevents.internal.d.d(this, id, componentView, data, triggerListener);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final com.tortadex.delta_components.model.component.base.ComponentDataProtocol applyData(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.Nullable()
    java.util.Map childrenData, @org.jetbrains.annotations.NotNull()
    com.tortadex.android.components.ui.EventTriggerListener triggerListener) {
        // The helper's result is cast to CheckBoxComponent. Any other type makes this throw
        // ClassCastException.
        return (CheckBoxComponent) com.facebook.appevents.internal.d.c(this, id, componentView, childrenData, triggerListener);
    }
    
    @java.lang.Override()
    public final void applyInitialState(@org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.states.ComponentState state) {
        // The initial state is passed on unchanged.
        com.facebook.appevents.internal.d.e(componentView, state);
    }
    
    public CheckBoxLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super(context);
        // Inflating with this view as the root attaches the label and the checkbox that the
        // delegates look up.
        LayoutInflater.from(context).inflate(R.layout.layout_check_box, this);
        // Full width and content height are set for the case where no parent supplies its own
        // params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
