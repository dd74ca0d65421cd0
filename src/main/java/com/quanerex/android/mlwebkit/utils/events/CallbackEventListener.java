/*
 * Adapts a Kotlin callback into a Subscriber for the DataDispatcher side. onEvent invokes the
 * callback as a one-argument function for kinds 0 and 1, and as a no-argument function for any
 * other kind. threadMode reports CALLER for every kind, and engineClass names DispatchEngine.
 * Equality and hashing both go through the callback alone, which keeps them consistent with each
 * other.
 */
package com.quanerex.android.mlwebkit.utils.events;

import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.DispatchEngine;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackEventListener implements Subscriber {

    // Variants 0 and 1 pass the bundle on, any other calls a no-argument callback
    public final int kind;
    public final Function callback;

    @Override
    public final void onEvent(Bundle bundle) {
        switch (this.kind) {
            case 0: {
                ((Function1) this.callback).invoke(bundle);
                return;
            }
            case 1: {
                ((Function1) this.callback).invoke(bundle);
                return;
            }
        }
        ((Function0) this.callback).invoke();
    }

    @Override
    public final ThreadMode threadMode() {
        switch (this.kind) {
            case 0: {
                return ThreadMode.CALLER;
            }
            case 1: {
                return ThreadMode.CALLER;
            }
        }
        return ThreadMode.CALLER;
    }

    public CallbackEventListener(Function callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Equal when both wrap the same callback, whatever their kind, so that unsubscribe's new
     * wrapper removes the one that subscribe registered.
     */
    @Override
    public final boolean equals(Object object) {
        return object instanceof CallbackEventListener && this.callback.equals(((CallbackEventListener) object).callback);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final Class engineClass() {
        return DispatchEngine.class;
    }
}
