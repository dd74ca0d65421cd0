/*
 * Singleton for network settings. The API base URL is a fixed string, the same as
 * MeliDriverConstants.MELIDRIVER_FRONTEND_API_ENDPOINT, whatever context is passed, while the
 * endpoint scope is read from the remote config key SCOPE_LOGISTICS.
 */
package com.tortadex.driver.util;

import android.content.Context;

import kotlin.text.StringsKt;

public final class NetworkEndpointUtils {
    public static final NetworkEndpointUtils INSTANCE = new NetworkEndpointUtils();

    private NetworkEndpointUtils() {
    }

    public final String getApiEndpointUrl(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return "https://api.delivery.example";
    }

    public final String getEndpointScope(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String scope = RemoteConfigHelper.
                getInstance().getValue("SCOPE_LOGISTICS").asString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scope, "getInstance().getValue(B\u2026OTE_SCOPE_KEY).asString()");
        // A blank value, such as one made only of spaces, is replaced by an empty string.
        if (StringsKt.isBlank(scope)) {
            scope = "";
        }
        return scope;
    }
}
