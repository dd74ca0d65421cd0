package com.quanerex.android.remedy.unified_onboarding

import android.app.Application
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys
import com.tortadex.driver.AppStartSetup

/** Pieces of the app's start that a test still builds itself (the liveness test calls them); it goes once nothing calls it. */
object UoFlowHost {

    /** What the app's start sets up for KYC: storage (authentication, attestation), the authentication library, a network. */
    fun startApp(app: Application) {
        AppStartSetup.startApp(app, AttestationStorageKeys())
        AppStartSetup.connect(app)
    }
}
