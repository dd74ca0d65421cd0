/*
 * Acts as an androidx.concurrent.futures.i callback that ties a completer to a future built from a
 * list. The constructor fixes a 5000 ms timeout and a false flag.
 */
package androidx.camera.core.impl;

import androidx.camera.camera2.internal.v1;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class z implements androidx.concurrent.futures.i {
    public final List a;
    public final ScheduledExecutorService b_2;
    public final Executor c;
    public final long d;
    public final boolean e;

    public z(List surfaces, ScheduledExecutorService scheduler, Executor executor) {
        this.a = surfaces;
        this.b_2 = scheduler;
        this.c = executor;
        this.d = 5000;
        this.e = false;
    }

    @Override // androidx.concurrent.futures.i
    public final Object f(androidx.concurrent.futures.h completer) {
        ScheduledFuture schedule;
        List list = this.a;
        ScheduledExecutorService scheduler = this.b_2;
        Executor executor = this.c;
        long timeoutMillis = this.d;
        boolean cancelOnFailure = this.e;
        // com.facebook.appevents.aam.b.N turns the list into the future that every later step is
        // tied to.
        com.google.common.util.concurrent.a surfacesFuture = com.facebook.appevents.aam.b.N(list);
        // The timeout task is scheduled first because its ScheduledFuture is handed to the b0
        // callback below; the p0 listener on the completer and the b0 callback both run on
        // executor.
        schedule = scheduler.schedule(new v1(executor, surfacesFuture, completer, timeoutMillis), timeoutMillis, TimeUnit.MILLISECONDS);
        completer.a(new androidx.camera.core.p0(surfacesFuture, 1), executor);
        com.facebook.appevents.aam.b.k(surfacesFuture, new b0(cancelOnFailure, completer, schedule), executor);
        return "surfaceList";
    }
}
