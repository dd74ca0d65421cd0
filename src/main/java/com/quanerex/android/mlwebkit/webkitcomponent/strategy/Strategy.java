/*
 * Contract for a bridge command: act on the host with the raw arguments, then report through the
 * callback.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

public interface Strategy {
    void handle(WebViewHost linker, Object args, ResultCallback callback);
}
