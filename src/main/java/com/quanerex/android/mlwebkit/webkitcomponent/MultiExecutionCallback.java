/*
 * Runs a list of native calls one after another, with one callback per step. Each step adds its
 * result map to the shared results list. It then either starts the next step through
 * WebViewComponent.executeMultiStep or, after the last step or the first error, sends every
 * collected result to the page in one message.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiExecutionCallback implements ResultCallback {

    public final WebViewComponent component;
    public final List results;
    public final int index;
    public final List methods;
    public final Map params;

    public MultiExecutionCallback(WebViewComponent component, List results, int index, List methods, Map params) {
        this.component = component;
        this.results = results;
        this.index = index;
        this.methods = methods;
        this.params = params;
    }

    @Override
    public final void onResult(Object data, Object error) {

        final HashMap<Object, Object> result = new HashMap<>();
        result.put("result", data);
        if (error != null) {
            result.put("error", error);
        }

        results.add(result);
        // Stops on the first error or at the last index: with three methods the steps run at
        // indexes 0, 1 and 2, and at 2 the check 2 >= 2 ends the chain.
        if (error != null || index >= methods.size() - 1) {

            final Object callbackId = params.get("callback_msg");


            // If the request had no callback_msg, the collected results are not sent.
            if (callbackId != null) {
                final HashMap<Object, Object> args = new HashMap<>();
                args.put("result", results);

                final HashMap response = new HashMap();
                response.put("message_type", "native_multi_execution_result");
                response.put("callback_msg", callbackId);
                response.put("args", args);

                component.sendToJavascript(response, null);
            }
        } else {
            component.executeMultiStep(results, methods, params, index + 1);
        }
    }
}
