/*
 * Checks the "refresh_mode" argument. It accepts only "none" or "pull": the callback gets
 * "Success" and the host is then notified with that mode. Any non-Map argument, missing key,
 * non-string value or other string gets an error reply instead.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class RefreshModeStrategy implements ActionStrategy {

    /**
     * Keeps the last string read, even an invalid one, because it is assigned before the check.
     */
    public String refreshMode;

    @Override
    public final void handle(WebViewHost linker, Object args, ResultCallback callback) {
        boolean valid;
        LandingUtils.checkParameterNotNull(linker, "linker");
        LandingUtils.checkParameterNotNull(args, "args");
        Object obj = args;
        // Non-Map arguments become null so they fall into the error reply.
        if (!(obj instanceof Map)) {
            obj = null;
        }
        Map map = (Map) obj;
        if (map != null) {
            Object obj2 = map.get("refresh_mode");
            if (obj2 instanceof String) {
                this.refreshMode = (String) obj2;
                valid = LandingUtils.areEqual(this.refreshMode, "none") || LandingUtils.areEqual(this.refreshMode, "pull");
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }
        // The callback is answered before the host is notified.
        if (valid) {
            callback.onResult("Success", null);
            linker.notifyEvent(this.refreshMode);
            return;
        }
        callback.onResult(null, "The 'refresh_mode' value must be 'none' or 'pull'.");
    }
}
