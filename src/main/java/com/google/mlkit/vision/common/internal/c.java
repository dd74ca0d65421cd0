package com.google.mlkit.vision.common.internal;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * A merged class under the optimiser's name (nothing here is ML Kit code). Written:
 * {@code a()}, a new job; the other members (i, A, d_2, ...) are not written here.
 */
public final class c {

    /** {@code Job()} */
    public static CompletableJob a() {
        return JobKt.Job(null);
    }
}
