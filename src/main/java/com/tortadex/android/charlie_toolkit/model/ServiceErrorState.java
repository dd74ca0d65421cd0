package com.tortadex.android.charlie_toolkit.model;

public final class ServiceErrorState extends ScreenState {
    public final Integer code;
    public final String message;

    // Bits set in mask replace code and message with their defaults.
    public ServiceErrorState(Integer num, int mask) {
        // Example: mask 0 yields (num, null) and mask 3 yields (0, "00").
        this((mask & 1) != 0 ? Integer.valueOf(0) : num, (mask & 2) != 0 ? "00" : null);
    }

    public ServiceErrorState(Integer num, String str) {
        this.code = num;
        this.message = str;
    }
}
