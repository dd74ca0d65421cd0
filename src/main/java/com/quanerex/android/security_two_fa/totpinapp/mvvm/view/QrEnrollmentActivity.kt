/*
 * Runs the QR-based TOTP enrollment screen. It reads a transaction id, client id and callback from
 * saved state or the launching deep link, sends an enrollment tracking event, and lets the primary
 * button ask the view model to enroll. The view model's uiState drives what happens next: it
 * either launches native reauth or opens the error screen. The reauth result comes back through
 * onActivityResult, which tracks it and asks the view model to enroll and enable the factor. The
 * three ids are shared state written in onCreate and persisted by onSaveInstanceState.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties
import com.quanerex.android.security_two_fa.totpinapp.databinding.ToolbarProgressBinding
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrEnrollmentViewModel
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrEnrollmentViewModelFactory
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess
import com.quanerex.android.security_two_fa.totpinapp.tracking.EnrollmentActionsTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentReauthTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrack2
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration

/**
 * Screen of the in-app TOTP enrollment by QR.
 * After a successful reauth it asks the view model to enroll and enable the factor.
 */
internal class QrEnrollmentActivity : BehaviourActivity() {

    /**
     * Inflated with no parent and attachToRoot false, so the view joins the window only through
     * setContentView in onCreate; the first access performs the inflation.
     */
    internal val binding: ToolbarProgressBinding by lazy {
        ToolbarProgressBinding.bind(
            layoutInflater.inflate(
                R.layout.security_two_fa_totpinapp_activity_qr_enrollment,
                null,
                false
            )
        )
    }

