/*
 * Holds a fixed array of five signal names, built anew for each instance.
 */
package com.quanerex.android.security.attestation.attestationPlus.dataSource;

public final class HookDataSource {
    public final String[] hookSignals;

    public HookDataSource() {
        this.hookSignals = new String[]{"TANGBOX", "REDIRECT_SRC1", "REDIRECT_DST1", "FORBID_SRC1", "WHITELIST_SRC1"};
    }
}
