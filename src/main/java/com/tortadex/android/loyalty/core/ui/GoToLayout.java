/*
 * Binds a GoToComponent to a row made of a styled title and an arrow icon. The row becomes
 * clickable only when the component names an ON_CLICK event. onBind casts the data, styles the
 * title through ViewStyler and loads the icon through ViewExtensions. When the event name is
 * present, it wraps the trigger listener, the id and that name in a ConfigureClickEventAction that
 * serves as the click listener. The other ComponentBinder methods pass their arguments on to
 * shared helpers.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.GoToComponent;

import java.util.Map;

import kotlin.Lazy;

/**
 * getType returns the same class that is named here as dataType.
 */
@ComponentConfiguration(
    uiType = "go_to_component",
    dataType = GoToComponent.class
)
public final class GoToLayout extends androidx.constraintlayout.widget.ConstraintLayout implements com.tortadex.android.components.ui.ComponentBinder {
    
    /**
     * Lazy delegates for the arrow and the title. They are read only in onBind, after the
     * constructor has inflated the layout.
     */
    public final kotlin.Lazy iconArrow$delegate = ViewExtensions.bindView(this, R.id.icon_arrow);
    public final kotlin.Lazy titleGoto$delegate = ViewExtensions.bindView(this, R.id.title_goto);
    
    private final androidx.appcompat.widget.AppCompatImageView getIconArrow() {
        return (AppCompatImageView) iconArrow$delegate.getValue();
    }
    
    private final androidx.appcompat.widget.AppCompatTextView getTitleGoto() {
        return (AppCompatTextView) titleGoto$delegate.getValue();
    }
    
    @java.lang.Override()
    public final void onBind(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.base.ComponentDataProtocol data, @org.jetbrains.annotations.NotNull()
    com.tortadex.android.components.ui.EventTriggerListener triggerListener) {
        // The cast is unchecked: data of any other type makes onBind throw ClassCastException.
        GoToComponent component = (GoToComponent) data;
        ViewStyler.applyTextStyle(getTitleGoto(), component.getTitle());
        // The icon value goes straight to loadImage, with null as the third argument.
        ViewExtensions.loadImage(getIconArrow(), component.getIcon(), null);
        // The whole row is clickable only when a click event is configured
        Map postableEvents = component.getPostableEvents();
        // With no map or no ON_CLICK key, neither clickable nor the listener is touched. A row
        // bound again without the event keeps whatever an earlier bind installed.
        if (postableEvents != null) {
            String eventName = (String) postableEvents.get("ON_CLICK");
            if (eventName != null) {
                setClickable(true);
                // The action object is created once, here, holding the listener, the id and the
                // event name. Every click calls its invoke with the clicked view.
                setOnClickListener(new ConfigureClickEventAction(triggerListener, id, eventName)::invoke);
            }
        }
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
    public java.lang.Class<com.tortadex.loyalty.model.GoToComponent> getType() {
        return GoToComponent.class;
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
        // The helper's result is cast to GoToComponent. Any other type makes this throw
        // ClassCastException.
        return (GoToComponent) com.facebook.appevents.internal.d.c(this, id, componentView, childrenData, triggerListener);
    }
    
    @java.lang.Override()
    public final void applyInitialState(@org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.states.ComponentState state) {
        // The initial state is passed on unchanged.
        com.facebook.appevents.internal.d.e(componentView, state);
    }
    
    public GoToLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        // Passes a null AttributeSet and a defStyleAttr of 0 to the three-argument constructor,
        // where inflation happens.
        this(context, null, 0);
    }
    
    public GoToLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attributeSet) {
        // Passes a defStyleAttr of 0 to the three-argument constructor.
        this(context, attributeSet, 0);
    }
    
    public GoToLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // A non-null root makes inflate attach the arrow and title views to this row, where the
        // delegates later find them.
        LayoutInflater.from(context).inflate(R.layout.loyalty_go_to_layout, this);
        // The row spans its parent
        // and sizes to its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
