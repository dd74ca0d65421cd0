/*
 * Keeps one Flox notification subscription per name, each tied to a brick id and a list of Flox
 * events. Posted notifications travel as a sticky EventBus map mirrored to a StickyDispatcher.
 * post merges new entries into that map. handleEvent walks the map, runs the events of every
 * matching subscription through Flox, removes the entries it consumed and clears the sticky event
 * once the map is empty. register and unregister attach listeners to the default EventBus.
 */
package com.quanerex.android.flox.engine;

import android.os.Bundle;

import android.text.TextUtils;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.engine.dispatcher.MeliDataDispatcher;
import com.quanerex.android.flox.engine.dispatcher.StickyDispatcher;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NotificationHandler implements Serializable {

    private static final long serialVersionUID = 1932481686058565769L;

    /**
     * Static, so all handler instances serialize EventBus registration through one monitor.
     */
    public static final Object REGISTER_LOCK = new Object();

    /**
     * Keyed by notification name, so a later subscribe for the same name replaces the earlier
     * subscriber.
     */
    private final Map<String, Notification> subscriptions;

    private final StickyDispatcher floxDispatcher;

    public NotificationHandler() {
        floxDispatcher = new MeliDataDispatcher();
        subscriptions = new HashMap<>();
    }

    @Deprecated
    public void handleEvent(final String floxId, final String currentBrickId,
        final Map<String, Object> data) {
        String notificationName;

        if (data == null || data.isEmpty()) {
            return;
        }

        // Iterates a copy because consumed entries are removed from data inside the loop;
        // iterating data itself would throw ConcurrentModificationException.
        for (Map.Entry<String, Object> entry : new HashMap<>(data).entrySet()) {
            notificationName = entry.getKey();

            // Search subscription.
            if (!isSubscribed(entry)) {
                continue;
            }

            Flox flox = FloxRegistry.getFlox(floxId);
            if (flox == null) {
                CrashTracker.notifyException(new TrackableException(
                    String.format("Cannot get FloxInstance.FloxId: %s. NotificationName: %s", floxId, notificationName)));
                // Returns without clearing the sticky map, so the remaining entries stay pending.
                return;
            }

            FloxBrick brick = flox.getBrick(currentBrickId);

            Notification notification = subscriptions.get(notificationName);

            boolean shouldConsume = true;
            // A subscription with a brick id is consumed only while the current brick is that
            // brick or contains it, e.g. subscription brick list inside current container page
            // gives true; with no current brick the case is reported and the entry is kept.
            if (notification != null && notification.brickId != null) {
                if (brick != null) {
                    shouldConsume = notification.brickId.equals(brick.getId()) || brick.getDescendant(notification.brickId) != null;
                } else {
                    CrashTracker.notifyException(new TrackableException(String.format(
                        "Trying to consume notification but current container brick is null." +
                            "FloxId: %s. NotificationName: %s. CurrentBrickId: %s", floxId, notificationName, currentBrickId)));
                    shouldConsume = false;
                }
            }

            if (notification != null && shouldConsume) {
                // The events get only this one entry as context, not the whole map.
                HashMap<String, Object> contextWrapper = new HashMap<>();
                contextWrapper.put(entry.getKey(), entry.getValue());
                NotificationContext notificationContext = new NotificationContext(contextWrapper);
                flox.performEventsWithNotificationContext(
                    notification.events,
                    notificationContext);

                // Consume notification. If more listen for the notification, it is lost!
                data.remove(notificationName);
            }
        }

        // Once every entry has been consumed, the sticky map is withdrawn from both the bus and
        // the dispatcher so it is not redelivered.
        if (data.isEmpty()) {
            getDefaultEventBus().removeStickyEvent(data);
            this.floxDispatcher.removeSticky(data);
        }
    }

    public final boolean isLifecycleEvent(final String eventName) {
        // Eight lifecycle names; for these the entry value must be a Map carrying
        // lifecycle_notification_brick_id.
        return
            eventName.equals("on_create") ||
            eventName.equals("on_start") ||
            eventName.equals("on_resume") ||
            eventName.equals("on_pause") ||
            eventName.equals("on_stop") ||
            eventName.equals("on_destroy") ||
            eventName.equals("on_restart") ||
            eventName.equals("on_back_pressed");
    }

    public boolean isSubscribed(final Map.Entry<String, Object> event) {
        String eventName = event.getKey();
        boolean foundEventName = this.subscriptions.containsKey(eventName);

        if (!foundEventName) {
            return false;
        }

        String notificationBrickId = this.subscriptions.get(eventName).brickId;

        // Lifecycle notifications only match the brick that subscribed to them.
        if (this.isLifecycleEvent(eventName)) {
            // The match compares the subscriber's brick id with lifecycle_notification_brick_id in
            // the value; any other subscribed name matches whatever its value.
            Map params = (Map) event.getValue();
            return notificationBrickId.equals(params.get("lifecycle_notification_brick_id"));
        }

        return true;
    }

    public class Notification implements Serializable {

        private static final long serialVersionUID = 1932483928558565769L;

        public final String brickId;

        public final List<FloxEvent> events;

        public Notification(final String brickId, final List<FloxEvent> events) {
            this.brickId = brickId;
            this.events = events;
        }
    }

    public void logEventBusError(final String floxId, final String contentBrickId, final boolean isRegistered) {
        CrashTracker.notifyException(new TrackableException(
            String.format("FloxBehaviour already registered. " +
                "FloxId: %s. ContentBrickId: %s. IsRegistered: %s", floxId, contentBrickId, isRegistered)));
    }

    public void post(final Map<String, Object> data) {
        EventBus bus = getDefaultEventBus();
        // Reads the current sticky HashMap so new entries merge into still-pending ones: sticky
        // {a=1} plus post {b=2} reposts {a=1, b=2}, and a repeated key takes the new value.
        HashMap<String,Object> originalData = bus.getStickyEvent(HashMap.class);
        if(originalData == null) {
            originalData = new HashMap<>();
        }
        originalData.putAll(data);
        getDefaultEventBus().postSticky(originalData);
        // The dispatcher receives the same merged map with an empty Bundle.
        floxDispatcher.postSticky(originalData, new Bundle());
    }

    public void register(final Object object) {
        EventBus defaultEvent = getDefaultEventBus();
        // Starts true so an exception from isRegistered itself is logged as already registered; it
        // is false only when register throws.
        boolean isRegistered = true;
        try {
            // Shared lock so registrations never run concurrently.
            synchronized (REGISTER_LOCK) {
                isRegistered = defaultEvent.isRegistered(object);
                if (!isRegistered) {
                    defaultEvent.register(object);
                }
            }
        } catch (EventBusException e) {
            // The catch casts to FloxBehaviour, so register expects FloxBehaviour instances.
            FloxBehaviour behaviour = ((FloxBehaviour) object);
            logEventBusError(behaviour.getFloxId(), behaviour.getContainerBrickId(), isRegistered);
        }
    }

    @Deprecated
    public void subscribe(final String containerBrickId, final String brickId, final String notificationName, final List<FloxEvent> events) {
        // When brickId is empty and the name is a lifecycle event, the container brick id is
        // used instead.
        if (TextUtils.isEmpty(brickId) && isLifecycleEvent(notificationName)) {
            subscribe(containerBrickId, notificationName, events);
        } else {
            subscribe(brickId, notificationName, events);
        }
    }

    public void subscribe(final String brickId, final String notificationName, final List<FloxEvent> events) {
        Notification notification = new Notification(brickId, events);
        subscriptions.put(notificationName, notification);
    }

    /**
     * Unsubscribes from a passed Flox Notification
     *
     * @param brickId - the brick Id
     * @param notificationName - the notification name
     */
    public void unsubscribe(final String brickId, final String notificationName) {
        // E.g. subscribed with brick a: unsubscribe(a) removes it, while unsubscribe(b) or
        // unsubscribe(null) leaves it.
        Notification notification = subscriptions.get(notificationName);

        // Remove notification only if both have the same brickId.
        if (notification != null) {
            // If arguments are null or the arguments are the same.
            if (((brickId == null) && (notification.brickId == null)) ||
                ((brickId != null) && brickId.equals(notification.brickId))) {
                subscriptions.remove(notificationName);
            }
        }
    }

    public EventBus getDefaultEventBus() {
        // Every call uses the process-wide default bus, so all handlers share one sticky map.
        return EventBus.getDefault();
    }

    public void unregister(final Object object) {
        getDefaultEventBus().unregister(object);
    }
}
