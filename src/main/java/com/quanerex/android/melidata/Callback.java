/*
 * Single-method hook that implementers use to be told something finished, with no arguments or
 * result.
 */
package com.quanerex.android.melidata;

public interface Callback {
    void onComplete();
}
