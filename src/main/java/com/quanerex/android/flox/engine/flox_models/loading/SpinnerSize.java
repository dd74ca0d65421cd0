package com.quanerex.android.flox.engine.flox_models.loading;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * Size of the loading brick's spinner; the value is the spinner wheel's size in dp.
 */
@Model
public enum SpinnerSize {
    @com.google.gson.annotations.SerializedName("small")
    SMALL(24),

    @com.google.gson.annotations.SerializedName("medium")
    MEDIUM(48),

    @com.google.gson.annotations.SerializedName("large")
    LARGE(72);

    private final int value;

    SpinnerSize(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
