/*
 * Receives one web event, with its URL, query set, package manager and internal deeplink flag, for
 * tracing.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.trace;

import android.content.pm.PackageManager;

import java.util.Set;

public interface TraceSink {

    void trace(Object obj, String eventKey, String url, Set set, PackageManager packageManager, Boolean openInternalDeeplink);

}
