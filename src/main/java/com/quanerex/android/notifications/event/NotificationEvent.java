/*
 * Represents a notification lifecycle event and broadcasts it when built with an event type. The
 * constructor stores the type and action and clones the notification. It then posts a task to the
 * main looper that packs the type name, the notification and the action into a Bundle and
 * publishes it on the "notification_event" topic through both Dispatcher2 and DispatcherRegistry.
 * The task reads the fields when it runs, so setters applied before then change what is published.
 * The no-argument constructor publishes nothing.
 */
package com.quanerex.android.notifications.event;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.notifications.actions.AbstractNotificationAction;
import com.quanerex.android.notifications.types.AbstractNotification;

public class NotificationEvent {
    private static final String EVENT_NOTIFICATION_KEY = "event_notification";
    private static final String EVENT_TOPIC = "notification_event";
    private static final String EVENT_ACTION_KEY = "event_action";
    private static final String EVENT_TYPE_KEY = "event_type";

    // Event members
    private NotificationEventType eventType;
    private AbstractNotification createdNotification;
    private AbstractNotificationAction action;

    /**
     * Same as the three-argument constructor with no action.
     */
    public NotificationEvent(final NotificationEventType notificationEventType,
            AbstractNotification createdNotification) {
        this(notificationEventType, createdNotification, null);
    }

    public NotificationEvent() {
    }

    public NotificationEvent(final NotificationEventType notificationEventType,
            AbstractNotification createdNotification, AbstractNotificationAction action) {
        this.eventType = notificationEventType;
        this.action = action;

        try {
            if (createdNotification != null) {
                // The clone stops later changes to the caller's notification from altering the
                // event.
                this.createdNotification = createdNotification.clone();
            }

            // Publishing always happens on the main thread, after the constructor has returned.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    // The type must be non-null here, because name() is called on it; the
                    // notification and action are optional.
                    bundle.putCharSequence(EVENT_TYPE_KEY, eventType.name());
                    if (NotificationEvent.this.createdNotification != null) {
                        bundle.putParcelable(EVENT_NOTIFICATION_KEY, NotificationEvent.this.createdNotification);
                    }
                    if (NotificationEvent.this.action != null) {
                        bundle.putParcelable(EVENT_ACTION_KEY, NotificationEvent.this.action);
                    }

                    Dispatcher2.publish(EVENT_TOPIC, bundle);

                    // The same bundle is sent through both dispatchers, so listeners on either one
                    // receive the event.
                    DispatcherRegistry.INSTANCE.dispatch(EVENT_TOPIC, bundle);
                }
            });
        } catch (CloneNotSupportedException e) {
            // If cloning fails, nothing is posted, so no event is published.
            CrashTracker.notifyException(new TrackableException("Error cloning notification", e));
        }
    }

    public AbstractNotificationAction getAction() {
        return action;
    }

    public AbstractNotification getCreatedNotification() {
        return createdNotification;
    }

    public NotificationEventType getEventType() {
        return eventType;
    }

    /**
     * The constant name, not its ordinal, is what listeners receive in the bundle.
     */
    public enum NotificationEventType {
        ARRIVE, SHOWN, OPEN, DISMISS, DISCARD, AUTO_DISMISS, OPEN_ACTION
    }

    public void setAction(AbstractNotificationAction action) {
        this.action = action;
    }

    public void setCreatedNotification(AbstractNotification createdNotification) {
        this.createdNotification = createdNotification;
    }

    public void setEventType(NotificationEventType eventType) {
        this.eventType = eventType;
    }

    public String toString() {
        return "NotificationEvent{" +
                "eventType=" + eventType +
                ", createdNotification=" + createdNotification +
                ", action=" + action +
                '}';
    }
}
