/*
 * Notification model that extends NotificationEventData with a list of Flox events, read through
 * getEvents. It inherits the name and brick id getters and takes SubscribeNotificationParams in
 * its constructor.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import java.util.List;

@SuppressWarnings({"unused"})
@Model
public class SubscribeNotificationEventData extends NotificationEventData {
    private static final long serialVersionUID = -1190760027758004727L;

    public SubscribeNotificationEventData(SubscribeNotificationParams params) {
        super(null);
        throw null;
    }

    private List<FloxEvent> events;

    /**
     * List of events to be fired when the notification is received
     */
    public List<FloxEvent> getEvents() {
        return events;
    }
}
