/*
 * Answers the page's connect message. It marks the channel ready, stores the call script and
 * placeholder in the channel's callback wrapper and replies with device details by reusing the
 * incoming message. It then merges web app info into the channel's shared WebApplicationInfo and
 * hands that info to each bridge interceptor. The reply goes out before the merge, and the
 * interceptors always see the merged info.
 */
package com.quanerex.android.mlwebkit.core.js.handler;

import android.os.Build;

import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor;
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel;
import com.quanerex.android.mlwebkit.core.js.callback.JsInvocation;
import com.quanerex.android.mlwebkit.core.js.message.DeviceInfo2;
import com.quanerex.android.mlwebkit.core.js.message.JsMessage;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;
import com.quanerex.android.mlwebkit.core.utils.MapConvertible;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.Unit;

public final class JavascriptConnectHandler implements JsMessageHandler {
    public final WebKitJavascriptChannel channel;

    public JavascriptConnectHandler(WebKitJavascriptChannel channel) {
        LandingUtils.checkParameterNotNull((Object) channel, "channel");
        this.channel = channel;
    }

    @Override
    public final boolean canHandle(JsMessage jsMessage) {
        // Only messages whose type is connect are taken.
        return LandingUtils.equalsNullSafe(jsMessage.messageType, "connect");
    }

    @Override
    public final Object handle(JsMessage jsMessage, kotlin.coroutines.Continuation continuation) {
        Map args = jsMessage.getArgsMap();
        // With no args map nothing happens: the channel is not marked ready and no reply is sent.
        if (args == null) {
            return Unit.INSTANCE;
        }
        this.channel.ready = true;
        Object scriptInvocation = args.get("js_invocation");
        // A js_invocation that is missing or not a map is read as empty, and a non-string value
        // gives null; for example, a call_script of 5 yields null.
        Map scriptInvocationMap = scriptInvocation instanceof Map ? (Map) scriptInvocation : null;
        Object scriptValue = (scriptInvocationMap == null ? MapsKt.emptyMap() : scriptInvocationMap).get("call_script");
        String callScript = scriptValue instanceof String ? (String) scriptValue : null;
        Object placeholderInvocation = args.get("js_invocation");
        Map placeholderInvocationMap = placeholderInvocation instanceof Map ? (Map) placeholderInvocation : null;
        Object placeholderValue = (placeholderInvocationMap == null ? MapsKt.emptyMap() : placeholderInvocationMap).get("call_placeholder");
        String callPlaceholder = placeholderValue instanceof String ? (String) placeholderValue : null;
        JsInvocation wrapper = this.channel.callbackWrapper;
        // Both wrapper fields are overwritten on every connect, so a connect without js_invocation
        // clears any earlier script and placeholder.
        wrapper.callScript = callScript;
        wrapper.callPlaceholder = callPlaceholder;
        LandingUtils.checkNotNullValue(Build.MODEL, "MODEL");
        DeviceInfo2 deviceInfo = new DeviceInfo2();

        JavascriptConnectHandlerResult execution = new JavascriptConnectHandlerResult(deviceInfo);
        MapConvertible response = new JsResult(execution);
        // The incoming message object becomes the reply: only its type, method and args change, so
        // every other field, such as its callback id, goes back as it came.
        jsMessage.messageType = "native_execution_result";
        jsMessage.method = null;
        jsMessage.args = response.toMap();
        this.channel.sendMessage(jsMessage);

        WebKitJavascriptChannel channel = this.channel;
        Map webAppInfoArgs = null;
        Object webAppInfoValue = args.get("web_app_info");
        if (webAppInfoValue instanceof Map) {
            webAppInfoArgs = (Map) webAppInfoValue;
        }
        Objects.requireNonNull(channel);
        if (webAppInfoArgs != null) {
            WebApplicationInfo appInfo = channel.webAppInfo;
            Objects.requireNonNull(appInfo);
            LinkedHashMap webAppInfo = new LinkedHashMap<>();
            // Keep only entries whose value is neither null nor empty.
            for (Map.Entry entry : (Set<Map.Entry>) webAppInfoArgs.entrySet()) {
                Object value = entry.getValue();
                // For example, {name: "", version: "1.2", build: null} keeps only version, while 0
                // or false stay because their text is non-empty.
                if (value != null && String.valueOf(value).length() != 0) {
                    webAppInfo.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) webAppInfo.entrySet()) {
                // Keys must be strings or the cast fails. Values are stored as text, so 3 becomes
                // "3"; existing keys are overwritten and keys absent from this message stay.
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                appInfo.keyValues.put(key, String.valueOf(value));
            }
        }

        WebKitJavascriptChannel channel2 = this.channel;
        // Interceptors run in list order and all get the same WebApplicationInfo object, even when
        // the message had no web_app_info; only onWebAppInfo is called here.
        Iterator it2 = channel2.interceptors.onBridgeJsConnectedInterceptors.iterator();
        while (it2.hasNext()) {
            BridgeInterceptor cb = (BridgeInterceptor) it2.next();
            cb.onWebAppInfo(channel2.webAppInfo);
        }
        return Unit.INSTANCE;
    }
}
