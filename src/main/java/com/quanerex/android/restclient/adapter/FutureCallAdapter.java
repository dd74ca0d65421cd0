package com.quanerex.android.restclient.adapter;

import com.quanerex.android.restclient.call.ProxyCall;

import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import retrofit2.g;
import retrofit2.h;

/**
 * Kind 0 wraps the call in a ProxyCall. Every other kind returns a CompletableFuture.
 */
public final class FutureCallAdapter implements retrofit2.e {

    public final int kind;
    public final Type type;

    /**
     * The single-argument constructor always selects kind 0.
     */
    public FutureCallAdapter(Type type) {
        this.kind = 0;
        this.type = type;
    }

    @Override
    public final Object b(retrofit2.c call) {
        switch (this.kind) {
            case 0:
                return new ProxyCall(call);
            case 1:
                return toFuture(call);
            default:
                return toFuture(call);
        }
    }

    public final CompletableFuture toFuture(retrofit2.c call) {
        final g future;
        // Kind 1 uses variant 0 of g and h. Every other kind uses variant 1.
        switch (this.kind) {
            case 1:
                // The future exists before the call is started, so the callback can complete it.
                future = new g(this, call, 0);
                call.Y(new h(this, future, 0));
                break;
            default:
                future = new g(this, call, 1);
                call.Y(new h(this, future, 1));
                break;
        }
        return future;
    }

    @Override
    public final Type a() {
        // Every kind reports the same type.
        switch (this.kind) {
            case 0:
                return this.type;
            case 1:
                return this.type;
            default:
                return this.type;
        }
    }

    public FutureCallAdapter(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }
}
