package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import android.os.Build;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.webkitcomponent.ComponentCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles one message that the page sent through executeNative: a JSON object whose
 * message_type is connect, js_request, js_multi_request or js_execution_result.
 */
public final class JsMessageTask implements Task2 {
    public final WebViewComponent component;
    public final String json;

    public JsMessageTask(WebViewComponent component, String json) {
        this.component = component;
        this.json = json;
    }

    @Override
    public void execute() {
        Map message;
        try {
            message = component.serializer.gson.fromJson(json, Map.class);
        } catch (RuntimeException e) {
            HashMap details = new HashMap();
            details.put("serialized_object_content", String.valueOf(json));
            component.serializer.reportError(e.getMessage(), details, e, component.webView == null ? null : component.webView.getUrl());
            return;
        }
        if (message == null) {
            return;
        }
        switch (String.valueOf(message.get("message_type"))) {
            case "js_request":
                // Without a delegate the request is ignored, and the page gets no reply.
                if (component.delegate != null) {
                    String methodName = (String) message.get("method");
                    Object args = message.get("args");
                    // Null args are answered as a validation_error whose info is the localized
                    // message naming the method.
                    if (args == null) {
                        String text = component.getContext()
                                .getString(R.string.webkit_component_method_args_null_error, methodName);
                        HashMap errorInfo = new HashMap();
                        errorInfo.put("cause", "validation_error");
                        errorInfo.put("info", text);
                        component.sendCallbackResult(message, null, errorInfo);
                    } else {
                        component.delegate.onMessage(component, methodName, args, new ComponentCallback(component, message));
                    }
                }
                break;
            case "js_multi_request":
                if (component.delegate != null) {
                    // A multi-step request starts at step 0 with an empty result list.
                    component.executeMultiStep(new ArrayList<>(), (List) message.get("args"), message, 0);
                }
                break;
            case "connect":
                component.connected = true;
                // A connect message must carry args.js_invocation; if either map is missing, a
                // NullPointerException is thrown.
                Map invocation = (Map) ((Map) message.get("args")).get("js_invocation");
                component.lastTitle = (String) invocation.get("call_script");
                component.jsTemplate = (String) invocation.get("call_placeholder");
                HashMap deviceInfo = new HashMap<>();
                deviceInfo.put("model", Build.MODEL);
                component.sendCallbackResult(message, deviceInfo, null);
                break;
            case "js_execution_result":
                Map args = (Map) message.get("args");
                String callbackId = (String) args.get("callback_msg");
                // Removing the entry means each callback id is answered at most once. Unknown or
                // repeated ids are ignored.
                ResultCallback callback = (ResultCallback) component.callbacks.remove(callbackId);
                if (callback != null) {
                    Object error = args.get("error");
                    HashMap errorInfo = null;
                    // Any page error is wrapped under the code webview_error.
                    if (error != null) {
                        errorInfo = new HashMap<>();
                        errorInfo.put("code", "webview_error");
                        errorInfo.put("data", error);
                    }
                    callback.onResult(args.get("result"), errorInfo);
                }
                break;
            // Unrecognized actions are dropped silently.
            default:
                break;
        }
    }
}
