/*
 * Replaces the reauth screen with the onboarding blocker screen. It reads the reauth id from the
 * view model's current result and passes it, with the received deeplink (which may be null), as
 * extras. It then starts the blocker activity and finishes this one without setting a result.
 */
package com.quanerex.android.security.native_reauth.ui

import android.content.Intent
import com.quanerex.android.security.native_reauth.ui.challenge.OnBoardingBlockerActivity

internal class OnBoardingNavigationObserver(private val activity: ReauthActivity) : (String?) -> Unit {

    override fun invoke(deeplink: String?) {
        activity.apply {
            val reauthId = reauthViewModel.getReauthResult().reauthId
            val intent = Intent(this, OnBoardingBlockerActivity::class.java).apply {
                putExtra("deeplink", deeplink)
                putExtra("reauth_id", reauthId)
            }

            startActivity(intent)
            finish()
        }
    }
}
