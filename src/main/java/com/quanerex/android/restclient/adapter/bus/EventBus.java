/*
 * Routes events to subscriber methods registered per requester id, through one shared instance.
 * register groups an object's subscriptions by event type under its requester id. post walks the
 * event's class and its superclasses, picks that requester's handlers whose type argument and
 * identifiers match, and queues them on a per-thread queue. Only the outermost post on a thread
 * drains that queue, so a post made inside a handler is delivered after the current handler
 * returns instead of nesting. unregister marks the object's subscriptions invalid, so events
 * already queued for them are skipped, and then removes them.
 */
package com.quanerex.android.restclient.adapter.bus;

import com.quanerex.android.restclient.adapter.bus.internal.bus.SubscriberRegistry;
import com.quanerex.android.restclient.adapter.bus.internal.bus.Subscription;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventBus {

    public static final EventBus instance = new EventBus();
    /**
     * Caches each event's concrete class mapped to that class plus its superclasses below Object;
     * guarded by synchronizing on the map itself.
     */
    public final HashMap subscribersByClass;
    /**
     * Per-thread flag that is true while a post further up this thread's stack is draining the
     * queue.
     */
    public final ThreadLocal dispatching;
    /**
     * Per-thread FIFO of events waiting for dispatch, shared by nested posts on the same thread.
     */
    public final ThreadLocal eventQueue;
    /**
     * Maps requester id to event type to a set of Subscription; the sets are CopyOnWriteArraySet,
     * so dispatch can iterate them while they change.
     */
    public final ConcurrentHashMap handlersByRequester;

    public EventBus() {
        this.subscribersByClass = new HashMap();
        this.dispatching = ThreadLocal.withInitial(() -> Boolean.FALSE);
        this.eventQueue = ThreadLocal.withInitial(ConcurrentLinkedQueue::new);
        this.handlersByRequester = new ConcurrentHashMap();
    }

    /**
     * Returns null when the requester or the event type has no entry. With kind -1 the live set
     * itself is returned, which unregister relies on to remove from it; any other kind gets a
     * filtered copy.
     */
    public final Set findHandlers(Type eventType, Type upperBoundType, String requesterId, int kind) {
        Map eventTypes = (ConcurrentMap) this.handlersByRequester.get(requesterId);
        if (eventTypes == null) {
            return null;
        }
        Set result = (Set) eventTypes.get(eventType);
        if (result == null) {
            return null;
        }
        // -1 asks for every handler of the event type, without filtering
        if (kind == -1) {
            return result;
        }
        if (upperBoundType != null) {
            Set handlers = new CopyOnWriteArraySet();
            for (Subscription subscription : (Set<Subscription>) result) {
                Type type = subscription.method.parameterType;
                boolean check = false;
                // A handler with a non-generic parameter accepts any bound; a parameter typed
                // X<User> matches only when upperBoundType is User.
                if (!(type instanceof ParameterizedType) || upperBoundType.equals(((ParameterizedType) type).getActualTypeArguments()[0])) {
                    // The event code must also appear among the handler's identifiers: identifiers
                    // {1, 3} match event 3 but not event 2.
                    int[] eventCodes = subscription.method.identifiers;
                    int[] kinds = Arrays.copyOf(eventCodes, eventCodes.length);
                    int length = kinds.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        } else if (kind == kinds[index]) {
                            check = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                if (check) {
                    handlers.add(subscription);
                }
            }
            return handlers;
        }
        // A null bound is accepted only with kind -1, as unregister passes it.
        throw new IllegalStateException("Internal RestClient error. We got a NULL UpperBoundType, ensure we are always passing it except on registrations");
    }

    public static boolean post(Object successEvent, Type upperBoundType, RequesterId requesterId, int event) {
        boolean found = false;
        EventBus bus = instance;

        Class eventType = successEvent.getClass();
        Set classes;
        synchronized (bus.subscribersByClass) {
            classes = (Set) bus.subscribersByClass.get(eventType);
        }
        // On the first event of a class, its hierarchy is computed and cached: for B extending A
        // extending Object, the set is {B, A}. Interfaces are not included.
        if (classes == null) {
            Set set = new HashSet<Class>();
            LinkedList queue = new LinkedList();
            queue.add(eventType);
            while (!queue.isEmpty()) {
                Class type = (Class) queue.remove(0);
                set.add(type);
                Class superClass = type.getSuperclass();
                if (!(superClass == null || Object.class.equals(superClass))) {
                    queue.add(superClass);
                }
            }
            synchronized (bus.subscribersByClass) {
                bus.subscribersByClass.put(eventType, set);
            }
            classes = set;
        }

        // found becomes true once any class in the hierarchy has a matching handler, even if that
        // handler is later skipped as invalid.
        for (Class clazz : (Set<Class>) classes) {
            Set handlers = bus.findHandlers(clazz, upperBoundType, requesterId.id(), event);
            if (handlers != null && !handlers.isEmpty()) {
                found = true;
                Iterator it = handlers.iterator();
                while (it.hasNext()) {
                    Subscription subscription = (Subscription) it.next();
                    ConcurrentLinkedQueue pendingQueue = (ConcurrentLinkedQueue) bus.eventQueue.get();
                    Objects.requireNonNull(pendingQueue);
                    // All matches of this post are queued before any dispatch, so they are
                    // delivered in queue order after the loop.
                    pendingQueue.offer(new PendingEvent(successEvent, subscription));
                }
            }
        }
        // A nested post from inside a handler only enqueues; the outer loop on this thread picks
        // up its events.
        if (!Boolean.TRUE.equals(bus.dispatching.get())) {
            bus.dispatching.set(Boolean.TRUE);
            try {
                while (true) {
                    ConcurrentLinkedQueue pendingQueue = (ConcurrentLinkedQueue) bus.eventQueue.get();
                    Objects.requireNonNull(pendingQueue);
                    PendingEvent pendingEvent = (PendingEvent) pendingQueue.poll();
                    if (pendingEvent == null) {
                        break;
                    }
                    Subscription handler = pendingEvent.handler;
                    // Handlers unregistered after their event was queued are skipped.
                    if (handler.valid) {
                        Object obj = pendingEvent.event;
                        try {
                            handler.dispatch(obj);
                        } catch (InvocationTargetException e) {
                            // failures thrown by the handler are ignored
                        }
                    }
                }
            } finally {
                // Reset in finally, so an unchecked exception from a handler does not leave the
                // thread marked as dispatching; events still queued wait for the next post on this
                // thread.
                bus.dispatching.set(Boolean.FALSE);
            }
        }
        return found;
    }

    /**
     * Returns true when the object yields at least one subscription, false when it has none.
     */
    public static boolean register(final Object object, final RequesterId requesterId) {
        boolean isRegistered = false;
        EventBus bus = instance;

        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) SubscriberRegistry.findSubscriptions(object)).entrySet()) {
            Type key = (Type) entry.getKey();
            ConcurrentMap requesterRegistry = (ConcurrentMap) bus.handlersByRequester.get(
                requesterId.id());
            if (requesterRegistry == null) {
                ConcurrentHashMap newRegistry = new ConcurrentHashMap();
                requesterRegistry = newRegistry;
                requesterRegistry.put(key, new CopyOnWriteArraySet());
                // putIfAbsent settles a race between two first registrations for the same
                // requester id: the loser adopts the winner's map and adds its own event-type slot
                // to it.
                ConcurrentMap existingRequesterRegistry = (ConcurrentMap) bus.handlersByRequester.putIfAbsent(
                    requesterId.id(), requesterRegistry);
                if (existingRequesterRegistry != null) {
                    requesterRegistry = existingRequesterRegistry;
                    requesterRegistry.putIfAbsent(key, new CopyOnWriteArraySet());
                }
            } else if (requesterRegistry.get(key) == null) {
                requesterRegistry.putIfAbsent(key, new CopyOnWriteArraySet());
            }

            Set newSubscriptions = (Set) entry.getValue();
            Set existingSubscriptions = (Set) requesterRegistry.get(key);
            Objects.requireNonNull(existingSubscriptions);
            Objects.requireNonNull(newSubscriptions);
            existingSubscriptions.addAll(newSubscriptions);
            isRegistered = true;
        }
        return isRegistered;
    }

    public static void unregister(final Object object, final RequesterId requesterId) {
        EventBus bus = instance;
        for (Map.Entry<Type, Set<Subscription>> entry : SubscriberRegistry.findSubscriptions(object).entrySet()) {
            // Kind -1 returns the live set, so the removeAll below changes the registry itself.
            Set<Subscription> existingHandlers = bus.findHandlers(entry.getKey(), null, requesterId.id(), -1);
            Collection<Subscription> eventMethodsInListener = entry.getValue();

            // Unregistering an object that was never registered for this id, or only partly,
            // throws; event types handled earlier in the loop stay removed.
            if (existingHandlers == null || !existingHandlers.containsAll(eventMethodsInListener)) {
                throw new IllegalArgumentException(
                    new StringBuilder("Missing event handler for an annotated method. Is ")
                        .append(object.getClass()).append(" with requester id ").append(requesterId.id())
                        .append(" registered?").toString());
            }
            for (Subscription existingHandler : existingHandlers) {
                if (eventMethodsInListener.contains(existingHandler)) {
                    // Invalidating before removal stops events already queued from reaching this
                    // handler.
                    existingHandler.valid = false;
                }
            }
            existingHandlers.removeAll(eventMethodsInListener);
        }
    }
}
