/*
 * Shows a generic logout error screen for the error code passed in the intent. The code and the
 * "ATH" prefix go into an ErrorCodeContext that is applied to the binding's errorView. A
 * HARD_REJECTED status is then tracked.
 */
package com.quanerex.android.authentication.logout.view

import android.os.Bundle
import com.quanerex.android.authentication.databinding.AuthenticationErrorBinding
import com.quanerex.android.authentication.logout.domain.model.LogoutStatus
import com.quanerex.android.authentication.tracking.LogoutErrorTracker
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.errorhandler.utils.ErrorCodeContext

/**
 * Activity to display to the user a generic error.
 */
class LogoutGenericErrorActivity: BehaviourActivity() {

    private val binding: AuthenticationErrorBinding by lazy {
        AuthenticationErrorBinding.inflate(layoutInflater)
    }

    private val tracker = LogoutErrorTracker()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // A missing code throws before the view is set up, so nothing is tracked in that case.
        val errorCode = intent.getStringExtra("code")
            ?: throw IllegalArgumentException("LogoutGenericErrorActivity: unable to get code from intent.")

        binding.errorView.apply {
            val description = ErrorCodeContext("ATH", errorCode, null, null, null)
            com.facebook.appevents.iap.k.K(this, null, description)
        }

        // This is tracked only after the error view was set up without throwing.
        tracker.trackError(LogoutStatus.HARD_REJECTED)
    }
}
