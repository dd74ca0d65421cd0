/*
 * Single completion hook: in the handlers shown, one argument is always null.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.interfaces;

public interface ResultCallback {
    void onResult(final Object result, final Object error);
}
