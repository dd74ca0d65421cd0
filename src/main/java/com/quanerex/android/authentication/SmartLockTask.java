/*
 * Runs one of two credential jobs for the AuthenticationManager. Type 0 calls storeCredential with
 * null options and a null credential. Any other type records the "/login/smartlock" event, then
 * builds a SmartLockManager from the credential manager's event bus, storage and helper and asks
 * it for credentials.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class SmartLockTask implements Runnable {
    public final int taskType;
    public final AuthenticationManager owner;

    public SmartLockTask(AuthenticationManager authenticationManager, int i) {
        this.taskType = i;
        this.owner = authenticationManager;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.owner.applicationWrapper.storeCredential(null, null);
                return;
            default:
                Melidata2.trackEvent("/login/smartlock").send();
                CredentialManager credentialManager = this.owner.applicationWrapper;
                // The storage must be non-null before SmartLockManager is built with it.
                Objects.requireNonNull(credentialManager.authStorage);
                new SmartLockManager(credentialManager.eventBus, credentialManager.authStorage, credentialManager.cloudGamingHelper).requestCredentials();
                return;
        }
    }
}
