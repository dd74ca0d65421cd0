/*
 * Sheet sizes, each paired with a flag read through getValue. The flag is true for the two
 * fit-content variants and false for FULL and HALF.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("unused")
public enum BottomSheetFitContent {

    FULL_FIT_CONTENT(true),
    FULL(false),
    HALF_FIT_CONTENT(true),
    HALF(false);

    public static final BottomSheetFitContentCompanion Companion = new BottomSheetFitContentCompanion();

    private final boolean value;

    BottomSheetFitContent(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

}
