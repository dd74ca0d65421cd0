/*
 * Serves a resource either from the cache or from a single network call per request URL. Downloads
 * in flight are kept in the static activeStreams list, which DownloadCallback shares to look up a
 * finished call's listeners by URL. A repeat fetch for a URL already in flight adds its dispatcher
 * to that stream instead of sending a second request.
 */
package com.quanerex.android.on.demand.resources.internal.streamer;

import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.aam.b;
import com.facebook.imagepipeline.cache.k;
import com.github.barteksc.pdfviewer.f;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.on.demand.resources.core.cache.Cache;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.repository.ResourceApi;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.CallbackDispatcher;
import com.quanerex.android.on.demand.resources.internal.repository.AppClientInfo;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;

public final class ResourceStreamer {

    public final Cache cache;
    public final Resource resource;
    public final ResourceApi repository;

    /**
     * Copy-on-write, so each iteration sees a snapshot and concurrent adds from other fetches do
     * not disturb it.
     */
    public static final CopyOnWriteArrayList<StreamCall> activeStreams = new CopyOnWriteArrayList<>();

    public ResourceStreamer(final Cache cache, final ResourceApi repository, final Resource resource) {
        b.O(this, repository, cache, resource);
        this.repository = repository;
        this.cache = cache;
        this.resource = resource;
    }

    /**
     * Returns the first stream whose call has the same request URL, or null if none does.
     * Cache-hit streams have a null call and never match.
     */
    public static StreamCall findStream(final Call call) {
        for (final StreamCall activeStream : activeStreams) {
            final boolean equalToUrl = activeStream.call != null && activeStream.call.request().url().equals(call.request().url());
            if (equalToUrl) {
                return activeStream;
            }
        }
        return null;
    }

    public final void fetch(final CallbackDispatcher callbackDispatcher) {
        // A state of -1 means unset; otherwise drop listeners already registered with the same state
        if (callbackDispatcher != null && callbackDispatcher.state != -1) {
            for (final StreamCall activeStream : activeStreams) {
                // Iterates a copy while removing from the live list. For example, a new dispatcher
                // with state 3 removes every registered dispatcher with state 3 from all streams.
                for (final CallbackDispatcher otherCallbackDispatcher : new ArrayList<>(activeStream.listeners)) {
                    if (otherCallbackDispatcher != null && otherCallbackDispatcher.state != -1 && callbackDispatcher.state == otherCallbackDispatcher.state ) {
                        activeStream.listeners.remove(otherCallbackDispatcher);
                    }
                }
            }
        }
        if (cache.isCached(resource)) {
            // Cache hits use a StreamCall with no call that is never added to activeStreams, so
            // only this dispatcher is notified.
            new Handler(Looper.getMainLooper()).post(new f(new StreamCall(null, callbackDispatcher), cache.getFile(resource)));
        } else {
            AppClientInfo info =
                    new AppClientInfo(k.k.activeScreen().module, k.k.activeScreen().name, k.k.environment().name());
            String appClientInfo = GsonParser.getInstance().toJson(info);
            // Locale.ENGLISH keeps the lowercased type name the same under any device locale. The
            // call is built here but not yet enqueued.
            final Call<ResponseBody> call = repository.fetchResource(resource.getType().name().toLowerCase(Locale.ENGLISH), resource.getName(), resource.getMetadata(),appClientInfo);
            final StreamCall currentStream = findStream(call);

            // Only the first fetch for a URL enqueues. Later fetches join its listeners, their own
            // call is never sent, and a null dispatcher on a repeat adds nothing.
            if (currentStream == null) {
                activeStreams.add(new StreamCall(call, callbackDispatcher));
                call.enqueue(new DownloadCallback(cache, resource));
            } else {
                if (callbackDispatcher != null) {
                    currentStream.listeners.add(callbackDispatcher);
                }
            }
        }
    }
}
