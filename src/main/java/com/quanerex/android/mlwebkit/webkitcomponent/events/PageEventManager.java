package com.quanerex.android.mlwebkit.webkitcomponent.events;

import android.os.Bundle;

import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The event topics that the pages of one web view component subscribe to: each topic has one
 * subscriber on the event dispatcher, which posts the event to the subscribed pages.
 */
public final class PageEventManager {
    public final WebViewComponent component;
    public final HashSet<PageEvent> events = new HashSet<>();
    public ComponentEventSubscriber lastSubscriber;

    public PageEventManager(WebViewComponent component) {
        this.component = component;
    }

    /**
     * Subscribes the current page to the topic; its eventMethod receives the topic's events.
     */
    public void subscribe(String topic, String eventMethod) {
        Map entry = component.getNavigationHistory().getCurrentEntry();
        if (entry.isEmpty()) {
            return;
        }
        addPage(topic, new SubscribedPage(eventMethod, (String) entry.get("current_index"), (String) entry.get("url")));
    }

    private void addPage(String topic, SubscribedPage page) {
        for (PageEvent event : events) {
            if (event.topic.equals(topic)) {
                event.pages.add(page);
                return;
            }
        }
        List<SubscribedPage> pages = new ArrayList<>();
        pages.add(page);
        ComponentEventSubscriber subscriber = new ComponentEventSubscriber(pages, component);
        EventDispatcher.subscribe(topic, subscriber);
        events.add(new PageEvent(topic, subscriber, pages));
    }

    public void publish(String topic, Map data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            for (Object key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof Serializable) {
                    bundle.putSerializable(String.valueOf(key), (Serializable) value);
                }
            }
        }
        EventDispatcher.dispatch(topic, bundle);
    }

    /**
     * Subscribes again the pages saved under "subscriptions" (topic to its subscribed pages).
     */
    public void restoreState(Bundle savedInstanceState) {
        Map subscriptions = (Map) savedInstanceState.getSerializable("subscriptions");
        if (subscriptions == null) {
            return;
        }
        for (Object topic : subscriptions.keySet()) {
            for (Object page : (List) subscriptions.get(topic)) {
                addPage((String) topic, (SubscribedPage) page);
            }
        }
    }
}
