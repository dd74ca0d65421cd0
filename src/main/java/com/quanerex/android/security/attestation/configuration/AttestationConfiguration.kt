/*
 * Prepares attestation through an injectable service when configure is called, tagging the request
 * with a fixed source, and sends an app track if a debugger is attached at that moment.
 */
package com.quanerex.android.security.attestation.configuration

import android.content.Context
import android.os.Debug
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType
import com.quanerex.android.security.attestation.AttestationConfig
import com.quanerex.android.security.attestation.playIntegrity.AttestationServiceImpl

class AttestationConfiguration(
    private val attestationService: AttestationConfig =
        AttestationServiceImpl
) : Configurable {

    val tracker = Melidata2.instance

    override fun getPriority(): Int = 2

    override fun configure(context: Context) {
        // Preparation runs first, so it happens whether or not a debugger is attached.
        attestationService.prepareAttestation(context, SOURCE)
        if (Debug.isDebuggerConnected()) {
            TrackBuilder(TrackType.APP, "/auth/attestation/configuration/debuggable")
                .withData("source", SOURCE)
                .send()
        }
    }

    companion object {
        private const val SOURCE = "configuration"
    }
}
