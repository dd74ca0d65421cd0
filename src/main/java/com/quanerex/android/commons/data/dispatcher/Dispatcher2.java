/*
 * Routes Bundle events by topic string to subscribers through static, process-wide maps. Under a
 * shared lock, register2 finds or creates the engine of the subscriber's chosen class for a topic
 * and adds the subscriber to it. publish hands every engine of the topic its own clone of the
 * Bundle. unregister removes a subscriber and drops an engine left without subscribers. Caught
 * failures go to reportError, and the remaining public methods forward to these three.
 */
package com.quanerex.android.commons.data.dispatcher;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Dispatcher2 {
    /**
     * Topic to engine list; copy-on-write lists let publish iterate without the lock while
     * register2 and unregister change them.
     */
    public static final ConcurrentHashMap<String, List<DispatchEngine>> enginesByTopic = new ConcurrentHashMap<>();
    public static final CopyOnWriteArrayList<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    /**
     * Serializes register2 and unregister so two callers cannot each build a list or engine for
     * one topic and lose one.
     */
    public static final Object lock = new Object();
    public static final ConcurrentHashMap<String, DispatchEngine> engineRegistry = new ConcurrentHashMap<>();
    /** The last event that a publisher kept for each topic. */
    public static final ConcurrentHashMap<String, Bundle> stickyEvents = new ConcurrentHashMap<>();

    /**
     * Unknown topics return at once; Bundle.clone is shallow, so engines get separate maps but
     * share the values inside them.
     */
    public static void publish(String topic, Bundle data) {
        List<DispatchEngine> engines = enginesByTopic.get(topic);
        if (engines == null) {
            return;
        }
        // An exception from one engine stops delivery to the engines after it in the list.
        try {
            Iterator<DispatchEngine> iterator = engines.iterator();
            while (iterator.hasNext()) {
                Bundle copy = (Bundle) data.clone();
                // Engines come from subscriber.engineClass(); a class other than
                // ThreadedDispatchEngine throws ClassCastException, which ends in reportError.
                ThreadedDispatchEngine engine = (ThreadedDispatchEngine) iterator.next();
                engine.process(copy);
            }
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Listeners learn only that an error happened; the exception itself is not passed on.
     */
    public static void reportError(Exception exception) {
        Iterator<ErrorListener> it = errorListeners.iterator();
        while (it.hasNext()) {
            ErrorListener listener = it.next();
            listener.onError();
        }
    }

    /**
     * Subscribers on one topic whose engineClass() matches share one engine, and another class
     * gets a second engine. The result is the engine's set-add result, so registering the same
     * subscriber twice returns false.
     */
    public static boolean register2(String topic, Subscriber subscriber) {
        boolean added = false;
        try {
            synchronized (lock) {
                List<DispatchEngine> engines = enginesByTopic.get(topic);
                // A new list gets its engine before the put below, so a concurrent publish sees
                // either no list or a filled one.
                if (engines == null) {
                    engines = new CopyOnWriteArrayList<>();
                }
                boolean found = false;
                for (DispatchEngine entry : engines) {
                    if (entry.getClass() == subscriber.engineClass()) {
                        found = true;
                        ThreadedDispatchEngine engine = (ThreadedDispatchEngine) entry;
                        added = engine.register(subscriber);
                        break;
                    }
                }
                if (!found) {
                    // newInstance needs an accessible no-argument constructor; reflection failures
                    // are caught, reported, and return false.
                    ThreadedDispatchEngine engine2 = (ThreadedDispatchEngine) subscriber.engineClass().newInstance();
                    added = engine2.register(subscriber);
                    engines.add(engine2);
                }
                enginesByTopic.put(topic, engines);
                return added;
            }
        } catch (Exception e) {
            reportError(e);
            return false;
        }
    }

    /**
     * Works on a snapshot and stops at the first engine holding the subscriber; the topic key
     * stays mapped even when its list becomes empty.
     */
    public static boolean unregister(String topic, Subscriber subscriber) {
        try {
            synchronized (lock) {
                boolean removed = false;
                List<DispatchEngine> engines = enginesByTopic.get(topic);
                if (engines == null) {
                    return false;
                }
                List<DispatchEngine> defEngines = new ArrayList<>(engines);
                for (DispatchEngine entry : defEngines) {
                    ThreadedDispatchEngine engine = (ThreadedDispatchEngine) entry;
                    if (engine.unregister(subscriber)) {
                        removed = true;
                        if (engine.isStale()) {
                            engines.remove(engine);
                        }
                        return removed;
                    }
                }
                return removed;
            }
        } catch (Exception e) {
            reportError(e);
            return false;
        }
    }

    public static void registerLifecycle(LifecycleSubscriber subscriber) {
        register2("lifecycle", subscriber);
    }

    public static void dispatch(String topic, Bundle data) {
        publish(topic, data);
    }

    public static boolean register(String topic, Subscriber subscriber) {
        return register2(topic, subscriber);
    }

    public static boolean subscribe(String topic, Subscriber subscriber) {
        return register2(topic, subscriber);
    }

    public static boolean unsubscribe(String topic, Subscriber subscriber) {
        return unregister(topic, subscriber);
    }
}
