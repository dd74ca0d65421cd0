/*
 * Validates a url and an authentication mode from a Map argument. On success it asks the host to
 * navigate with the mode and registers the callback for the url. Failures reply with the errors
 * map. The fields persist on the instance between calls, so a mode or error entries from an
 * earlier request can remain.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.text.TextUtils;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.HashMap;
import java.util.Map;

public final class UrlAuthStrategy implements ActionStrategy
{
    /**
     * Used when the request has no authentication_mode; set back to this value after an invalid
     * mode.
     */
    public String authenticationMode = "optional";

    public String url;
    /**
     * Reused across calls; its two keys are overwritten each time an error is reported.
     */
    public final HashMap<String, String> errors = new HashMap<>();

    @Override
    public final void handle(WebViewHost webViewHost, Object obj, ResultCallback resultCallback)
    {
        boolean isValid;
        if ((obj instanceof Map))
        {
            Map map = (Map) obj;
            this.url = String.valueOf(map.get("url"));
            isValid = !TextUtils.isEmpty(this.url) && this.url.startsWith("http");
            // The mode is read only for a valid url; a non-string value here becomes null and
            // fails the mode check below.
            if (isValid && map.containsKey("authentication_mode"))
            {
                this.authenticationMode = map.get("authentication_mode") instanceof String ? (String) map.get("authentication_mode") : null;
            }
            if (!isValid)
            {
                this.errors.put("cause", "validation_error");
                this.errors.put("info", "The 'url' value is not supported.");
                // Only the bad-url case is reported to the crash tracker; a non-Map argument is
                // not.
                CrashTracker.notifyException(new TrackableException("The 'url' value is not supported."));
            }
        }
        else
        {
            this.errors.put("cause", "validation_error");
            this.errors.put("info", "Expected an object like {\"url\": \"https://miurl\", \"authentication_mode\": \"none|optional|required\"");
            isValid = false;
        }
        if (!isValid)
        {
            resultCallback.onResult(null, this.errors);
            return;
        }
        // A null or empty mode fails, as does any string other than none, required or optional.
        if (!(!TextUtils.isEmpty(this.authenticationMode) ? this.authenticationMode.equals("none") || this.authenticationMode.equals("required") || this.authenticationMode.equals("optional") : false))
        {
            this.errors.put("cause", "validation_error");
            this.errors.put("info", "The 'authentication_mode' must be or 'none' or 'optional' or 'required'.");
            // After the error reply, the mode is reset to optional and the request stops here.
            resultCallback.onResult(null, this.errors);
            this.authenticationMode = "optional";
            return;
        }
        // The host navigates with the mode first, then the callback is registered for the url.
        webViewHost.navigateTo(this.authenticationMode);
        webViewHost.registerHandler(this.url, resultCallback);
    }
}
