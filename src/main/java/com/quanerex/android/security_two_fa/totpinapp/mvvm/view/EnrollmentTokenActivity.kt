/*
 * Starts an enrollment from a deep link. onCreate builds the view model from a factory of
 * collaborators, observes its UI state, and then fills its identifiers from saved state or from
 * the link's query; onStart resets the progress indicator and calls initEnrollment. handleUiState
 * either finishes, or toggles loading and, once a callback is set, opens it and finishes.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.heartbeatinfo.PlatformCompat
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.security_two_fa.totpinapp.DeviceIdProvider
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties
import com.quanerex.android.security_two_fa.totpinapp.databinding.ProgressLayoutBinding
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate.EnrollmentTokenUIState
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.EnrollmentTokenViewModel
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.EnrollmentTokenViewModelFactory
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender

class EnrollmentTokenActivity: AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ProgressLayoutBinding by lazy {
        ProgressLayoutBinding.inflate(
            layoutInflater
        )
    }

    private lateinit var viewModel : EnrollmentTokenViewModel

    private fun handleUiState(state: EnrollmentTokenUIState) {

        when {
            // A go-back state finishes at once and ignores both loading and callback.
            state.shouldGoBack -> {
                finish()
            }
            else -> {
                with(binding) {
                    progressIndicator.visibility = if (state.loading) View.VISIBLE else View.INVISIBLE
                }
                // A non-null callback is launched, and this activity then finishes.
                state.callback?.let {
                    val cIntent = SafeIntent(this@EnrollmentTokenActivity, it)
                    startActivity(cIntent)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        val platformCompat = PlatformCompat(0)
        val enrollProcess = EnrollProcess.newInstanceFactory(this)
        val groupIdProvided = GroupIdProvider.factory(this)
        val deviceIdProvided = DeviceIdProvider(this)
        val systemProperties = SystemProperties(this)
        val enrollmentTrackSender = EnrollmentTrackSender()
        val factory = EnrollmentTokenViewModelFactory(
            enrollProcess,
            groupIdProvided,
            deviceIdProvided,
            systemProperties,
            enrollmentTrackSender,
            platformCompat
        )
        // After a configuration change the existing view model is returned, so the factory is used
        // only when it is first created.
        viewModel = ViewModelProvider(this, factory).get(EnrollmentTokenViewModel::class.java)

        // Bound to this activity's lifecycle, so handleUiState runs only while the activity is at
        // least started.
        viewModel.uiState.observe(this, this::handleUiState)

        val deepLink: Uri? = intent.data

        // Saved values win; getString gives null for an absent key, which falls through to the
        // query. The !! operators throw when the link is missing or it lacks the user_id,
        // transaction_id, site_id or callback parameter, while client_id defaults to login. A null
        // link with no saved state fails on the first assignment.
        try {
            viewModel.enrollmentId = savedInstanceState?.getString("user_id")
                ?: deepLink!!.getQueryParameter("user_id")!!
            viewModel.transactionId = savedInstanceState?.getString("transaction_id")
                ?: deepLink!!.getQueryParameter("transaction_id")!!
            viewModel.clientId = savedInstanceState?.getString("client_id")
                ?: deepLink?.getQueryParameter("client_id") ?: "login"

            viewModel.reference = savedInstanceState?.getString("site_id")
                ?: deepLink!!.getQueryParameter("site_id")!!
            viewModel.callbackUrl = savedInstanceState?.getString("callback")
                ?: deepLink!!.getQueryParameter("callback")!!
        } catch (exc: NullPointerException) {
            // Fields assigned before the failure keep their values; this fixed state reaches
            // handleUiState through the observer.
            viewModel.uiState.value = EnrollmentTokenUIState(true, null, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        with(binding) {
            // A new state's loading default resets the indicator on each start, before
            // initEnrollment runs.
            progressIndicator.visibility = if (EnrollmentTokenUIState(false, null, 0).loading)
                View.VISIBLE
            else
                View.INVISIBLE
        }
        viewModel.initEnrollment()
    }

    companion object{
        const val defaultState = 0
    }
}
