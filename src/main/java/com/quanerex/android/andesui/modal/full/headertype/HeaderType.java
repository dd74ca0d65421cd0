package com.quanerex.android.andesui.modal.full.headertype;

/** A full modal header type's values, under the optimiser's short member names. */
public interface HeaderType {
    int k();

    float n();

    int q();
}
