/*
 * Shows the enrollment error screen. onCreate reads the transaction id, client id and error code
 * from intent extras, builds the UI, and sends one error tracking event. Back navigation leaves
 * for the home deep link instead of returning to the enrollment screen.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.facebook.appevents.iap.k
import com.tortadex.driver.R
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.databinding.LinearContentBinding
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentErrorTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender

internal class QrEnrollmentErrorActivity : BehaviourActivity() {

    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above the home activity when it is already in
        // the task.
        val homeIntent: Intent = SafeIntent(this, StringResourcesManager.instance.deepLinkHome(this@QrEnrollmentErrorActivity))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(homeIntent)
        finish()
    }

    private val binding: LinearContentBinding by lazy {
        LinearContentBinding.bind(
            layoutInflater.inflate(
                R.layout.security_two_fa_totpinapp_activity_qr_enrollment_error,
                null,
                false
            )
        )
    }

    /**
     * Set from the binding in onCreate before initUi, which dereferences it with !!.
     */
    internal var errorLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        errorLayout = binding.contentLayout
        val transactionId = this@QrEnrollmentErrorActivity.intent.getStringExtra(TRANSACTION_ID)
        val clientId = this@QrEnrollmentErrorActivity.intent.getStringExtra(CLIENT_ID)
        // Defaults to 0 when the extra is absent, as in launches from QrEnrollmentActivity;
        // TypeOfError.fromCode maps the value.
        val errorCode = this@QrEnrollmentErrorActivity.intent.getIntExtra(ERROR_CODE, 0)
        initUi()
        val sender = EnrollmentTrackSender()
        sender.A(EnrollmentErrorTrack(
            transactionId!!,
            GroupIdProvider(OtpPreferences(this)).getOrCreateGroupId(),
            clientId!!,
            TypeOfError.Companion.fromCode(errorCode)
        ))
        // The event is passed to A first, then sent.
        sender.send()
    }

    private fun initUi() {
        k.M(errorLayout!!)
    }

    companion object {
        /**
         * QrEnrollmentActivity writes its extras under these constants, so renaming one changes
         * both sides.
         */
        const val TRANSACTION_ID = "transaction_id"
        const val CLIENT_ID = "client_id"
        const val ERROR_CODE = "error_code"
    }
}
