/*
 * A JsonTokenStore that also carries a mutable Validations field, which stays null until it is
 * assigned.
 */
package com.quanerex.android.security.attestation.attestationPlus.dataSource;

import com.quanerex.android.accountrecovery.networking.JsonTokenStore;
import com.quanerex.android.security.attestation.attestationPlus.model.Validations;

public final class ValidationDataSource extends JsonTokenStore {
    public Validations validations;
}
