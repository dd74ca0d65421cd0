package com.quanerex.android.security_two_fa.faceauth.domine.source

import android.content.Context
import com.quanerex.android.security.attestation.AttestationCallback
import com.quanerex.android.security.attestation.SafetynetService

/**
 * The face-auth role of the merged remedy repository (kind 21): asks the attestation service for the
 * device's attestation token and hands it to the request that carries it. A failed attestation hands on
 * its error text, as the service's own placeholders do, so the request still goes out.
 */
class FaceAuthAttestation {

    fun request(context: Context, request: (String) -> Unit) {
        SafetynetService.getInstance().requestAttestation(context, object : AttestationCallback {
            override fun onSuccess(result: String?) = request(result.orEmpty())

            override fun onFailure(error: String?) = request(error.orEmpty())
        })
    }

    companion object {
        /** The "scheme://host" of the callbacks that a face-auth link may return to. */
        @JvmField
        val ALLOWED_CALLBACKS = retrofit2.a.deepLinkSchemes.toList()
    }
}
