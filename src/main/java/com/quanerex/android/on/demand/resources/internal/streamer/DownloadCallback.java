/*
 * Receives the outcome of a resource download call and routes it on the main thread to the
 * listeners of the matching active stream. A successful body is first written into the cache on a
 * shared background thread, and then the cached file is posted. An already cached resource is
 * posted without reading the body. Errors and unsuccessful responses go through notifyFailure, and
 * canceled calls produce no notification. Listeners are found by ResourceStreamer.findStream,
 * which matches on the call's request URL.
 */
package com.quanerex.android.on.demand.resources.internal.streamer;

import android.os.Handler;
import android.os.Looper;

import com.github.barteksc.pdfviewer.f;
import com.quanerex.android.on.demand.resources.core.cache.Cache;
import com.quanerex.android.on.demand.resources.core.exception.ResponseFailureException;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadCallback implements Callback {

    /**
     * Static, so every instance queues its cache writes on the same single thread, where they run
     * one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Cache cache;
    public final Resource resource;

    public DownloadCallback(final Cache cache, final Resource resource) {
        this.cache = cache;
        this.resource = resource;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        if (call.isCanceled()) {
            return;
        }

        notifyFailure(call, t);
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        if (call.isCanceled()) {
            return;
        }

        if (response.isSuccessful()) {
            // If the resource is already cached, the body is not read and the existing file is
            // posted instead.
            if (cache.isCached(resource)) {
                final File file = cache.getFile(resource);
                new Handler(Looper.getMainLooper()).post(new f(ResourceStreamer.findStream(call), file));
            } else {
                // Handle the response body in the background
                executor.execute(() -> storeAndNotify(response, call));
            }
        } else {
            // The q0 block runs only when q0.i(response) holds and the flag, read with default
            // false, is on. The listeners are told of the failure in every case.
            if (com.facebook.internal.q0.i(response) && FeatureFlags.isFlagEnabled("can_download_resource_enabled", false)) {
                final com.facebook.internal.q0 error = new com.facebook.internal.q0("Can't download on demand resource").e(response);
                error.d(resource);
                error.p();
            }

            notifyFailure(call, new ResponseFailureException(response));
        }
    }

    /**
     * Writes the body to the cache first, then hands the cached file to the listeners on the main
     * thread, so they read the cached copy, not the network stream.
     */
    public final void storeAndNotify(final Response response, final Call call) {
        // try-with-resources closes the body after the store finishes or after any exception.
        try (ResponseBody body = (ResponseBody) response.body()) {
            cache.store(resource, body.source());
            new Handler(Looper.getMainLooper()).post(new f(ResourceStreamer.findStream(call), cache.getFile(resource)));
        } catch (Exception e) {
            final com.facebook.internal.q0 error = new com.facebook.internal.q0(e.getMessage()).e(response);
            error.d(resource);
            error.p();
            notifyFailure(call, e);
        }
    }

    public final void notifyFailure(final Call call, final Throwable throwable) {
        // findStream returns null when no active stream has this URL, and that null is passed on
        // as is.
        new Handler(Looper.getMainLooper()).post(new f(ResourceStreamer.findStream(call), throwable));
    }
}
