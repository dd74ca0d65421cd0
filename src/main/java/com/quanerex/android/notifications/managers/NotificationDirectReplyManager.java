package com.quanerex.android.notifications.managers;

import android.content.Context;

import com.quanerex.android.notifications.handlers.DirectReplyMessageHandler;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Manager in charge of calling direct reply listeners
 */
public final class NotificationDirectReplyManager {

    /**
     * Static, so listeners added through any instance are shared by all of them and stay for the
     * life of the process. A listener added twice is called twice.
     */
    private static final List<DirectReplyMessageHandler> LISTENER_LIST = new LinkedList<>();

    private final Context context;

    private NotificationDirectReplyManager(final Context context) {
        this.context = context;
    }

    /**
     * Dispatches a new message to the listeners set by the implementation
     *
     * @param message The direct message
     * @param data extra data to be included and send to the listeners
     */
    public void handleDirectMessage(final String message, Map<String, String> data) {
        // Listeners are called in the order they were added, on the calling thread.
        for (DirectReplyMessageHandler handler : LISTENER_LIST) {
            handler.onDirectMessage(context, message, data);
        }
    }

    /**
     * @return A new instance of {@see NotificationDirectReplyManager}
     */
    public static NotificationDirectReplyManager with(final Context context) {
        return new NotificationDirectReplyManager(context);
    }

    /**
     * Stores the listener so it's invoked after the direct reply is made
     */
    public void addListeners(final DirectReplyMessageHandler listener) {
        LISTENER_LIST.add(listener);
    }
}
