/*
 * Fans one fetch outcome out to every registered ResourceCallback, at most once. The first
 * dispatchSuccess or dispatchError to finish sets done, and every later dispatch call returns at
 * once.
 */
package com.quanerex.android.on.demand.resources.internal.listener.notifier;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackDispatcher {
    public final ArrayList<ResourceCallback> listeners = new ArrayList<>();
    /**
     * Set only after every listener has been called, so a listener that throws leaves it false and
     * skips the listeners after it.
     */
    public boolean done = false;
    public int state = -1;

    public final void dispatchError(Throwable error) {
        if (this.done) {
            return;
        }
        Iterator<ResourceCallback> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onError(error);
        }
        this.done = true;
    }

    public final void dispatchSuccess(File file) {
        if (this.done) {
            return;
        }
        Iterator<ResourceCallback> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onSuccess(file);
        }
        this.done = true;
    }

    /**
     * Listeners added after done is set are never called by this class.
     */
    public final void addListener(ResourceCallback listener) {
        this.listeners.add(listener);
    }
}
