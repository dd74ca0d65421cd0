package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tortadex.android.rtt.storage.dao.LocationDao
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
 * Error screen reached from a deep link, which supplies query parameters, or from extras. It can
 * retry the enrollment through reauthentication and then show the token screen.
 */
class QrErrorActivity : AppCompatActivity() {

    companion object {

        const val defaultInt: Int = 0
    }
    private val binding by lazy {
        RootLayoutBinding.bind(
            layoutInflater
                .inflate(R.layout.security_two_fa_totpinapp_activity_qr_error, null, false)
        )
    }
    private lateinit var viewModel: QrErrorViewModel
    private var closeButton: AndesButton? = null
    private var goHomeButton: AndesButton? = null

    /**
     * The button is disabled right after tracking, so a repeated tap while home opens does
     * nothing.
     */
    private fun openHome() {
        viewModel.trackErrorAction(ConformityErrorActionsTrack.GO_HOME)
        goHomeButton?.isEnabled = false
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
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra, or one of another type, yields null. That null is still passed
                // to both calls below.
                val reAuthResult = data?.getSerializableExtra("reauth_result") as? ReauthResult
                val reAuthId = reAuthResult?.reauthId
                viewModel.sendReauthTrack(reAuthId)
                viewModel.enrollAndEnableFactor(reAuthResult)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        val viewModelDependency = com.google.firebase.heartbeatinfo.e(2)
        val factory = QrErrorViewModelFactory(
            EnrollProcess.getInstance(this),
            SystemProperties(context = this),
            GroupIdProvider.getInstance(this),
            viewModelDependency
        )
        viewModel = LocationDao(this, factory).get(QrErrorViewModel::class.java)
        viewModel.uiStateLiveData.observe(this) { uiState ->
            when (uiState) {
                is QrErrorViewModel.UiState.InitView -> {
                    with(binding) {
                        uiState.actions.forEach { action ->
                            when (action.type) {
                                Action.ActionType.CLOSE -> {
                                    // The elvis keeps the first button made for each type, so a
                                    // repeated InitView does not add it again.
                                    closeButton = closeButton ?: QrErrorView.handleButtonView(
                                        context = applicationContext,
                                        rootViewContainer = rootViewContainer,
                                        action = action
                                    ) {
                                        viewModel.trackErrorAction(ConformityErrorActionsTrack.CLOSE)
                                        finish()
                                    }
                                }
                                Action.ActionType.GO_HOME -> {
                                    goHomeButton = goHomeButton ?: QrErrorView.handleButtonView(
                                        context = applicationContext,
                                        rootViewContainer = rootViewContainer,
                                        action = action
                                    ) {
                                        openHome()
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
        viewModel.enrollResultLiveData.observe(this) { result ->
            when (result) {
                is QrErrorViewModel.EnrollResult.OpenReauth -> {
                    ReAuthentication.getReAuthIntent(
                        context = this,
                        fragmentManager = supportFragmentManager,
                        category = result.factorCategory,
                        type = result.flow,
                        challengeId = result.challenge
                    )
                }
                is QrErrorViewModel.EnrollResult.Success -> {
                    // On success this screen is replaced by the token screen, which carries the
                    // enrollment callback.
                    val intent = InAppQrTokenLongActivity.getIntent(
                        context = this,
                        title = getString(R.string.security_two_fa_totpinapp_qr_enrollment_success_title),
                        primaryButtonTitle = getString(R.string.security_two_fa_totpinapp_understood),
                        callback = result.enrollmentCallback
                    )
                    startActivity(intent)
                    finish()
                }
            }
        }
        // A deep link takes precedence over extras. It is always treated as in-store conformity
        // and never sets scanId.
        val uri: Uri? = intent.data
        if (uri != null) {
            uri.getQueryParameter("internal_code").also {
                viewModel.error = Error(internalCode = it)
            }
            uri.getQueryParameter("extra_data").also {
                viewModel.formatArg = it
            }
            viewModel.conformityType = ConformityTypeTrack.IN_STORE.value
        } else {
            val bundle: Bundle? = intent.extras
            bundle?.apply {
                viewModel.error = getParcelable("error")
                // When extras exist, challengeId and conformity_type are required, and a missing
                // one throws here. error and extra_data may be null. With no extras at all,
                // nothing is set.
                viewModel.scanId = getString("challengeId")!!
                viewModel.conformityType = getString("conformity_type")!!
                viewModel.formatArg = getString("extra_data")
            }
        }
        // Runs last so the view model already holds the error, type and format argument.
        viewModel.initView(this)
    }
}
