package com.tortadex.android.components.ui;

import android.view.View;

import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;

import java.util.Map;

/**
 * Contract for views the layout manager binds. The Map overload of applyData builds the protocol
 * that the manager caches per component id. The protocol overload reapplies a cached protocol.
 */
public interface ComponentBinder {
    void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol);

    ComponentDataProtocol applyData(String componentId, View view, Map data, EventTriggerListener componentEventTriggerListener);

    void applyData(String componentId, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener);

    void applyInitialState(View view, ComponentState componentState);

    Class getType();

    void onBind(String componentId, ComponentDataProtocol protocol, EventTriggerListener triggerListener);

    /**
     * extraParams is whatever postEvent received, passed through unchanged.
     */
    void onEventPosted(View view, ComponentEvent componentEvent, Map extraParams);
}
