/*
 * Routes response events to handler methods registered under a proxy key and filters them by an
 * integer identifier. register and unregister use HandlerFinder to map an object's handler methods
 * by event type into handlersByType. post looks up handlers for the event's class and each
 * superclass, queues them on a per-thread queue and drains it with dispatchQueuedEvents, so a
 * handler can post again without recursing. An event with no handler is cached per key until
 * dispatchCachedResponses replays it. Handlers removed by unregister are invalidated, so events
 * already queued for them are skipped.
 */
package com.quanerex.android.networking.bus;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.networking.Request;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

@Deprecated
public class Bus {
    private static final String LOG_TAG = "MercadoLibre Networking";
    private static final String BUGSNAG_CUSTOM_TAB_NAME = "EXTRA";
    private static final String BUGSNAG_EXTRA_PROXYKEY = "Proxy key";
    private static final String BUGSNAG_EXTRA_IDENTIFIER = "Identifier";
    private static final String BUGSNAG_EXTRA_REQUEST = "Request";
    private static final int MAX_CACHED_RESPONSES = 5;
    /**
     * Maps proxy key to event type to handlers. The inner sets are CopyOnWriteArraySet, so a post
     * iterating them is not affected by a concurrent register or unregister.
     */
    private final ConcurrentHashMap<String, ConcurrentMap<Class<?>, Set<EventHandler>>> handlersByType = new ConcurrentHashMap<>();
    /**
     * Events that found no handler, per proxy key, held in queues created in post with capacity
     * MAX_CACHED_RESPONSES.
     */
    private final ConcurrentMap<String, FixedSizeQueue<CachedResponse>> cachedResponses = new ConcurrentHashMap<>();
    /**
     * Per-thread FIFO of pending deliveries; each thread drains only its own queue.
     */
    private final ThreadLocal<ConcurrentLinkedQueue<EventWithHandler>> eventsToDispatch = new ThreadLocal<ConcurrentLinkedQueue<EventWithHandler>>() {
        @Override
        public ConcurrentLinkedQueue<EventWithHandler> initialValue() {
            return new ConcurrentLinkedQueue<>();
        }
    };
    /**
     * Per-thread flag that makes a nested dispatchQueuedEvents call return at once, leaving the
     * outer loop to deliver what was queued.
     */
    private final ThreadLocal<Boolean> isDispatching = new ThreadLocal<Boolean>() {
        @Override
        public Boolean initialValue() {
            return false;
        }
    };
    /**
     * Memoizes getClassesFor per concrete class; two threads racing here just compute the same set
     * twice.
     */
    private final Map<Class<?>, Set<Class<?>>> flattenHierarchyCache = new ConcurrentHashMap<>();
    private final HandlerFinder handlerFinder = HandlerFinder.ANNOTATED;

    /**
     * Collects the given class and all of its superclasses except {@link Object}.
     */
    private Set<Class<?>> getClassesFor(Class<?> concreteClass) {
        List<Class<?>> parents = new LinkedList<>();
        Set<Class<?>> classes = new HashSet<>();

        parents.add(concreteClass);

        while (!parents.isEmpty()) {
            // The chain is linear, so the list never holds more than one class. For C extends B
            // extends A the result is {C, B, A}, and the interfaces an event implements are never
            // added.
            Class<?> clazz = parents.remove(0);
            classes.add(clazz);

            Class<?> parent = clazz.getSuperclass();
            if (parent != null && !Object.class.equals(parent)) {
                parents.add(parent);
            }
        }
        return classes;
    }

    private void notifyNullAndLogException(String proxyKey, int identifier, Request request) {
        final NullPointerException npe = new NullPointerException("Event to post must not be null.");

        Map<String, Object> extras =
                i.w(BUGSNAG_EXTRA_PROXYKEY, proxyKey);
        // Attaches the proxy key, identifier and request to the report sent through CrashTracker.
        extras.put(BUGSNAG_EXTRA_IDENTIFIER, identifier);
        extras.put(BUGSNAG_EXTRA_REQUEST, request);

        CrashTracker.notifyWithExtras(extras, new TrackableException("Posting a null event in the bus", npe));
    }

    /**
     * Dispatches the event to the handler.
     */
    public void dispatch(final Object event, final EventHandler wrapper, Request request) {
        try {
            // An exception thrown inside the handler method arrives wrapped as
            // InvocationTargetException and is only logged under LOG_TAG; it does not reach the
            // poster.
            wrapper.handleEvent(event, request);
        } catch (final InvocationTargetException e) {
            Logger.error(LOG_TAG);
        }
    }

    public static class EventWithHandler {
        public final Object event;
        public final EventHandler handler;
        public final Request request;

