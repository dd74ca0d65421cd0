/*
 * Interface for component views that bind a data protocol of type T. Only getType and onBind must
 * be implemented. Each default method forwards its arguments to static helpers, and both applyData
 * overloads also pass this binder along.
 */
package com.tortadex.android.components.ui;

import android.view.View;

import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;

import com.facebook.appevents.internal.d;

import java.util.Map;

public interface ComponentBinder<T extends ComponentDataProtocol> {
    default void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        d.b(view, componentStyleProtocol);
    }

    /**
     * ComponentLayoutManager stores the returned protocol under the component id. postEvent later
     * reads that protocol's observed events.
     */
    default ComponentDataProtocol applyData(String componentId, View view, Map data, EventTriggerListener componentEventTriggerListener) {
        return d.c(this, componentId, view, data, componentEventTriggerListener);
    }

    default void applyData(String componentId, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        d.d(this, componentId, view, componentDataProtocol, eventTriggerListener);
    }

    default void applyInitialState(View view, ComponentState componentState) {
        d.e(view, componentState);
    }

    Class getType();

    void onBind(String componentId, T protocol, EventTriggerListener triggerListener);

    /**
     * The default passes on only the view and the event, so extraParams is dropped unless an
     * implementation overrides this.
     */
    default void onEventPosted(View view, ComponentEvent componentEvent, Map extraParams) {
        d.w(view, componentEvent);
    }
}
