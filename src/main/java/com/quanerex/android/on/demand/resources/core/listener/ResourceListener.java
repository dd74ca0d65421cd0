/*
 * Callbacks for one named resource: either a failure with its cause or the fetched content as an
 * okio Source.
 */
package com.quanerex.android.on.demand.resources.core.listener;

import okio.Source;

public interface ResourceListener {

    void onFailure(String resourceName, Throwable throwable);

    void onResourceFetch(String resourceName, Source source);
}
