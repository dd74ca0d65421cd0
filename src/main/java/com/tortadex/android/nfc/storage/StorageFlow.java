/*
 * Collecting this flow collects the upstream one through a wrapper collector chosen by mode, and
 * that wrapper forwards to the given downstream collector. Mode and argument are fixed at
 * construction, and the argument's type must match the mode.
 */
package com.tortadex.android.nfc.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.d;
import kotlinx.coroutines.flow.e;

/**
 * Wraps an upstream flow and collects it through the collector selected by {@code mode}.
 */
public final class StorageFlow implements d {
    public final d upstream;

    /**
     * A String for modes 0 and 1; for any other mode it is cast to
     * androidx.slidingpanelayout.widget.c.
     */
    public final Object argument;

    public final int mode;

    @Override
    public final Object a(e collector,
                          Continuation continuation) {
        // The cast happens only at collection time, so a mismatched argument throws
        // ClassCastException then, not in the constructor.
        switch (mode) {
            case 0: {
                Object ret$iv = upstream.a(
                        new DataToSyncFlowCollector(
                                collector,
                                (String) argument
                        ),
                        continuation
                );
                // Each branch passes the suspension marker through unchanged and otherwise reports
                // completion as Unit.
                return ret$iv == CoroutineSingletons.COROUTINE_SUSPENDED ? ret$iv : Unit.INSTANCE;
            }
            case 1: {
                Object ret$iv2 = upstream.a(
                        new TemplateCollector(
                                collector,
                                (String) argument
                        ),
                        continuation
                );
                return ret$iv2 == CoroutineSingletons.COROUTINE_SUSPENDED ? ret$iv2 : Unit.INSTANCE;
            }
            // Every mode other than 0 and 1 falls here, including negative values.
            default: {
                Object ret$iv3 = upstream.a(
                        new androidx.slidingpanelayout.widget.b(collector,
                                (androidx.slidingpanelayout.widget.c) argument),
                        continuation
                );
                return ret$iv3 == CoroutineSingletons.COROUTINE_SUSPENDED ? ret$iv3 : Unit.INSTANCE;
            }
        }
    }

    public StorageFlow(d upstream, Object argument, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.argument = argument;
    }
}
