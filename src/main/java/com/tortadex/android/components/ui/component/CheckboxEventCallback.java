package com.tortadex.android.components.ui.component;

import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.CheckboxComponentData;

/**
 * The checkbox component's click callback (the checkbox role of the merged
 * DispatchingClickListener, kind 0): each tap posts the events mapped for the new status.
 */
public final class CheckboxEventCallback implements View.OnClickListener {

    public final CheckboxComponentData data;
    public final CheckBoxLayout layout;
    public final EventTriggerListener listener;
    public final String componentId;
    public final int kind;

    public CheckboxEventCallback(CheckboxComponentData data, CheckBoxLayout layout, EventTriggerListener listener, String componentId, int kind) {
        this.data = data;
        this.layout = layout;
        this.listener = listener;
        this.componentId = componentId;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CheckBoxLayout.dispatchPostableEvents(data, layout, listener, componentId);
    }
}
