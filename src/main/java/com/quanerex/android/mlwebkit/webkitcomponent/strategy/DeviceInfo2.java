/*
 * Collects device, OS and app descriptions from ContextInfoUtils into a JSON object and returns it
 * to the callback as a JSON string. On a JSONException the error is sent to CrashTracker, and the
 * callback gets a map with an 'Error' entry instead.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.ContextInfoUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo2 implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        final JSONObject jsonDataFinal = new JSONObject();
        try {
            // Each getter is called twice, once for the check and once for the value; null or
            // empty values are stored as an empty string, so all three keys are present.
            jsonDataFinal.put("device", TextUtils.isEmpty(ContextInfoUtils.getDeviceInfo()) ? "" : ContextInfoUtils.getDeviceInfo());
            jsonDataFinal.put("os", TextUtils.isEmpty(ContextInfoUtils.getOsInfo()) ? "" : ContextInfoUtils.getOsInfo());
            jsonDataFinal.put("app", TextUtils.isEmpty(ContextInfoUtils.getAppInfo(webViewHost.getContext())) ? "" : ContextInfoUtils.getAppInfo(webViewHost.getContext()));
            // The result is the serialized string, not a map.
            resultCallback.onResult(jsonDataFinal.toString(), null);
        } catch (final JSONException error) {
            CrashTracker.notifyException(new TrackableException("Error parsing JSON", error));
            final HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put("Error", "Error parsing JSON");
            resultCallback.onResult(null, resultMap);
        }
    }
}
