/*
 * Maps the legacy 'back' request onto the pop action by rewriting its arguments into a map whose
 * only key is 'screens'. That value comes from 'screen', or is 1 when 'screen' is absent, and the
 * inherited pop execution then runs on the rewritten request. The WebViewApi overload casts its
 * context and forwards here, so both entry points go through the same rewrite.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy;

import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.PopAction;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Legacy 'back' action, handled by the pop action.
 */
public final class BackAction extends PopAction {

    public BackAction() {
        super();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getAction() {
        return "back";
    }

    /**
     * Example: args {screen: 3} become {screens: 3}, and args without 'screen' become {screens:
     * 1}. The new map holds 'screens' alone.
     */
    public final Object execute(
        final NativeActionRequest action,
        final PageNativeActionContext context,
        final Continuation callback
    ) {
        // Adding default value for 'screen' to provide it as 'screens' for 'pop' action.
        return super.execute(NativeActionRequest.WithArgs(action, new ReadOnlyMap(MapsKt.mapOf(new Pair<String, Object>(
            "screens",
            action.args.get("screen") == null ? 1 : action.args.get("screen")
        )))), context, callback);
    }

    @Override
    public final Object execute(
        final NativeActionRequest action,
        final WebViewApi context,
        final Continuation callback
    ) {
        // The cast requires the caller to pass a PageNativeActionContext; any other WebViewApi
        // throws ClassCastException here.
        return execute(action, (PageNativeActionContext) context, callback);
    }
}
