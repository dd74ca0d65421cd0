package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;

import java.util.HashMap;

/**
 * Sends the page a native request: the method and its args, with the callback that the page's
 * answer reaches.
 */
public final class NativeRequestTask implements Task2 {
    public final WebViewComponent component;
    public final String method;
    public final Object args;
    public final ResultCallback callback;

    public NativeRequestTask(WebViewComponent component, String method, Object args, ResultCallback callback) {
        this.component = component;
        this.method = method;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void execute() {
        HashMap map = new HashMap();
        map.put("message_type", "native_request");
        map.put("method", method);
        // A null args value leaves the "args" key out entirely instead of storing null.
        if (args != null) {
            map.put("args", args);
        }
        component.sendToJavascript(map, callback);
    }
}
