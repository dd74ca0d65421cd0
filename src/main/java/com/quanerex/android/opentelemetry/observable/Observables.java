/*
 * Holds the process-wide shared ChangedObservable and a singleton instance of this holder.
 */
package com.quanerex.android.opentelemetry.observable;

public final class Observables {
    public static final Observables instance = new Observables();
    public static final ChangedObservable changeObservable = new ChangedObservable();
}
