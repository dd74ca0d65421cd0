/*
 * Holds the account recovery API given at construction, as a public field that cannot be
 * reassigned.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.source;

import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices;

public final class FaceAuthNetworkSource {
    public final AccountRecoveryServices accountRecoveryApi;

    public FaceAuthNetworkSource(AccountRecoveryServices accountRecoveryApi) {
        this.accountRecoveryApi = accountRecoveryApi;
    }
}
