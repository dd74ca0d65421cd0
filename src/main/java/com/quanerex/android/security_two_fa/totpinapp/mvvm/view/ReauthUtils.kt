package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.app.Activity
import android.content.Intent
import com.quanerex.android.security.native_reauth.ReauthProvider
import com.quanerex.android.security.native_reauth.domain.OperationInformation

/**
 * Builds the native reauth of an enrollment step: the reauth screen for the operation named by
 * the tag. The reauth screen takes no login flow id: the enrollment's transaction goes with the
 * enrollment request itself.
 */
object ReauthUtils {

    const val REAUTH_TAG_TO_ENROLL = "totp_in_app_enrollment"

    fun getNativeReauthIntent(activity: Activity, tag: String, loginFlowId: String): Intent =
        ReauthProvider().getIntent(activity).putExtra("operation.information", OperationInformation(tag))
}
