package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.playIntegrity.utils.TimeoutConfig

// Define a function to prepare PlusFallback.
internal suspend fun preparePlusFallback(
    context: Context,
    source: String,
    fsUuid: String,
    androidId: String
) {
    // Retrieve the timeout value from the TimeoutConfig object.
    val timeoutMillis = TimeoutConfig(AttestationServiceImpl.config).getTimeout(context)
    // Call the prepareAttestationPlus function of the attestation plus service
    // to execute the prepare operation with PlusService, using the provided parameters
    // and timeout value.
    AttestationServiceImpl.attestationPlusService.prepareAttestationPlus(
        context, source, timeoutMillis, fsUuid, androidId
    )
}
