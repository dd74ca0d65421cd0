/*
 * Delivers a page's reply to a pending native call. The message's callback id selects a waiting
 * SingleChannel in the channel's callbackRegistry, and the entry is removed so each id is answered
 * at most once. The args are then sent to that channel as a JsResultPayload.
 */
package com.quanerex.android.mlwebkit.core.js.handler;

import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel;
import com.quanerex.android.mlwebkit.core.js.callback.LearningHubUrls;
import com.quanerex.android.mlwebkit.core.js.message.JsMessage;
import com.quanerex.android.mlwebkit.core.js.message.JsResultPayload;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class JsExecutionResultHandler implements JsMessageHandler {
    public WebKitJavascriptChannel channel;

    public JsExecutionResultHandler(WebKitJavascriptChannel channel) {
        LandingUtils.checkParameterNotNull((Object) channel, "channel");
        this.channel = channel;
    }

    @Override
    public final boolean canHandle(JsMessage jsMessage) {
        return LandingUtils.equalsNullSafe(jsMessage.messageType, "js_execution_result");
    }

    @Override
    public final Object handle(JsMessage jsMessage, kotlin.coroutines.Continuation continuation) {
        Map map = jsMessage.getArgsMap();
        Number callbackMsg = jsMessage.callbackMsg;
        // Messages without a callback id are ignored.
        if (callbackMsg != null) {
            callbackMsg.intValue();
            LearningHubUrls registry = this.channel.callbackRegistry;
            // The key is the number's text, so an id parsed as 3.0 looks up "3.0", not "3"; it
            // must match the form used when the callback was stored.
            String id = String.valueOf(jsMessage.callbackMsg);
            Objects.requireNonNull(registry);
            // Removal comes before the args check, so a reply with no args still consumes the id
            // and nothing is sent.
            SingleChannel callback = (SingleChannel) registry.urlsByCountry.remove(id);
            if (map != null && callback != null) {
                JsResultPayload result = new JsResultPayload(map);
                if (result.getError() != null) {
                    // An error is wrapped, so {message: x} becomes {code: webview_error, data:
                    // {message: x}}.
                    Map errorData = new LinkedHashMap<>();
                    errorData.put("code", "webview_error");
                    Map error = result.getError();
                    errorData.put("data", error == null ? MapsKt.emptyMap() : error);
                    result.setError(errorData);
                }
                Object obj = callback.send(result, continuation);
                // Passing the suspension marker up lets the caller's coroutine resume once send
                // completes; otherwise the handler finishes with Unit.
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