        public EventWithHandler(Object event, EventHandler handler, Request request) {
            this.event = event;
            this.handler = handler;
            this.request = request;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("EventWithHandler{");
            sb.append("event=").append(event);
            sb.append(", handler=").append(handler);
            sb.append(", request=").append(request);
            sb.append('}');
            return sb.toString();
        }
    }

    public void dispatchCachedResponses(final String proxyKey) {
        Logger.debug(LOG_TAG);
        if (cachedResponses.get(proxyKey) != null) {
            final FixedSizeQueue<CachedResponse> responses = cachedResponses.get(proxyKey);
            final int queueSize = responses.getCurrentSize();
            Logger.debug(LOG_TAG);
            // The size is read once, before polling, because post puts any event that still has no
            // handler back into this same queue; looping until empty would replay those forever.
            for (int i = 0; i < queueSize; i++) {
                final CachedResponse cachedResponse = responses.poll();
                Logger.info(
                    LOG_TAG,
                        "  Dispatching cached response for : " + cachedResponse.getEvent().getClass().getSimpleName());
                post(cachedResponse.getEvent(), proxyKey, cachedResponse.getIdentifier(), cachedResponse.getRequest());
            }
        }
    }

    public void dispatchQueuedEvents() {
        if (isDispatching.get()) {
            return;
        }

        isDispatching.set(true);
        try {
            while (true) {
                final EventWithHandler eventWithHandler = eventsToDispatch.get().poll();
                if (eventWithHandler == null) {
                    break;
                }

                // Handlers invalidated by unregister after the event was queued are skipped.
                if (eventWithHandler.handler.isValid()) {
                    dispatch(eventWithHandler.event, eventWithHandler.handler, eventWithHandler.request);
                }
            }
        } finally {
            // Cleared in finally, so an exception escaping a handler does not leave this thread
            // unable to dispatch again.
            isDispatching.set(false);
        }
    }

    public Set<Class<?>> flattenHierarchy(final Class<?> concreteClass) {
        Set<Class<?>> classes = flattenHierarchyCache.get(concreteClass);
        if (classes == null) {
            classes = getClassesFor(concreteClass);
            flattenHierarchyCache.put(concreteClass, classes);
        }

        return classes;
    }

    public Set<EventHandler> getHandlersForEventType(final Class<?> concreteClass, final String proxyKey, final int identifier) {
        final ConcurrentMap<Class<?>, Set<EventHandler>> proxyRelatedHandlers = handlersByType.get(proxyKey);
        if (proxyRelatedHandlers == null) {
            return null;
        }
        final Set<EventHandler> eventHandlers = proxyRelatedHandlers.get(concreteClass);
        if (eventHandlers == null) {
            return null;
        }
        final Set<EventHandler> filteredHandlers;
        // -1 means handlers for every identifier
        if (identifier == -1) {
            // For -1 the live registered set is returned, which lets unregister remove from it
            // directly. Any other identifier gets a filtered copy, and changes to that copy do not
            // reach the registry.
            filteredHandlers = eventHandlers;
        } else {
            filteredHandlers = new CopyOnWriteArraySet<>();
            for (EventHandler wrapper : eventHandlers) {
                if (wrapper.appliesForIdentifier(identifier)) {
                    filteredHandlers.add(wrapper);
                }
            }
        }

        return filteredHandlers;
    }

    /**
     * Posts an event to all handlers registered for the proxy key and identifier.
     * If no handler receives it, the event is cached so it can be dispatched later.
     */
    public boolean post(Object event, String proxyKey, int identifier, Request request) {
        if (event == null) {
            notifyNullAndLogException(proxyKey, identifier, request);
            return false;
        }

        // Handlers for the event's superclasses also receive it: posting a C that extends B
        // reaches handlers of C and of B.
        Set<Class<?>> dispatchTypes = flattenHierarchy(event.getClass());

        boolean dispatched = false;
        for (Class<?> eventType : dispatchTypes) {
            final Set<EventHandler> wrappers = getHandlersForEventType(eventType, proxyKey, identifier);

            if (wrappers != null && !wrappers.isEmpty()) {
                // dispatched means some handler matched, not that delivery already happened;
                // delivery is done in dispatchQueuedEvents below.
                dispatched = true;
                for (EventHandler wrapper : wrappers) {
                    enqueueEvent(event, wrapper, request);
                }
            } else {
                Logger.debug(LOG_TAG);
            }
        }
        if (!dispatched) {
            Logger.debug(LOG_TAG);
            FixedSizeQueue<CachedResponse> queue = cachedResponses.get(proxyKey);
            // putIfAbsent settles a race between two posts creating the queue; the loser adopts
            // the winner's queue, so no cached event lands in a queue that is not stored.
            if (queue == null) {
                queue = new FixedSizeQueue<>(MAX_CACHED_RESPONSES);
                final FixedSizeQueue<CachedResponse> existingQueue = cachedResponses.putIfAbsent(proxyKey, queue);
                if (existingQueue != null) {
                    queue = existingQueue;
                }
            }
            queue.add(new CachedResponse(identifier, event, request));
            cachedResponses.put(proxyKey, queue);
        }

        // When post is called from inside a handler, this returns at once, and the outer drain
        // loop delivers the new entries after the current handler finishes.
        dispatchQueuedEvents();
        return dispatched;
    }

