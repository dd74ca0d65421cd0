package com.quanerex.android.security.attestation.attestationPlus.dataSource;

import com.facebook.internal.s0;

public final class HookDataSource {
    public final s0 detector;
    public final String[] hookSignals;

    public HookDataSource() {
        s0 hookDetector = new s0();
        this.detector = hookDetector;
        // The five signal names are held in this fixed order.
        this.hookSignals = new String[]{"TANGBOX", "REDIRECT_SRC1", "REDIRECT_DST1", "FORBID_SRC1", "WHITELIST_SRC1"};
    }
}
