/*
 * Feeds the QR error screen's inputs into its view model. onCreate builds the view model through
 * the factory and attaches two observers to its UI-state and enroll-result streams. It then fills
 * the error, format argument and conformity type from either the deep link or the extras, plus the
 * scan id for extras only. initView is called last, once those are set. openHome and
 * onActivityResult are the actions that leave the screen or continue enrollment after
 * reauthentication.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties
import com.quanerex.android.security_two_fa.totpinapp.databinding.RootLayoutBinding
import com.quanerex.android.security_two_fa.totpinapp.model.Error
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrErrorViewModel
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrErrorViewModelFactory
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess
import com.quanerex.android.security_two_fa.totpinapp.tracking.ConformityErrorActionsTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.ConformityTypeTrack

/**
 * Error screen reached from a deep link, which supplies query parameters, or from extras. Its
 * primary button rescans, goes home or retries the enrollment through reauthentication
 * (QrErrorClickListener); QrErrorObserver draws the view model's error state and opens the
 * enrollment result screens.
 */
class QrErrorActivity : AppCompatActivity() {

    val binding by lazy {
        RootLayoutBinding.bind(
            layoutInflater
                .inflate(R.layout.security_two_fa_totpinapp_activity_qr_error, null, false)
        )
    }
    lateinit var viewModel: QrErrorViewModel
    @JvmField
    var closeButton: AndesButton? = null
    @JvmField
    var goHomeButton: AndesButton? = null

    fun openHome() {
        viewModel.trackErrorAction(ConformityErrorActionsTrack.GO_HOME)
        goHomeButton?.isEnabled = false
        // FLAG_ACTIVITY_CLEAR_TOP means that if the home activity is already in the task, the
        // activities above it are cleared instead of a copy being stacked on top.
        val homeIntent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.security_two_fa_totpinapp_deep_link_home))
        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        this@QrErrorActivity.startActivity(homeIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code of the reauthentication flow
        if (requestCode == 1) {
            // Any result other than RESULT_OK, such as a cancelled reauthentication, leaves the
            // screen unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // The safe cast gives null when the extra is absent or of another type; that null
                // then reaches both view model calls, with reAuthId null as well.
                val reAuthResult = data?.getSerializableExtra("reauth_result") as? ReauthResult
                val reAuthId = reAuthResult?.reauthId
                viewModel.sendReauthTrack(reAuthId)
                viewModel.enrollmentAndEnableFactor(reAuthResult)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        val factory = QrErrorViewModelFactory(
            EnrollProcess.newInstanceFactory(this),
            SystemProperties(this),
            GroupIdProvider.factory(this),
            com.google.firebase.heartbeatinfo.PlatformCompat(2)
        )
        // ViewModelProvider returns the existing view model for this activity after a
        // configuration change, so the factory is only used when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(QrErrorViewModel::class.java)
        viewModel.uiStateLiveData.observe(this, QrErrorObserver(this, 0))
        viewModel.enrollResultLiveData.observe(this, QrErrorObserver(this, 1))
        val uri: Uri? = intent.data
        if (uri != null) {
            // A missing internal_code query parameter still creates an Error, with a null internal
            // code.
            uri.getQueryParameter("internal_code").also {
                viewModel.error = Error(internalCode = it)
            }
            uri.getQueryParameter("extra_data").also {
                viewModel.formatArg = it
            }
            // Deep link entries are always treated as in-store conformity, and scanId is not set
            // on this path.
            viewModel.conformityType = ConformityTypeTrack.IN_STORE.value
        } else {
            val bundle: Bundle? = intent.extras
            bundle?.apply {
                viewModel.error = getParcelable("error")
                // These two !! throw a NullPointerException, not caught here, when the extras
                // exist but lack the key. With no extras at all, nothing is assigned.
                viewModel.scanId = getString("challengeId")!!
                viewModel.conformityType = getString("conformity_type")!!
                viewModel.formatArg = getString("extra_data")
            }
        }
        viewModel.initView(this)
    }
}
