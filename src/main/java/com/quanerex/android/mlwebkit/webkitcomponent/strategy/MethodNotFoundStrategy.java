/*
 * Covers two roles chosen by the constructor's type. With type 0 the argument is a method name,
 * and the caller gets an error map saying the method was not found. Any other type treats the
 * argument as a Strategy and forwards the call to it.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import java.util.ArrayList;
import java.util.HashMap;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

public final class MethodNotFoundStrategy implements ActionStrategy
{

    /**
     * Chooses the branch in handle; with 0 the argument must be a String, otherwise a Strategy, or
     * the cast throws ClassCastException.
     */
    public final int type;

    public final Object argument;

    public MethodNotFoundStrategy(Object obj, int i) {
        this.type = i;
        this.argument = obj;
    }

    /**
     * Type 0 answers with a "method was not found" error for the method name held in the argument;
     * any other type delegates to the wrapped strategy while the host still has a context.
     */
    @Override
    public final void handle(WebViewHost linker, Object args, ResultCallback callback) {
        switch (this.type) {
            case 0:
                String message = ((String) this.argument) + " - method was not found";
                String methodName = (String) this.argument;
                // Names in this list still get the error reply but are left out of the c.p call.
                ArrayList<String> ignoredMethods = new ArrayList<>();
                ignoredMethods.add("topbar_enable");
                ignoredMethods.add("topbar_disable");
                ignoredMethods.add("disable_back_event_delegate");
                ignoredMethods.add("enable_back_event_delegate");
                ignoredMethods.add("bar_visibility");
                if (!ignoredMethods.contains(methodName)) {
                    com.google.maps.android.clustering.c.p(message);
                }
                HashMap hashMap = new HashMap();
                hashMap.put("error", message);
                // The error goes back as the second argument, in a map keyed "error", such as "foo
                // - method was not found".
                callback.onResult(null, hashMap);
                return;
            default:
                // With no context, the call ends without invoking the callback.
                if (linker.getContext() != null) {
                    ((Strategy) this.argument).handle(linker, args, callback);
                    return;
                }
                return;
        }
    }
}
