package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.playIntegrity.utils.TimeoutConfig

// Define a function to prepare PlusCallback.
internal suspend fun preparePlusCallback(
    context: Context,
    source: String,
    fsUuid: String,
    androidId: String
) {
    // Obtain the timeout configuration value from the TimeoutConfig object.
    val timeoutMillis = TimeoutConfig(AttestationServiceImpl.config).getTimeout(context)
    // Call the prepareAttestationPlus function of the attestation plus service.
    // It prepares PlusService with the provided parameters and timeout value.
    AttestationServiceImpl.attestationPlusService.prepareAttestationPlus(
        context, source, timeoutMillis, fsUuid, androidId
    )
}
