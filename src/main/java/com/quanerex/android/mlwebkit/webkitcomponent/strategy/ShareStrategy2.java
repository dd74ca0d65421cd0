/*
 * Turns a share request into RequestActionData and hands it to ShareActionHandler. The method,
 * params and path come from the "request" map inside the Gson-parsed arguments. The callback is
 * given to the handler, and this method never calls it itself.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.RequestActionData;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.ShareActionHandler;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.List;

public final class ShareStrategy2 implements ActionStrategy {
    @Override
    public final void handle(WebViewHost linker, Object args, ResultCallback callback) {
        // args must be a LinkedTreeMap holding a LinkedTreeMap under "request"; otherwise the cast
        // throws or the get on null fails.
        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) ((LinkedTreeMap) args).get("request");
        RequestActionData requestActionData = new RequestActionData().withMethod((String) linkedTreeMap.get("method")).withParams((List) linkedTreeMap.get("params")).withPath((String) linkedTreeMap.get("path"));
        ShareActionHandler handler = new ShareActionHandler(callback, requestActionData);
        Context context = linker.getContext();
        handler.eventBus.fetch(context, requestActionData);
    }
}
