package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.quanerex.android.security_two_fa.totpinapp.api.Failure
import com.quanerex.android.security_two_fa.totpinapp.api.Loading
import com.quanerex.android.security_two_fa.totpinapp.api.Success
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode

/**
 * Shows the answer of the QR enrollment (the QR role of the merged ChangeDispatcher, kind 14): a
 * failure opens the error screen, a success the success screen, and both close the enrollment
 * screen; while loading the button stays disabled so the request cannot be sent twice.
 */
internal class QrEnrollmentResultObserver(private val qrActivity: QrEnrollmentActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (value) {
            is Failure -> {
                qrActivity.hideLoadingAndEnableButton()
                // The error code is null when the error object is absent; the extra is then put as
                // null.
                val code = value.error?.code
                qrActivity.startActivity(Intent(qrActivity, QrEnrollmentErrorActivity::class.java)
                    .putExtra("transaction_id", qrActivity.transactionId)
                    .putExtra("client_id", qrActivity.clientId)
                    .putExtra("error_code", code))
                qrActivity.finish()
            }

            is Success -> {
                qrActivity.hideLoadingAndEnableButton()
                val transactionCode = value.content as TransactionCode
                qrActivity.startActivity(Intent(qrActivity, QrEnrollmentSuccessActivity::class.java)
                    .putExtra("callback", qrActivity.callback)
                    .putExtra("transaction_id", qrActivity.transactionId)
                    .putExtra("client_id", qrActivity.clientId)
                    .putExtra("enrollment_id", transactionCode.enrollmentId))
                qrActivity.finish()
            }

            is Loading -> {
                qrActivity.binding.progressIndicator.visibility = View.VISIBLE
                qrActivity.binding.primaryButton.isEnabled = false
            }
        }
    }
}
