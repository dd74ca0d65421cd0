package com.quanerex.android.mlwebkit.page.tracing.tracer;

import kotlin.text.StringsKt;

/**
 * Deeplink reported in the traces; a blank deeplink is replaced by a placeholder.
 */
public final class DeeplinkInfo {
    public final String deeplink;
    public DeeplinkInfo(String deeplink) {
        // A null deeplink throws here. An empty one, or one matched by StringsKt.isBlank, gets the placeholder.
        if (deeplink.length() == 0 || StringsKt.isBlank(deeplink)) {
            deeplink = "mlwebkit.unknown deeplink";
        }
        this.deeplink = deeplink;
    }
}
