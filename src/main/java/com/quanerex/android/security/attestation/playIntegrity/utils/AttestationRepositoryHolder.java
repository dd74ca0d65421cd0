/*
 * Holds one shared RemedyDataRepository, built once when the class loads, with arguments null and
 * 14.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils;

import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;

public final class AttestationRepositoryHolder {
    public static final RemedyDataRepository repository = new RemedyDataRepository(null, 14);
}