    /**
     * Registers all handler methods on <code>object</code> to receive events.
     * Handler methods are selected and classified using HandlerFinder.
     */
    @SuppressFBWarnings(value = {"AT_OPERATION_SEQUENCE_ON_CONCURRENT_ABSTRACTION",
        "CCI_CONCURRENT_COLLECTION_ISSUES_USE_PUT_IS_RACY"}, justification =
        "Lets not touch this to much")
    public void register(Object object, final String proxyKey) {
        Objects.requireNonNull(object, "Object to register must not be null.");
        final Map<Class<?>, Set<EventHandler>> foundHandlersMap = handlerFinder.findAllHandlers(object);

        for (Map.Entry<Class<?>, Set<EventHandler>> entry : foundHandlersMap.entrySet()) {
            final Class<?> key = entry.getKey();
            // The first entry for a new proxy key creates its map. If another thread stored a map
            // first, that map is used instead, and a set for this event type is added to it if
            // missing.
            ConcurrentMap<Class<?>, Set<EventHandler>> proxyHandlers = handlersByType.get(proxyKey);
            if (proxyHandlers == null) {
                proxyHandlers = new ConcurrentHashMap<>();
                proxyHandlers.put(key, new CopyOnWriteArraySet<EventHandler>());
                final ConcurrentMap<Class<?>, Set<EventHandler>> existingHandlers =
                    handlersByType.putIfAbsent(proxyKey, proxyHandlers);
                if (existingHandlers != null) {
                    proxyHandlers = existingHandlers;
                    proxyHandlers.putIfAbsent(key, new CopyOnWriteArraySet<EventHandler>());
                }
            } else if (proxyHandlers.get(key) == null) {
                proxyHandlers.put(key, new CopyOnWriteArraySet<EventHandler>());
            }
            final Set<EventHandler> eventHandlers = foundHandlersMap.get(key);
            // Adding to a CopyOnWriteArraySet ignores handlers already present, as judged by
            // EventHandler's equals.
            proxyHandlers.get(key).addAll(eventHandlers);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Bus{");
        sb.append("handlersByType=").append(handlersByType);
        sb.append(", cachedResponses=").append(cachedResponses);
        sb.append(", eventsToDispatch=").append(eventsToDispatch);
        sb.append(", isDispatching=").append(isDispatching);
        sb.append(", handlerFinder=").append(handlerFinder);
        sb.append(", flattenHierarchyCache=").append(flattenHierarchyCache);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Unregisters all handler methods on a registered <code>object</code>.
     */
    public void unregister(Object object, final String proxyKey) {
        Objects.requireNonNull(object, "Object to unregister must not be null.");

        // findAllHandlers builds new EventHandler objects, so the removal below depends on
        // EventHandler's equals to match the ones stored by register.
        final Map<Class<?>, Set<EventHandler>> methodsInListener = handlerFinder.findAllHandlers(object);

        for (Map.Entry<Class<?>, Set<EventHandler>> entry : methodsInListener.entrySet()) {
            final Class<?> key = entry.getKey();
            final Set<EventHandler> currentHandlers = getHandlersForEventType(key, proxyKey, -1);
            final Collection<EventHandler> eventMethodsInListener = entry.getValue();

            // Stops at the first event type whose handlers are not all registered under this key,
            // leaving any later types as they are.
            if (currentHandlers == null || !currentHandlers.containsAll(eventMethodsInListener)) {
                break;
            } else {
                for (EventHandler eventWrapper : currentHandlers) {
                    if (eventMethodsInListener.contains(eventWrapper)) {
                        // Invalidated before removal, so deliveries already queued on any thread
                        // are dropped by dispatchQueuedEvents.
                        eventWrapper.invalidate();
                    }
                }
                currentHandlers.removeAll(eventMethodsInListener);
            }
        }
    }

    /**
     * Queue the {@code event} for dispatch during {@link #dispatchQueuedEvents()}. Events are queued in-order of occurrence so they can be dispatched in the same order.
     */
    public void enqueueEvent(Object event, EventHandler wrapper, Request request) {
        eventsToDispatch.get().offer(new EventWithHandler(event, wrapper, request));
    }
}
