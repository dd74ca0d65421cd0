/*
 * Handles clicks on a message component's actions by posting an event configured in the component
 * data. The kind chosen at construction decides which key is looked up in the data's postable
 * events: 0 for the primary action, 1 for the secondary action, and any other value for the link
 * action. If the map or the key holds no event, the click does nothing. Otherwise the component
 * id, the event, null and the trigger listener are passed to c.q.
 */
package com.tortadex.android.components.ui.component;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.MessageComponentData;

import java.util.Map;

public final class MessageClickListener implements View.OnClickListener {
    public final MessageComponentData data;
    /**
     * Only 0 and 1 have their own branches; 2, -1 or any other value behaves as the link action.
     */
    public final int kind;
    public final EventTriggerListener listener;
    /**
     * Component id passed as the first argument with every posted event.
     */
    public final String id;

    /**
     * Only stores its arguments; the postable events are looked up on each click, not at
     * construction.
     */
    public MessageClickListener(MessageComponentData messageComponentData, EventTriggerListener eventTriggerListener, String str, int i) {
        this.kind = i;
        this.data = messageComponentData;
        this.listener = eventTriggerListener;
        this.id = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String event;
        switch (this.kind) {
            case 0: {
                MessageComponentData data = this.data;
                EventTriggerListener triggerListener = this.listener;
                String id = this.id;
                int defaultFlags = MessageComponentLayout.DEFAULT_FLAGS;
                LandingUtils.checkParameterNotNull(data, "$data");
                LandingUtils.checkParameterNotNull(triggerListener, "$triggerListener");
                LandingUtils.checkParameterNotNull(id, "$id");
                // A null map and a missing key both leave event null. For example, a map that
                // holds only a link event makes primary and secondary clicks do nothing.
                Map<String, String> postableEvents = data.getPostableEvents();
                if (postableEvents != null) {
                    event = postableEvents.get("EVENT_PRIMARY_ACTION_ON_CLICK");
                } else {
                    event = null;
                }
                if (event != null) {
                    com.google.maps.android.clustering.c.q(id, event, null, triggerListener);
                    return;
                }
                return;
            }
            case 1: {
                MessageComponentData data = this.data;
                EventTriggerListener triggerListener = this.listener;
                String id = this.id;
                int defaultFlags = MessageComponentLayout.DEFAULT_FLAGS;
                LandingUtils.checkParameterNotNull(data, "$data");
                LandingUtils.checkParameterNotNull(triggerListener, "$triggerListener");
                LandingUtils.checkParameterNotNull(id, "$id");
                Map<String, String> postableEvents = data.getPostableEvents();
                if (postableEvents != null) {
                    event = postableEvents.get("EVENT_SECONDARY_ACTION_ON_CLICK");
                } else {
                    event = null;
                }
                if (event != null) {
                    com.google.maps.android.clustering.c.q(id, event, null, triggerListener);
                    return;
                }
                return;
            }
            // Reached for every kind other than 0 and 1.
            default: {
                MessageComponentData data = this.data;
                EventTriggerListener triggerListener = this.listener;
                String id = this.id;
                int defaultFlags = MessageComponentLayout.DEFAULT_FLAGS;
                LandingUtils.checkParameterNotNull(data, "$data");
                LandingUtils.checkParameterNotNull(triggerListener, "$triggerListener");
                LandingUtils.checkParameterNotNull(id, "$id");
                Map<String, String> postableEvents = data.getPostableEvents();
                if (postableEvents != null) {
                    event = postableEvents.get("EVENT_LINK_ACTION_ON_CLICK");
                } else {
                    event = null;
                }
                if (event != null) {
                    com.google.maps.android.clustering.c.q(id, event, null, triggerListener);
                    return;
                }
                return;
            }
        }
    }
}
