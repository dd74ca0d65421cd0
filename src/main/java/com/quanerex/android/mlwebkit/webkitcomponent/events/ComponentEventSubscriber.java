package com.quanerex.android.mlwebkit.webkitcomponent.events;

import android.os.Bundle;

import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The legacy web component's role of the merged EventSubscriber (kind 1): an event is posted to
 * each subscribed page that is the component's current page (same index and url).
 */
public final class ComponentEventSubscriber implements Function1<Bundle, Unit> {
    public final List subscriptions;
    public final WebViewComponent target;

    public ComponentEventSubscriber(List subscriptions, WebViewComponent component) {
        this.subscriptions = subscriptions;
        this.target = component;
    }

    @Override
    public final Unit invoke(Bundle eventData) {
        Map history = target.getNavigationHistory().getCurrentEntry();
        if (!history.isEmpty()) {
            String currentIndex = (String) history.get("current_index");
            String currentUrl = (String) history.get("url");
            for (SubscribedPage subscribedPage : (List<SubscribedPage>) this.subscriptions) {
                if (subscribedPage.getIndex().equals(currentIndex) && subscribedPage.getUrl().equals(currentUrl)) {
                    // A new map per matching page, so each postMessage call gets its own copy.
                    Map outData = new LinkedHashMap();
                    for (String key : eventData.keySet()) {
                        outData.put(key, eventData.get(key));
                    }
                    target.postMessage(subscribedPage.getEventMethod(), outData);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
