/*
 * Maps the legacy 'close' request onto the close-all action by reducing its 'result' argument to a
 * single value. It reads 'result' and keeps it only when it is a Map. It then takes 'info_key'
 * from that map and passes it, or an empty string, as 'result' to the inherited close-all
 * execution. The WebViewApi overload casts its context and forwards to the page-context overload.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy;

import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.CloseAllAction;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Legacy 'close' action, handled by the close-all action.
 */
public final class CloseAction extends CloseAllAction {

    public CloseAction() {
        super();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getAction() {
        return "close";
    }

    public final Object execute(
        final NativeActionRequest action,
        final PageNativeActionContext context,
        final Continuation callback
    ) {
        // Passing the 'info_key' of 'result' (or an empty string) as 'result' to the 'closeAll' action.
        Object result = action.args.get("result");
        // A 'result' that is not a Map (a string, a number or absent) is treated as null, so the
        // lookup below falls back to an empty map instead of failing.
        Map resultMap = result instanceof Map ? (Map) result : null;
        // Example: result {info_key: "abc"} yields "abc"; result "abc", or a map without
        // 'info_key', yields null, which becomes "" in the rewritten request.
        Object infoKey = (resultMap == null ? MapsKt.emptyMap() : resultMap).get("info_key");
        return super.execute(NativeActionRequest.WithArgs(action, new ReadOnlyMap(MapsKt.mapOf(new Pair<String, Object>(
            "result",
            infoKey == null ? "" : infoKey
        )))), context, callback);
    }

    @Override
    public final Object execute(
        final NativeActionRequest action,
        final WebViewApi context,
        final Continuation callback
    ) {
        // The cast requires a PageNativeActionContext; any other WebViewApi throws
        // ClassCastException.
        return execute(action, (PageNativeActionContext) context, callback);
    }
}