    /**
     * Assigned in onCreate before the click listener and observers can fire; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: QrEnrollmentViewModel
    /**
     * Empty until onCreate resolves it; used for reauth, tracking and the error screen.
     */
    @JvmField
    var transactionId: String = ""
    /**
     * Ends up as CLIENT_ID_DEFAULT_VALUE when neither saved state nor the deep link supplies it.
     */
    @JvmField
    var clientId: String = ""
    /**
     * Only forwarded to wantsToEnroll when the primary button is tapped.
     */
    var callback: String = ""

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        // The ?. call skips execution when getComponent returns null for SessionLessComponent.
        getComponent(SessionLessComponent::class.java)?.execute()
    }

    fun hideLoadingAndEnableButton() {
        binding.progressIndicator.visibility = View.GONE
        binding.primaryButton.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        binding.toolbar.title = ""
        binding.toolbar.applyNavigationAction(this, ToolbarConfiguration.Action.BACK)
        // An alpha of 00 in #AARRGGBB makes the toolbar background fully transparent.
        binding.toolbar.background = ColorDrawable(Color.parseColor("#00ffffff"))
        binding.toolbar.navigationIcon?.apply {
            // mutate() keeps the tint from spreading to other drawables that share the same
            // constant state.
            mutate()
            setTint(
                ResourcesCompat.getColor(
                    binding.toolbar.context.resources,
                    R.color.andes_gray_900,
                    binding.toolbar.context.theme
                )
            )
            // Reassigning the icon makes the toolbar use the tinted drawable.
            binding.toolbar.navigationIcon = this
        }
        val process = EnrollProcess.newInstanceFactory(this)
        // With this activity as owner, the provider returns the same view model after
        // configuration changes, so the factory is used only on first creation.
        viewModel = ViewModelProvider(
            this,
            QrEnrollmentViewModelFactory(
                process,
                GroupIdProvider.factory(this),
                SystemProperties(this)
            )
        ).get(QrEnrollmentViewModel::class.java)
        viewModel.uiState.observe(this, QrEnrollmentResultObserver(this))
        // A second observer on the same uiState: Idle and GoogleAuthFlow start reauth, while
        // HandlingError opens the error screen and closes this one.
        viewModel.uiState.observe(this) { state ->
            when (state) {
                QrEnrollmentUiState.Idle, QrEnrollmentUiState.GoogleAuthFlow -> {
                    initReauthFlow(transactionId)
                }
                QrEnrollmentUiState.HandlingError -> {
                    startErrorActivity(transactionId, clientId)
                    finish()
                }
            }
        }
        try {
            // Saved state wins over the deep link, so a recreated activity keeps its values; a
            // missing transaction id hits !! and throws NullPointerException, which is caught
            // below.
            transactionId = savedInstanceState?.getString(TRANSACTION_ID)
                ?: this@QrEnrollmentActivity.intent.data?.getQueryParameter(TRANSACTION_ID)!!
            // Unlike the other two values, the client id is optional and falls back to a default
            // instead of throwing.
            clientId = savedInstanceState?.getString(CLIENT_ID)
                ?: this@QrEnrollmentActivity.intent?.data?.getQueryParameter(CLIENT_ID)
                        ?: CLIENT_ID_DEFAULT_VALUE
            callback = savedInstanceState?.getString(CALLBACK)
                ?: this@QrEnrollmentActivity.intent.data?.getQueryParameter(CALLBACK)!!
        } catch (e: NullPointerException) {
            //in case we have a null intent or for any other reason result in a NPE.
            finish()
            // Returning stops tracking and the button listener from being set up on a finishing
            // activity.
            return
        }
        (viewModel.enrollmentTracker.A(
            EnrollmentTrack2(transactionId, viewModel.groupIdProvider.getOrCreateGroupId(), clientId)
        ) as EnrollmentTrackSender).send()
        binding.primaryButton.setOnClickListener {
            // Each tap sends the current three values, so a repeated tap asks again with the same
            // ids.
            viewModel.wantsToEnroll(transactionId, clientId, callback)
        }
    }

    private fun initReauthFlow(transactionId: String) {
        // The transaction id becomes the reauth login flow id, tagged as an enrollment reauth.
        val reauthIntent = ReauthUtils.getNativeReauthIntent(
            this@QrEnrollmentActivity,
            tag = ReauthUtils.REAUTH_TAG_TO_ENROLL,
            loginFlowId = transactionId
        )
        // The result comes back to onActivityResult under REQUEST_CODE_REAUTH.
        startActivityForResult(
            reauthIntent, REQUEST_CODE_REAUTH
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or unrelated results are ignored, and the screen stays as it is.
        if (requestCode == REQUEST_CODE_REAUTH && resultCode == Activity.RESULT_OK) {
            // The as? cast yields null when the extra is missing or of another type; that null
            // flows into both the tracked reauthId and the enrollment call.
            val reauthResult = data?.getSerializableExtra("reauth_result") as? ReauthResult
            (viewModel.enrollmentTracker.A(
                EnrollmentReauthTrack(
                    transactionId, viewModel.groupIdProvider.getOrCreateGroupId(), clientId,
                    reauthResult?.reauthId
                )
            ) as EnrollmentTrackSender).send()
            viewModel.enrollmentAndEnableFactor(
                transactionId, reauthResult
            )
        }
    }

    @Deprecated("Callback from [BackPressedDispatcher.onBackPressed] instead")
    override fun onBackPressed() {
        // The back action is tracked before super, which may finish the activity.
        viewModel.trackAction(transactionId, clientId, EnrollmentActionsTrack.BACK)
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /**
     * No ERROR_CODE extra is added, so the error screen reads its default of 0.
     */
    private fun startErrorActivity(trId: String, cId: String) {
        startActivity(
            Intent(this, QrEnrollmentErrorActivity::class.java)
                .putExtra(QrEnrollmentErrorActivity.TRANSACTION_ID, trId)
                .putExtra(QrEnrollmentErrorActivity.CLIENT_ID, cId)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys are read first in onCreate on recreation, ahead of the deep link.
        outState.putString(TRANSACTION_ID, transactionId)
        outState.putString(CLIENT_ID, clientId)
        outState.putString(CALLBACK, callback)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the reauth result.
         */
        const val REQUEST_CODE_REAUTH = 1

        /**
         * Used both as bundle keys and as deep-link query parameter names.
         */
        const val TRANSACTION_ID = "transaction_id"
        const val CLIENT_ID = "client_id"
        const val CALLBACK = "callback"

        const val CLIENT_ID_DEFAULT_VALUE = "security_settings"
    }
}
