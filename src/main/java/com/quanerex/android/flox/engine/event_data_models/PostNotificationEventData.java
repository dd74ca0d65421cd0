/*
 * Serializable event data carrying a notification name and a map of notification data. Both fields
 * are final and are read through getters, and the constructor takes the name from
 * PostNotificationParams.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings({"unused"})
@Model
public class PostNotificationEventData implements Serializable {
    private static final long serialVersionUID = -950510380636340021L;

    public PostNotificationEventData(PostNotificationParams params) {
        this.name = params.name;
        this.notificationData = null;
    }

    /**
     * Name of the notification
     */
    private final String name;

    /**
     * Data of the notification
     */
    private final Map<String, Object> notificationData;

    public String getName() {
        return name;
    }

    public Map<String, Object> getNotificationData() {
        return notificationData;
    }
}
