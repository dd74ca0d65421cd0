package com.quanerex.android.on.demand.resources.internal.listener.notifier;

import java.io.File;

/**
 * Outcome of one resource fetch: either the failure or the fetched file.
 */
public interface ResourceCallback {
    void onError(Throwable error);

    void onSuccess(File file);
}
