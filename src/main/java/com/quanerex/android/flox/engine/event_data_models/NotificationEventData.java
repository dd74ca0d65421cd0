/*
 * Serializable notification model that exposes a name and a brick id through getters only. It is
 * the base of SubscribeNotificationEventData, which adds an event list.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@SuppressWarnings({"unused"})
@Model
public class NotificationEventData implements Serializable {
    private static final long serialVersionUID = -6862620646776696100L;

    private String name;

    private String brickId;

    public NotificationEventData(NotificationEventBase params) {
        throw null;
    }

    public String getBrickId() {
        return brickId;
    }

    public String getName() {
        return name;
    }
}
