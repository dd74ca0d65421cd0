/*
 * Turns one native result into a reply to the page: the data and error it receives are passed,
 * with the original request params, to WebViewComponent.sendCallbackResult.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;

import java.util.Map;

public final class ComponentCallback implements ResultCallback {

    public final Map params;
    public final WebViewComponent component;

    public ComponentCallback(WebViewComponent component, Map params) {
        this.component = component;
        this.params = params;
    }

    @Override
    public final void onResult(Object data, Object error) {
        int defaultIndex = WebViewComponent.DEFAULT_INDEX;
        component.sendCallbackResult(params, data, error);
    }
}
