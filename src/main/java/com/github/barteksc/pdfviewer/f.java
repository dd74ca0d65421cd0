package com.github.barteksc.pdfviewer;

import com.quanerex.android.on.demand.resources.internal.listener.notifier.CallbackDispatcher;
import com.quanerex.android.on.demand.resources.internal.streamer.ResourceStreamer;
import com.quanerex.android.on.demand.resources.internal.streamer.StreamCall;

import java.io.File;

/**
 * Merged runnable. Here, posted on the main thread by the on-demand resources streamer: it hands
 * the outcome of one stream (the fetched file or the failure) to every dispatcher waiting on it,
 * and ends the stream, so a later request for the same address starts a new call.
 */
public final class f implements Runnable {

    public final StreamCall stream;
    public final Object result;

    public f(StreamCall stream, File file) {
        this.stream = stream;
        this.result = file;
    }

    public f(StreamCall stream, Throwable error) {
        this.stream = stream;
        this.result = error;
    }

    @Override
    public void run() {
        // No stream has the call's address: nobody waits for this result.
        if (stream == null) {
            return;
        }
        ResourceStreamer.activeStreams.remove(stream);
        for (CallbackDispatcher dispatcher : stream.listeners) {
            if (result instanceof File) {
                dispatcher.dispatchSuccess((File) result);
            } else {
                dispatcher.dispatchError((Throwable) result);
            }
        }
    }
}
