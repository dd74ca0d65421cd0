/*
 * Turns the performance section of web app info arguments into a Bundle of strings and dispatches
 * it as web_app_info_event. The performance object is serialized to JSON and parsed back into a
 * Map, so its fields can be iterated without naming them.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.os.Bundle;

import com.google.gson.JsonSyntaxException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.model.Serialization;
import com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgs;
import com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsPerformance;

import java.util.Map;

import kotlin.Unit;

public final class WebAppInfoStrategy implements Strategy {
    @Override
    public final void handle(WebViewHost linker, Object args, ResultCallback callback) {
        // unit stays null when the parsed arguments or their performance part are missing, and
        // only then is the not param error sent.
        Unit unit;
        LandingUtils.checkParameterNotNull(linker, "linker");
        LandingUtils.checkParameterNotNull(args, "args");
        WebArgs webArguments = WebArgs.fromArgs(args);
        if (webArguments == null) {
            unit = null;
        } else {
            WebArgsPerformance performance = webArguments.getPerformance();
            if (performance == null) {
                unit = null;
            } else {
                Object parsed = null;
                try {
                    // A JsonSyntaxException leaves parsed null, which ends handle with no reply at
                    // all.
                    String json = Serialization.getGson().toJson(performance);
                    parsed = Serialization.getGson().fromJson(json, Map.class);
                } catch (JsonSyntaxException e) {
                    // ignore
                }

                Map firstIterable = (Map) parsed;
                if (firstIterable == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                for (final Object obj : firstIterable.entrySet()) {
                    Map.Entry entry = (Map.Entry) obj;
                    // Both key and value are cast to String, so every serialized field is expected
                    // to be a string.
                    bundle.putString((String) entry.getKey(), (String) entry.getValue());
                }

                EventDispatcher.dispatch("web_app_info_event", bundle);
                unit = Unit.INSTANCE;
            }
        }
        // A successful dispatch sends no reply to the callback.
        if (unit == null) {
            callback.onResult(null, "not param");
        }
    }
}
