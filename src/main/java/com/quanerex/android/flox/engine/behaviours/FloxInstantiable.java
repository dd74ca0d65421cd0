/*
 * Contract for types that expose a Flox id and the Flox itself, optionally resolved through a
 * Context.
 */
package com.quanerex.android.flox.engine.behaviours;

import android.content.Context;

import com.quanerex.android.flox.engine.Flox;

public interface FloxInstantiable {

    String getFloxId();

    Flox getFlox();

    Flox getFlox(Context context);

}
