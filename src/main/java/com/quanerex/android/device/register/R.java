package com.quanerex.android.device.register;

public final class R {
    private R() {
    }
}
