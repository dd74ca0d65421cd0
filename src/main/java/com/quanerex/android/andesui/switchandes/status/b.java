package com.quanerex.android.andesui.switchandes.status;

/** A switch status's value, under the optimiser's name. */
public interface b {
    int l();
}
