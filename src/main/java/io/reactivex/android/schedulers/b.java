package io.reactivex.android.schedulers;

import io.reactivex.Scheduler;

/** The optimiser's short name for {@link AndroidSchedulers}: {@code a()} is the main-thread scheduler. */
public final class b {

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
