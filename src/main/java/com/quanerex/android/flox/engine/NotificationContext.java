package com.quanerex.android.flox.engine;

import java.io.Serializable;
import java.util.Map;

/**
 * The notification that triggered a list of events: its name and the value posted with it.
 */
public final class NotificationContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> data;

    public NotificationContext(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
