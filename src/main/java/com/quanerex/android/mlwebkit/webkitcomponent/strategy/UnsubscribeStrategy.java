/*
 * Removes the current page's subscription to a topic from the host's page event manager, and
 * unsubscribes the topic's dispatcher subscriber once no page remains. validate stores the topic
 * and event method in fields that handle reads right after, and fills errors when it fails. The
 * current page is identified by the index and url of the current navigation history entry.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.text.TextUtils;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.events.ComponentEventSubscriber;
import com.quanerex.android.mlwebkit.webkitcomponent.events.PageEvent;
import com.quanerex.android.mlwebkit.webkitcomponent.events.PageEventManager;
import com.quanerex.android.mlwebkit.webkitcomponent.events.SubscribedPage;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UnsubscribeStrategy implements Strategy {
    public String topic;
    public String eventMethod;

    /**
     * Keeps the info message of the last failed validation; it is copied into the error reply and
     * never cleared.
     */
    public final HashMap errors = new HashMap();

    @Override
    public final void handle(final WebViewHost linker, final Object args,
                             final ResultCallback callback) {
        if (!validate(args)) {
            HashMap responseMap = i.w("cause", "validation_error");
            responseMap.putAll(errors);
            callback.onResult(null, responseMap);
            return;
        }

        PageEventManager subscriptions = linker.getWorkSpec();
        String currentTopic = topic;
        String currentEventMethod = eventMethod;
        // The current entry is read as a HashMap holding strings under current_index and url; an
        // empty map skips all removal but still produces a Success reply.
        HashMap history = (HashMap) subscriptions.component.getNavigationHistory().getCurrentEntry();
        // Removes the current page from the topic's subscriptions; a topic left without pages is unsubscribed
        if (!history.isEmpty()) {
            String index = (String) history.get("current_index");
            String url = (String) history.get("url");
            // Explicit iterators allow pages and events to be removed during the loops without a
            // ConcurrentModificationException.
            Iterator iterator = subscriptions.events.iterator();
            while (iterator.hasNext()) {
                PageEvent event = (PageEvent) iterator.next();
                if (event.topic.equals(currentTopic)) {
                    List pages = event.pages;
                    Iterator pageIterator = pages.iterator();
                    while (pageIterator.hasNext()) {
                        SubscribedPage page = (SubscribedPage) pageIterator.next();
                        // eventMethod is non-null after validate, so a page matches only on equal
                        // index, url and event method. For example, pages at index 2 with methods
                        // a and b, given a request for a, leave only b.
                        if (page.getIndex().equals(index) && page.getUrl().equals(url)
                                && (page.getEventMethod().equals(currentEventMethod) || currentEventMethod == null)) {
                            pageIterator.remove();
                        }
                    }
                    // Only an event left with no pages is removed; its subscriber is recorded as
                    // lastSubscriber on the manager and unsubscribed from the topic. Every event
                    // with the matching topic is processed in turn.
                    if (pages.isEmpty()) {
                        iterator.remove();
                        ComponentEventSubscriber subscriber = event.subscriber;
                        subscriptions.lastSubscriber = subscriber;
                        EventDispatcher.unsubscribe(currentTopic, subscriber);
                    }
                }
            }
        }
        // Success is reported even when no page matched.
        callback.onResult("Success", null);
    }

    private boolean validate(Object args) {
        if (!(args instanceof Map)) {
            errors.put("info", null);
            return false;
        }

        Map map = (Map) args;

        Object topic = map.get("topic");
        if (!(topic instanceof String) || TextUtils.isEmpty((String) topic)) {
            errors.put("info", "The 'topic' value must be an non empty string.");
            return false;
        }

        Object eventMethod = map.get("event_method");
        if (!(eventMethod instanceof String) || TextUtils.isEmpty((String) eventMethod)) {
            errors.put("info", "The 'event_method' value must be a non empty string.");
            return false;
        }

        this.topic = String.valueOf(map.get("topic"));
        this.eventMethod = String.valueOf(map.get("event_method"));
        return true;
    }
}
