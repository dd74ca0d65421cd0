package com.quanerex.android.data_dispatcher.core.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;


import com.quanerex.android.data_dispatcher.core.EventMarker;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Main dispatcher for broadcasting events and delivering them to all subscribers.
 * Each subscriber needs to specify which thread they want to receive the
 * event.
 */
public final class EventDispatcher implements EventMarker {

    public static final BaseHolder Companion = new BaseHolder();

    //Executor for background delivery: work-stealing pool on API 24+, cached pool otherwise
    private static final Executor EXECUTOR_BACKGROUND;

    private static final Executor EXECUTOR_MAIN;

    /**
     * Copy-on-write set: process iterates over a snapshot while others register or unregister, and
     * a subscriber equal to one already present is stored once.
     */
    private final Set<Subscriber> subscribers = new CopyOnWriteArraySet();

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Executor stealingPool = Executors.newWorkStealingPool();
            LandingUtils.checkNotNullValue(stealingPool, "{\n"
                    + "                Execut\u2026alingPool()\n"
                    + "            }");
            EXECUTOR_BACKGROUND = stealingPool;
        } else {
            Executor cachedPool = Executors.newCachedThreadPool();
            LandingUtils.checkNotNullValue(cachedPool, "{\n"
                    + "                Execut\u2026hreadPool()\n"
                    + "            }");
            EXECUTOR_BACKGROUND = cachedPool;
        }
        EXECUTOR_MAIN = new Handler(Looper.getMainLooper())::post;
    }

    /**
     * The same bundle instance goes to every subscriber, so a subscriber that changes it changes
     * what later ones receive.
     */
    public void process(final Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");

        // Loop on the subscriber collection and execute event delivery depending on the thread
        // selected by the subscriber
        for (final Subscriber subscriber : this.getSubscribers()) {

            // A null threadMode() makes this switch throw NullPointerException, which stops
            // delivery to the remaining subscribers.
            switch (subscriber.threadMode()) {
                case MAIN:

                    // On the main looper the event is delivered inline, before process returns.
                    // Otherwise it is queued and process does not wait for it.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        subscriber.onEvent(bundle);
                    } else {
                        EXECUTOR_MAIN.execute(new DeliveryTask(subscriber, bundle, 0));
                    }

                    break;
                case BACKGROUND:
                    // Background tasks may run in parallel, so one subscriber can receive events
                    // out of order or at the same time.
                    EXECUTOR_BACKGROUND.execute(new DeliveryTask(subscriber, bundle, 1));
                    break;
                case CALLER:
                    // Runs on the posting thread; an exception thrown here skips every subscriber
                    // not yet reached.
                    subscriber.onEvent(bundle);
                    break;
            }
        }
    }

    public static void deliverInBackground(final Subscriber subscriber, final Bundle bundle) {
        deliverInBackgroundBody(subscriber, bundle);
    }

    //Delivers the event to the subscriber; run by a "DeliveryTask" on the main executor
    public static void deliverOnMain(final Subscriber subscriber, final Bundle bundle) {
        deliverOnMainBody(subscriber, bundle);
    }

    public static void getSubscribers$annotations() {
    }

    private static final void deliverOnMainBody(final Subscriber $subscriber, final Bundle $bundle) {
        LandingUtils.checkParameterNotNull($subscriber, "$subscriber");
        LandingUtils.checkParameterNotNull($bundle, "$bundle");

        $subscriber.onEvent($bundle);
    }

    private static final void deliverInBackgroundBody(final Subscriber $subscriber,
            final Bundle $bundle) {
        LandingUtils.checkParameterNotNull($subscriber, "$subscriber");
        LandingUtils.checkParameterNotNull($bundle, "$bundle");

        $subscriber.onEvent($bundle);
    }

    // Return the set of subscribers of the dispatcher
    public final Set<Subscriber> getSubscribers() {
        return this.subscribers;
    }

    // A dispatcher without subscribers is stale
    public boolean isStale() {
        return this.subscribers.isEmpty();
    }

    // Register a subscriber adding it to the subscribers set
    public boolean register(final Subscriber subscriber) {
        LandingUtils.checkParameterNotNull(subscriber, "subscriber");

        // Returns false if an equal subscriber is already registered, so it is never delivered to
        // twice per event.
        return this.subscribers.add(subscriber);
    }

    // Unregister a subscriber removing it from the subscribers set
    public boolean unregister(final Subscriber subscriber) {
        LandingUtils.checkParameterNotNull(subscriber, "subscriber");

        // Returns false if the subscriber was not registered.
        return this.subscribers.remove(subscriber);
    }
}
