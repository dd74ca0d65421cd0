package com.quanerex.android.security_two_fa.faceauth.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.d1
import com.tortadex.android.rtt.storage.dao.LocationDao
import com.tortadex.driver.R
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.security.security_preferences.ScreenLockState
import com.quanerex.android.security_two_fa.faceauth.databinding.FaceAuthLoadingBinding
import com.quanerex.android.security_two_fa.faceauth.domine.data.TrackErrorCode
import com.quanerex.android.security_two_fa.faceauth.ui.viewmodel.FaceAuthViewModel

class FaceAuthOrchestratorActivity : BehaviourActivity() {

    private val binding by lazy {
        FaceAuthLoadingBinding.bind(
            layoutInflater.inflate(R.layout.security_two_fa_faceauth_facetec_start_activity, null, false)
        )
    }

    private lateinit var vm: FaceAuthViewModel

    private var shouldFinish: Boolean = false

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        getComponent(SessionLessComponent::class.java)?.execute()
    }

    override fun onStart() {
        ScreenLockState.getInstance().setStarted(true)
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        vm = LocationDao(this, d1()).get(FaceAuthViewModel::class.java)

        vm.statusLiveData.observe(this, StatusObserver(this))
        vm.createResult.observe(this, CreationResultObserver(this))
        vm.validationResult.observe(this, ValidationResultObserver(this))

        handleDeepLink()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shouldFinish = false
        setIntent(intent)
        handleDeepLink()
    }

    override fun onResume() {
        super.onResume()
        if (shouldFinish) finish()
    }

    private fun handleDeepLink() {
        val intent = intent
        try {
            val data = intent.data
            if (data != null) {
                when (data.path) {
                    FaceAuthDeepLinkPath.CREATE.path -> {
                        vm.create(application, data)
                    }
                    FaceAuthDeepLinkPath.VALIDATE.path -> {
                        vm.validate(application, data)
                    }
                    else -> {
                        throw TrackableException("FaceAuth: Orchestrator Activity called with invalid data path.")
                    }
                }
            }
        } catch (e: TrackableException) {
            CrashTracker.notifyException(e)
        }
    }

    private fun getQueryParameterValue(key: String): String? {
        val uri: Uri? = intent.data
        return uri?.getQueryParameter(key)
    }

    private fun getMissingSecurityRedirectUri(): Uri {
        val builder = Uri.parse(getQueryParameterValue("callback")).buildUpon()
        val exclusions = listOf(
            "callback",
            "transaction_code",
            "transaction_id",
            "msl_transaction_id"
        )
        intent?.data?.let { uri ->
            uri.queryParameterNames
                ?.filterNot { exclusions.contains(it) }
                ?.forEach {
                    val value = getQueryParameterValue(it)
                    builder.appendQueryParameter(it, value)
                }
        }
        return builder.build()
    }

    private fun getCallbackUrl(transactionCode: String? = null): Uri {
        val builder = Uri.parse(getMissingSecurityRedirectUri().toString()).buildUpon()
        transactionCode?.let { builder.appendQueryParameter("transaction_code", it) }
        return builder.build()
    }

    private class CreationResultObserver(private val activity: FaceAuthOrchestratorActivity) :
        Observer<FaceAuthCreationResult?> {

        override fun onChanged(value: FaceAuthCreationResult?) {
            activity.shouldFinish = true
            if (value == null) {
                startErrorActivity(
                    TrackErrorCode.SERVER_ERROR,
                    FaceAuthStatus.FAILED
                )
            } else if (value.success) {
                activity.startActivity(SafeIntent(activity, activity.getMissingSecurityRedirectUri()))
                activity.finish()
            } else {
                when (value.errorCategory) {
                    FaceAuthCreationErrorType.CLIENT_ERROR -> {
                        startErrorActivity(
                            TrackErrorCode.BAD_REQUEST,
                            FaceAuthStatus.DECLINE
                        )
                    }
                    FaceAuthCreationErrorType.SERVER_ERROR -> {
                        startErrorActivity(
                            TrackErrorCode.SERVER_ERROR,
                            FaceAuthStatus.FAILED
                        )
                    }
                    FaceAuthCreationErrorType.UNAUTHORIZED -> {
                        startErrorActivity(
                            TrackErrorCode.UNAUTHORIZED,
                            FaceAuthStatus.DECLINE,
                            value.retry,
                            value.rejectable
                        )
                    }
                    FaceAuthCreationErrorType.TOO_MANY_REQUEST -> {
                        startErrorActivity(
                            TrackErrorCode.TOO_MANY_REQUEST,
                            FaceAuthStatus.DECLINE,
                            value.retry,
                            value.rejectable
                        )
                    }
                }
            }
        }

        private fun startErrorActivity(
            errorCode: TrackErrorCode,
            status: FaceAuthStatus,
            retry: Boolean = false,
            reject: Boolean = false,
        ) {
            val uri = if (status == FaceAuthStatus.DECLINE) {
                if (errorCode == TrackErrorCode.UNAUTHORIZED) activity.getCallbackUrl()
                else activity.getMissingSecurityRedirectUri()
            } else null
            val intent = FaceAuthErrorActivityRoute.getFaceAuthErrorPlatformIntent(
                activity,
                errorCode.value,
                retry,
                reject,
                if (uri != null) uri else Uri.EMPTY
            )
            activity.startActivity(intent)
        }
    }

    private class ValidationResultObserver(private val activity: FaceAuthOrchestratorActivity) :
        Observer<FaceAuthValidationResult?> {

        override fun onChanged(value: FaceAuthValidationResult?) {
            activity.shouldFinish = true
            if (value == null) {
                startErrorActivity(
                    TrackErrorCode.SERVER_ERROR,
                    FaceAuthStatus.FAILED
                )
            } else if (value.success) {
                if (value.isFlowFinished) {
                    activity.finish()
                } else {
                    activity.startActivity(
                        SafeIntent(
                            activity,
                            activity.getCallbackUrl(
                                value.transactionCode
                            )
                        )
                    )
                    activity.finish()
                }
            } else {
                when (value.errorCategory) {
                    FaceAuthValidationErrorType.CLIENT_ERROR -> {
                        startErrorActivity(
                            TrackErrorCode.BAD_REQUEST,
                            FaceAuthStatus.DECLINE
                        )
                    }
                    FaceAuthValidationErrorType.SERVER_ERROR -> {
                        startErrorActivity(
                            TrackErrorCode.SERVER_ERROR,
                            FaceAuthStatus.FAILED
                        )
                    }
                    FaceAuthValidationErrorType.UNAUTHORIZED -> {
                        startErrorActivity(
                            TrackErrorCode.UNAUTHORIZED,
                            FaceAuthStatus.DECLINE,
                            value.retry,
                            value.rejectable,
                            value.firstName
                        )
                    }
                    FaceAuthValidationErrorType.TOO_MANY_REQUEST -> {
                        startErrorActivity(
                            TrackErrorCode.TOO_MANY_REQUEST,
                            FaceAuthStatus.DECLINE,
                            value.retry,
                            value.rejectable
                        )
                    }
                }
            }
        }

        private fun startErrorActivity(
            errorCode: TrackErrorCode,
            status: FaceAuthStatus,
            retry: Boolean = false,
            reject: Boolean = false,
            firstName: String? = null,
        ) {
            val uri = if (status == FaceAuthStatus.DECLINE) {
                if (errorCode == TrackErrorCode.UNAUTHORIZED) activity.getCallbackUrl()
                else activity.getMissingSecurityRedirectUri()
            } else null
            val intent = FaceAuthErrorActivityRoute.getFaceAuthErrorPlatformIntent(
                activity,
                errorCode.value,
                retry,
                reject,
                if (uri != null) uri else Uri.EMPTY,
                firstName
            )
            activity.startActivity(intent)
        }
    }

    private class StatusObserver(private val activity: FaceAuthOrchestratorActivity) :
        Observer<FaceAuthStatus> {

        override fun onChanged(value: FaceAuthStatus) {
            when (value) {
                FaceAuthStatus.LOADING -> {
                    activity.binding.meliSpinner.visibility = View.VISIBLE
                }
                FaceAuthStatus.SUCCESS, FaceAuthStatus.FAILED, FaceAuthStatus.DECLINE -> {
                    activity.binding.meliSpinner.visibility = View.GONE
                }
            }
        }
    }
}
