/*
 * Acts as a Kotlin function over an event Bundle. invoke copies every Bundle entry into one map,
 * in key-set order, and sends it through the WebKitView's sendNativeRequest once per topic in
 * subscriptions, with the topic as the request name. All those requests share the same map.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.eventbus;

import android.os.Bundle;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The page's role of the merged EventSubscriber (kind 0): an event's values are forwarded to the
 * page's WebKitView once per subscribed topic method.
 */
public final class WebKitViewEventSubscriber implements Function1<Bundle, Unit> {
    public final List subscriptions;
    public final WebKitView target;

    public WebKitViewEventSubscriber(List subscriptions, WebKitView webKitView) {
        this.subscriptions = subscriptions;
        this.target = webKitView;
    }

    @Override
    public final Unit invoke(Bundle param) {
        LandingUtils.checkParameterNotNull(param, "bundle");
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : param.keySet()) {
            values.put(key, param.get(key));
        }
        for (String topic : (List<String>) this.subscriptions) {
            // A null target skips every topic, yet the bundle is still copied first.
            if (this.target != null) {
                this.target.sendNativeRequest(topic, values);
            }
        }
        return Unit.INSTANCE;
    }
}
