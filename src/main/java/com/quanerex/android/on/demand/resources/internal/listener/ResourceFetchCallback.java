/*
 * Holds two callback behaviours in one class, chosen by the constructor and stored in kind. Built
 * with a listener and a resource id, it opens the fetched file as an okio Source for the listener,
 * or reports the error to it. Built with a streamer and a latch, it counts the latch down on both
 * success and error, so a thread waiting on the latch is released whatever the outcome.
 */
package com.quanerex.android.on.demand.resources.internal.listener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import com.quanerex.android.on.demand.resources.core.listener.ResourceListener;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.ResourceCallback;
import com.quanerex.android.on.demand.resources.internal.streamer.ResourceStreamer;

import okio.Source;

public final class ResourceFetchCallback implements ResourceCallback {
    // 0: forwards the result to a ResourceListener, 1: counts down a latch
    public final int kind;
    /**
     * Resource id for kind 0; the ResourceStreamer for kind 1.
     */
    public final Object payload;
    /**
     * ResourceListener for kind 0; CountDownLatch for kind 1.
     */
    public final Object target;

    public ResourceFetchCallback(ResourceListener listener, String resourceId) {
        this.kind = 0;
        this.target = listener;
        this.payload = resourceId;
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 0:
                ((ResourceListener) this.target).onFailure((String) this.payload, error);
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    @Override
    public final void onSuccess(File file) {
        switch (this.kind) {
            case 0:
                // try-with-resources closes the source as soon as onResourceFetch returns, so the
                // listener must read it before returning. An IOException from opening or closing
                // goes to onFailure, so a failed close reports a failure even after a successful
                // onResourceFetch.
                try (Source source = okio.Okio.source(file)) {
                    ((ResourceListener) this.target).onResourceFetch((String) this.payload, source);
                } catch (IOException e) {
                    ((ResourceListener) this.target).onFailure((String) this.payload, e);
                }
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    /**
     * Every kind other than 0 takes the default branches, which only count down the latch.
     */
    public ResourceFetchCallback(ResourceStreamer resourceStreamer, CountDownLatch countDownLatch) {
        this.kind = 1;
        this.payload = resourceStreamer;
        this.target = countDownLatch;
    }
}
