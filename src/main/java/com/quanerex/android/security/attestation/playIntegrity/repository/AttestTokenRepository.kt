package com.quanerex.android.security.attestation.playIntegrity.repository

import android.content.Context
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.AssociateAttestTokenAction
import com.quanerex.android.security.attestation.playIntegrity.CreateAttestTokenResultAction
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenRequest
import com.quanerex.android.security.attestation.playIntegrity.model.AttestTokenRequest

/**
 * The attestation service's calls to the attestation server, made by the actions that track each
 * attempt (retries is the attempt's number) through the services of actionHandler.
 */
internal class AttestTokenRepository(val actionHandler: AccountRecoveryServices) {

    suspend fun requestAttestToken(tracker: AttestationTracker, request: AttestTokenRequest, context: Context, retries: Int) =
        CreateAttestTokenResultAction(tracker, request, context)(retries)

    suspend fun associateAttestToken(tracker: AttestationTracker, request: AssociateTokenRequest, context: Context, retries: Int) =
        AssociateAttestTokenAction(tracker, request, context)(retries)
}
