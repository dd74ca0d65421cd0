/*
 * Receives the boolean answer from DeeplinkChecker and, when it is true, opens the deeplink stored
 * in the payload map. A null result forwards the checker's error unchanged, and false becomes a
 * validation error. Mode 0 starts a plain ACTION_VIEW intent. Any other mode builds a SafeIntent
 * and finishes the host's context as an Activity after starting it when the payload's "replace" is
 * Boolean.TRUE. In both modes the wrapped callback is told "Success" before startActivity runs.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class DeeplinkCallback implements ResultCallback {
    /**
     * 0 selects the plain intent path; every other value takes the SafeIntent path with optional
     * replace.
     */
    public final int mode;
    /**
     * The params map given to the checker; its 'deeplink' and 'replace' entries are read here.
     */
    public final Object payload;
    public final WebViewHost host;
    public final ResultCallback callback;


    @Override
    public void onResult(final Object result, final Object error) {
        switch (mode) {

            case 0:
                if (result == null) {
                    ResultCallback callback = this.callback;
                    callback.onResult(null, error);
                } else {
                    // The checker only reports a Boolean on success, so this unboxing cast holds
                    // for results it produces.
                    boolean isAvailable = (boolean) result;
                    if (isAvailable) {
                        final String deeplink = String.valueOf(((Map) payload).get("deeplink"));
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(deeplink));
                        callback.onResult("Success", null);
                        host.getContext().startActivity(intent);
                    } else {
                        callback.onResult(null,
                            androidx.camera.core.processing.i.x("cause", "validation_error", "info", "The 'deeplink' value is not supported."));
                    }
                }
                break;
            default:
                if (result == null) {
                    this.callback.onResult(null, error);
                } else {
                    final boolean isAvailable = (boolean) result;
                    if (isAvailable) {
                        final String meliDeeplink = ((Map)payload).get("deeplink").toString();
                        callback.onResult("Success", null);
                        final Intent intent = new SafeIntent(host.getContext(), Uri.parse(meliDeeplink));

                        intent.setAction(Intent.ACTION_VIEW);

                        final boolean replace = Boolean.TRUE.equals(((Map)payload).get("replace"));

                        host.getContext().startActivity(intent);

                        // The cast needs the host context to be an Activity; the new activity has
                        // already been started when finish runs.
                        if (replace) {
                            ((Activity)host.getContext()).finish();
                        }
                    } else {
                        this.callback.onResult(null,
                            androidx.camera.core.processing.i.x("cause", "validation_error", "info", "The landing for 'deeplink' value does not exist."));
                    }
                }
                break;
        }
    }

    public DeeplinkCallback(ResultCallback callback, Object payload, WebViewHost host, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.payload = payload;
        this.host = host;
    }
}
