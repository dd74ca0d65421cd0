/*
 * Forwards a Bundle event to a page in one of two modes, fixed by the constructor that built the
 * object. With a WebKitView (kind 0) it turns the bundle into a map and sends it as a native
 * request once for each subscribed topic. With a WebViewComponent (kind 1) it reads the
 * component's current navigation entry. It then posts the bundle's entries to each SubscribedPage
 * whose index and URL both match that entry, using the page's event method.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.eventbus;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.s;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.events.SubscribedPage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventSubscriber implements Function1 {
    /**
     * 0 marks the WebKitView form and 1 the WebViewComponent form; invoke treats any value other
     * than 0 as the component form.
     */
    public final int kind;
    /**
     * Holds topic Strings for kind 0 and SubscribedPage objects for kind 1, and invoke casts the
     * elements to match.
     */
    public List subscriptions;
    public final RelativeLayout target;

    public EventSubscriber(List subscriptions, WebKitView webKitView) {
        super();
        this.kind = 0;
        this.subscriptions = subscriptions;
        this.target = webKitView;
    }

    public EventSubscriber(List subscriptions, WebViewComponent component) {
        super();
        this.kind = 1;
        this.subscriptions = subscriptions;
        this.target = component;
    }

    @Override
    public final Object invoke(Object data) {
        switch (this.kind) {
            case 0:
                Bundle param = (Bundle) data;
                LandingUtils.checkParameterNotNull(param, "bundle");
                Map values = s.X(param);

                // One native request is sent per topic with the same converted map, so two topics
                // produce two requests.
                for (String topic : (List<String>) this.subscriptions) {
                    WebKitView viewTarget = (WebKitView)target;
                    if (viewTarget != null) {
                        viewTarget.sendNativeRequest(topic, values);
                    }
                }
                // The view path returns Unit, while the component path below returns null.
                return Unit.INSTANCE;
            default:
                Bundle eventData = (Bundle) data;
                // The current entry is read once per event, so every subscribed page is matched
                // against the same snapshot.
                HashMap history = (HashMap) ((WebViewComponent) this.target).getNavigationHistory().getCurrentEntry();
                String currentIndex;
                String currentUrl;
                // An empty entry means there is no current page, so nothing is posted.
                if (!history.isEmpty()) {
                    currentIndex = (String) history.get("current_index");
                    currentUrl = (String) history.get("url");

                    for (SubscribedPage subscribedPage : (List<SubscribedPage>) this.subscriptions) {
                        boolean matches;
                        label105:
                        {
                            // A page matches only when its index equals current_index and its URL
                            // equals url; a page with index "2" but another URL is skipped.
                            if (subscribedPage.getIndex().equals(currentIndex)) {
                                String pageUrl = subscribedPage.getUrl();
                                if (pageUrl.equals(currentUrl)) {
                                    matches = true;
                                    break label105;
                                }
                            }

                            matches = false;
                        }

                        if (matches) {
                            // A LinkedHashMap keeps the bundle's key iteration order in the posted
                            // message.
                            Map outData = new LinkedHashMap();

                            for (String key : eventData.keySet()) {
                                outData.put(key, eventData.get(key));
                            }

                            ((WebViewComponent) this.target).postMessage(subscribedPage.getEventMethod(), outData);
                        }
                    }
                }
                return null;
            }
    }
}
