/*
 * Kotlin function object run when a resource load finishes. Whatever the result, it asks the Flox
 * activity, if there is one, to rebuild its options menu, and returns Unit.
 */
package com.quanerex.android.flox.engine.view_builders;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.flox.engine.Flox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvalidateMenuCallback implements Function1 {
    public final Flox flox;

    public InvalidateMenuCallback(Flox flox) {
        this.flox = flox;
    }

    @Override
    public final Object invoke(Object result) {
        AppCompatActivity activity = this.flox.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }

        return Unit.INSTANCE;
    }
}
