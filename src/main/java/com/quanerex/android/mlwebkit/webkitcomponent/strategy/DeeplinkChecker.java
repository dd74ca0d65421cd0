/*
 * Validates a 'deeplink' string and reports whether some installed activity can handle it as an
 * ACTION_VIEW intent, optionally counting only activities of this app's own package. Failures go
 * to the callback as a validation error map, and answers go as a Boolean, which DeeplinkCallback
 * unboxes.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.List;
import java.util.Map;

/**
 * Checks if a deeplink is available and returns a boolean indicating the result or an error.
 */
public final class DeeplinkChecker implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        // A missing, non-string or empty 'deeplink' stops here with the error, since
        // TextUtils.isEmpty also covers null.
        if (!(params instanceof Map) || !(((Map) params).get("deeplink") instanceof String)
            || TextUtils.isEmpty((String) ((Map) params).get("deeplink"))) {
            resultCallback.onResult(null,
                androidx.camera.core.processing.i.x("cause", "validation_error", "info", "The 'deeplink' value is not supported."));
            return;
        }
        // A missing key means false; a present value is cast to boolean, so it must be a Boolean.
        final boolean checkOnlyInMeli = ((Map) params).containsKey("checkOnlyInMeli") ? (boolean) ((Map) params)
            .get("checkOnlyInMeli") : false;
        final String deeplink = String.valueOf(((Map) params).get("deeplink"));

        // Check whether the device has at least one application that can handle the deeplink
        final Context context = webViewHost.getContext();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);

        if (checkOnlyInMeli) {
            boolean isAvailable = false;
            for (final ResolveInfo resolveInfo : activities) {
                // Compares each resolved activity's package name with the app's own, so other apps
                // that could open the link are ignored.
                if (context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                    isAvailable = true;
                    break;
                }
            }
            resultCallback.onResult(isAvailable, null);
        } else {
            resultCallback.onResult(activities != null && activities.size() > 0, null);
        }
    }
}
