/*
 * Static state shared by the whole process for event dispatching: one EventBus reachable under
 * three field names, a map of sticky event lists keyed by string, a list of error listeners, a
 * lock object and a Bundle cache keyed by string.
 */
package com.quanerex.android.data_dispatcher.core;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ErrorListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Master registry for dispatching events and matching subscriber and publishers on a specific
 * Topic.
 */
public abstract class DispatcherRegistry {

    public static final EventBus helper = new EventBus();

    /**
     * Same object as helper, and DataDispatcher below is a third alias, so all three names reach
     * one bus.
     */
    public static final EventBus INSTANCE = helper;

    public static final EventBus DataDispatcher = helper;

    public static final ConcurrentHashMap<String, CopyOnWriteArrayList<Object>> stickyEvents = new ConcurrentHashMap<>();

    public static final CopyOnWriteArrayList<ErrorListener> listeners = new CopyOnWriteArrayList<>();

    public static final Object lock = new Object();

    public static final ConcurrentHashMap<String, Bundle> topicCache = new ConcurrentHashMap<>();
}
