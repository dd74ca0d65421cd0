package io.reactivex.schedulers;

import io.reactivex.Scheduler;

/** The optimiser's short name for the IO scheduler holder: {@code a} is {@link Schedulers#io()}. */
public final class e {

    public static final Scheduler a = Schedulers.io();

    private e() {
    }
}
